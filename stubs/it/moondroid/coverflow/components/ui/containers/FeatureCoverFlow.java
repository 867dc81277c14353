package it.moondroid.coverflow.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for the CoverFlow library's view (it.moondroid...FeatureCoverFlow), written from its
 * callers. It shows the adapter's covers side by side in a horizontal scroller, the current one
 * centred; after a scroll or a scrollToPosition(i) it snaps to the nearest cover and reports it to the
 * OnScrollPositionListener, and a tap on a cover (outside any child that takes the tap) goes to
 * the OnItemClickListener (with a null AdapterView).
 */
public class FeatureCoverFlow extends HorizontalScrollView implements View.OnClickListener, Runnable {

    public interface OnScrollPositionListener {
        void onScrolledToPosition(int position);

        void onScrolling();
    }

    public final LinearLayout row;
    public int coverWidth, coverHeight, position;
    public boolean pending;
    public Adapter adapter;
    public AdapterView.OnItemClickListener itemClickListener;
    public OnScrollPositionListener scrollListener;

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        setHorizontalScrollBarEnabled(false);
        setClipToPadding(false);
    }

    public void setCoverWidth(int width) {
        coverWidth = width;
    }

    public void setCoverHeight(int height) {
        coverHeight = height;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(cover(i));
        }
    }

    /** Builds cover i again from the adapter. */
    public void rebuildCover(int i) {
        row.removeViewAt(i);
        row.addView(cover(i), i);
    }

    public View cover(int i) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(adapter.getView(i, null, frame));
        frame.setLayoutParams(new LinearLayout.LayoutParams(coverWidth, coverHeight));
        frame.setOnClickListener(this);
        return frame;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        scrollListener = listener;
    }

    public int getScrollPosition() {
        return position;
    }

    /** Scrolls so that cover i is in the centre; the next layout applies and reports it. */
    public void scrollToPosition(int i) {
        position = i;
        pending = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.max(0, (MeasureSpec.getSize(widthMeasureSpec) - coverWidth) / 2);
        setPadding(side, 0, side, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!pending) return;
        pending = false;
        scrollTo(position * coverWidth, 0);
        removeCallbacks(this);
        postDelayed(this, 100);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrolling();
        removeCallbacks(this);
        postDelayed(this, 100);
    }

    /** The scroll has stopped: snap to the nearest cover and report it. */
    @Override
    public void run() {
        if (row.getChildCount() == 0) return;
        // Clamped to the last cover: this row has ends, while the library's flow loops endlessly.
        int nearest = Math.min(row.getChildCount() - 1,
                Math.round(getScrollX() / (float) Math.max(1, coverWidth)));
        position = nearest;
        if (getScrollX() != nearest * coverWidth) {
            scrollTo(nearest * coverWidth, 0);
        } else if (scrollListener != null) {
            scrollListener.onScrolledToPosition(nearest);
        }
    }

    @Override
    public void onClick(View cover) {
        int i = row.indexOfChild(cover);
        if (itemClickListener != null) itemClickListener.onItemClick(null, cover, i, adapter.getItemId(i));
    }
}
