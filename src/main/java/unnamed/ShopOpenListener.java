/*
 * Opens the shop for the activity given at construction when a dialog button is pressed; the
 * pressed dialog itself is left untouched.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kuma.LingoCards.Global.GlobalClass;

/**
 * The locked-card options dialog's shop button: opens the shop.
 */
public class ShopOpenListener implements DialogInterface.OnClickListener {

	public final GlobalClass app;
	public final Activity activity;

	public ShopOpenListener(GlobalClass app, Activity activity) {
		this.app = app;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		app.dialogShop(activity);
	}
}
