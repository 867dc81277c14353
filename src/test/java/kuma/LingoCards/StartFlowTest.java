/*
 * Follows the app's start. With no stored language, the launcher's splash opens the language
 * picker; a first pick stores its code and opens the main screen. With a language already stored,
 * the splash leads to the main screen. The picker opened for a result hands back a balloon file
 * name, and the tutorial shows three pages. Each test builds activities fresh and replays the
 * intent the previous activity started.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kuma.lingocards.english.R;
import unnamed.LanguageEntry;
import unnamed.StartRunnable;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private void tapBalloon(GridView grid, int position) {
        // Builds a fresh grid cell, clicks its language_choice view, then drains the looper so the
        // pick's work has run.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.language_choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunOpensPickerWithoutOwnLanguage() {
        // With no language stored, the splash starts the picker and finishes straight after setup,
        // with no wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MotherLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        MotherLanguageActivity picker = Robolectric.buildActivity(MotherLanguageActivity.class, next).setup().get();
        ListAdapter grid = ((GridView) picker.findViewById(R.id.mother_grid)).getAdapter();
        // The grid mirrors languageList: at least 50 entries, none carrying the app's own
        // languageCode.
        assertEquals(picker.languageList.size(), grid.getCount());
        assertTrue(grid.getCount() >= 50);
        String own = picker.getString(R.string.languageCode);
        for (int i = 0; i < grid.getCount(); i++) {
            assertFalse(own.equals(((LanguageEntry) grid.getItem(i)).getValue("code")));
        }
    }

    @Test
    public void firstPickIsStoredAndMainScreenOpens() {
        // The "mother" extra set to the string "null" marks a first run: the pick is stored under
        // "language" in "Score" and MainAfterActivity starts, instead of a result being returned.
        Intent intent = new Intent(app, MotherLanguageActivity.class).putExtra("mother", "null");
        MotherLanguageActivity picker = Robolectric.buildActivity(MotherLanguageActivity.class, intent).setup().get();
        tapBalloon((GridView) picker.findViewById(R.id.mother_grid), 1);

        String code = picker.languageList.get(1).getValue("code");
        assertEquals(code, app.getSharedPreferences("Score", 0).getString("language", null));
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainAfterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void storedLanguageLeadsToMainScreen() throws InterruptedException {
        app.getSharedPreferences("Score", 0).edit().putString("language", "fr").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        assertFalse(main.isFinishing());
        // StartRunnable runs on its own thread; its message is due after the splash delay.
        for (int i = 0; i < 2000 && !main.isFinishing(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartRunnable.SPLASH_MILLIS));
        }
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainAfterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickerForResultReturnsBalloonFile() {
        MotherLanguageActivity picker = Robolectric.buildActivity(MotherLanguageActivity.class,
                new Intent(app, MotherLanguageActivity.class)).setup().get();
        // Without the "mother" extra, the pick finishes with RESULT_OK and returns the code plus
        // "_balloon.png" as "language", the form the main screen parses.
        tapBalloon((GridView) picker.findViewById(R.id.mother_grid), 0);

        String code = picker.languageList.get(0).getValue("code");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(code + "_balloon.png", shadowOf(picker).getResultIntent().getStringExtra("language"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void tutorialShowsThreePagesAndTapCloses() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorial_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // findViewById returns the first page's image; tapping it finishes the tutorial.
        pager.findViewById(R.id.tutorial_image).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
