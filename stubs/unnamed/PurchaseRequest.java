package unnamed;

/**
 * Stand-in for the store billing library's purchase-flow parameters (BillingFlowParams and its
 * Builder): the product a purchase is launched for.
 */
public class PurchaseRequest {

	public final SkuDetails skuDetails;

	public PurchaseRequest(SkuDetails skuDetails) {
		this.skuDetails = skuDetails;
	}

	public static PurchaseRequestBuilder newBuilder() {
		return new PurchaseRequestBuilder();
	}

	public static class PurchaseRequestBuilder {

		public SkuDetails skuDetails;

		public PurchaseRequestBuilder setSkuDetails(SkuDetails skuDetails) {
			this.skuDetails = skuDetails;
			return this;
		}

		public PurchaseRequest build() {
			return new PurchaseRequest(skuDetails);
		}
	}
}
