/*
 * Robolectric tests of the word list, LanguageActivity, opened as the main screen opens a lesson
 * at level 1 with "TmpUnlock" false. Taps go through tap, which waits 400 ms, inside the span in
 * which a second tap on the same item opens the cards; tests that want separate taps wait a
 * further second. They cover rows and placeholders, speech and XP with the level-up dialog,
 * opening the cards, grey locked items, lock mode and its sum, back, and the grid's column rules.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;
import unnamed.ProductIds;

@RunWith(RobolectricTestRunner.class)
public class LessonListTest {

    private final GlobalClass g = (GlobalClass) RuntimeEnvironment.getApplication();

    // as MainAfterActivity.sendLanguageActivityIntent opens a cover's lesson
    private LanguageActivity open(String lesson) {
        // Written before the activity is built, so rows get their Japanese subtitle.
        g.getSharedPreferences("Score", 0).edit().putString("language", "ja").commit();
        Intent i = new Intent(g, LanguageActivity.class);
        Bundle b = new Bundle();
        b.putString("Language", lesson);
        b.putDouble("Level", 1.0);
        b.putBoolean("TmpUnlock", false);
        i.putExtras(b);
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class, i).setup().get();
        idle(Duration.ZERO);
        return a;
    }

    private void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private RecyclerView list(LanguageActivity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private View row(LanguageActivity a, int i) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only rows on
        // screen can be used.
        return list(a).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout);
    }

    private void tap(LanguageActivity a, int i) {
        row(a, i).performClick();
        // 400 ms lets posted work finish while a following click still counts as a second tap on
        // the same item.
        idle(Duration.ofMillis(400));
    }

    private String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // null when no engine was ever created, which lets the locked-item test assert that
        // nothing was spoken.
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    private Intent started(LanguageActivity a) {
        // The shadow hands each started intent out once and returns null when there is none.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void lessonShowsItsItemsWithPlaceholders() {
        LanguageActivity a = open("greetings");
        // Greetings has 24 items, counting its title row.
        assertEquals(24, list(a).getAdapter().getItemCount());
        String[] words = {"Greetings", "hello", "goodbye", "thank you", "How are you?", "What is your name?"};
        for (int i = 0; i < words.length; i++) {
            View item = list(a).findViewHolderForAdapterPosition(i).itemView;
            assertEquals(words[i], ((TextView) item.findViewById(R.id.word)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.background)).getDrawable());
        }
        // Row 1 ("hello") shows its Japanese translation, trimmed of surrounding whitespace.
        assertEquals("こんにちは", ((TextView) list(a).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.subtitle)).getText().toString().trim());
    }

    @Test
    public void tapsSpeakTheWordAndRaiseTheLevelWithTheDialog() {
        LanguageActivity a = open("greetings");
        String before = a.topToolbar.levelText.getText().toString();
        tap(a, 1);
        assertEquals("hello", spoken());
        assertEquals(1, a.topToolbar.progressBar.getProgress());
        // The one-second wait before each tap keeps it from counting as a second tap, so five
        // spaced taps on item 1 give five points and the level-up dialog.
        for (int n = 1; n < 5; n++) {
            idle(Duration.ofSeconds(1));
            tap(a, 1);
        }
        idle(Duration.ofSeconds(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.NSLS_LEVEL_UP),
                ((TextView) dialog.findViewById(R.id.levelUpMsg)).getText().toString());
        assertFalse(before.equals(a.topToolbar.levelText.getText().toString()));
        // After the level-up the label changes and the progress bar starts again at 0.
        assertEquals(0, a.topToolbar.progressBar.getProgress());
        // the new level opens the rest of the lesson
        tap(a, 5);
        assertEquals("What is your name?", spoken());
    }

    @Test
    public void secondTapOpensTheCards() {
        LanguageActivity a = open("greetings");
        tap(a, 1);
        // A second click soon after the first on the same row opens the cards with the list's
        // items, item 1 and action 1.
        row(a, 1).performClick();
        idle(Duration.ZERO);
        Intent play = started(a);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(a.items, (List<?>) play.getSerializableExtra("Items"));
        assertEquals(1, play.getIntExtra("Number", -1));
        assertEquals(1, play.getIntExtra("Action", -1));
    }

    @Test
    public void longPressPlaysOnFromTheItem() {
        LanguageActivity a = open("greetings");
        row(a, 1).performLongClick();
        idle(Duration.ZERO);
        Intent play = started(a);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // A long press opens the cards with action 2 (autoplay) from the pressed item.
        assertEquals(2, play.getIntExtra("Action", -1));
        assertEquals(1, play.getIntExtra("Number", -1));
    }

    private int picture(LanguageActivity a, int i) {
        ImageView v = list(a).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.background);
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // Samples the centre pixel of the row's background bitmap.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lockedItemLooksLockedAndPromptsInsteadOfPlaying() throws InterruptedException {
        LanguageActivity a = open("greetings");
        // The grey image may be drawn after the first frame, so this polls up to 200 times for red
        // to equal blue.
        for (int n = 0; n < 200 && Color.red(picture(a, 5)) != Color.blue(picture(a, 5)); n++) {
            Thread.sleep(10);
            idle(Duration.ofMillis(10));
        }
        assertEquals(Color.red(picture(a, 5)), Color.blue(picture(a, 5)));    // grey
        assertTrue(Color.red(picture(a, 1)) < Color.blue(picture(a, 1)));     // open: the placeholder's colour
        // A locked item gives no speech, no cards, no point, only a dialog.
        tap(a, 5);
        assertNull(spoken());
        assertNull(started(a));
        assertEquals(0, a.topToolbar.progressBar.getProgress());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lockModeHidesTheToolbarsAndSwallowsBack() {
        g.IAB_connection(null);   // as the main screen connects
        // Lock mode needs a paying user, so billing is connected and the full version marked owned
        // first.
        g.billing.markOwned(ProductIds.fullVersion);
        LanguageActivity a = open("greetings");
        a.bottomToolbar.lockCloseIcon.performClick();
        idle(Duration.ZERO);
        assertTrue(g.getModeLock());
        assertEquals(View.INVISIBLE, a.topToolbar.toolbar.getVisibility());
        assertEquals(View.INVISIBLE, a.bottomToolbar.leftFirstMenu.getVisibility());
        assertEquals(View.VISIBLE, a.bottomToolbar.lockOpenIcon.getVisibility());
        // In lock mode back is consumed and the list stays open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        // the unlock button asks a grown-up's sum first
        a.bottomToolbar.lockOpenIcon.performClick();
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        // Operands are tokens 0 and 2 of the space-separated question; their sum is typed as the
        // answer.
        String[] sum = ((TextView) gate.findViewById(R.id.question_view)).getText().toString().split(" ");
        ((EditText) gate.findViewById(R.id.answer_view)).setText(
                String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[2])));
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertFalse(g.getModeLock());
        assertEquals(View.VISIBLE, a.topToolbar.toolbar.getVisibility());
    }

    @Test
    public void backReturnsToTheMainScreen() {
        LanguageActivity a = open("greetings");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(MainAfterActivity.class.getName(), result.getComponent().getClassName());
        // The extra defaults to true here, so false proves the list set it.
        assertFalse(result.getBooleanExtra("Purchase_Signal", true));
    }

    // the rules the jobs rest on

    @Test
    public void gridPutsTitlesAndSentencesFullWidth() {
        GridLayoutManager grid = (GridLayoutManager) list(open("greetings")).getLayoutManager();
        // Greetings uses three columns; rows 0, 4 and 5 (the title and the two questions) span all
        // three, and words take one.
        assertEquals(3, grid.getSpanCount());
        int[] spans = {3, 1, 1, 1, 3, 3};
        for (int i = 0; i < spans.length; i++) {
            assertEquals(spans[i], grid.getSpanSizeLookup().getSpanSize(i));
        }
        // letters_a uses five columns and airport one.
        assertEquals(5, ((GridLayoutManager) list(open("letters_a")).getLayoutManager()).getSpanCount());
        assertEquals(1, ((GridLayoutManager) list(open("airport")).getLayoutManager()).getSpanCount());
    }

    @Test
    public void secondTapOnAnotherItemOrLaterPlaysAgain() {
        LanguageActivity a = open("greetings");
        tap(a, 1);
        // A tap on a different item does not open the cards; a tap on item 0 a second later plays
        // again, speaking "Greetings".
        tap(a, 0);
        assertNull(started(a));
        idle(Duration.ofSeconds(1));
        tap(a, 0);
        assertEquals("Greetings", spoken());
        assertNull(started(a));
    }

    @Test
    public void levelUpTapDoesNotOpenTheCards() {
        LanguageActivity a = open("greetings");
        // Four spaced taps leave one point short of the level-up; the fifth click raises the
        // level, and the sixth, though quick, must not open the cards.
        for (int n = 0; n < 4; n++) {
            tap(a, 1);
            idle(Duration.ofSeconds(1));
        }
        row(a, 1).performClick();
        row(a, 1).performClick();
        idle(Duration.ZERO);
        assertNull(started(a));
    }

    @Test
    public void lockButtonOfAFreeUserOffersTheShop() {
        LanguageActivity a = open("greetings");
        // A free user's lock button sets no lock, keeps the toolbar visible, and shows a dialog.
        a.bottomToolbar.lockCloseIcon.performClick();
        idle(Duration.ZERO);
        assertFalse(g.getModeLock());
        assertEquals(View.VISIBLE, a.topToolbar.toolbar.getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
