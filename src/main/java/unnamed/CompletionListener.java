package unnamed;

/**
 * Called when an auth task completes.
 */
public interface CompletionListener<T> {

	/**
	 * Receives the finished task's result, of whatever type T it produces.
	 */
	void onComplete(T result);
}
