package com.balysv.materialmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.smartech.bass.sound.booster.R;

/**
 * Base class that places a menu drawable into the ActionBar.
 * <p/>
 * <p>Subclasses supply the ActionBar home and up views.</p>
 */
public abstract class stSYsybE {

    private jHfItLqv $; // the menu drawable
    private jHfItLqv.jHfItLqv_2 ___2 = jHfItLqv.jHfItLqv_2.BURGER; // current material menu state

    /**
     * The public constructor delegates to the private one. The extra byte argument only gives that
     * constructor a separate signature.
     */
    public stSYsybE(Activity activity, jHfItLqv.FFyquWVr materialMenuStyle) {
        this(activity, materialMenuStyle, (byte) 0);
    }

    private stSYsybE(Activity activity, jHfItLqv.FFyquWVr materialMenuStyle, byte unused) {
        $ = new jHfItLqv(activity, Color.WHITE, materialMenuStyle, 1, 800, 400);
        // ___3 runs after the drawable exists and before the home and up views are looked up, so
        // subclasses can prepare whatever $ and _$ need.
        ___3(activity);

        View actionBarHome = $(activity);
        View actionBarUp = _$(activity);

        // Both views are required. If either is missing, construction fails before any margins are
        // changed.
        if (actionBarHome == null || actionBarUp == null)
            throw new IllegalStateException("Could not find ActionBar views");

        // reset the margins
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) actionBarHome
                .getLayoutParams();
        lp.bottomMargin = 0;
        lp.topMargin = 0;
        lp.leftMargin = 0;
        actionBarHome.setLayoutParams(lp);

        lp = (ViewGroup.MarginLayoutParams) actionBarUp.getLayoutParams();
        lp.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.mm_up_arrow_margin);
        lp.rightMargin = 0;
        actionBarUp.setLayoutParams(lp);
    }

    /**
     * Returns the ActionBar home {@link android.view.View}; its margins are reset.
     *
     * @param activity activity
     * @return View
     */
    protected abstract View $(Activity activity);

    /**
     * Returns the ActionBar {@link android.view.View} used for the up arrow.
     *
     * @param activity activity
     * @return View
     */
    protected abstract View _$(Activity activity);

    /**
     * Do initialization for the specific instance 初始化
     * @param activity activity
     */
    protected abstract void ___3(Activity activity);

    /**
     * Access to the menu drawable instance
     *
     * @return drawable instance
     */
    public final jHfItLqv ___2() {  //获取实例
        return $;
    }

    /**
     * Applies the transformation and keeps the resulting state
     *
     * @param state new state
     * @param progress transformation progress
     */
    public final void ___5(jHfItLqv.stSYsybE state, float progress) {
        // Stores the state the drawable reports back rather than the requested one, so ___4 saves
        // what is actually shown.
        ___2 = $.___5(state, progress);
    }

    /**
     * To be called in onPostCreate
     *
     * @param savedState the saved instance bundle
     */
    public final void $(Bundle savedState) {
        // A null bundle means a fresh start, and the BURGER default stays.
        if (savedState != null) {
            // restore state
            String state = savedState.getString("material_menu_icon_state");
            // A missing key falls back to BURGER. A stored name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            if (state == null) state = jHfItLqv.jHfItLqv_2.BURGER.name();
            ___2 = jHfItLqv.jHfItLqv_2.valueOf(state);
            $.___9(___2);
        }
    }

    /**
     * To be called in onSaveInstanceState
     *
     * @param out the bundle to store the state
     */
    public final void ___4(Bundle out) {
        // save the state
        out.putString("material_menu_icon_state", ___2.name());
    }

}
