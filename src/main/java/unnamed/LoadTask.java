package unnamed;

import android.graphics.Bitmap;

/**
 * Decodes one asset picture off the UI thread and reports it to the LoadCallbackAdapter. A
 * picture that can't be decoded is not reported, so the row keeps its placeholder.
 */
public class LoadTask extends Thread {

    public final BitmapLoader loader;
    public final String path;
    public final int heightRate, widthRate;
    public final LoadCallbackAdapter callbackAdapter;

    public LoadTask(BitmapLoader loader, String path, int heightRate, int widthRate, boolean storage, LoadCallbackAdapter callbackAdapter) {
        this.loader = loader;
        this.path = path;
        this.heightRate = heightRate;
        this.widthRate = widthRate;
        this.callbackAdapter = callbackAdapter;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.loadAsset(path, heightRate, widthRate);
        if (bitmap != null) {
            callbackAdapter.onLoaded(bitmap);
        }
    }
}
