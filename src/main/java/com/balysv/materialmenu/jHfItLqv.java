package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The menu icon: three bars (the burger) at progress 0 and 2, a back arrow at 1, morphing in
 * between.
 */
public class jHfItLqv extends Drawable {

    /** The stroke width, in dp. */
    public enum FFyquWVr {
        THIN(2);

        final int strokeWidth;

        FFyquWVr(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }

    /** The transformation from one state to the other. */
    public enum stSYsybE {
        BURGER_ARROW
    }

    /** The state the icon shows. */
    public enum jHfItLqv_2 {
        BURGER, ARROW
    }

    private static final int SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dip;
    private final int size;
    private float progress;

    public jHfItLqv(Context context, int color, FFyquWVr stroke, int scale, int transformDuration,
            int pressedDuration) {
        dip = context.getResources().getDisplayMetrics().density * scale;
        size = (int) (SIZE_DP * dip);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke.strokeWidth * dip);
    }

    /** Shows the progress, 0 to 2, and returns the state now shown. */
    public jHfItLqv_2 ___5(stSYsybE state, float progress) {
        this.progress = progress;
        invalidateSelf();
        return progress >= 1 && progress < 2 ? jHfItLqv_2.ARROW : jHfItLqv_2.BURGER;
    }

    /** Shows the state fully. */
    public void ___9(jHfItLqv_2 state) {
        ___5(stSYsybE.BURGER_ARROW, state == jHfItLqv_2.ARROW ? 1 : 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // t is 0 for the burger and 1 for the arrow.
        float t = progress <= 1 ? progress : 2 - progress;
        float left = getBounds().left + 3 * dip, right = getBounds().left + size - 3 * dip;
        float cy = getBounds().top + size / 2f, gap = 6 * dip;
        canvas.drawLine(left, cy, right, cy, paint);
        // The outer bars turn into the arrow's head: their right ends move to the middle and in.
        float endX = right - t * (right - left) / 2, endY = gap - t * gap / 3;
        canvas.drawLine(left, cy - gap + t * gap, endX, cy - endY, paint);
        canvas.drawLine(left, cy + gap - t * gap, endX, cy + endY, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
