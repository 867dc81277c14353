/*
 * Lets ImageView measure itself, then keeps the measured width and replaces the height with that
 * width times ratio.
 */
package kuma.LingoCards.SpecialViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose height is its width times a ratio (1, a square, unless set).
 */
public class SquareImageView extends ImageView {

    public double ratio = 1.0;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        // The new ratio only shows after another measure pass, which requestLayout schedules.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height spec is not consulted, and the product is truncated: a width of 301 with
        // ratio 0.5 gives a height of 150.
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
