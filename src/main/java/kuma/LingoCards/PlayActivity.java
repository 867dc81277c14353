/*
 * Shows a list of language items as swipeable cards in a ViewPager and plays each card's audio,
 * either from a bundled asset or through text-to-speech. onCreate reads the items and options from
 * the launching intent and decides how many leading items get a page. It then builds one inflated
 * view per shown item and sets up the handlers, the ad banner and a bottom toolbar whose buttons
 * depend on helper mode and paid access. Playing all cards is posted to audioHandler, whose looper
 * belongs to the audio thread started in handlerSetup; generalBack and onDestroy quit that thread.
 * The MediaPlayer is created in onResume and released in onPause, and the score is written to
 * preferences on resume, pause and destroy.
 */
package kuma.LingoCards;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

import unnamed.ServerReporter;
import unnamed.FinishNotifier;
import unnamed.Logger;
import unnamed.HelperRightFirstMenuTouchListener;
import unnamed.HelperRightSecondMenuClickListener;
import unnamed.HelperLeftFirstMenuClickListener;
import unnamed.AdRequest;
import unnamed.HelperLeftSecondMenuClickListener;
import unnamed.AdSize;
import unnamed.LeftFirstMenuClickListener;
import unnamed.AdView;
import unnamed.CenterMenuClickListener;
import unnamed.RightSecondMenuClickListener;
import unnamed.LevelUtil;
import unnamed.RightFirstMenuClickListener;
import unnamed.LockCloseClickListener;
import unnamed.DisabledRightFirstMenuClickListener;
import unnamed.PlaybackMessageHandler;
import unnamed.DisabledLockCloseClickListener;
import unnamed.LockOpenClickListener;
import unnamed.FeedbackOkClickListener;
import unnamed.FeedbackCancelClickListener;
import unnamed.WorkerRunnable;
import unnamed.PageChangeListener;
import unnamed.UtteranceCompletedRunnable;
import unnamed.FinishedMessageHandler;
import unnamed.PermissionHelper;
import unnamed.PlayAllRunnable;
import unnamed.ModeLockRunnable;
import unnamed.TopLeftMenuClickListener;
import unnamed.TopRightMenuClickListener;
import unnamed.CardPagerAdapter;
import unnamed.AudioCache;
import unnamed.LanguageItem;
import unnamed.ServerUploader;
import unnamed.PlaybackClock;
import unnamed.ServerRequester;
import unnamed.ActionBarHelper;

@SuppressWarnings("deprecation")
public class PlayActivity extends AppCompatActivity implements TextToSpeech.OnUtteranceCompletedListener {

    /**
     * Name of the SharedPreferences file that Saved writes the score, total score, key and level
     * into.
     */
    public static String prefsName = "Score";
    /**
     * Static, and replaced on every handlerSetup call; it is passed to PlaybackClock,
     * FinishNotifier and CardPagerAdapter, so any of these built before handlerSetup would get an
     * older or null handler.
     */
    public static Handler finishedHandler;
    public GlobalClass globalClass;
    public ViewPager viewPager;
    public TextView wordText;
    /**
     * items is the whole list from the intent; pageItems is either the same list or a leading
     * sublist of it, and its indices line up with pageViews.
     */
    public List<LanguageItem> items, pageItems;
    /**
     * Computed by AllFunction.AllLevel from items and the Level extra; used by displayCal when
     * counting shown pages in content mode 1.
     */
    public List<Float> levels;
    public PlayActivity activityRef;
    public Resources resources;
    public AssetManager assetManager;
    public String currentType, currentCategory;
    public ServerRequester serverRequester;
    public ServerUploader serverUploader;
    public ServerReporter serverReporter;
    public FinishNotifier finishNotifier;
    public ActionBarHelper toolbarTop, toolbarBottom;

    public AdView adView;
    public AudioCache audioCache;

    /**
     * Hosts the looper that audioHandler posts to, so playRunnable runs off the main thread.
     */
    public HandlerThread audioThread;
    public Handler audioHandler;
    public Handler playbackHandler;
    public Runnable playRunnable;
    public Thread workerThread;
    public List<View> pageViews;
    public CardPagerAdapter pagerAdapter;
    /**
     * Null until onResume creates it; onPause clears the field and releases the old player.
     */
    public MediaPlayer mediaPlayer = null;

