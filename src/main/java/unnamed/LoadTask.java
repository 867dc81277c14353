package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Decodes one asset picture off the UI thread and reports it to the LoadCallbackAdapter. A
 * picture that can't be decoded is not reported, so the row keeps its placeholder. unlocked is
 * the item's unlock state: a locked item's picture is turned grey, as a locked cover is.
 */
public class LoadTask extends Thread {

    public final BitmapLoader loader;
    public final String path;
    public final int heightRate, widthRate;
    public final boolean unlocked;
    public final LoadCallbackAdapter callbackAdapter;

    public LoadTask(BitmapLoader loader, String path, int heightRate, int widthRate, boolean unlocked, LoadCallbackAdapter callbackAdapter) {
        this.loader = loader;
        this.path = path;
        this.heightRate = heightRate;
        this.widthRate = widthRate;
        this.unlocked = unlocked;
        this.callbackAdapter = callbackAdapter;
    }

    @Override
    public void run() {
        // Decoding runs on this thread, so it never blocks the UI.
        Bitmap bitmap = loader.loadAsset(path, heightRate, widthRate);
        // A null result sends nothing: there is no cache entry and no callback.
        if (bitmap != null) {
            // Locked items get the grey copy; the original is passed on only when unlocked.
            callbackAdapter.onLoaded(unlocked ? bitmap : grey(bitmap));
        }
    }

    private static Bitmap grey(Bitmap bitmap) {
        // A new ARGB_8888 bitmap of the same size, so transparency survives the copy.
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 removes all colour and keeps the brightness.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0, 0, paint);
        return grey;
    }
}
