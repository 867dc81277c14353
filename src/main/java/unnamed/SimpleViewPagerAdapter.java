/*
 * Shows a fixed list of already built views as pager pages, one page per entry. A view is added to
 * the pager when the pager needs it and removed when the pager drops it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of ready-made page views.
 */
public class SimpleViewPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<View> views;

    public SimpleViewPagerAdapter(Context context, ArrayList<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is reused, not inflated, so it must be detached before it is added again;
        // destroyItem keeps that true.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
