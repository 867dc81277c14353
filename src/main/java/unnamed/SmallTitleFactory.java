/*
 * Same title factory as LargeTitleFactory, but with smaller text and a gray shadow, for a less
 * prominent title.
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

public class SmallTitleFactory implements ViewSwitcher.ViewFactory {

    public final MainAfterActivity activity;

    public SmallTitleFactory(MainAfterActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public View makeView() {
        TextView title = (TextView) LayoutInflater.from(this.activity).inflate(R.layout.title, null);
        // A scaledSize of 280 gives 20sp here, against 280 / 12 ≈ 23.3sp in LargeTitleFactory.
        title.setTextSize(activity.globalV.scaledSize / 14f);
        title.setTextColor(Color.WHITE);
        title.setTypeface(null, Typeface.BOLD);
        // Same blur and offset as the large title, only the shadow color differs.
        title.setShadowLayer(2f, 5f, 5f, Color.GRAY);
        return title;
    }

}
