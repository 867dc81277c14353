/*
 * Drives the main card screen. onCreate loads the card lists from hashed asset paths, sizes the
 * views from the screen metrics held in globalV, and wires the cover flow, balloon, ad banner, two
 * sliding menus and two toolbars to listener objects that receive this activity. Data moves one
 * way: loadSetMainImage fills cards and displayIndex, then the adapter is bound to them together
 * with UIHandler, and resetCoverflow repeats that binding whenever the cards, the index or the
 * handler change. The public fields are state shared with those listeners and handlers, so the
 * setup order in onCreate matters: handlerSetup must run before the adapter and symH are built,
 * and title must be found before displayAdView runs. Results from other screens refresh the
 * progress bar, the balloon image and the right menu.
 */
package kuma.LingoCards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.Utils.TextToSpeechManager;
import kuma.lingocards.english.R;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.AppRater;
import unnamed.BalloonAnimationListener;
import unnamed.BalloonClickListener;
import unnamed.BottomCenterClickListener;
import unnamed.BottomLeftFirstClickListener;
import unnamed.BottomLeftSecondClickListener;
import unnamed.BottomRightFirstClickListener;
import unnamed.BottomRightSecondClickListener;
import unnamed.CardRecord;
import unnamed.CommentClickListener;
import unnamed.CoverFlowAdapter;
import unnamed.CoverItemClickListener;
import unnamed.CoverScrollListener;
import unnamed.FacebookClickListener;
import unnamed.FacebookIconClickListener;
import unnamed.FinishedHandler;
import unnamed.LanguageMenuAdapter;
import unnamed.LanguageMenuHandler;
import unnamed.LanguagePathHelper;
import unnamed.LargeTitleFactory;
import unnamed.MainActivityHandler;
import unnamed.MainImageLoader;
import unnamed.MailClickListener;
import unnamed.MoreLanguagesClickListener;
import unnamed.JsonLoader;
import unnamed.PlaybackClock;
import unnamed.QuestionClickListener;
import unnamed.RatingClickListener;
import unnamed.RefreshRunnable;
import unnamed.SelectedLanguageClickListener;
import unnamed.SendEmailCancelListener;
import unnamed.SendEmailOkListener;
import unnamed.ShopClickListener;
import unnamed.SignInDialog;
import unnamed.SlidingTitleClickListener;
import unnamed.SmallTitleFactory;
import unnamed.StarClickListener;
import unnamed.SymbolLayoutHelper;
import unnamed.ToolbarHomeClickListener;
import unnamed.ToolbarLeftClickListener;
import unnamed.ToolbarMenuClickListener;
import unnamed.ToolbarRightClickListener;
import unnamed.ActionBarHelper;
import unnamed.AuthManager;

public class MainAfterActivity extends AppCompatActivity {
	public final String logTag = MainAfterActivity.class.getSimpleName();
	public MediaPlayer mp;
	/**
	 * Name of the preferences file that centerUpper reads, where the saved bar height is stored
	 * under the key "height".
	 */
	public static String prefsName = "Score";


	/**
	 * Reset to 0 when a result with request code 1 comes back; the static accessors at the end let
	 * listeners read and write it.
	 */
	public int pageIndex = 0;

	/**
	 * Chosen by AllFunction.mainDisplay from the timer and the current cards, then passed to the
	 * adapter; a change in it after a result triggers a rebuild of the cover flow.
	 */
	public int displayIndex = 0;
	/**
	 * Set to 1 by bottomReact just before it posts its message to UIHandler.
	 */
	public int reactState;
	public AlertDialog.Builder dialog;
	public AlertDialog aboutus;
	public SymbolLayoutHelper symH;
	public ActionBarHelper topHelper, bottomHelper;
	/**
	 * Cover flow position saved when the language screen is opened, and restored by
	 * resetCoverflow.
	 */
	public int scrollPosition;
	public boolean initialized = false;

	public SlidingMenu menu;
	public Handler UIHandler, menuHandler, finishedHandler, loadHandler;
	public final Runnable refresh = new RefreshRunnable(
			this);

	/**
	 * Always created in onCreate, even when no banner is added, because onResume, onPause and
	 * onDestroy call it unconditionally.
	 */
	public AdView adView;

	public AdRequest adRequest;

	public ImageView fb, other_language;
	public ImageView balloon;
	public TextView rating;
	public TextView title;
	public TextSwitcher lingocard, language;
	/**
	 * Balloon bitmap decoded in onCreate; the same bitmap is handed to the left sliding menu.
	 */
	public Bitmap bitmap;

	/**
	 * Current card list: the main mode's cards, or the alphabet set when the main mode is 4.
	 */
	public List<CardRecord> cards;

	public Activity activity;
	public FeatureCoverFlow coverFlow;
	public CoverFlowAdapter adapter;

	public GlobalClass globalV;

	public AssetManager assets;

	public WebView webview = null;
	public WebView webview2 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("M:onCreate");
		super.onCreate(savedInstanceState);

		activity = this;
		assets = activity.getAssets();
		// globalV is needed by nearly every later step, so it is set up before the layout is
		// inflated.
		globalV = AllFunction.Initialization(activity,
				1);
		setContentView(R.layout.activity_main);

		lingocard = (TextSwitcher) findViewById(R.id.Lingocard);
		fb = (ImageView) findViewById(R.id.fb);
		rating = (TextView) findViewById(R.id.Rating);
		language = (TextSwitcher) findViewById(R.id.selected_language);

		// In a single-language build, a total score above 100 shows the rating text instead of the
		// image button; AppRater further down uses the same threshold.
		if ((PlaybackClock.getTotalScore()) > 100 && (!GlobalClass.multipleOrNot())) {
			fb.setVisibility(View.INVISIBLE);
			rating.setVisibility(View.VISIBLE);
		} else {
			fb.setVisibility(View.VISIBLE);
			rating.setVisibility(View.INVISIBLE);
		}

