package unnamed;

/**
 * The store's product ids, the keys of the billing SKU map.
 */
public class ProductIds {

	/**
	 * Each value is a billing key, so renaming one changes which SKU is looked up.
	 */
	public static final String fullVersion = "full_version";
	public static final String travelTalk = "travel_talk";
	public static final String kidsWords = "kids_words";
	public static final String alphabet = "alphabet";
}
