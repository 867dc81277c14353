package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's view (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu),
 * written from its callers. It lies over the activity's content and shows the left menu (setMenu)
 * or the right one (setSecondaryMenu), each leaving behindOffset px of the content uncovered; a
 * tap on that uncovered part shows the content again. Menus open by calls only (no swipe).
 */
public class SlidingMenu extends FrameLayout implements View.OnClickListener {

    public final FrameLayout left, right;
    public int touchModeAbove, mode;
    public float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        left = new FrameLayout(context);
        right = new FrameLayout(context);
        addView(left, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(right, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.END));
        left.setClickable(true);
        right.setClickable(true);
        setOnClickListener(this);
        showContent();
    }

    /** Kept for the callers; menus open only through showMenu/showSecondaryMenu. */
    public void setTouchModeAbove(int touchMode) {
        // Stored only; unlike the library, no swipe ever opens a menu here.
        touchModeAbove = touchMode;
    }

    /** Kept for the callers (2 = left and right menus); both menus are always available. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** How dark the uncovered content gets while a menu shows (0..1). */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setBehindOffset(int offset) {
        ((LayoutParams) left.getLayoutParams()).rightMargin = offset;
        ((LayoutParams) right.getLayoutParams()).leftMargin = offset;
        requestLayout();
    }

    public void setMenu(View menu) {
        left.removeAllViews();
        left.addView(menu);
    }

    public void setSecondaryMenu(View menu) {
        right.removeAllViews();
        right.addView(menu);
    }

    /**
     * slideStyle is ignored, and the menu is laid over the content, which the library moves inside
     * the menu.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showMenu() {
        show(left);
    }

    public void showSecondaryMenu() {
        show(right);
    }

    void show(View menu) {
        left.setVisibility(menu == left ? VISIBLE : GONE);
        right.setVisibility(menu == right ? VISIBLE : GONE);
        setBackgroundColor(Color.argb((int) (fadeDegree * 160), 0, 0, 0));
        setClickable(true);
    }

    /** A menu is showing. */
    public boolean isMenuShowing() {
        return left.getVisibility() == VISIBLE || right.getVisibility() == VISIBLE;
    }

    /** Shows the content: hides both menus and lets taps through to the content. */
    public void showContent() {
        left.setVisibility(GONE);
        right.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(false);
    }

    @Override
    public void onClick(View view) {
        showContent();
    }
}
