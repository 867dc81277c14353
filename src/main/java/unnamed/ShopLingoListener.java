/*
 * Handles a tap on the full-version shop item. When online and the full version is not owned, it
 * launches a purchase of the full-version product; otherwise it shows the unlock message, and
 * offline it asks for internet.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

public class ShopLingoListener implements View.OnClickListener
{
	public final Activity activity;
	public final GlobalClass app;
	
	public ShopLingoListener(GlobalClass gc, Activity activity)
	{
		app = gc;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if(AllFunction.isConnectedtoInternet(activity))
		{
			// start the purchase unless the full version is already owned
			if(!GlobalClass.isFullVersion(app))
			{
				PurchaseRequest.PurchaseRequestBuilder requestBuilder = PurchaseRequest.newBuilder();
				// The billing details map is keyed by product id; the value is cast to SkuDetails
				// before building the request.
				SkuDetails skuDet = (SkuDetails) app.billing.getSkuDetailsMap().get(ProductIds.fullVersion);
				requestBuilder.setSkuDetails(skuDet);
				PurchaseRequest request = requestBuilder.build();
				app.billing.launchPurchase(activity, request);
			}
			else
			{
				Toast.makeText(activity, R.string.NSLS_UNLOCK, Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(activity, R.string.NSLS_INTERNET_IS_REQUIRED, Toast.LENGTH_LONG).show();
		}
	}
}
