package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import kuma.LingoCards.RecyclerCode.HeaderBottomItemAdapter;

/**
 * A long press on a row: sends LanguageUiHandler.PLAY_ALL with the row's "Index", to play on from
 * that item.
 */
public class ItemLongClickListener implements View.OnLongClickListener {

    public final HeaderBottomItemAdapter adapter;
    public final int position;

    public ItemLongClickListener(HeaderBottomItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        Message message = HeaderBottomItemAdapter.getHandler(adapter).obtainMessage(LanguageUiHandler.PLAY_ALL);
        Bundle data = new Bundle();
        // Same "Index" key as ItemClickListener; the receiver reads it under that exact name.
        data.putInt("Index", position);
        message.setData(data);
        message.sendToTarget();
        // Returning true consumes the press, so the row's plain click does not also fire.
        return true;
    }
}
