/*
 * Adapter that shows one balloon image and title for each LanguageEntry. The constructor decodes
 * each language's "balloon/<code>_balloon.png" asset up front into a list with the same indices as
 * the languages. getView sizes the image from the screen width, tags it with its position and
 * gives it a LanguageClickListener holding this adapter. That listener can reach the handler
 * through getHandler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kuma.lingocards.english.R;

public class LanguageAdapter extends BaseAdapter {

	public Context context;
	public List<LanguageEntry> languages;
    public int screenWidth;
    /**
     * Fixed at construction, like balloons, while getCount reads the live list size.
     */
    public int count;
    public ArrayList<Bitmap> balloons;
    public Handler handler;

    public LanguageAdapter(Context context, int width, Handler handler, List<LanguageEntry> list) {
        this.context = context;
        this.handler = handler;
        screenWidth = width;
        languages = list;
        count = list.size();
        balloons = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            String path = "balloon/" + languages.get(i).getValue("code") + "_balloon.png";
            Bitmap bitmap = null;
            AssetManager am = context.getAssets();
            try {
                // A missing asset makes open throw IOException, which is caught below.
                InputStream inputStream = am.open(path);
                bitmap = BitmapFactory.decodeStream(inputStream);
                balloons.add(bitmap);
                inputStream.close();
            } catch (IOException e) {
                // an empty balloon keeps the bitmaps in step with the languages
                balloons.add(null);
                e.printStackTrace();
            }
        }
    }
	
	@Override
	public int getCount() {
		return languages.size();
	}

	@Override
	public Object getItem(int position) {
		// Clamps positions past the end, e.g. count 5 and position 7 return item 4; with an empty
		// list the clamp gives -1 and get throws.
		int i = (position < count) ? position : count - 1;
		return languages.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; a recycled convertView is reused as is and only its image
            // and text are reset below.
            convertView = inflater.inflate(R.layout.mother_language, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.language_choice);
		imageView.setImageBitmap(balloons.get(position));
		// Integer arithmetic: a width of 1080 gives 2160 / 7 = 308 pixels for both sides, a square
		// image.
		imageView.getLayoutParams().height = screenWidth * 2 / 7;
		imageView.getLayoutParams().width = screenWidth * 2 / 7;
		// The listener holds only the adapter, so this decimal string on the image is what tells
		// one row's click from another's.
		imageView.setContentDescription(Integer.toString(position));
        imageView.setOnClickListener(new LanguageClickListener(this));
		TextView textView = (TextView) convertView.findViewById(R.id.language_name);
		textView.setText(languages.get(position).getValue("title"));
		return convertView;
	}

    /**
     * Static accessor for the handler given to the constructor.
     */
    public static Handler getHandler(LanguageAdapter instance) {
        return instance.handler;
    }

}
