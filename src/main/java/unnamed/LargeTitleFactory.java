/*
 * ViewSwitcher factory that inflates R.layout.title and styles it as white bold text with a black
 * drop shadow. Its size is derived from the activity's globalV.scaledSize.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import kuma.LingoCards.MainAfterActivity;
import kuma.lingocards.english.R;

public class LargeTitleFactory implements ViewSwitcher.ViewFactory {

    public final MainAfterActivity activity;

    public LargeTitleFactory(MainAfterActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public View makeView() {
        TextView title = (TextView) LayoutInflater.from(this.activity).inflate(R.layout.title, null);
        // The single-argument setTextSize takes scaled pixels; a scaledSize of 240 gives 20sp,
        // larger than SmallTitleFactory's 240 / 14 ≈ 17.1sp.
        title.setTextSize(activity.globalV.scaledSize / 12f);
        title.setTextColor(Color.WHITE);
        title.setTypeface(null, Typeface.BOLD);
        // Shadow blur radius 2, offset 5 to the right and 5 down.
        title.setShadowLayer(2f, 5f, 5f, Color.BLACK);
        return title;
    }

}
