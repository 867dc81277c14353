package unnamed;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the store billing service (the app's billing client connection, type of
 * GlobalClass.billing). There is no store: every launched purchase ends unpaid, and nothing is
 * owned. Only a test's own call to markOwned makes a product owned.
 */
public class BillingManager {

	public final Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();
	private final Set<String> owned = new HashSet<String>();

	public BillingManager(String... productIds) {
		for (String id : productIds) {
			skuDetailsMap.put(id, new SkuDetails(id));
		}
	}

	public Map<String, SkuDetails> getSkuDetailsMap() {
		return skuDetailsMap;
	}

	/** The purchase flow ends at once, not bought. */
	public void launchPurchase(Activity activity, PurchaseRequest request) {
		Toast.makeText(activity, "Purchase not completed", Toast.LENGTH_LONG).show();
	}

	public boolean isOwned(String productId) {
		return owned.contains(productId);
	}

	/** For tests only: records the product as bought, as a finished store purchase would. */
	public void markOwned(String productId) {
		owned.add(productId);
	}
}
