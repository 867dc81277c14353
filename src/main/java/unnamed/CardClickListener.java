package unnamed;

import android.os.Message;
import android.view.View;

/**
 * A tap on an open card: opens it (message 1 with the "position" kept in the view's
 * content description, to the main screen's handler).
 */
public class CardClickListener implements View.OnClickListener {

    public final CoverFlowAdapter adapter;

    public CardClickListener(CoverFlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Message msg = Message.obtain();
        msg.what = 1;
        // The content description must parse as an int, or parseInt throws NumberFormatException
        // before anything is sent.
        msg.getData().putInt("position", Integer.parseInt(view.getContentDescription().toString()));
        CoverFlowAdapter.getHandler(adapter).sendMessage(msg);
    }
}
