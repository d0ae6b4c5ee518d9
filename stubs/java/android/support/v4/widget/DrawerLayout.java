/*
 * Stand-in for the support library's DrawerLayout (obfuscated member names kept): a FrameLayout
 * whose drawer child (layout_gravity start) is shown or hidden at once, with no sliding.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** Told when a drawer slides, opens or closes. */
    public static abstract class TBFBcNGU {
        /** The drawer has closed. */
        public void $(View drawerView) {
        }

        /** The drawer has slid to the offset, 0 closed to 1 open. */
        public void ___2(View drawerView, float slideOffset) {
        }

        /** The drawer has opened. */
        public void ___3(View drawerView) {
        }
    }

    private TBFBcNGU listener;
    private Drawable shadow;
    private View drawer;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawers start closed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START) {
                drawer = child;
                child.setVisibility(GONE);
            }
        }
    }

    public void setDrawerListener(TBFBcNGU listener) {
        this.listener = listener;
    }

    public void setDrawerShadow(int drawableId, int gravity) {
        shadow = getContext().getDrawable(drawableId);
    }

    /** Opens the drawer. */
    public void $_(View drawerView) {
        if (drawerView.getVisibility() != VISIBLE) {
            drawerView.setVisibility(VISIBLE);
            listener.___2(drawerView, 1);
            listener.___3(drawerView);
        }
    }

    /** Closes the drawer. */
    public void $$(View drawerView) {
        if (drawerView.getVisibility() == VISIBLE) {
            drawerView.setVisibility(GONE);
            listener.___2(drawerView, 0);
            listener.$(drawerView);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow lies along the open drawer's edge, over the content.
        if (shadow != null && drawer != null && drawer.getVisibility() == VISIBLE) {
            shadow.setBounds(drawer.getRight(), drawer.getTop(),
                    drawer.getRight() + shadow.getIntrinsicWidth(), drawer.getBottom());
            shadow.draw(canvas);
        }
    }
}
