/*
 * Sizes grid rows for the fragment's list: content cards take one column, every other view type
 * spans the whole row.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import kuma.LingoCards.RecyclerCode.MultipleHeaderBottomFragment;

/**
 * Header and bottom rows take the grid's full width; content cards take one column.
 */
public class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MultipleHeaderBottomFragment fragment;

    public ItemSpanSizeLookup(MultipleHeaderBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (MultipleHeaderBottomFragment.getAdapter(fragment).getItemViewType(position) == BaseRecyclerAdapter.TYPE_CONTENT) {
            return 1;
        }
        // A header or bottom row takes all columns, e.g. 3 of 3 in a three-column grid, so it sits
        // alone.
        return MultipleHeaderBottomFragment.getLayoutManager(fragment).getSpanCount();
    }
}
