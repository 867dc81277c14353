package unnamed;

/**
 * Stand-in for the store billing library's SkuDetails: the details of one product on sale.
 */
public class SkuDetails {

	public final String productId;

	/**
	 * Takes the bare id, unlike the real SkuDetails, which is built from JSON.
	 */
	public SkuDetails(String productId) {
		this.productId = productId;
	}
}