    public EditText feedbackInput;
    /**
     * Number of items that get a page, worked out in onCreate.
     */
    public int count = 0;
    /**
     * Set by Action extra 3; it selects answer mode for the pager adapter, the toolbar alphas and
     * the reveal logic in playSingle.
     */
    public boolean showAnswer = false;
    public int index = 0;
    public double level = 0.0;
    public boolean firstRun = true;
    public boolean tmpUnlock = false;
    public boolean permissionGranted = false;
    public String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Built with no looper argument during construction, so it posts to the main thread;
     * delayRunnable is queued on it in onResume and removed in onPause.
     */
    public Handler delayHandler = new Handler();

    public Runnable delayRunnable = new ModeLockRunnable(this);

    /**
     * commit writes synchronously before returning; called from onResume, onPause and onDestroy so
     * each lifecycle step stores the current PlaybackClock values and the key.
     */
    public void Saved() {
        SharedPreferences.Editor editor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
        editor.putInt("score", PlaybackClock.getScore());
        editor.putInt("total_score", PlaybackClock.getTotalScore());
        editor.putInt("key", globalClass.key);
        editor.putFloat("level", PlaybackClock.getLevel());
        editor.commit();
    }

    /**
     * Does nothing unless content mode is 1 and inc is true; then it raises the score and
     * refreshes the progress bar and level text, which createToolbar only shows in mode 1.
     */
    public void addScore(boolean inc) {
        if (globalClass.getModeContent() == 1) {
            if (inc) {
                PlaybackClock.increaseScore();
                toolbarTop.progressBar.setProgress(PlaybackClock.getScore());
                toolbarTop.levelText.setText(globalClass.levelBuild());
            }
        }
    }

    /**
     * The banner replaces wordText only when online, ads are not turned off and mode lock is off;
     * in every other case the word text shows and the banner is hidden.
     */
    public void controlAdView() {
        if (AllFunction.isConnectedtoInternet(this) && !globalClass.getAdNotShow() && !globalClass.getModeLock()) {
            wordText.setVisibility(View.INVISIBLE);
            adView.setVisibility(View.VISIBLE);
        } else {
            wordText.setVisibility(View.VISIBLE);
            adView.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void createToolbar() {
        // Top bar uses layout option 3; its progress bar and level text are shown only in content
        // mode 1, matching when addScore updates them.
        toolbarTop = new ActionBarHelper(activityRef, 3, globalClass);
        toolbarTop.leftFirstMenu.setOnClickListener(new TopLeftMenuClickListener(this));

        if (globalClass.getModeContent() == 1) {
            toolbarTop.progressBar.setVisibility(View.VISIBLE);
            toolbarTop.levelText.setVisibility(View.VISIBLE);
        } else {
            toolbarTop.progressBar.setVisibility(View.INVISIBLE);
            toolbarTop.levelText.setVisibility(View.INVISIBLE);
        }

        toolbarTop.rightSecondMenu.setOnClickListener(new TopRightMenuClickListener(this));

        // Helper mode uses bottom layout option 6 and asks for RECORD_AUDIO with request code 200,
        // answered in onRequestPermissionsResult. The FinishNotifier takes finishedHandler, so
        // handlerSetup must run first.
        if (globalClass.getHelper()) {
            toolbarBottom = new ActionBarHelper(activityRef, 6, globalClass, R.id.toolbar_bottom);

            PermissionHelper.requestPermissions(this, audioPermissions, 200);
            audioCache = new AudioCache(getExternalCacheDir().getAbsolutePath());

            finishNotifier = new FinishNotifier(finishedHandler);
            toolbarBottom.rightFirstMenu.setOnTouchListener(new HelperRightFirstMenuTouchListener(this));
            toolbarBottom.rightSecondMenu.setOnClickListener(new HelperRightSecondMenuClickListener(this));
            toolbarBottom.leftFirstMenu.setOnClickListener(new HelperLeftFirstMenuClickListener(this));
            toolbarBottom.leftSecondMenu.setOnClickListener(new HelperLeftSecondMenuClickListener(this));

        } else {
            // Normal mode uses bottom layout option 7; the alpha pair marks which of center and
            // right-second is active: answer mode gives center 0.5 and right-second 0.75,
            // otherwise the reverse, as setToolbar's default case repeats.
            toolbarBottom = new ActionBarHelper(activityRef, 7, globalClass, R.id.toolbar_bottom);

            toolbarBottom.leftFirstMenu.setOnClickListener(new LeftFirstMenuClickListener(this));
            if (showAnswer) {
                toolbarBottom.centerMenu.setAlpha(0.5f);
                toolbarBottom.rightSecondMenu.setAlpha(0.75f);
            } else {
                toolbarBottom.centerMenu.setAlpha(0.75f);
                toolbarBottom.rightSecondMenu.setAlpha(0.5f);
            }
            toolbarBottom.centerMenu.setOnClickListener(new CenterMenuClickListener(this));
            toolbarBottom.rightSecondMenu.setOnClickListener(new RightSecondMenuClickListener(this));

            // Users without paid access get right-first and lock-close dimmed to 0.25 with the
            // Disabled listeners; lock-open is dimmed too but keeps the same listener as for paid
            // users.
            if (LevelUtil.isPaidUser(globalClass)) {
                toolbarBottom.rightFirstMenu.setOnClickListener(new RightFirstMenuClickListener(this));
                toolbarBottom.lockCloseIcon.setOnClickListener(new LockCloseClickListener(this));
            } else {
                toolbarBottom.rightFirstMenu.setAlpha(0.25f);
                toolbarBottom.rightFirstMenu.setOnClickListener(new DisabledRightFirstMenuClickListener(this));
                toolbarBottom.lockCloseIcon.setAlpha(0.25f);
                toolbarBottom.lockCloseIcon.setOnClickListener(new DisabledLockCloseClickListener(this));

                toolbarBottom.lockOpenIcon.setAlpha(0.25f);
            }
            toolbarBottom.lockOpenIcon.setOnClickListener(new LockOpenClickListener(this));
        }
    }

    public void feedback() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef);
        builder.setTitle("Feedback Comment:");

        View textEntryView = LayoutInflater.from(activityRef).inflate(R.layout.dialog_feedback_view, null);
        // The EditText goes into the public feedbackInput field rather than a local, so it stays
        // reachable after this method returns.
        feedbackInput = (EditText) textEntryView.findViewById(R.id.feedback);
        builder.setView(textEntryView);

        builder.setPositiveButton(R.string.NSLS_OK, new FeedbackOkClickListener(this));
        builder.setNegativeButton(R.string.NSLS_CANCEL, new FeedbackCancelClickListener(this));
        builder.show();
    }

