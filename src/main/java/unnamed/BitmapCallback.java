package unnamed;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import kuma.LingoCards.RecyclerCode.HeaderBottomItemAdapter;

/**
 * A row's picture has arrived in the loader's cache: the row the holder now shows is bound again,
 * and its bind takes the picture from the cache. Holders are recycled, so the bitmap is not set on
 * the holder directly.
 */
public class BitmapCallback implements BitmapLoader.BitmapCallback {

    public final HeaderBottomItemAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public BitmapCallback(HeaderBottomItemAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        // The holder may since show another row or be detached; NO_POSITION means it shows none.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            // This rebinds the row the holder shows now, which may not be the one the picture was
            // asked for; the bind reads from the cache.
            adapter.notifyItemChanged(position);
        }
    }
}
