package kuma.LingoCards.Global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kuma.LingoCards.Utils.MathQuestion;
import kuma.LingoCards.Utils.TextToSpeechManager;
import kuma.lingocards.english.R;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.AdWatchedListener;
import unnamed.AnswerClickListener;
import unnamed.BillingManager;
import unnamed.CardRecord;
import unnamed.InterstitialAd;
import unnamed.JsonLoader;
import unnamed.LanguageEntry;
import unnamed.LocalizationEntry;
import unnamed.PlaybackClock;
import unnamed.ProductIds;
import unnamed.ShopAlphabetListener;
import unnamed.ShopKidsWordListener;
import unnamed.ShopLingoListener;
import unnamed.ShopOpenListener;
import unnamed.ShopTravelListener;

/**
 * The application: screen metrics, the "Score" preferences, the language lists from assets, the
 * content and lock modes, the loaded decks, the language being learnt and text-to-speech.
 */
public class GlobalClass extends Application {

	/**
	 * Set only on the first initGlobal, to the resource language code; later setSource calls
	 * change sourceCode but leave this as it was.
	 */
	public static String baseLanguage = "";
	/**
	 * Taken from the matching language entry in setSource; keeps its previous value when no entry
	 * has the code.
	 */
	public static String currentGroup = "";
	/**
	 * Static so the static getters below work without the instance; setSource is the only writer.
	 */
	private static String sourceCode = "";
	private static String sourcePath = "";
	private static String sourceTitle = "";

	/**
	 * The screen fields stay 0 until setMetrics runs; densityDpi starts at DENSITY_DEFAULT.
	 */
	public int screenWidth, screenHeight, densityDpi = DisplayMetrics.DENSITY_DEFAULT, scaledSize;
	// Items per row of a lesson; a temporary unlock opens one row's worth per column count.
	public int columns = 4;
	public String languagePref;
	public int key;
	public int savedDate, savedMonth;
	public boolean appsLoaded;
	public int adCounter;
	public Handler finishedHandler;

	public BillingManager billing;
	public InterstitialAd interstitialAd = new InterstitialAd();

