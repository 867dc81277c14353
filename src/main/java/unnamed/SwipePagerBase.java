package unnamed;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the card pager's adapter: androidx's PagerAdapter.
 */
public abstract class SwipePagerBase extends PagerAdapter {
}
