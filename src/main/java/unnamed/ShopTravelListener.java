/*
 * Handles a tap on the travel-talk shop item. When online and neither travel talk nor the full
 * version is owned, it launches a purchase of the travel-talk product; otherwise it shows the
 * unlock message, and offline it asks for internet.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

public class ShopTravelListener implements View.OnClickListener
{
	public final Activity activity;
	public final GlobalClass app;
	
	public ShopTravelListener(GlobalClass gc, Activity activity)
	{
		app = gc;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if(AllFunction.isConnectedtoInternet(activity))
		{
			if(!GlobalClass.isFullTravelTalk(app)
			&& !GlobalClass.isFullVersion(app))
			{
				PurchaseRequest.PurchaseRequestBuilder requestBuilder = PurchaseRequest.newBuilder();
				// The billing details map is keyed by product id; the value is cast to SkuDetails
				// before building the request.
				SkuDetails skuDet = (SkuDetails) app.billing.getSkuDetailsMap().get(ProductIds.travelTalk);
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
