package unnamed;

import androidx.viewpager.widget.ViewPager;

import kuma.LingoCards.PlayActivity;

/**
 * In helper mode a new page resets the recording timer and asks the server what it holds for the
 * card.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final PlayActivity activity;

    public PageChangeListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Outside helper mode, a page change does nothing here.
        if (activity.globalClass.getHelper()) {
            // The timer text and the bar are reset before the server is asked about the new card.
            activity.toolbarBottom.levelText.setText("00:00");
            activity.toolbarBottom.progressBar.setProgress(0);
            activity.serverRequester.request(activity.pageItems.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
