/*
 * Robolectric tests of the cards screen in helper mode, run against a local HelperServer. @Before
 * starts the server on a free port, points the "Helper" preference "server" at it, and signs a
 * helper in through the main screen; @After stops it and signs out. open builds the word list,
 * starts the cards screen from item 1, and answers its microphone request. The tests record a word
 * into the audio cache, upload it, send a comment, autoplay on the recording bar, close on a
 * refused microphone, and report a failed upload. Uploads finish off the main thread, so tests
 * poll with waitFor.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import kuma.lingocards.english.R;
import unnamed.AudioCache;
import unnamed.HelperServer;
import unnamed.LanguageItem;
import unnamed.PlayAllRunnable;

@RunWith(RobolectricTestRunner.class)
public class HelperModeTest {

    final Application app = RuntimeEnvironment.getApplication();
    HelperServer server;

    @Before
    public void helperAccount() throws Exception {
        // Port 0 lets the server pick a free port, which port() returns for the preference URL.
        server = new HelperServer(0).start();
        app.getSharedPreferences("Helper", 0).edit().putString("server", "http://localhost:" + server.port() + "/").commit();
        app.getSharedPreferences("Score", 0).edit().putString("language", "ja").putFloat("level", 50f).commit();
        // a helper signs in on the main screen
        FirebaseAuth.getInstance().admitAccount("helper@example.com", "secret", true);
        ShopTest.signIn(ShopTest.mainScreen().get(), "helper@example.com", "secret");
        ShadowChoreographer.setPaused(false);   // the frame that the dialog's window waits for, before other messages
        // A second of looper time lets the sign-in and its dialog finish before any test opens a
        // lesson.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stopServer() {
        server.stop();
        FirebaseAuth.getInstance().signOut();
    }

    PlayActivity open(boolean allowMicrophone) {
        return open(allowMicrophone, 1);
    }

    PlayActivity open(boolean allowMicrophone, int action) {
        Intent in = new Intent(app, LanguageActivity.class).putExtra("Language", FlashcardsTest.LESSON).putExtra("Level", 0.0);
        LanguageActivity list = Robolectric.buildActivity(LanguageActivity.class, in).setup().get();
        list.sendIntentToPlayActivity(1, action);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // Request code 200 with the activity's own permission list, answered as granted or denied.
        play.onRequestPermissionsResult(200, play.audioPermissions,
                new int[] {allowMicrophone ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return play;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, running main-looper tasks each time, because the
        // network work posts its results back to that looper; the final assert turns a timeout
        // into a failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void touch(View v, int action) {
        // One event at (0, 0) with the current uptime; a down and then an up act as a press and
        // release.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    @Test
    public void recordUploadAndCommentReachTheHelpersServer() throws Exception {
        PlayActivity play = open(true);
        View bar = play.toolbarBottom.barView;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("00:00", ((TextView) bar.findViewById(R.id.time)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // a frame lays the screen out
        // Widths above zero show that both the record and upload controls were laid out.
        assertTrue(play.toolbarBottom.rightFirstMenu.getWidth() > 0 && play.toolbarBottom.rightSecondMenu.getWidth() > 0);    // record and upload show

        LanguageItem card = play.pageItems.get(1);
        touch(play.toolbarBottom.rightFirstMenu, MotionEvent.ACTION_DOWN);
        touch(play.toolbarBottom.rightFirstMenu, MotionEvent.ACTION_UP);
        // The recording's file is chosen per card by the audio cache and must lie under the app's
        // external cache directory.
        File recording = play.audioCache.file(card);
        assertTrue(recording.exists());
        assertTrue(recording.getPath().startsWith(play.getExternalCacheDir().getPath()));

        play.toolbarBottom.rightSecondMenu.performClick();
        String key = AudioCache.key(card);
        // Waits for both the server's copy and the toast that reports the card's key, "recorded"
        // and a comment count of 0.
        waitFor(() -> server.audio.containsKey(key) && String.valueOf(ShadowToast.getTextOfLatestToast()).equals(key + ": recorded, 0 comments"));
        // Byte count equality shows the whole file reached the server.
        assertEquals(recording.length(), server.audio.get(key).length);

        // Opens the comment dialog; its text is taken from feedbackInput when the positive button
        // is pressed, and stored on the server under the same key.
        play.toolbarBottom.leftSecondMenu.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        play.feedbackInput.setText("the reading is wrong");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.comments.containsKey(key));
        assertEquals("the reading is wrong", server.comments.get(key).get(0));
    }

    @Test
    public void autoplaySpeaksTheCardsInTurnOnTheRecordingBar() throws Exception {
        // Action 2 starts autoplay while the recording bar is in use.
        PlayActivity play = open(true, 2);
        List<String> words = new ArrayList<String>();
        for (LanguageItem card : play.pageItems) {
            words.add(FlashcardsTest.word(card));
        }
        waitFor(() -> FlashcardsTest.spoken().size() >= words.size() && !((PlayAllRunnable) play.playRunnable).running);
        assertEquals(words, FlashcardsTest.spoken());
        assertEquals(View.VISIBLE, play.toolbarBottom.rightSecondMenu.getVisibility());    // controls back after the run
    }

    @Test
    public void refusedMicrophoneClosesTheCards() {
        assertTrue(open(false).isFinishing());
    }

    @Test
    public void uploadWithoutTheServerSaysItFailed() throws Exception {
        // Binding port 0 and then closing the socket leaves a port with nothing in this test
        // listening, so the upload's connection fails.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        app.getSharedPreferences("Helper", 0).edit().putString("server", "http://localhost:" + closed.getLocalPort() + "/").commit();
        closed.close();
        PlayActivity play = open(true);
        touch(play.toolbarBottom.rightFirstMenu, MotionEvent.ACTION_DOWN);
        touch(play.toolbarBottom.rightFirstMenu, MotionEvent.ACTION_UP);
        play.toolbarBottom.rightSecondMenu.performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Upload failed"));
    }
}
