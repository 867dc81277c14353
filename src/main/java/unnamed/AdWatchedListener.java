package unnamed;

import android.content.DialogInterface;

import kuma.LingoCards.Global.GlobalClass;

/**
 * The ad request dialog's OK button, pressed after the ad: sends the caller's message code to the
 * foreground screen's finished handler.
 */
public class AdWatchedListener implements DialogInterface.OnClickListener {

	public final GlobalClass app;
	public final int what;

	public AdWatchedListener(GlobalClass app, int what) {
		this.app = app;
		this.what = what;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The handler is whatever defineFinishedListener set last; with none set this throws.
		app.finishedHandler.sendEmptyMessage(what);
	}
}
