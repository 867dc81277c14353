package unnamed;

import android.os.Message;
import android.view.View;

/**
 * A tap on a locked card: offers the unlock dialog or the shop (message 2 with the "position"
 * kept in the view's content description, to the main screen's handler).
 */
public class LockedCardClickListener implements View.OnClickListener {

    public final CoverFlowAdapter adapter;

    public LockedCardClickListener(CoverFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Taken from the message pool.
        Message msg = Message.obtain();
        msg.what = 2;
        // The content description must hold the position as a plain integer, or parseInt throws.
        msg.getData().putInt("position", Integer.parseInt(view.getContentDescription().toString()));
        CoverFlowAdapter.getHandler(adapter).sendMessage(msg);
    }
}
