/*
 * Robolectric tests of the cards screen, PlayActivity, opened the way the word list opens it. Each
 * test writes the learner's "Score" preferences, and may also set cardLevel, before calling open.
 * Then open builds LanguageActivity, asks it for an item and an action (1 card mode, 2 autoplay, 3
 * shuffle, as the tests use them), and builds PlayActivity from the intent the list recorded. The
 * fields list, playIntent and cards hold that run, so later steps can pause the activity or send
 * its result back to the list. Speech is read from the last TextToSpeech shadow, and the looper is
 * drained by hand after each action.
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
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;
import unnamed.LanguageItem;
import unnamed.ModeLockRunnable;
import unnamed.PlayAllRunnable;
import unnamed.PlaybackClock;
import unnamed.ProductIds;

@RunWith(RobolectricTestRunner.class)
public class FlashcardsTest {

    /** A lesson of the shipped deck (the card key MainAfterActivity passes as "Language"). */
    static final String LESSON = "greetings";

    final Application app = RuntimeEnvironment.getApplication();
    LanguageActivity list;
    Intent playIntent;
    ActivityController<PlayActivity> cards;
    /**
     * Sent as the "Level" extra, so a test must change it before calling open; tests that leave it
     * get 0.0.
     */
    double cardLevel = 0.0;   // the lesson's cover level, as the main screen passes it

    /**
     * commit writes synchronously, so the activities built afterwards read language "ja" and level
     * 50.
     */
    @Before
    public void learner() {
        // A learner far enough on that the whole lesson is open.
        app.getSharedPreferences("Score", 0).edit().putString("language", "ja").putFloat("level", 50f).commit();
    }

    /** Opens the lesson's word list, then its cards the way the list does (item, action). */
    PlayActivity open(int number, int action) {
        Intent in = new Intent(app, LanguageActivity.class).putExtra("Language", LESSON).putExtra("Level", cardLevel);
        list = Robolectric.buildActivity(LanguageActivity.class, in).setup().get();
        // Under Robolectric the started activity is only recorded, not launched, so the intent is
        // taken from the shadow and the activity is built by hand; playIntent is kept so a result
        // can be fed back to the list.
        list.sendIntentToPlayActivity(number, action);
        playIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        cards = Robolectric.buildActivity(PlayActivity.class, playIntent).setup();
        // Runs the tasks the setup posted, so the first page is in place before the caller asserts
        // on it.
        idle();
        return cards.get();
    }

    static void idle() {
        // Runs only the main-looper tasks already due; it does not move the clock forward, unlike
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // With no engine created yet this returns an empty list instead of failing, so a test can
        // assert that nothing was spoken.
        return tts == null ? new ArrayList<String>() : shadowOf(tts).getSpokenTextList();
    }

    static String word(LanguageItem item) {
        // The card's text in the source-language code is what the tests expect to be shown and
        // spoken.
        return item.getValue(GlobalClass.languageSourceCode());
    }

    @Test
    public void cardModeOpensOnTappedCardAndTapPlaysAndTurnsIt() {
        // Item 2 in card mode: the pager must start on that page, show the translation in "ja",
        // and keep the pronunciation hidden until a tap.
        PlayActivity play = open(2, 1);
        assertEquals(2, play.viewPager.getCurrentItem());
        View page = play.pageViews.get(2);
        LanguageItem card = play.pageItems.get(2);
        assertEquals(word(card), text(page, R.id.word));
        assertEquals(card.getValue("ja"), text(page, R.id.example));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.pronoun).getVisibility());

        // Read before the click, so the check below proves that exactly one point is added per
        // tap.
        int score = PlaybackClock.getTotalScore();
        page.performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.pronoun).getVisibility());
        // Compares only the last spoken entry, since earlier speech may already be in the list.
        assertEquals(word(card), spoken().get(spoken().size() - 1));
        assertEquals(score + 1, PlaybackClock.getTotalScore());
    }

    @Test
    public void autoplaySpeaksEveryCardInTurnAndEndsOnTheLast() throws Exception {
        PlayActivity play = open(0, 2);
        int cards = play.pageItems.size();
        // Polls at most 1000 times, 10 ms apart (about 10 s), while fewer words than cards have
        // been spoken or the runnable still runs; playback runs off the main thread, so sleeping
        // and then idling lets its posted steps land. A timeout is not asserted here; the list
        // comparison below fails instead.
        for (int i = 0; i < 1000 && (spoken().size() < cards || ((PlayAllRunnable) play.playRunnable).running); i++) {
            Thread.sleep(10);
            idle();
        }
        List<String> words = new ArrayList<String>();
        for (LanguageItem card : play.pageItems) {
            words.add(word(card));
        }
        // Equality checks order and count: each card's word is spoken once, in pager order.
        assertEquals(words, spoken());
        assertEquals(cards - 1, play.viewPager.getCurrentItem());
        // When the run ends, the bottom bar's centre control is shown again.
        assertEquals(View.VISIBLE, play.toolbarBottom.centerMenu.getVisibility());
    }

    @Test
    public void shuffleShows200PositionsDrawnFromTheLessonAndCardModeEndsIt() {
        PlayActivity play = open(0, 3);
        assertEquals(200, play.pagerAdapter.getCount());
        for (int i = 0; i < 200; i++) {
            int card = play.pagerAdapter.getCardId(i);
            // Card ids run from 1 to size - 1, so item 0 is never drawn into a shuffle slot.
            assertTrue(card >= 1 && card < play.pageItems.size());
        }
        // A pager position maps through getCardId to a page index; that page's word2 field must
        // show the drawn card's word.
        int shown = play.pagerAdapter.getCardId(play.viewPager.getCurrentItem());
        assertEquals(word(play.pageItems.get(shown)), text(play.pageViews.get(shown), R.id.word2));

        play.toolbarBottom.centerMenu.performClick(); // card mode: the plain pager again
        idle();
        assertEquals(play.pageViews.size(), play.pagerAdapter.getCount());
        // Back in card mode, the adapter's count equals the number of page views and the centre
        // control is drawn at alpha 0.75.
        assertEquals(0.75f, play.toolbarBottom.centerMenu.getAlpha(), 0.001f);
    }

    @Test
    public void cardModeKeepsAFreeUsersShownCardsAndEachPlayerIsReleased() throws Exception {
        // Overrides the level 50 that @Before wrote, before open reads it.
        app.getSharedPreferences("Score", 0).edit().putFloat("level", 1f).commit();
        cardLevel = 1.0;   // a free learner at the cover's level: only its first words open
        PlayActivity play = open(0, 3);
        // Fewer page items than list items shows that the free learner at this level gets only
        // part of the lesson.
        assertTrue(play.pageItems.size() < play.items.size());
        MediaPlayer first = play.mediaPlayer;
        play.toolbarBottom.centerMenu.performClick();
        idle();
        assertEquals(play.pageItems, play.pagerAdapter.items);
        // ShadowMediaPlayer reports END after release(), so the player that existed before the
        // mode switch was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = play.mediaPlayer;
        cards.pause();
        // Pausing releases the current player, and resuming must create a different one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        cards.resume();
        assertTrue(play.mediaPlayer != null && play.mediaPlayer != second);
        cards.pause().stop().destroy();   // not through back, as on rotation
        // Waits up to 1 s for the audio thread to end after destroy.
        play.audioThread.join(1000);
        assertFalse(play.audioThread.isAlive());
    }

    @Test
    public void lockModeHidesTheToolbarsAndTheSumUnlocks() {
        GlobalClass g = (GlobalClass) app;
        // A paying user is needed for lock mode; billing must be connected before markOwned can
        // record the purchase.
        g.IAB_connection(null);   // as the main screen connects
        g.billing.markOwned(ProductIds.fullVersion); // a paying user
        PlayActivity play = open(1, 1);
        // Advancing the clock 100 ms lets the delayed layout of the page and the line under it
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // with no ad, the "LingoCards" line shows in the ad's slot, under the card's translation
        int[] translation = new int[2], line = new int[2];
        View example = play.pageViews.get(1).findViewById(R.id.example);
        example.getLocationOnScreen(translation);
        play.wordText.getLocationOnScreen(line);
        assertEquals(View.VISIBLE, play.wordText.getVisibility());
        // The line's top edge must be at or below the bottom of the translation (its top y plus
        // its height).
        assertTrue(translation[1] + example.getHeight() <= line[1]);
        play.toolbarBottom.lockCloseIcon.performClick();
        // The toolbars hide only after ModeLockRunnable.DELAY has passed, so the clock is moved by
        // exactly that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ModeLockRunnable.DELAY));
        assertEquals(View.INVISIBLE, play.toolbarTop.toolbar.getVisibility());
        assertEquals(View.INVISIBLE, play.toolbarBottom.centerMenu.getVisibility());
        assertEquals(View.VISIBLE, play.toolbarBottom.lockOpenIcon.getVisibility());

        // A wrong sum keeps the lock on; only the right one clears it and brings the toolbars
        // back.
        answerGate(play, false);
        assertTrue(play.globalClass.getModeLock());
        answerGate(play, true);
        assertFalse(play.globalClass.getModeLock());
        assertEquals(View.VISIBLE, play.toolbarTop.toolbar.getVisibility());
        assertEquals(View.VISIBLE, play.toolbarBottom.centerMenu.getVisibility());
    }

    static void answerGate(PlayActivity play, boolean right) {
        play.toolbarBottom.lockOpenIcon.performClick();
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        // The question is read as space-separated tokens, with the operands at tokens 0 and 2.
        String[] sum = ((TextView) gate.findViewById(R.id.question_view)).getText().toString().split(" ");
        // Adding 1 when right is false makes the answer wrong by one.
        int answer = Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]) + (right ? 0 : 1);
        ((EditText) gate.findViewById(R.id.answer_view)).setText(String.valueOf(answer));
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void backReturnsOkToTheWordList() {
        PlayActivity play = open(1, 1);
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(play.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());
        // Delivers the cards screen's result to the list as the framework would, then checks that
        // the list stays open.
        shadowOf(list).receiveResult(playIntent, shadowOf(play).getResultCode(), shadowOf(play).getResultIntent());
        idle();
        assertFalse(list.isFinishing());
    }

    @Test
    public void freeUserGetsTheShopInsteadOfAutoplay() {
        PlayActivity play = open(0, 1);
        // Without a purchase, the autoplay control is drawn at alpha 0.25 and opens a dialog
        // instead of speaking.
        assertEquals(0.25f, play.toolbarBottom.rightFirstMenu.getAlpha(), 0.001f);
        play.toolbarBottom.rightFirstMenu.performClick();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, play.toolbarBottom.centerMenu.getVisibility());
        assertTrue(spoken().isEmpty());
    }
}
