/*
 * Runs the main screen under Robolectric the way a user reaches it: from the launcher, through the
 * splash, into MainAfterActivity with French stored as the mother tongue. The tests check which
 * covers are shown and which are locked, where taps on covers and menu entries lead, how Back
 * steps out, and how results from a lesson, the language picker and the unlock gate change the
 * screen. Every test starts with open(). Helpers read covers from the cover flow's row by index
 * and drain the main looper after each tap, so posted work has run before an assertion looks.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import kuma.lingocards.english.R;
import unnamed.CardRecord;
import unnamed.PlaybackClock;
import unnamed.StartRunnable;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The Robolectric application whose preferences and package manager the activities under test
     * read, so a value written here before an activity is built is what that activity sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Advances the paused main looper's clock by 200 ms and runs whatever falls due in that
        // window, such as the cover flow's 100 ms snap; anything posted further ahead stays
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** From the launcher, French already stored as the mother tongue, through the splash. */
    private MainAfterActivity open() throws InterruptedException {
        // commit writes synchronously, so the stored language is in place before MainActivity is
        // created and the splash leads to the main screen rather than the picker.
        app.getSharedPreferences("Score", 0).edit().putString("language", "fr").commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity start = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // StartRunnable works on its own thread, so each round sleeps for real to let that thread
        // post, then advances the looper by the splash delay; it stops once the splash finishes or
        // after 500 rounds.
        for (int i = 0; i < 500 && !start.isFinishing(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartRunnable.SPLASH_MILLIS));
        }
        // The intent the splash started is replayed to build MainAfterActivity, so the main screen
        // receives exactly what the app would hand it.
        Intent next = shadowOf(start).getNextStartedActivity();
        MainAfterActivity main = Robolectric.buildActivity(MainAfterActivity.class, next).setup().get();
        idle();
        return main;
    }

    private static View cover(MainAfterActivity a, int i) {
        // The row's children are the frames FeatureCoverFlow.cover builds, one per adapter item in
        // adapter order, so child i is card i, and findViewById on it reaches the adapter's view
        // inside the frame.
        return a.coverFlow.row.getChildAt(i);
    }

    private static TextView word(MainAfterActivity a, int i, int id) {
        return (TextView) cover(a, i).findViewById(id);
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static Intent started(Activity a) {
        // Each call removes one intent from the queue, so it is read once per tap; a tap that
        // starts nothing leaves null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        // The most recently created alert dialog, which may already have been dismissed.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void coversShowTheDeckAndLockCardsPastTheLevel() throws Exception {
        MainAfterActivity a = open();
        assertEquals(6, a.cards.size());
        assertEquals(a.cards.size(), a.coverFlow.row.getChildCount());
        assertEquals(2, a.displayIndex);   // level 1 reaches the two cards of time 1
        // Only the first four covers are checked. Each one shows the card's English value on top
        // and its French value below. Covers 0 and 1 lie within displayIndex 2 and keep full alpha
        // 255, while covers 2 and 3 lie past it and are dimmed to 96.
        for (int i = 0; i < 4; i++) {
            CardRecord card = a.cards.get(i);
            assertEquals(card.getValue("en"), word(a, i, R.id.upword).getText().toString());
            assertEquals(card.getValue("fr"), word(a, i, R.id.downword).getText().toString());
            assertEquals(i < 2 ? 255 : 96, Color.alpha(word(a, i, R.id.upword).getCurrentTextColor()));
        }
        assertEquals("Level 1", ((TextView) a.lingocard.getCurrentView()).getText().toString());
    }

    @Test
    public void modeSwitchShowsTheOtherDeck() throws Exception {
        MainAfterActivity a = open();
        // the other modes' decks load on their own threads
        for (int i = 0; i < 20 && (a.globalV.getModeContent() != 2 || a.cards.size() != 3); i++) {
            Thread.sleep(50);
            tap(a.bottomHelper.rightSecondMenu);
        }
        assertEquals(2, a.globalV.getModeContent());
        assertEquals(3, a.coverFlow.row.getChildCount());
        assertEquals("At the airport", word(a, 0, R.id.upword).getText().toString());
    }

    @Test
    public void openCoverStartsItsLesson() throws Exception {
        MainAfterActivity a = open();
        // Cover 1 lies within displayIndex, so the tap starts LanguageActivity at once for the
        // "numbers" lesson at level 1.0, with TmpUnlock false because nothing was unlocked for a
        // preview.
        tap(cover(a, 1).findViewById(R.id.mainimage));
        Intent lesson = started(a);
        assertEquals(LanguageActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("numbers", lesson.getStringExtra("Language"));
        assertEquals(1.0, lesson.getDoubleExtra("Level", 0), 1e-9);
        assertFalse(lesson.getBooleanExtra("TmpUnlock", true));
    }

    @Test
    public void lockedCoverShowsTheUnlockDialog() throws Exception {
        MainAfterActivity a = open();
        // Cover 3 lies past displayIndex 2, so the tap shows the unlock dialog and sets reactState
        // to 3, and no activity is started.
        tap(cover(a, 3).findViewById(R.id.mainimage));
        assertTrue(dialog().isShowing());
        assertEquals(3, a.reactState);
        assertEquals(null, started(a));
    }

    @Test
    public void menuEntriesStartTheirIntentsAndDialogs() throws Exception {
        MainAfterActivity a = open();
        // Opens the left menu. Each icon is then tapped in turn and its intent consumed at once,
        // so every assertion sees only the intent of the tap just before it.
        tap(a.topHelper.leftFirstMenu);
        assertTrue(a.menu.isMenuShowing());
        View left = a.menu.left;
        tap(left.findViewById(R.id.image_question));
        assertEquals(TutorialActivity.class.getName(), started(a).getComponent().getClassName());
        tap(left.findViewById(R.id.image_facebook));
        assertEquals(a.getString(R.string.facebook_url), started(a).getDataString());
        tap(left.findViewById(R.id.image_star));
        assertEquals("market://details?id=" + a.getPackageName(), started(a).getDataString());
        tap(left.findViewById(R.id.image_comment));
        assertEquals("market://details?id=" + a.getPackageName(), started(a).getDataString());
        tap(left.findViewById(R.id.selected_language));
        // The language entry starts the picker for a result; this read of the for-result record
        // leaves the plain started intent queued for the next line.
        assertEquals(2, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertEquals(MotherLanguageActivity.class.getName(), started(a).getComponent().getClassName());
        tap(left.findViewById(R.id.image_mail));
        // The mail icon only shows a dialog; the mailto intent starts from that dialog's positive
        // button.
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("mailto:" + a.getString(R.string.contact_email), started(a).getDataString());
        tap(left.findViewById(R.id.image_shop));
        assertEquals("Shop", shadowOf(dialog()).getTitle().toString());
        tap(left.findViewById(R.id.sliding_title));
        assertTrue(dialog().isShowing());

        // While the left menu shows, this tap just closes it; the second tap is the one that opens
        // the right menu.
        tap(a.topHelper.rightFirstMenu);   // closes the left menu
        assertFalse(a.menu.isMenuShowing());
        tap(a.topHelper.rightFirstMenu);
        assertEquals(View.VISIBLE, a.menu.right.getVisibility());
        tap(a.menu.right.findViewById(R.id.sliding_title));
        assertTrue(started(a).getDataString().startsWith("market://search"));
        ListView apps = (ListView) a.menu.right.findViewById(R.id.sliding_listview);
        // Each row view is built fresh from the adapter and clicked. Rows for other apps open a
        // store page for a "kuma." package, while a row that starts nothing must be the one that
        // closes the menu.
        for (int i = 0; i < apps.getCount(); i++) {
            apps.getAdapter().getView(i, null, apps).performClick();
            idle();
            Intent store = started(a);
            if (store == null) {
                assertFalse(a.menu.isMenuShowing());   // this app's own row closes the menu
            } else {
                assertTrue(store.getDataString().startsWith("market://details?id=kuma."));
            }
        }
        tap(a.fb);
        assertEquals(a.getString(R.string.facebook_url), started(a).getDataString());
    }

    @Test
    public void backClosesWebViewThenMenuThenApp() throws Exception {
        MainAfterActivity a = open();
        tap(a.bottomHelper.rightFirstMenu);
        assertEquals(View.VISIBLE, a.webview.getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly, and each call handles one level in this order: a visible
        // web view is hidden, then an open menu is closed, and only then does the activity finish.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(View.INVISIBLE, a.webview.getVisibility());
        tap(a.balloon);
        assertTrue(a.menu.isMenuShowing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.menu.isMenuShowing());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void returningFromALessonRefreshesLevelAndCovers() throws Exception {
        MainAfterActivity a = open();
        tap(cover(a, 0).findViewById(R.id.mainimage));
        Intent lesson = started(a);
        for (int i = 0; i < 5; i++) PlaybackClock.increaseScore();   // level 1 takes 5 XP
        // Hands RESULT_OK back as if the lesson had returned. With the five points just added the
        // level becomes 2, displayIndex goes from 2 to 3, cover 2 reaches full alpha and cover 3
        // stays dimmed.
        shadowOf(a).receiveResult(lesson, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("Level 2", a.topHelper.levelText.getText().toString());
        assertEquals(3, a.displayIndex);
        assertEquals(255, Color.alpha(word(a, 2, R.id.upword).getCurrentTextColor()));
        assertEquals(96, Color.alpha(word(a, 3, R.id.upword).getCurrentTextColor()));
    }

    // ---- rules ----

    @Test
    public void passedGateAndAdOpenTheTappedLockedCardForAPreview() throws Exception {
        MainAfterActivity a = open();
        // The tapped locked cover is the one the gate and ad lead to: the lesson that follows is
        // that card's "food", opened with TmpUnlock true rather than unlocked for good.
        tap(cover(a, 3).findViewById(R.id.mainimage));
        a.globalV.finishedHandler.sendEmptyMessage(7);   // what the math gate sends on a right answer
        idle();
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));   // the ad's OK
        Intent lesson = started(a);
        assertEquals("food", lesson.getStringExtra("Language"));
        assertTrue(lesson.getBooleanExtra("TmpUnlock", false));
    }

    @Test
    public void newMotherTongueRetranslatesTheCovers() throws Exception {
        MainAfterActivity a = open();
        tap(a.other_language);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker answers with a balloon file name; the screen takes "de" from "de_balloon.png"
        // as languagePref and rebuilds the covers, so cover 0's lower word turns German.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("language", "de_balloon.png"));
        idle();
        assertEquals("de", a.globalV.languagePref);
        assertEquals("Begrüßungen", word(a, 0, R.id.downword).getText().toString());
    }
}