		Facebook();

		// Fills cards and displayIndex; this must finish before the adapter is bound further down.
		int mainLang = globalV.getModeContent();
		loadSetMainImage(GlobalClass.languageSourcePath(), mainLang,
				globalV.getHelper(),
				GlobalClass.multipleOrNot());

		// Fills the screen metrics that every size computed below depends on.
		globalV.setMetrics(this);

		fb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Keeps a 267:49 width-to-height ratio at 55% of the screen width. For a width of 1080,
		// img_w = 594 and img_h = 49 * 594 / 267 = 109 after integer division.
		int img_w = 55 * globalV.screenWidth / 100;
		int img_h = 49 * img_w / 267;
		fb.getLayoutParams().width = img_w;
		fb.getLayoutParams().height = img_h;

		rating.setTextSize(globalV.scaledSize / 15f);

		balloon = (ImageView) findViewById(R.id.balloon);

		// The balloon image is named after the language preference, so languagePref "fr" opens
		// balloon/fr_balloon.png. If the file can't be opened, the stack trace is printed and
		// bitmap keeps its previous value, which the left menu then receives.
		String balloonfile = "balloon" + "/" + globalV.languagePref+"_balloon.png";
		InputStream bitmapStream = null;
		try {

			bitmapStream = assets.open(balloonfile);

			bitmap = BitmapFactory.decodeStream(bitmapStream);
			balloon.setImageBitmap(bitmap);

			bitmapStream.close();

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		Animation balloonAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_balloon);
		balloon.startAnimation(balloonAnimation);
		balloonAnimation.setAnimationListener(new BalloonAnimationListener(this,
				balloonAnimation));
		balloon.setOnClickListener(new BalloonClickListener(this));

		// The factories must be set before setText, because a TextSwitcher creates its child views
		// through them.
		lingocard.setFactory(new LargeTitleFactory(this));
		language.setFactory(new SmallTitleFactory(this));
		language.setText(GlobalClass.languageSourceTitle());

		// Creates UIHandler, which the adapter and symH below receive; if this ran later, they
		// would be built without a handler.
		handlerSetup();

		// Only single-language builds call IAB_connection.
		if (!GlobalClass.multipleOrNot()) {
			globalV.IAB_connection(activity);
		}

		adapter = new CoverFlowAdapter(this);

		symH = new SymbolLayoutHelper(UIHandler);

		adapter.bindData(globalV, this.cards, UIHandler, displayIndex);

		coverFlow = (FeatureCoverFlow) findViewById(R.id.coverflow);


		// Cover size follows the screen width. For 1080 px, the cover is 1080 * 640 / 1000 = 691
		// high and 1080 * 40 / 100 = 432 wide.
		coverFlow.setCoverHeight(globalV.screenWidth * 640 / 1000);

		coverFlow.setCoverWidth(globalV.screenWidth * 40 / 100);

		coverFlow.setAdapter(adapter);

		coverFlow.setOnItemClickListener(new CoverItemClickListener(this));

		coverFlow.scrollToPosition(0);

		coverFlow.setOnScrollPositionListener(new CoverScrollListener(this));

		// Uses symH, so it runs after the handler and the helper exist.
		languageTransfer(assets);

		title = (TextView) findViewById(R.id.LingoCard_Word);
		title.setTextSize(globalV.scaledSize / 12F);
		title.setText(R.string.company);

		adView = new AdView(this);

		// With no connection, or with ads turned off, the banner is never added or loaded;
		// displayAdView then keeps the title visible in its place.
		if (!AllFunction.isConnectedtoInternet(this)
				|| globalV.getAdNotShow()) {
		} else {
			FrameLayout adSquare = (FrameLayout) findViewById(R.id.adView_layout);

			adView.setAdUnitId(globalV.getS(R.string.pubid));

			adView.setAdSize(AdSize.BANNER);

			adRequest = new AdRequest.Builder().build();
			adSquare.addView(adView);

			adView.loadAd(adRequest);
		}
		displayAdView();

		String appPackageName = "market://details?id=" + getPackageName();

		// The R.bool.irater resource switches the rating prompt on or off; the last argument is
		// the same score-above-100 test used for the top button.
		if (getResources().getBoolean(R.bool.irater)) {
			final String appName = globalV.getS(R.string.app_name);
			AppRater.show(this, appName, appPackageName,
					(PlaybackClock.getTotalScore()) > 100);
		}

		// Both a primary and a secondary menu are set below, and an open menu leaves a third of
		// the screen width of content visible.
		menu = new SlidingMenu(this);
		menu.setTouchModeAbove(0);
		menu.setBehindOffset(globalV.screenWidth / 3);
		menu.setMode(2);
		View rightMenu = rightSlidingView(GlobalClass
				.multipleOrNot());
		menu.setSecondaryMenu(rightMenu);
		// Receives the balloon bitmap decoded above, so the left menu shows the same language
		// image.
		View leftMenu = leftSlidingView(bitmap);
		menu.setMenu(leftMenu);
		menu.setFadeDegree(0.95f);
		menu.attachToActivity(this, 0);

		CreateTopToolbar();

		// Must run after loadSetMainImage, which stores whether an alphabet set exists.
		CreateBottomToolbar(globalV.getAlphabetOrNot(),
				GlobalClass.multipleOrNot());

