package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kuma.LingoCards.RecyclerCode.HeaderBottomItemAdapter;

/**
 * A tap on a row: sends LanguageUiHandler.PLAY_SINGLE with the row's "Index"; the activity
 * decides whether the item plays or is locked.
 */
public class ItemClickListener implements View.OnClickListener {

    public final HeaderBottomItemAdapter adapter;
    public final int position;

    public ItemClickListener(HeaderBottomItemAdapter adapter, boolean unlock, LanguageItem item, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        // position is fixed when the listener is made; a row that moves needs a new listener to
        // send its new index.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Obtained from the adapter's handler, so sendToTarget delivers it there.
        Message message = HeaderBottomItemAdapter.getHandler(adapter).obtainMessage(LanguageUiHandler.PLAY_SINGLE);
        Bundle data = new Bundle();
        // The receiver reads the key "Index" with that exact capitalisation.
        data.putInt("Index", position);
        message.setData(data);
        message.sendToTarget();
    }
}
