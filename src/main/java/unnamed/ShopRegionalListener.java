/*
 * Opens the regional pro app for the group given at construction, whose package name is the pro
 * prefix followed by the group. If that package is installed it is launched with a Launch_Already
 * extra set to true and the current activity finishes. Otherwise, when online, its app store page
 * opens through a market URI, and offline a toast asks for internet.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

public class ShopRegionalListener implements View.OnClickListener
{
	public final Activity activity;
	public final String group;
	public final GlobalClass app;
	
	public ShopRegionalListener(GlobalClass gc, String group, Activity activity)
	{
		app = gc;
		this.group = group;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		final String name = "kuma.lingocards.pro." + group;

		// launch the installed app, otherwise open its store page
		if (AllFunction.isPackageExisted(name, activity))
		{
			Intent e = activity.getPackageManager().getLaunchIntentForPackage(name);
			Bundle bun = new Bundle();
			bun.putBoolean("Launch_Already", true);
			e.putExtras(bun);
			activity.startActivity(e);
			// Finishing removes this activity from the back stack, so going back from the launched
			// app does not return here.
			activity.finish();
		}
		else
		{
			if (AllFunction.isConnectedtoInternet(activity))
			{
				String url = "market://details?id=" + name;
				Intent marketAction = new Intent(Intent.ACTION_VIEW);
				marketAction.setData(Uri.parse(url));
				activity.startActivity(marketAction);
			}
			else
			{
				Toast.makeText(activity, R.string.NSLS_INTERNET_IS_REQUIRED,
						Toast.LENGTH_LONG).show();
			}

		}
	}
}
