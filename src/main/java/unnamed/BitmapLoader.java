/*
 * Loads bitmaps for a context and keeps them in a map from path to soft reference. loadBitmap
 * returns a cached bitmap at once when one is still held; otherwise it starts a LoadTask with a
 * LoadCallbackAdapter and returns null, so the caller gets the image through BitmapCallback.
 * loadAsset decodes an asset at reduced size and falls back to the empty_photo drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import kuma.lingocards.english.R;

public class BitmapLoader {

    public Context context;
	public HashMap<String, SoftReference<Bitmap>> cache;

	public BitmapLoader(Context context) {
		this.context = context;
		this.cache = new HashMap<String, SoftReference<Bitmap>>();
	}

    public static HashMap getCache(BitmapLoader instance) {
        return instance.cache;
    }

	public interface LoadOption {}
	
	public interface BitmapCallback {
		public void onBitmapLoaded(Bitmap bitmap, String path);
	}

	public Bitmap loadBitmap(Context context, String path, boolean unlocked,
                             int heightRate, int widthRate, BitmapCallback bitmapCallback, LoadOption loadOption) {
		if (cache.containsKey(path)) {
			SoftReference<Bitmap> bitmapReference = cache.get(path);
			// A soft reference can be cleared by the garbage collector under memory pressure, so a
			// present key may still yield null and fall through to a reload.
			Bitmap bitmap = bitmapReference.get();
			if (bitmap != null)
				return bitmap;
		}
		LoadCallbackAdapter loadCallbackAdapter = new LoadCallbackAdapter(this, bitmapCallback, path);
		// not cached yet: load in the background and report through the callback
		new LoadTask(this, path, heightRate, widthRate, unlocked, loadCallbackAdapter).start();
        return null;
	}
	
	public Bitmap loadAsset(String path, int heightRate, int widthRate) {
		Bitmap bitmap = null;
		AssetManager am = this.context.getAssets();
		try {
			InputStream inputStream = am.open(path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Keeps every fourth pixel in each direction: an 800x600 asset decodes as 200x150, a
			// sixteenth of the memory.
			options.inSampleSize = 4;
			bitmap = BitmapFactory.decodeStream(inputStream, new Rect(-1,-1,-1,-1), options);
			inputStream.close();
		} catch (IOException e) {
			// Only an IOException reaches here; data that is not a decodable image makes
			// decodeStream return null instead.
			bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.empty_photo);
			e.printStackTrace();
		}
		return bitmap;
	}

}
