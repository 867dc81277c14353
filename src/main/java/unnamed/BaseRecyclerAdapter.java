/*
 * Splits row handling between this base and subclasses: getItemViewType reads each item's "type"
 * value, onCreateViewHolder turns the resulting view type into a call to one of three factory
 * methods, and every bind is passed to bindItem with the row's position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter base that picks each row's view type from the item's "type": a title is a header row,
 * a sentence or question a bottom row, anything else (vocabulary, alphabet) a content card.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0, TYPE_CONTENT = 1, TYPE_BOTTOM = 2;

    public LayoutInflater inflater;
    public List<LanguageItem> items;
    public int titleCount, itemCount, cursor;

    public BaseRecyclerAdapter(Context context, List<LanguageItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createBottomViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // The comparison is exact and case-sensitive; any other value, such as "vocabulary", gives
        // TYPE_CONTENT.
        String type = items.get(position).getValue("type");
        if (type.equals("title")) return TYPE_HEADER;
        if (type.equals("sentence") || type.equals("question")) return TYPE_BOTTOM;
        return TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than header or bottom falls through to a content holder.
        if (viewType == TYPE_HEADER) return createHeaderViewHolder(parent);
        if (viewType == TYPE_BOTTOM) return createBottomViewHolder(parent);
        return createContentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All three row kinds bind through this one method, so bindItem itself has to tell them
        // apart, for example with getItemViewType(position).
        bindItem(holder, position);
    }
}