		webview = (WebView) findViewById(R.id.webview);
		webview2 = (WebView) findViewById(R.id.webview2);
		// The web views are only initialized when online; otherwise they stay as inflated.
		if (AllFunction.isConnectedtoInternet(activity)) {
			webview = globalV.webViewInit(activity,
					webview, true);
			webview2 = globalV.webViewInit(activity,
					webview2, false);
		}
	}

	public void CreateBottomToolbar(boolean alphabet, boolean multiple) {

		int mode;

		// The bar is built with mode 5 when an alphabet set exists or the build is multiple, and
		// with 4 otherwise.
		if (alphabet || multiple) {
			mode = 5;
		} else {
			mode = 4;
		}
		bottomHelper = new ActionBarHelper(activity, mode,
				globalV,
				R.id.toolbar_bottom);

		// The current content mode decides which button starts dimmed.
		int game = globalV.getModeContent();

		buttomToolbarUpdate(game, alphabet);
	}

	/**
	 * Builds the top bar and wires its three buttons. The progress bar and level text are visible
	 * only while the content mode is 1, the same rule bottomReact applies when the mode changes.
	 */
	public void CreateTopToolbar() {

		topHelper = new ActionBarHelper(activity, 1, globalV);

		topHelper.leftFirstMenu.setOnClickListener(new ToolbarMenuClickListener(this));

		topHelper.rightFirstMenu.setOnClickListener(new ToolbarLeftClickListener(this));

		topHelper.rightSecondMenu.setOnClickListener(new ToolbarRightClickListener(this));

		if (globalV.getModeContent() == 1) {
			topHelper.progressBar.setVisibility(View.VISIBLE);
			topHelper.levelText.setVisibility(View.VISIBLE);
		} else {
			topHelper.progressBar.setVisibility(View.INVISIBLE);
			topHelper.levelText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sizes the upper area so the content below sits centered. The stored bar height is shared by
	 * both bars, the padding is converted from dp back to pixels, and part of the screen width is
	 * subtracted for the covers. Called on each resume and after a result with request code 1.
	 */
	public void centerUpper() {
		SharedPreferences settings = getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		topHelper.barHeight = settings.getInt("height",
				topHelper.barHeight);
		bottomHelper.barHeight = topHelper.barHeight;

		// Padding in dp, chosen by the screen height in dp
		int space = AllFunction.paddingValue(globalV.screenHeight * DisplayMetrics.DENSITY_DEFAULT / globalV.densityDpi);
		// Worked example: 1920 px at 480 dpi is 640 dp. If paddingValue returned 20, the padding
		// is 20 * 480 / 160 = 60 px, so with a 150 px bar halfLeft = (1920 - 150 - 60) / 2 = 855,
		// and with a width of 1080 upperHeight = (int)(855 - 337.5) = 517.
		int halfLeft = (globalV.screenHeight - topHelper.barHeight - space * globalV.densityDpi / DisplayMetrics.DENSITY_DEFAULT) / 2;
		int upperHeight = (int) (halfLeft - globalV.screenWidth * 0.3125);

		LinearLayout container = (LinearLayout) findViewById(R.id.upper_part);
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = upperHeight;

		// The balloon is a square a quarter of the screen width.
		ViewGroup.LayoutParams params2 = balloon.getLayoutParams();
		params2.height = globalV.screenWidth / 4;
		params2.width = globalV.screenWidth / 4;
		balloon.setLayoutParams(params2);
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("M:onResume");

		// Saves globalV state, re-lays out the upper part, resumes the banner and registers
		// finishedHandler again, so globalV reports to this activity's handler after every resume.
		globalV.saved();

		centerUpper();

		adView.resume();

		displayAdView();

		globalV.defineFinishedListener(finishedHandler);
	}

	@Override
	public void onStart() {
		super.onStart();
		System.out.println("M:onStart");
	}

	@Override
	public void onActivityResult(int requestCode,
									int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("M:onActivityResult");
		// Cancelled results are ignored. A result without data is ignored too.
		if (resultCode != RESULT_CANCELED) {
			if (data == null)
				return;
			switch (requestCode) {
				// Request code 1 is the one sendLanguageActivityIntent uses.
				case 1:
					centerUpper();
					// The old index is kept so the cover flow is rebuilt only when the index
					// changed or the result carries Purchase_Signal set to true.
					int pre_num = displayIndex;

					pageIndex = 0;

					topHelper.setProgressMax();
					topHelper.progressBar.setProgress(PlaybackClock
							.getScore());
					topHelper.levelText.setText(globalV.levelBuild());
					boolean refresh = data.getBooleanExtra(
							"Purchase_Signal", false);
					this.displayIndex = AllFunction.mainDisplay(PlaybackClock.getTimer(),
							this.cards);

					if ((pre_num != this.displayIndex) || refresh) {
						// New handlers come first, so resetCoverflow binds the adapter to the new
						// UIHandler.
						handlerSetup();
						resetCoverflow();
					}

					break;
				case 2:
					// The value is a balloon file name such as "ja_balloon.png", and cutting 12
					// characters leaves "ja". If the extra is missing, the image and cover reload
					// are skipped, but the right menu is still rebuilt.
					String sp_language = data.getStringExtra("language");

					if (sp_language != null) {

						// Drop the "_balloon.png" suffix to get the language key
						globalV.languagePref = sp_language.substring(0, sp_language.length() - 12);

						String balloonfile = "balloon" + "/" + sp_language;
						InputStream bitmapStream = null;
						try {

							bitmapStream = assets.open(balloonfile);

							Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream);
							balloon.setImageBitmap(bitmap);
							// other_language is created by leftSlidingView, which onCreate runs
							// before any result can arrive.
							other_language.setImageBitmap(bitmap);

							bitmapStream.close();

						} catch (IOException e1) {
							e1.printStackTrace();
						}

						resetCoverflow();
					}
					// Rebuilt so the list adapter picks up the new languagePref.
					View rightMenu = rightSlidingView(GlobalClass
							.multipleOrNot());
					menu.setSecondaryMenu(rightMenu);
					break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		System.out.println("M:onPause");

		// State is saved on pause as well as on resume and destroy.
		globalV.saved();

		adView.pause();

		displayAdView();
	}

	@Override
	public void onStop() {
		System.out.println("M:onStop");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		System.out.println("M:onDestroy");
		globalV.saved();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back is always consumed. It first hides a visible webview, otherwise closes an open
		// sliding menu, and only then finishes the activity.
		if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
			if ((webview != null) && (webview.getVisibility() == View.VISIBLE)) {
				webview.setVisibility(View.INVISIBLE);
			}else if (menu.isMenuShowing()) {
				System.out.println("Close Sliding Menu");
				menu.showContent();
			} else {
				System.out.println("Close APP");
				finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}


	/**
	 * Each call replaces both handlers. finishedHandler is registered with globalV at once, while
	 * UIHandler has to be handed again to anything that should use the new one, as resetCoverflow
	 * does through bindData.
	 */
	@SuppressLint("HandlerLeak")
	public void handlerSetup() {

		finishedHandler = new FinishedHandler(this,
				this);

		globalV.defineFinishedListener(finishedHandler);

		UIHandler = new MainActivityHandler(this,
				this);

	}




	/**
	 * Wires both top controls; onCreate has already decided which one of them is visible.
	 */
	public void Facebook() {

		fb.setOnClickListener(new FacebookClickListener(this));

		rating.setOnClickListener(new RatingClickListener(this));

	}

	/**
	 * Hands AppRater an editor for the preferences named after the package plus ".appirater".
	 */
	public void clickRating() {
		String packageName = this.getPackageName();
		String prefName = packageName + ".appirater";

		SharedPreferences prefs = this.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		AppRater.rate(this, editor);
	}

	/**
	 * Shows either the title or the banner: the title when offline or when ads are off, the banner
	 * otherwise. Called from onCreate, onResume and onPause.
	 */
	public void displayAdView() {
		if (!(AllFunction.isConnectedtoInternet(this))
				|| globalV.getAdNotShow()) {
			title.setVisibility(View.VISIBLE);
			adView.setVisibility(View.INVISIBLE);
		} else {
			title.setVisibility(View.INVISIBLE);
			adView.setVisibility(View.VISIBLE);
		}
	}

	public void buttomToolbarUpdate(int mode, final boolean alphabet) {

		bottomHelper.leftFirstMenu.setOnClickListener(new BottomLeftFirstClickListener(this, alphabet));
		bottomHelper.centerMenu.setOnClickListener(new BottomCenterClickListener(this, alphabet));

		// With an alphabet set, the left second button is half visible and clickable; otherwise it
		// is made fully transparent and not clickable.
		if (alphabet) {
			bottomHelper.leftSecondMenu.setAlpha(.5f);
			bottomHelper.leftSecondMenu.setClickable(true);
			bottomHelper.leftSecondMenu.setOnClickListener(new BottomLeftSecondClickListener(this, alphabet));
		} else if (bottomHelper.leftSecondMenu != null) {
			bottomHelper.leftSecondMenu.setAlpha(0);
			bottomHelper.leftSecondMenu.setClickable(false);

		}
		bottomHelper.rightSecondMenu.setOnClickListener(new BottomRightSecondClickListener(this, alphabet));
		bottomHelper.rightFirstMenu.setOnClickListener(new BottomRightFirstClickListener(this));

		bottomHelper.lockOpenIcon.setOnClickListener(new ToolbarHomeClickListener(this));

		// Dim the button of the mode that is currently shown
		switch (mode) {
			// For example, mode 3 drops the center button to 0.25 while the others keep the alpha
			// they already had; a mode outside 1 to 4 dims nothing.
			case 1:
				bottomHelper.leftFirstMenu.setAlpha(0.25f);
				break;
			case 3:
				bottomHelper.centerMenu.setAlpha(0.25f);
				break;
			case 2:
				bottomHelper.rightSecondMenu.setAlpha(0.25f);
				break;
			case 4:
				bottomHelper.leftSecondMenu.setAlpha(0.25f);
				break;
		}
	}

	/**
	 * Switches the content mode. The chosen button goes to 0.25 and the others to 0.5, the
	 * progress bar and level text show only for mode 1, and the left second button is touched only
	 * when alpha is true. The mode is stored before the message with what 6 is posted, so
	 * UIHandler sees the new mode.
	 */
	public void bottomReact(int mode, boolean alpha) {

		Message msg = new Message();
		msg.what = 6;
		reactState = 1;

		bottomHelper.leftFirstMenu.setAlpha((mode == 1) ? .25f : .5f);

		bottomHelper.centerMenu.setAlpha((mode == 3) ? .25f : .5f);

		bottomHelper.rightSecondMenu.setAlpha((mode == 2) ? .25f : .5f);

		topHelper.progressBar
				.setVisibility((mode == 1) ? View.VISIBLE
						: View.INVISIBLE);

		topHelper.levelText
				.setVisibility((mode == 1) ? View.VISIBLE
						: View.INVISIBLE);

		if (alpha) {
			bottomHelper.leftSecondMenu
					.setAlpha((mode == 4) ? .25f
							: .5f);

		}

		globalV.setModeContent(mode);
		UIHandler.sendMessage(msg);
	}

	/**
	 * Starts one background thread for each mode among 1, 2 and 3 that isn't mainLang: mainLang 2
	 * starts threads for 1 and 3, while mainLang 4 starts all three. The threads share globalV and
	 * the caller's disable map.
	 */
	public void loadOtherMainImage(String sourcePath, int mainLang,
								   Map<String, String> disable) {
		int[] modes = new int[]{
				1, 2, 3};
		for (int x = 0; x < modes.length; x++) {
			if (modes[x] == mainLang)
				continue;
			Runnable runnable = new MainImageLoader(
					assets, sourcePath, globalV.getS(R.string.language),
					globalV.getHelper(),
					globalV, modes[x], disable);

			new Thread(runnable).start();
		}
	}

	public void loadSetMainImage(String sourcePath, int mainLang, boolean helper,
								 boolean multi) {

		JsonLoader<CardRecord> loader = new JsonLoader<>();

		CardRecord template = new CardRecord(
				globalV.getHelper());

		loader.setTemplate(template);
		boolean alphabetExist = false;
		Map<String, String> disable = null;
		// The disable map is built only when text-to-speech is unavailable, helper is false and
		// the audio mark isn't 2; in every other case the loader gets null.
		if (!(globalV.getTTSStatus() == TextToSpeechManager.statusUnavailable)
				|| helper
				|| globalV.getAudioFilesMark() == 2) {
			disable = null;
		} else {
			disable = new HashMap<>();
			disable.put("no voice, soon no text2speech", "1");

			disable.put("no voice", "0");
			disable.put("no voice, coming soon", "0");
		}

		// Assets are stored under the md5 of their path, in a folder named by the hash's first character
		String alphabetCacheID = AllFunction.md5(sourcePath + "/"
				+ LanguagePathHelper.pathFor(4, globalV.baseLanguage));

		// For example, a hash starting with "c" gives the path "c/" followed by the full hash.
		String alphabet = alphabetCacheID.substring(0, 1) + "/"
				+ alphabetCacheID;

		// The alphabet set is tried first and stored as mode 4; cards holds it until a main mode
		// load below replaces it.
		try {
			cards = loader.load(assets.open(alphabet),
					globalV.getS(R.string.language),
					disable);
			if (cards != null) {
				globalV.setCards(4,
						cards);
				alphabetExist = true;
			}
		} catch (IOException e) {
			alphabetExist = false;
		}

		// Without an alphabet set, fall back to the first mode
		if ((mainLang == 4) && !alphabetExist) {
			this.globalV.setModeContent(1);
			mainLang = 1;
		}

		// If the main path fails, the same file is looked up under the "main" prefix instead of
		// sourcePath. If that fails too, cards keeps whatever it held before, and that list is
		// stored for mainLang.
		if (mainLang != 4) {
			String cacheID = AllFunction.md5(sourcePath + "/"
					+ LanguagePathHelper.pathFor(mainLang, globalV.baseLanguage));


			String typeIndex = cacheID.substring(0, 1);
			String path = typeIndex + "/" + cacheID;

			try {
				cards = loader.load(assets.open(path),
						globalV.getS(R.string.language),
						disable);
			} catch (IOException e) {

				try {
					String cacheID2 = AllFunction
							.md5("main" + "/" + LanguagePathHelper.pathFor(mainLang, globalV.baseLanguage));
					String typeIndex2 = cacheID2.substring(0, 1);
					String path2 = typeIndex2 + "/" + cacheID2;
					cards = loader.load(assets.open(path2),
							globalV.getS(R.string.language),
							disable);

				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}

			globalV.setCards(mainLang, cards);
		}

		// Computed from whichever list cards holds now, before the other modes load in the
		// background.
		displayIndex = AllFunction.mainDisplay(PlaybackClock.getTimer(), this.cards);

		loadOtherMainImage(sourcePath, mainLang, disable);

		// Stored last; CreateBottomToolbar reads it later in onCreate.
		globalV.setAlphabetOrNot(alphabetExist);
	}

	public void languageTransfer(AssetManager assetManager) {
		RelativeLayout otherLanguages = (RelativeLayout) findViewById(R.id.other_language);

		// Multiple builds add the layout for the region named by GlobalClass.baseLanguage, and a
		// name matching none of the six branches adds nothing. Each branch inflates its layout
		// into otherLanguages first, so the symbol views can then be found through the activity.
		if (GlobalClass.multipleOrNot()) {
			// For a width of 1080 the default padding is 9 * 1080 / 80 = 121, which "neur" and
			// "wse" keep; the other regions replace it, for example "cee" with 1080 / 11 = 98.
			int padding = 9 * globalV.screenWidth / 80;

			if (GlobalClass.baseLanguage.equals("apac")) {

				padding = 10 * globalV.screenWidth / 99;

				View view = View.inflate(this, R.layout.building_apac, null);

				otherLanguages.addView(view);

				ImageView zhcn = (ImageView) findViewById(R.id.symbol_zh_cn);
				ImageView zhtw = (ImageView) findViewById(R.id.symbol_zh_tw);
				ImageView nan = (ImageView) findViewById(R.id.symbol_nan_TW);
				ImageView hak = (ImageView) findViewById(R.id.symbol_hak);
				ImageView zhhk = (ImageView) findViewById(R.id.symbol_zh_hk);
				ImageView jp = (ImageView) findViewById(R.id.symbol_ja);
				ImageView ko = (ImageView) findViewById(R.id.symbol_ko);

				ImageView th = (ImageView) findViewById(R.id.symbol_th);
				ImageView vi = (ImageView) findViewById(R.id.symbol_vi);
				ImageView id = (ImageView) findViewById(R.id.symbol_id);

				// Every region goes through the same four setup calls on symH: the views, the
				// assets, the padding, then the package name with the activity.
				symH.setupApac(jp, ko,
						zhcn, zhtw, zhhk, th, vi, id, nan, hak);

				symH.setupApac(assetManager);

				symH.setupApac(padding);

				symH.setupApac(getPackageName(), activity);

			} else if (GlobalClass.baseLanguage.equals("neur")) {

				View view = View.inflate(this, R.layout.building_neur, null);

				otherLanguages.addView(view);

				ImageView sv = (ImageView) findViewById(R.id.symbol_sv);

				ImageView da = (ImageView) findViewById(R.id.symbol_da);

				ImageView fi = (ImageView) findViewById(R.id.symbol_fi);

				ImageView no = (ImageView) findViewById(R.id.symbol_no);

				ImageView lv = (ImageView) findViewById(R.id.symbol_lv);
				ImageView is = (ImageView) findViewById(R.id.symbol_is);
				ImageView cy = (ImageView) findViewById(R.id.symbol_cy);

				symH.setupNeur(sv, no, fi, da, lv, is, cy);

				symH.setupNeur(assetManager);

				symH.setupNeur(padding);

				symH.setupNeur(getPackageName(), activity);

			} else if (GlobalClass.baseLanguage.equals("wse")) {

				View view = View.inflate(this, R.layout.building_wse, null);

				otherLanguages.addView(view);

				ImageView fr = (ImageView) findViewById(R.id.symbol_fr);

				ImageView en = (ImageView) findViewById(R.id.symbol_en);
				ImageView enus = (ImageView) findViewById(R.id.symbol_en_US);

				ImageView nl = (ImageView) findViewById(R.id.symbol_nl);

				ImageView de = (ImageView) findViewById(R.id.symbol_de);
				ImageView it = (ImageView) findViewById(R.id.symbol_it);

				ImageView es = (ImageView) findViewById(R.id.symbol_es);
				ImageView esmx = (ImageView) findViewById(R.id.symbol_es_MX);
				ImageView ca = (ImageView) findViewById(R.id.symbol_ca);

				ImageView pt = (ImageView) findViewById(R.id.symbol_pt);
				ImageView ptpt = (ImageView) findViewById(R.id.symbol_pt_PT);

				symH.setupWse(fr, en, enus, de, it, es, esmx, ca, nl, pt, ptpt);

				symH.setupWse(assetManager);

				symH.setupWse(padding);

				symH.setupWse(getPackageName(), activity);

			} else if (GlobalClass.baseLanguage.equals("cee")) {

				padding = globalV.screenWidth / 11;

				View view = View.inflate(this, R.layout.building_cee, null);

				otherLanguages.addView(view);

				ImageView ru = (ImageView) findViewById(R.id.symbol_ru);

				ImageView pl = (ImageView) findViewById(R.id.symbol_pl);
				ImageView bs = (ImageView) findViewById(R.id.symbol_bs);

				ImageView hu = (ImageView) findViewById(R.id.symbol_hu);
				ImageView hr = (ImageView) findViewById(R.id.symbol_hr);

				ImageView cs = (ImageView) findViewById(R.id.symbol_cs);
				ImageView sk = (ImageView) findViewById(R.id.symbol_sk);
				ImageView el = (ImageView) findViewById(R.id.symbol_el);
				ImageView ro = (ImageView) findViewById(R.id.symbol_ro);
				ImageView sq = (ImageView) findViewById(R.id.symbol_sq);
				ImageView sr = (ImageView) findViewById(R.id.symbol_sr);
				ImageView mk = (ImageView) findViewById(R.id.symbol_mk);

				symH.setupCee(ru, pl, bs, hu, cs, sk, el, ro, sq, hr, sr,
						mk);

				symH.setupCee(assetManager);

				symH.setupCee(padding);

				symH.setupCee(getPackageName(), activity);

			} else if (GlobalClass.baseLanguage.equals("samea")) {
				padding = globalV.screenWidth / 9;

				View view = View.inflate(this, R.layout.building_samea, null);

				otherLanguages.addView(view);

				ImageView tr = (ImageView) findViewById(R.id.symbol_tr);

				ImageView ar_ae = (ImageView) findViewById(R.id.symbol_ar_ae);
				ImageView ar_eg = (ImageView) findViewById(R.id.symbol_ar_eg);

				ImageView hi = (ImageView) findViewById(R.id.symbol_hi);
				ImageView sw = (ImageView) findViewById(R.id.symbol_sw);
				ImageView bn = (ImageView) findViewById(R.id.symbol_bn);
				ImageView hy = (ImageView) findViewById(R.id.symbol_hy);
				ImageView af = (ImageView) findViewById(R.id.symbol_af);
				ImageView ta = (ImageView) findViewById(R.id.symbol_ta);

				symH.setupSamea(tr, ar_ae, ar_eg, hi, sw, bn, hy, af, ta);

				symH.setupSamea(assetManager);

				symH.setupSamea(padding);

				symH.setupSamea(getPackageName(), activity);

			} else if (GlobalClass.baseLanguage.equals("ling")) {
				padding = globalV.screenWidth / 8;
				View view = View.inflate(this, R.layout.building_ling, null);

				otherLanguages.addView(view);

				ImageView la = (ImageView) findViewById(R.id.symbol_la);

				ImageView eo = (ImageView) findViewById(R.id.symbol_eo);

				symH.setupLing(la, eo);

				symH.setupLing(assetManager);

				symH.setupLing(padding);

				symH.setupLing(getPackageName(), activity);
			}
		} else {
			// Single builds show a fixed set of symbols with a padding of a sixth of the width
			// (180 for 1080), plus the more_apps text.
			int padding = globalV.screenWidth / 6;
			View view = View.inflate(this, R.layout.building_single, null);

			otherLanguages.addView(view);

			ImageView jp = (ImageView) findViewById(R.id.symbol_ja);
			ImageView fr = (ImageView) findViewById(R.id.symbol_fr);
			ImageView en = (ImageView) findViewById(R.id.symbol_en);
			ImageView de = (ImageView) findViewById(R.id.symbol_de);

			ImageView zhcn = (ImageView) findViewById(R.id.symbol_zh_cn);
			ImageView zhtw = (ImageView) findViewById(R.id.symbol_zh_tw);
			ImageView ko = (ImageView) findViewById(R.id.symbol_ko);
			ImageView zhhk = (ImageView) findViewById(R.id.symbol_zh_hk);
			ImageView tr = (ImageView) findViewById(R.id.symbol_tr);

			ImageView es = (ImageView) findViewById(R.id.symbol_es);
			ImageView nl = (ImageView) findViewById(R.id.symbol_nl);
			ImageView pt = (ImageView) findViewById(R.id.symbol_pt);

			ImageView sv = (ImageView) findViewById(R.id.symbol_sv);
			ImageView it = (ImageView) findViewById(R.id.symbol_it);
			ImageView pl = (ImageView) findViewById(R.id.symbol_pl);

			symH.setupSingle(jp, fr, en, de, zhcn, zhtw, ko, zhhk, tr, es, nl,
					pt, sv, it, pl);

			symH.setupSingle(assetManager);

			symH.setupSingle(padding);

			symH.setupSingle(getPackageName(), activity);

			TextView more = (TextView) findViewById(R.id.more_apps);
			more.setTextSize(globalV.scaledSize / 33);
			more.setTypeface(null, Typeface.BOLD);

		}
	}

	public void sendEmail() {
		this.dialog = new AlertDialog.Builder(activity);
		this.dialog.setTitle(R.string.NSLS_CONTACT_US);
		String message = getResources().getString(
				R.string.NSLS_DONT_HESITATE_TO_EMAIL_US)
				+ " "
				+ getResources().getString(
				R.string.NSLS_WE_ARE_HAPPY_TO_ANSWER_YOUR_QUESTIONS);
		this.dialog.setMessage(message);
		this.dialog.setPositiveButton(R.string.NSLS_OK,
				new SendEmailOkListener(this));
		this.dialog.setNegativeButton(R.string.NSLS_CANCEL,
				new SendEmailCancelListener(this));
		// The dialog is shown only while the activity isn't finishing. The message view exists
		// only after show(), so centering it and setting the immersive flags on the dialog window
		// come afterwards.
		if (!activity.isFinishing()) {
			AlertDialog alertDialog = this.dialog.show();
			TextView messageText = (TextView) alertDialog
					.findViewById(android.R.id.message);
			messageText.setGravity(Gravity.CENTER);
			alertDialog.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	/**
	 * The dialog returned by showDialog is kept in aboutus, and finishedHandler is passed along
	 * with it.
	 */
	public void about() {
		aboutus = new SignInDialog(this, this,
				globalV,
				FirebaseAuth.getInstance(),
				AuthManager.getInstance(),
				finishedHandler).showDialog();
	}

	/**
	 * Passes the screen width as the "width" extra and fades between the two screens.
	 */
	public void tutorial() {
		Intent i = new Intent(getBaseContext(), TutorialActivity.class);
		i.putExtra("width", globalV.screenWidth);
		startActivity(i);

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

	}

	/**
	 * Opens LanguageActivity with request code 1, which onActivityResult handles. "Language" is
	 * written into the bundle and again as a direct extra with the same value. The cover flow
	 * position is saved first so resetCoverflow can return to it.
	 */
	public void sendLanguageActivityIntent(String sp_lang, double level,
											  boolean tmpUnlock) {

		Intent i = new Intent(getBaseContext(), LanguageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("Language", sp_lang);
		bundle.putDouble("Level", level);
		bundle.putBoolean("TmpUnlock", tmpUnlock);

		i.putExtras(bundle);
		i.putExtra("Language", sp_lang);

		scrollPosition = coverFlow.getScrollPosition();

		startActivityForResult(i, 1);

	}


	/**
	 * Builds a new right menu on each call and replaces menuHandler, which the list adapter
	 * receives along with the current languagePref. The title reads "More Languages" only in
	 * multiple builds; otherwise it keeps the layout's text.
	 */
	@SuppressLint("HandlerLeak")
	public View rightSlidingView(boolean multiple) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This local menu is the new view, not the SlidingMenu field of the same name.
		View menu = inflater.inflate(R.layout.slidingmenu_right, null);
		TextView more = (TextView) menu.findViewById(R.id.sliding_title);

		if (multiple) {
			more.setText("More Languages");
		}
		more.setOnClickListener(new MoreLanguagesClickListener(this));

		more.setTextSize(globalV.scaledSize / 17);
		more.setTypeface(null, Typeface.BOLD);

		ListView listView = (ListView) menu.findViewById(R.id.sliding_listview);
		menuHandler = new LanguageMenuHandler(this, this);

		LanguageMenuAdapter adapter = new LanguageMenuAdapter(activity,
				getAssets(), globalV.languagePref, globalV.screenWidth, globalV.scaledSize, menuHandler,
				multiple);
		listView.setAdapter(adapter);

		return menu;
	}


	/**
	 * Builds the left menu and sets other_language, which onActivityResult later updates. The star
	 * icon is hidden in multiple builds and clickable otherwise.
	 */
	public View leftSlidingView(Bitmap languageBitmap) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menu = inflater.inflate(R.layout.slidingmenu_left, null);

		TextView about = (TextView) menu.findViewById(R.id.sliding_title);
		about.setTextSize(globalV.scaledSize / 17);
		about.setTypeface(null, Typeface.BOLD);

		about.setOnClickListener(new SlidingTitleClickListener(this));

		ImageView surrounding = (ImageView) menu.findViewById(R.id.surronding);
		other_language = (ImageView) menu.findViewById(R.id.selected_language);
		other_language.setOnClickListener(new SelectedLanguageClickListener(
				this));

		ViewGroup.LayoutParams params = surrounding.getLayoutParams();
		params.height = globalV.screenWidth / 3;
		params.width = globalV.screenWidth / 3;
		surrounding.setLayoutParams(params);

		ViewGroup.LayoutParams params3 = other_language.getLayoutParams();

		params3.height = globalV.screenWidth / 4;
		params3.width = globalV.screenWidth / 4;

		other_language.setLayoutParams(params3);
		other_language.setImageBitmap(languageBitmap);


		settingsSlidingFrame(menu, R.id.star, 1);
		ImageView star = settingsSlidingImage(menu,
				R.id.image_star);

		if((GlobalClass.multipleOrNot())){
			star.setVisibility(View.INVISIBLE);
		}else{
			star.setOnClickListener(new StarClickListener(this));
		}

		settingsSlidingFrame(menu, R.id.shop, 2);
		ImageView shop = settingsSlidingImage(menu,
				R.id.image_shop);
		shop.setOnClickListener(new ShopClickListener(this));
		settingsSlidingFrame(menu, R.id.comment, 1);
		ImageView comment = settingsSlidingImage(menu,
				R.id.image_comment);
		comment.setOnClickListener(new CommentClickListener(this));

		settingsSlidingFrame(menu, R.id.question, 2);
		ImageView question = settingsSlidingImage(
				menu, R.id.image_question);
		question
				.setOnClickListener(new QuestionClickListener(this));

		// The two reference views each take half the screen height and a third of the width.
		View top_ref = menu.findViewById(R.id.top_reference);
		ViewGroup.LayoutParams params1 = top_ref.getLayoutParams();
		params1.height = globalV.screenHeight / 2;
		params1.width = globalV.screenWidth / 3;
		top_ref.setLayoutParams(params1);

		View bot_ref = menu.findViewById(R.id.bottom_reference);
		ViewGroup.LayoutParams params2 = bot_ref.getLayoutParams();
		params2.height = globalV.screenHeight / 2;
		params2.width = globalV.screenWidth / 3;
		bot_ref.setLayoutParams(params2);

		settingsSlidingFrame(menu, R.id.mail, 1);
		ImageView mail = settingsSlidingImage(menu,
				R.id.image_mail);
		mail.setOnClickListener(new MailClickListener(this));

		settingsSlidingFrame(menu, R.id.facebook, 1);
		ImageView facebook = settingsSlidingImage(
				menu, R.id.image_facebook);
		facebook.setOnClickListener(new FacebookIconClickListener(this));


		TextView versionInfo = (TextView) menu
				.findViewById(R.id.versionInfo);

		String version = String.format("LingoCards\nv%s-%s", "2.7.3", 238);
		versionInfo.setText(version);

		versionInfo.setTextSize(globalV.scaledSize / 25);

		return menu;
	}

	/**
	 * Type 1 makes a square frame a third of the width, with equal padding on all sides. Any other
	 * type keeps that width but is a fifth of the width high, with horizontal padding only. For a
	 * width of 1080, type 1 is 360 by 360 with 72 padding, leaving 216 for the icon, and type 2 is
	 * 360 by 216.
	 */
	public void settingsSlidingFrame(View menu, int id, int type) {

		FrameLayout frame = (FrameLayout) menu.findViewById(id);

		ViewGroup.LayoutParams params = frame.getLayoutParams();

		int width = globalV.screenWidth / 3;

		int padding;
		if (type == 1) {
			params.width = width;
			params.height = width;
			padding = width / 5;
			frame.setPadding(padding, padding, padding, padding);
		} else {

			params.width = width;
			params.height = globalV.screenWidth / 5;
			padding = width / 5;
			frame.setPadding(padding, 0, padding, 0);

		}

		frame.setLayoutParams(params);
	}

	/**
	 * Icons are squares a fifth of the screen width (216 for 1080), which is exactly the space
	 * left inside either frame type.
	 */
	public ImageView settingsSlidingImage(View menu, int id) {

		ImageView v = (ImageView) menu.findViewById(id);

		ViewGroup.LayoutParams params = v.getLayoutParams();

		int width = globalV.screenWidth / 5;
		params.width = width;
		params.height = width;

		v.setLayoutParams(params);
		return v;
	}

	/**
	 * Rebinds the adapter to the current cards, UIHandler and displayIndex, sets it on the cover
	 * flow again, rebuilds every cover and returns to scrollPosition. The count is read after
	 * binding, so the loop covers the new data.
	 */
	public void resetCoverflow() {


		adapter.bindData(globalV, this.cards, UIHandler, displayIndex);

		coverFlow.setAdapter(adapter);

		for (int i = 0; i < adapter.getCount(); i++) {
			coverFlow.rebuildCover(i);
		}
		coverFlow.scrollToPosition(scrollPosition);
	}

	/**
	 * These static accessors let code that holds the activity read and write its indices and reach
	 * the cover flow.
	 */
	public static int getPageIndex(MainAfterActivity activity) {
		return activity.pageIndex;
	}

	public static void setPageIndex(MainAfterActivity activity, int index) {
		activity.pageIndex = index;
	}

	public static int getDisplayIndex(MainAfterActivity activity) {
		return activity.displayIndex;
	}

	public static void setDisplayIndex(MainAfterActivity activity, int index) {
		activity.displayIndex = index;
	}

	public static FeatureCoverFlow getCoverFlow(MainAfterActivity activity) {
		return activity.coverFlow;
	}

	/**
	 * On API 21 and later, the immersive flags are applied again on every focus change, whether
	 * focus was gained or lost.
	 */
	@Override
	public void onWindowFocusChanged(boolean focusChanged) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		super.onWindowFocusChanged(focusChanged);
	}
}
