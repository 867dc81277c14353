package unnamed;

import kuma.LingoCards.RecyclerCode.HeaderBottomItemAdapter;

/**
 * Load option of the list's pictures: a picture that fails to load keeps the placeholder.
 */
public class LoadFailedCallback implements BitmapLoader.LoadOption {

    /**
     * Overrides nothing of BitmapLoader.LoadOption.
     */
    public LoadFailedCallback(HeaderBottomItemAdapter adapter) {
    }
}
