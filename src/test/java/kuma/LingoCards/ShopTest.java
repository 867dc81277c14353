/*
 * Tests the shop, sign-in, math gate and ad box of MainAfterActivity, built directly with English
 * as the mother tongue. Each test gets a fresh screen from startMainScreen, and signOut clears the
 * shared FirebaseAuth instance's current user afterwards. Locked covers are found by building each
 * adapter view and checking whether its image's click listener is a LockedCardClickListener.
 * Comparing that count before and after an action shows whether anything was unlocked.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import kuma.lingocards.english.R;
import unnamed.LockedCardClickListener;
import unnamed.ProductIds;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Kept so a test can pause and resume the same activity, as the offline ad test does.
	 */
	ActivityController<MainAfterActivity> controller;
	MainAfterActivity main;

	@Before
	public void startMainScreen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Score", 0).edit()
				.putString("language", "en").commit();
		controller = mainScreen();
		main = controller.get();
	}

	/** Not made visible, frames paused: the cover flow's scroll loop would keep the looper busy forever. */
	static ActivityController<MainAfterActivity> mainScreen() {
		ShadowChoreographer.setPaused(true);
		// The menus are attached to the activity's content view, so main.findViewById reaches shop
		// and menu icons even while the menus are hidden.
		ActivityController<MainAfterActivity> screen = Robolectric.buildActivity(MainAfterActivity.class).create().start().postCreate(null).resume();
		idle();
		return screen;
	}

	@After
	public void signOut() {
		FirebaseAuth.getInstance().signOut();
	}

	static void idle() {
		// Runs only what is due now, without advancing the clock, so delayed posts such as the
		// cover flow's snap stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Advances 200 ms instead of only draining, so work the button posts with a short delay
		// has also run before the caller inspects the dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	List<View> lockedCovers() {
		List<View> locked = new ArrayList<View>();
		for (int i = 0; i < main.adapter.getCount(); i++) {
			// A null convertView asks the adapter for a new view, so the listener reflects the
			// card state after the latest resetCoverflow.
			View cover = main.adapter.getView(i, null, main.coverFlow).findViewById(R.id.mainimage);
			if (shadowOf(cover).getOnClickListener() instanceof LockedCardClickListener) locked.add(cover);
		}
		return locked;
	}

	AlertDialog openShop() {
		main.findViewById(R.id.image_shop).performClick();
		idle();
		return latestDialog();
	}

	/**
	 * The four product buttons of the shop dialog, each tried from a freshly opened shop.
	 */
	static final int[] PRODUCTS = {R.id.shop_full, R.id.shop_travel, R.id.shop_kids, R.id.shop_alphabet};

	@Test
	public void everyPurchaseEndsUnpaidAndCoversStayLocked() {
		int locked = lockedCovers().size();
		assertTrue(locked > 0);
		// Every product ends with the "Purchase not completed" toast, and after the covers are
		// rebuilt the locked count equals the count before.
		for (int id : PRODUCTS) {
			openShop().findViewById(id).performClick();
			assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
		}
		main.resetCoverflow();
		assertEquals(locked, lockedCovers().size());
	}

	@Test
	public void ownedFullVersionUnlocksCoversAndEveryProduct() {
		// Marking the full version owned and rebuilding the covers removes every lock; each
		// product tap then shows NSLS_UNLOCK instead of starting a purchase.
		main.globalV.billing.markOwned(ProductIds.fullVersion);
		main.resetCoverflow();
		assertEquals(0, lockedCovers().size());
		for (int id : PRODUCTS) {
			openShop().findViewById(id).performClick();
			assertEquals(main.getString(R.string.NSLS_UNLOCK), ShadowToast.getTextOfLatestToast());
		}
	}

	/** The main screen's sign-in dialog, filled in and confirmed as a user does. */
	static AlertDialog signIn(MainAfterActivity main, String email, String password) {
		// about() opens the account dialog, which must start as "Signed Out, Locked"; the @After
		// signOut keeps this true from test to test.
		main.about();
		AlertDialog dialog = latestDialog();
		assertEquals("Signed Out, Locked", ((TextView) dialog.findViewById(R.id.status)).getText().toString());
		((EditText) dialog.findViewById(R.id.email)).setText(email);
		((EditText) dialog.findViewById(R.id.password)).setText(password);
		// Confirms with the positive button and returns the dialog, still on screen, so callers
		// can read its status line.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		return dialog;
	}

	@Test
	public void signInIsRefusedAndStaysLocked() {
		int locked = lockedCovers().size();
		// No account was admitted, so FirebaseAuth answers with REFUSED; the dialog stays up
		// showing that text and the lock count is unchanged.
		AlertDialog dialog = signIn(main, "someone@example.com", "secret");
		assertTrue(dialog.isShowing());
		assertEquals(FirebaseAuth.REFUSED, ((TextView) dialog.findViewById(R.id.status)).getText().toString());
		assertEquals(locked, lockedCovers().size());
	}

	@Test
	public void admittedHelperAccountSignsInAndUnlocks() {
		// A helper account admitted first signs in, the status reads "Signed In, Unlocked, Helper
		// ON", and no cover stays locked.
		FirebaseAuth.getInstance().admitAccount("helper@example.com", "secret", true);
		AlertDialog dialog = signIn(main, "helper@example.com", "secret");
		assertEquals("Signed In, Unlocked, Helper ON", ((TextView) dialog.findViewById(R.id.status)).getText().toString());
		assertEquals(0, lockedCovers().size());
	}

	void answerGate(boolean right) {
		// Tapping the first locked cover opens the math gate dialog.
		lockedCovers().get(0).performClick();
		idle();
		AlertDialog gate = latestDialog();
		// The question is split on spaces, with the operands at positions 0 and 2; a question "3 +
		// 4" gives 7, and a wrong answer sends 8.
		String[] q = ((TextView) gate.findViewById(R.id.question_view)).getText().toString().split(" ");
		int sum = Integer.parseInt(q[0]) + Integer.parseInt(q[2]);
		((EditText) gate.findViewById(R.id.answer_view)).setText(String.valueOf(right ? sum : sum + 1));
		press(gate, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void mathGateLetsOnlyTheRightAnswerThrough() {
		final List<Integer> received = new ArrayList<Integer>();
		// Replaces the finished handler with one that records message codes: the wrong answer
		// produces none, and the right one produces exactly one, 7.
		main.globalV.defineFinishedListener(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				received.add(msg.what);
			}
		});
		answerGate(false);
		assertTrue(received.isEmpty());
		answerGate(true);
		assertEquals(java.util.Arrays.asList(7), received);
	}

	@Test
	public void adBoxOnlineCompanyTextOffline() {
		assertEquals(View.VISIBLE, main.adView.getVisibility());
		assertEquals("Ad", ((TextView) main.adView).getText().toString());
		assertEquals(View.INVISIBLE, main.title.getVisibility());
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network the connectivity service lists is reported disconnected.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
		}
		// The views swap only after a pause and resume, when the screen checks the connection
		// again: the ad box hides and the company text shows.
		controller.pause().resume();
		assertEquals(View.INVISIBLE, main.adView.getVisibility());
		assertEquals(View.VISIBLE, main.title.getVisibility());
		assertEquals(main.getString(R.string.company), main.title.getText().toString());
	}
}