    /**
     * Sets RESULT_OK with an intent naming LanguageActivity, stops any player and quits the audio
     * thread so no queued play keeps running, then finishes.
     */
    public void generalBack() {
        setResult(Activity.RESULT_OK, new Intent(this, LanguageActivity.class));
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        audioThread.quit();
        finish();
    }

    /**
     * Items that carry a non-empty ocategory or ouid use those in place of category and uid. The
     * asset path is languageSourcePath/category/uid plus an extension, hashed with md5 and opened
     * as the hash's first character, a slash, then the hash; a hash starting with "a" is opened as
     * a/<hash>. The .m4a file is tried first, then .mp3. When neither opens, fd stays null, so the
     * result is null and playSingle falls back to text-to-speech.
     */
    public Object getFileDescriptor(LanguageItem item) {
        AssetFileDescriptor fd = null;

        String category = item.getValue("ocategory");
        String uid = item.getValue("ouid");

        if (category == null || category.equals("")) {
            category = item.getValue("category");
        }
        if (uid == null || uid.equals("")) {
            uid = item.getValue("uid");
        }

        AssetManager assets = this.getBaseContext().getAssets();
        try {
            String allpath = GlobalClass.languageSourcePath() + "/" + category + "/" + uid + ".m4a";
            allpath = AllFunction.md5(allpath);
            fd = assets.openFd(allpath.substring(0, 1) + "/" + allpath);
        } catch (FileNotFoundException e) {
            Logger.log(e.getMessage());
            try {
                String allpath = GlobalClass.languageSourcePath() + "/" + category + "/" + uid + ".mp3";
                allpath = AllFunction.md5(allpath);
                fd = assets.openFd(allpath.substring(0, 1) + "/" + allpath);
            } catch (FileNotFoundException ee) {
                // When text-to-speech can play, a missing mp3 returns at once without logging;
                // otherwise the miss is logged and null falls through below.
                if (globalClass.ttsEnableToPlay(activityRef)) {
                    return null;
                } else {
                    Logger.log(ee.getMessage());
                }
            } catch (Exception ee) {
                Logger.log(ee.getMessage());
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

        return fd;
    }

    /**
     * Must run before pagerAdapterCreation and createToolbar, because both hand finishedHandler on
     * to other objects.
     */
    @SuppressLint("HandlerLeak")
    public void handlerSetup() {
        finishedHandler = new FinishedMessageHandler(this, this);

        // The thread must be started before getLooper, which returns the looper the Handler is
        // bound to.
        audioThread = new HandlerThread("play_audio");
        audioThread.start();
        audioHandler = new Handler(audioThread.getLooper());
        playRunnable = new PlayAllRunnable(this);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        // Loads the shared global state with option 3; every later read of globalClass depends on
        // it.
        globalClass = AllFunction.Initialization(this, 3);

        assetManager = getAssets();
        playbackHandler = new PlaybackMessageHandler(this, this);
        setContentView(R.layout.activity_play);

        RelativeLayout viewPagerLayout = (RelativeLayout) findViewById(R.id.layout_viewpager);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        globalClass.setMetrics(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Number is the starting page (default 0); Action defaults to 1, starts playAll at the end
        // of onCreate when 2, and turns on answer mode when 3.
        int pageNo = intent.getIntExtra("Number", 0);
        int autoPlayOption = intent.getIntExtra("Action", 1);

        if (autoPlayOption == 3) {
            showAnswer = true;
        }
        level = intent.getDoubleExtra("Level", 0.0);
        tmpUnlock = intent.getBooleanExtra("TmpUnlock", false);

        if (null != bundle) {
            items = (List<LanguageItem>) bundle.getSerializable("Items");
            levels = AllFunction.AllLevel(items, level);

            // Page count: full access shows every item; a temporary unlock shows items.size() /
            // columns by integer division, so 30 items and 3 columns give the first 10; otherwise
            // content modes other than 1 show all, and mode 1 lets displayCal pick the prefix
            // length.
            if (!LevelUtil.hasFullAccess(globalClass)) {
                if (tmpUnlock) {
                    count = items.size() / globalClass.columns;
                    pageItems = items.subList(0, count);
                } else {
                    if (globalClass.getModeContent() != 1) {
                        count = items.size();
                        pageItems = items;
                    } else {
                        count = AllFunction.displayCal(items, levels, items.size(), level);
                        pageItems = items.subList(0, count);
                    }
                }
            } else {
                count = items.size();
                pageItems = items;
            }
        }

        // Title, question and sentence items all count as "sentence"; stop at the first other type.
        int i;
        // currentCategory ends as the category of the last item visited, which is either the item
        // that broke the loop or the final item.
        for (i = 0; i < items.size(); i++) {
            LanguageItem item = items.get(i);

            currentType = item.getValue("type");
            currentCategory = item.getValue("category");

            // After the loop, currentType is either "sentence" or the first other type found, and
            // this is the type that goes to the adapter.
            if (currentType.equals("title") || currentType.equals("question") || currentType.equals("sentence")) {
                currentType = "sentence";
            } else {
                break;
            }
        }

        // activityRef must be set before the helper-mode servers and createToolbar, because they
        // use it.
        activityRef = this;

        // Helper mode builds the three server objects with the same environment flag and places
        // the pager layout above the bottom toolbar.
        if (globalClass.getHelper()) {
            boolean envServer = globalClass.getEnvServer();
            serverRequester = new ServerRequester(activityRef, envServer);
            serverUploader = new ServerUploader(activityRef, envServer);
            serverReporter = new ServerReporter(activityRef, envServer);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPagerLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.toolbar_bottom);
            viewPagerLayout.setLayoutParams(layoutParams);
        }
        handlerSetup();

        // Comes after handlerSetup so PlaybackClock gets the handler just created.
        PlaybackClock.setHandler(finishedHandler);

        pagerAdapterCreation();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(pageNo);

        // The AdView is always created because onPause, onResume and onDestroy call it without a
        // check; it is only attached and loaded when online with ads allowed, and controlAdView
        // then decides its visibility.
        adView = new AdView(this);
        if (AllFunction.isConnectedtoInternet(this) && !globalClass.getAdNotShow()) {
            FrameLayout frame = (FrameLayout) findViewById(R.id.adView_layout);
            adView.setAdUnitId(resources.getString(R.string.pubid));
            adView.setAdSize(AdSize.BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            frame.addView(adView);
            adView.loadAd(adRequest);
        }

        wordText = (TextView) findViewById(R.id.LingoCard_Word);
        // Text size scales with the screen; a scaledSize of 240 gives 20.
        wordText.setTextSize(globalClass.scaledSize / 12.0F);
        wordText.setText(R.string.company);
        controlAdView();
        workerThread = new Thread(new WorkerRunnable(this));
        // Runs after handlerSetup and after activityRef is set, both of which it uses.
        createToolbar();

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // Auto-play comes last, once the pager, handlers and toolbar it touches exist.
        if (autoPlayOption == 2) {
            playAll(true);
        }
    }

    @Override
    public void onDestroy() {
        // The score is saved before the ad view is torn down and the activity is destroyed. The
        // player was released in onPause; the audio thread stops here however the screen ends.
        Saved();
        audioThread.quit();
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Back runs generalBack, which finishes the activity, and the event is still passed to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            generalBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        Saved();
        // The player is released here, and onResume creates a new one.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        player.release();

        // The banner is paused, then controlAdView re-checks which of banner and word text to
        // show.
        adView.pause();
        controlAdView();

        // Drops any pending mode-lock runnable so it cannot fire while the screen is paused.
        delayHandler.removeCallbacks(delayRunnable);

        super.onPause();
    }

    /**
     * A refusal or an empty result for code 200 leaves permissionGranted false and closes the
     * screen. Any other request code keeps the previous value, so if no grant was seen the screen
     * closes as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        if (!permissionGranted) {
            finish();
        }
    }

    /**
     * Registers playbackHandler as the finished listener and makes a player when none exists. With
     * mode lock on, it removes any queued copy of delayRunnable before posting, so only one is
     * pending.
     */
    @Override
    public void onResume() {
        Saved();

        adView.resume();
        globalClass.defineFinishedListener(playbackHandler);

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        controlAdView();

        if (globalClass.getModeLock()) {
            delayHandler.removeCallbacks(delayRunnable);
            delayHandler.post(delayRunnable);
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Moves the follow-up work onto the UI thread with runOnUiThread.
     */
    @Override
    public void onUtteranceCompleted(String utteranceId) {
        runOnUiThread(new UtteranceCompletedRunnable(this));
    }

    /**
     * Reapplied on every focus change; uses activityRef, which onCreate sets.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activityRef.getWindow().getDecorView().setSystemUiVisibility(
                    // Sticky immersive mode: hide the status and navigation bars
                    // and lay the content out under them.
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * One view per shown item, in the same order as pageItems: the alphabet layout, the vocabulary
     * layout for vocabulary or title items, and the sentence layout for all other types.
     */
    public void pagerAdapterCreation() {
        pageViews = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < pageItems.size(); i++) {
            View pageView;
            String pageType = pageItems.get(i).getValue("type");

            if (pageType.equals("alphabet")) {
                pageView = mInflater.inflate(R.layout.page_view_alphabet, null);
                pageViews.add(pageView);
            } else if (pageType.equals("vocabulary") || pageType.equals("title")) {
                pageView = mInflater.inflate(R.layout.page_view_vocabulary, null);
                pageViews.add(pageView);
            } else {
                pageView = mInflater.inflate(R.layout.page_view_sentence, null);
                pageViews.add(pageView);
            }
        }
        pagerAdapter = new CardPagerAdapter(this, pageViews, pageItems, showAnswer, globalClass.screenWidth, globalClass.screenHeight, globalClass.densityDpi, finishedHandler, currentType, globalClass.languagePref);
    }

    /**
     * With firstRun true, it stops the player, hides the center and right-second buttons through
     * setToolbar(2) and returns to page 0; in every case it queues playRunnable on the audio
     * thread.
     */
    public void playAll(boolean firstRun) {
        if (firstRun) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }

            setToolbar(2);
            viewPager.setCurrentItem(0);
        }
        audioHandler.post(playRunnable);
    }

    /**
     * i must be a valid index into both pageItems and pageViews. Without an asset it speaks the
     * source-language text unless speech is already running; with one it plays only when a player
     * exists and is idle. addScore runs only when playback starts. In answer mode, a page whose
     * content description is "false" reveals the word, example, pronoun and overlay images and
     * hides the second word, the second example and the speaker; any other value is changed to
     * "false", so the next successful play reveals the page.
     */
    public void playSingle(int i, boolean addTime) {
        LanguageItem current = pageItems.get(i);
        boolean play = false;

        if (null != current) {
            Object sound = getFileDescriptor(current);
            if (null == sound) {
                if (!globalClass.ttsIsSpeaking()) {
                    addScore(addTime);
                    globalClass.speakWords(current.getValue(GlobalClass.languageSourceCode()));
                    play = true;
                }
            } else {
                if (null != mediaPlayer && !mediaPlayer.isPlaying()) {
                    AllFunction.mediaPlayerSetup(mediaPlayer, sound, 1);
                    addScore(addTime);
                    play = true;
                }
            }
        }

        if (play) {
            View view = pageViews.get(i);
            TextView txtpronoun = (TextView) view.findViewById(R.id.pronoun);
            if (!showAnswer) {
                txtpronoun.setVisibility(View.VISIBLE);
            } else {
                TextView textWord = (TextView) view.findViewById(R.id.word);
                TextView textWord2 = (TextView) view.findViewById(R.id.word2);
                TextView textExample = (TextView) view.findViewById(R.id.example);
                TextView textExample2 = (TextView) view.findViewById(R.id.example2);
                ImageView imgback = (ImageView) view.findViewById(R.id.background_play);
                ImageView imgtrans = (ImageView) view.findViewById(R.id.transparent);
                ImageView imgtranst = (ImageView) view.findViewById(R.id.transparent_vertical);
                ImageView imgplay = (ImageView) view.findViewById(R.id.speaker);
                String mode = view.getContentDescription().toString();

                System.out.println("Mode: " + mode);
                if (mode.equals("false")) {
                    textWord.setVisibility(View.VISIBLE);
                    textWord2.setVisibility(View.INVISIBLE);
                    textExample.setVisibility(View.VISIBLE);
                    textExample2.setVisibility(View.INVISIBLE);
                    txtpronoun.setVisibility(View.VISIBLE);
                    imgback.setVisibility(View.VISIBLE);
                    imgtrans.setVisibility(View.VISIBLE);
                    imgtranst.setVisibility(View.VISIBLE);
                    imgplay.setVisibility(View.INVISIBLE);
                    textExample2.setVisibility(View.INVISIBLE);
                } else {
                    view.setContentDescription("false");
                }
            }
        }
    }

    /**
     * Touches only toolbarBottom. Option 2 hides the center and right-second buttons. Option 4
     * shows lock-close when mode lock is off and lock-open when it is on. Any other value shows
     * both buttons again with the same alphas createToolbar sets.
     */
    public void setToolbar(int option) {
        switch (option) {
            case 2:
                toolbarBottom.rightSecondMenu.setVisibility(View.INVISIBLE);
                toolbarBottom.centerMenu.setVisibility(View.INVISIBLE);
                break;
            case 4:
                if (!globalClass.getModeLock()) {
                    toolbarBottom.lockOpenIcon.setVisibility(View.INVISIBLE);
                    toolbarBottom.lockCloseIcon.setVisibility(View.VISIBLE);
                } else {
                    toolbarBottom.lockOpenIcon.setVisibility(View.VISIBLE);
                    toolbarBottom.lockCloseIcon.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                toolbarBottom.rightSecondMenu.setVisibility(View.VISIBLE);
                toolbarBottom.centerMenu.setVisibility(View.VISIBLE);
                if (showAnswer) {
                    toolbarBottom.rightSecondMenu.setAlpha(0.75f);
                    toolbarBottom.centerMenu.setAlpha(0.5f);
                } else {
                    toolbarBottom.rightSecondMenu.setAlpha(0.5f);
                    toolbarBottom.centerMenu.setAlpha(0.75f);
                }
                break;
        }
    }

    /**
     * Keeps the existing pageViews and the shown pageItems they match. Starts again at page 0
     * with a new player, releasing the old one.
     */
    public void viewpager_refresh() {
        viewPager.removeAllViews();
        pagerAdapter = new CardPagerAdapter(activityRef, pageViews, pageItems, showAnswer, globalClass.screenWidth, globalClass.screenHeight, globalClass.densityDpi, finishedHandler, currentType, globalClass.languagePref);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // mediaPlayer must be non-null here, which holds between onResume and onPause; the old
        // player is released before a new one replaces it.
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
    }
}
