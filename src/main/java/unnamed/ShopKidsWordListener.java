/*
 * Handles a tap on the kids-words shop item. When online and neither the kids words nor the full
 * version is owned, it launches a purchase of the kids-words product; otherwise it shows the
 * unlock message, and offline it asks for internet.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

public class ShopKidsWordListener implements View.OnClickListener
{
	public final Activity activity;
	public final GlobalClass app;
	
	public ShopKidsWordListener(GlobalClass gc, Activity activity)
	{
		app = gc;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if(AllFunction.isConnectedtoInternet(activity))
		{
			// if user has purchased neither the kids words nor the full version
			if(!GlobalClass.isFullKidsWord(app)&&!GlobalClass.isFullVersion(app))
			{
				PurchaseRequest.PurchaseRequestBuilder requestBuilder = PurchaseRequest.newBuilder();
				// The billing details map is keyed by product id; the value is cast to SkuDetails
				// before building the request.
				SkuDetails skuDet = (SkuDetails) app.billing.getSkuDetailsMap().get(ProductIds.kidsWords);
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
