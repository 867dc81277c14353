package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * Takes a LoadTask's bitmap on the worker thread, caches it under its path, and hands it to the
 * callback on the main thread.
 */
public class LoadCallbackAdapter extends Handler {

    public final BitmapLoader loader;
    public final BitmapLoader.BitmapCallback bitmapCallback;
    public final String path;

    public LoadCallbackAdapter(BitmapLoader loader, BitmapLoader.BitmapCallback bitmapCallback, String path) {
        // With the main looper, handleMessage and so the callback always run on the UI thread.
        super(Looper.getMainLooper());
        this.loader = loader;
        this.bitmapCallback = bitmapCallback;
        this.path = path;
    }

    public void onLoaded(Bitmap bitmap) {
        // This runs on the worker thread; the soft reference lets the entry be cleared under
        // memory pressure.
        BitmapLoader.getCache(loader).put(path, new SoftReference<Bitmap>(bitmap));
        obtainMessage(0, bitmap).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        // obj is the bitmap that onLoaded put in.
        bitmapCallback.onBitmapLoaded((Bitmap) msg.obj, path);
    }
}
