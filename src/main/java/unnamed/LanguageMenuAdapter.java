/*
 * Builds the rows of a language menu from the application's localization list. The constructor
 * picks which localizations to show, either all of them or only those whose language lies in the
 * current group, and decodes one round icon per shown entry into roundBitmaps in the same order as
 * displayedLanguages. getView then inflates a fresh row with the localized language name, the
 * icon, a gradient strip, and a click listener that either handles the running app's own language
 * or switches to another package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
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

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

public class LanguageMenuAdapter extends BaseAdapter
{
	public LayoutInflater inflater;
	public Activity activity;
	public GlobalClass app;
	public int screenWidth;
	public List<LanguageEntry> userLanguages;
	public List<LocalizationEntry> localizations;

	/**
	 * Parallel to roundBitmaps: entry i is drawn with icon i.
	 */
	public List<LocalizationEntry> displayedLanguages = new ArrayList<LocalizationEntry>();
	public ArrayList<Bitmap> roundBitmaps;
	public int baseSize;
	public String languageCode;

	public String groupName;
	public Handler handler;
	// when set, only localizations whose language belongs to the current group are listed
	public boolean filterByGroup;

	/**
	 * context must be an Activity whose application object is a GlobalClass, since both casts
	 * happen here.
	 */
	public LanguageMenuAdapter(Context context, AssetManager assetManager, String languageCode, int screenWidth, int baseSize,
							   Handler handler, boolean filterByGroup)
	{
		app = (GlobalClass) context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		activity = (Activity) context;
		this.screenWidth = screenWidth;
		this.baseSize = baseSize;
		this.handler = handler;

		roundBitmaps = new ArrayList<Bitmap>();
		// Only the first 52 language entries are searched when filtering by group.
		userLanguages = this.app.getLanguages().subList(0, 52);

		localizations = this.app.getLocalizations();

		this.filterByGroup = filterByGroup;
		groupName = filterByGroup ? GlobalClass.currentGroup : "";
		this.languageCode = languageCode;
		for(LocalizationEntry e : localizations)
		{
			if (filterByGroup)
			{
				String locCode = e.getValue("code");
				boolean skip = true;
				// A localization is kept when some user language has the same code and belongs to
				// groupName; otherwise it is skipped and gets no icon either.
				for(LanguageEntry userLanguage : userLanguages)
				{
					String langCode = userLanguage.getValue("code");
					if(langCode.equals(locCode) && userLanguage.getValue("group").equals(groupName))
						skip = false;
				}

				if(skip) continue;
			}

			displayedLanguages.add(e);
			String code = e.getValue("code");
			// ja maps to a fixed package name, and any other code to the lower-cased uname after
			// the shared prefix; getView builds the same name again.
			String pkgName = code.equals("ja") ? "kuma.LingoCards.Japanese"
					: "kuma.lingocards." + e.getValue("uname").toLowerCase();

			// name of the png icons
			String roundPng = null;
			// the black icon is used for languages whose app is not installed
			if(!AllFunction.isPackageExisted(pkgName, activity) && !filterByGroup)
			{
				roundPng = "building_round_black/" + code + "_building_round_black.png";
			}
			else
			{
				roundPng = "building_round/" + code + "_building_round.png";
			}

			InputStream img = null;

			try
			{
				img = assetManager.open(roundPng);
				android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
				// Decodes at half width and half height to keep the icons small in memory.
				opts.inSampleSize = 2;
				Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(img, new Rect(-1, -1, -1, -1), opts);
				roundBitmaps.add(bitmap);
				img.close();
			}
			catch (IOException ex)
			{
				// an empty icon keeps the two lists in step
				roundBitmaps.add(null);
				ex.printStackTrace();
			}
		}
	}


	public static boolean isFilterByGroup(LanguageMenuAdapter adapter)
	{
		return adapter.filterByGroup;
	}

	public static GlobalClass getApp(LanguageMenuAdapter adapter)
	{
		return adapter.app;
	}

	public static Activity getActivity(LanguageMenuAdapter adapter)
	{
		return adapter.activity;
	}

	public static Handler getHandler(LanguageMenuAdapter adapter)
	{
		return adapter.handler;
	}
	
	@Override
	public int getCount()
	{
		return displayedLanguages.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call, so convertView is never reused.
		convertView = inflater.inflate(R.layout.rightmenu_item, parent, false);

		// Without filtering every localization was added, so both lists hold the same entries and
		// match roundBitmaps by position.
		LocalizationEntry language = (filterByGroup ? displayedLanguages : localizations).get(position);

		String pkgName = language.getValue("code").equals("ja") ? "kuma.LingoCards.Japanese"
			: "kuma.lingocards." + language.getValue("uname").toLowerCase();

		TextView upWordCell = (TextView) convertView.findViewById(R.id.titleword);

		// Falls back to the English name when the entry has an empty name for the menu language.
		String lang = language.getValue(languageCode);
		if(lang.equals(""))
			lang = language.getValue("en");
		upWordCell.setText(lang);

		int divisor = 20;
		
		// baseSize/divisor is integer division, so 650/20 gives 32 before it becomes the size in
		// sp.
		float textSize = baseSize/divisor;
		upWordCell.setTextSize(textSize);
		
		// On a 1080-pixel-wide screen the icon box is 180 wide and 120 high with 30 pixels of side
		// padding, and the gradient is 720 wide and 120 high.
		int providedImageSize = screenWidth / 6;
		
		ImageView img = (ImageView) convertView.findViewById(R.id.round_image);
		
		img.setImageBitmap(roundBitmaps.get(position));
        
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = providedImageSize;
        params.height = providedImageSize * 2 / 3;
        int inset = providedImageSize / 6;
        img.setPadding(inset, 0, inset, 0);
        img.setLayoutParams(params);

		img = (ImageView) convertView.findViewById(R.id.gradient);
		params = img.getLayoutParams();
		params.width = screenWidth * 2 / 3;
		params.height = providedImageSize * 2 / 3;
        img.setLayoutParams(params);

		// The gradient is hidden in group mode, and below also for the running app's own row.
		img.setVisibility(isFilterByGroup(this) ? View.INVISIBLE : View.VISIBLE);

    	View.OnClickListener listener;
        // A match with the running package marks the row of the current app, which gets its own
        // listener.
        if(pkgName.equals(activity.getPackageName()))
        {
        	img.setVisibility(View.INVISIBLE);
        	listener = new CurrentLanguageClickListener(this);
        }
        else
        {
    		listener = new LanguageSwitchClickListener(this, pkgName);
        }
		convertView.setOnClickListener(listener);
        return convertView;
	}
}