	private int modeContent = 1;
	private boolean modeLock, alphabetOrNot, helper, envServer;
	private boolean signIn;
	private String email = "", password = "";
	private List<LanguageEntry> languages;
	private List<LocalizationEntry> localizations;
	/**
	 * Concurrent because loaders write from their own threads while the UI reads; it takes no null
	 * values, hence the remove in setCards.
	 */
	private final Map<Integer, List<CardRecord>> cardMap = new ConcurrentHashMap<>();
	private TextToSpeechManager tts;

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity is created, so every screen finds this
		// set.
		AllFunction.globalClass = this;
	}

	/** Runs in the onCreate of screens 0 (start) to 4 (mother language): re-reads "Score". */
	public void initGlobal(Activity activity, int screen) {
		SharedPreferences prefs = getSharedPreferences("Score", MODE_PRIVATE);
		languagePref = prefs.getString("language", null);
		key = prefs.getInt("key", 0);
		PlaybackClock.load(prefs);
		// The block runs once per process; later calls only re-read language, key and clock.
		if (tts == null) {
			// the start screen may set these before anything saves them
			savedDate = prefs.getInt("saved_date", 0);
			savedMonth = prefs.getInt("saved_month", 0);
			// Code and path both come from the same resource. This must run before baseLanguage
			// reads sourceCode.
			setSource(new String[] {getS(R.string.languageCode), getS(R.string.languageCode)});
			baseLanguage = sourceCode;
			// Created after setSource, which skipped the engine while tts was null, so the locale
			// is passed here instead.
			tts = new TextToSpeechManager(this, Locale.forLanguageTag(sourceCode));
		}
	}

	/** Writes what initGlobal reads. */
	public void saved() {
		// The stored "complete" comes from billing, so it is false when the billing service is not
		// connected.
		SharedPreferences.Editor editor = getSharedPreferences("Score", MODE_PRIVATE).edit();
		editor.putInt("score", PlaybackClock.getScore());
		editor.putInt("total_score", PlaybackClock.getTotalScore());
		editor.putInt("key", key);
		editor.putFloat("level", PlaybackClock.getLevel());
		editor.putBoolean("complete", getFullVersion());
		editor.putInt("saved_date", savedDate);
		editor.putInt("saved_month", savedMonth);
		// A null preference leaves the stored language untouched rather than clearing it.
		if (languagePref != null)
			editor.putString("language", languagePref);
		// commit writes synchronously, so the values are on disk when saved() returns.
		editor.commit();
	}

	public void setMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		densityDpi = dm.densityDpi;
		// the screen width in dp, e.g. 1080 px at 480 dpi gives 360
		scaledSize = screenWidth * DisplayMetrics.DENSITY_DEFAULT / densityDpi;
	}

	public String getS(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * Synchronized because AppsLoadRunnable loads this off the UI thread; the list is read from
	 * assets once and then reused.
	 */
	public synchronized List<LanguageEntry> getLanguages() {
		if (languages == null)
			languages = loadList("languages.json", new LanguageEntry());
		return languages;
	}

	public synchronized List<LocalizationEntry> getLocalizations() {
		if (localizations == null)
			localizations = loadList("localizations.json", new LocalizationEntry());
		return localizations;
	}

	private <T extends unnamed.LanguageItem> List<T> loadList(String asset, T template) {
		JsonLoader<T> loader = new JsonLoader<>();
		loader.setTemplate(template);
		try (InputStream in = getAssets().open(asset)) {
			return loader.load(in, "en", null);
		} catch (IOException e) {
			// A missing asset ends in an exception, not an empty list.
			throw new IllegalStateException("asset " + asset + " is missing", e);
		}
	}

	/** Sets the language being learnt: {code, asset path}. */
	public void setSource(String[] source) {
		sourceCode = source[0];
		sourcePath = source[1];
		// The loop has no break, so the last entry with the code wins.
		for (LanguageEntry entry : getLanguages()) {
			if (entry.getValue("code").equals(sourceCode)) {
				sourceTitle = entry.getValue("title");
				currentGroup = entry.getValue("group");
			}
		}
		// Null on the first call from initGlobal; the engine then gets the locale in its
		// constructor.
		if (tts != null)
			tts.setLanguage(Locale.forLanguageTag(sourceCode));
	}

	public static String languageSourceCode() {
		return sourceCode;
	}

	public static String languageSourcePath() {
		return sourcePath;
	}

	public static String languageSourceTitle() {
		return sourceTitle;
	}

	/** This is the single-language build; the regional builds are other apps. */
	public static boolean multipleOrNot() {
		return false;
	}

	public int getModeContent() {
		return modeContent;
	}

	/**
	 * Picks which deck getCards returns; the toolbar uses 1 to 4.
	 */
	public void setModeContent(int mode) {
		modeContent = mode;
	}

	public boolean getModeLock() {
		return modeLock;
	}

	public void setModeLock(boolean lock) {
		modeLock = lock;
	}

	public boolean getAlphabetOrNot() {
		return alphabetOrNot;
	}

	public void setAlphabetOrNot(boolean alphabet) {
		alphabetOrNot = alphabet;
	}

	/** Stores a mode's deck; the loaders call this from their own threads. */
	public void setCards(int mode, List<CardRecord> cards) {
		// A null deck removes the mode's entry, since the map holds no nulls.
		if (cards == null)
			cardMap.remove(mode);
		else
			cardMap.put(mode, cards);
	}

	/** The deck of the current mode, empty while its loader is still running. */
	public List<CardRecord> getCards() {
		// When no deck is stored, a new empty list is returned and changes to it are kept nowhere.
		// A stored deck is returned as is, so changes to it change the deck.
		List<CardRecord> cards = cardMap.get(modeContent);
		return cards == null ? new ArrayList<CardRecord>() : cards;
	}

	public String levelBuild() {
		return getS(R.string.NSLS_USER_LEVEL) + " " + PlaybackClock.getTimer();
	}

	/** 2 would mean every word ships its audio; this build ships none. */
	public int getAudioFilesMark() {
		return 0;
	}

	public boolean getHelper() {
		return helper;
	}

	public void setHelper(boolean helper) {
		this.helper = helper;
	}

	public boolean getEnvServer() {
		return envServer;
	}

	public void setEnvServer(boolean envServer) {
		this.envServer = envServer;
	}

	public boolean getSignIn() {
		return signIn;
	}

	/** Set only by the sign-in path (AuthStateListener, ConfirmListener). */
	public void setSignIn(boolean signIn, String email, String password) {
		this.signIn = signIn;
		this.email = email;
		this.password = password;
	}

	/** No record of customers of the old paid edition exists in this build. */
	public boolean getAncientCustomerOrNot() {
		return false;
	}

	public void defineFinishedListener(Handler handler) {
		finishedHandler = handler;
	}

	public int getTTSStatus() {
		// Valid only after initGlobal has run once; until then tts is null.
		return tts.getStatus();
	}

	public boolean ttsEnableToPlay(Activity activity) {
		return tts.enableToPlay(activity, AllFunction.isConnectedtoInternet(activity));
	}

	public boolean ttsIsSpeaking() {
		return tts.isSpeaking();
	}

	public void speakWords(String words) {
		tts.speak(words);
	}

	/** The website page (loadPage == true, from assets) stays hidden until the website button shows it. */
	public WebView webViewInit(Activity activity, WebView webView, boolean loadPage) {
		// With a WebViewClient set, links open inside this view and not in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setVisibility(View.INVISIBLE);
		if (loadPage)
			webView.loadUrl("file:///android_asset/website.html");
		return webView;
	}

	public void sendDebugLog(String tag, String message, Map data) {
		Log.d(tag, message + " " + data);
	}

	/** Ownership comes only from the billing service; the "complete" preference is a cache. */
	public boolean getFullVersion() {
		return isFullVersion(this);
	}

	public static boolean isFullVersion(GlobalClass g) {
		// Before IAB_connection, billing is null and nothing counts as owned.
		return g.billing != null && g.billing.isOwned(ProductIds.fullVersion);
	}

	public static boolean isFullTravelTalk(GlobalClass g) {
		return g.billing != null && g.billing.isOwned(ProductIds.travelTalk);
	}

	public static boolean isFullKidsWord(GlobalClass g) {
		return g.billing != null && g.billing.isOwned(ProductIds.kidsWords);
	}

	public static boolean isFullAlphabet(GlobalClass g) {
		return g.billing != null && g.billing.isOwned(ProductIds.alphabet);
	}

	/** The full version shows no ads. */
	public boolean getAdNotShow() {
		return getFullVersion();
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	/** Connects once; the connection keeps what the store says is owned. */
	public void IAB_connection(Activity activity) {
		if (billing == null) {
			billing = new BillingManager(ProductIds.fullVersion, ProductIds.travelTalk,
					ProductIds.kidsWords, ProductIds.alphabet);
		}
	}

	/** A locked card: the shop, or behind the math gate (message 7) an ad for a preview. */
	public void dialog_options(Activity activity, boolean cancelable) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_math, null);
		// A new sum each time the dialog opens.
		MathQuestion question = new MathQuestion();
		((TextView) view.findViewById(R.id.question_view)).setText(question.getQuestion());
		new AlertDialog.Builder(activity).setView(view).setCancelable(cancelable)
				.setMessage("This card is locked. Grown-ups: solve this to watch an ad and preview it, or open the shop.")
				.setPositiveButton(R.string.NSLS_OK, new AnswerClickListener(this, view, question))
				.setNeutralButton("Shop", new ShopOpenListener(this, activity))
				.setNegativeButton(R.string.NSLS_CANCEL, null).show();
	}

	/** One button per product; each button checks the connection and ownership itself. */
	public void dialogShop(Activity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop, null);
		view.findViewById(R.id.shop_full).setOnClickListener(new ShopLingoListener(this, activity));
		view.findViewById(R.id.shop_travel).setOnClickListener(new ShopTravelListener(this, activity));
		view.findViewById(R.id.shop_kids).setOnClickListener(new ShopKidsWordListener(this, activity));
		view.findViewById(R.id.shop_alphabet).setOnClickListener(new ShopAlphabetListener(this, activity));
		new AlertDialog.Builder(activity).setTitle("Shop").setView(view)
				.setNegativeButton(R.string.NSLS_CANCEL, null).show();
	}

	/** Shows an ad; its OK sends message `what` to the foreground screen. Offline it says the internet is required. */
	public void dialog_ads_request(Activity activity, boolean cancelable, boolean online, int what) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable)
				.setNegativeButton(R.string.NSLS_CANCEL, null);
		// Offline, the dialog has only the message and Cancel.
		if (!online) {
			builder.setMessage(R.string.NSLS_INTERNET_IS_REQUIRED).show();
			return;
		}
		AdView adView = new AdView(activity);
		adView.setAdUnitId(getS(R.string.pubid));
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.loadAd(new AdRequest.Builder().build());
		// OK needs finishedHandler set by defineFinishedListener, and goes to whichever handler
		// was set last.
		builder.setView(adView).setPositiveButton(R.string.NSLS_OK, new AdWatchedListener(this, what)).show();
	}
}
