package kuma.LingoCards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.RecyclerCode.MultipleHeaderBottomFragment;
import kuma.lingocards.english.R;

import unnamed.ActionBarHelper;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.JsonLoader;
import unnamed.LanguageAfterPlayRunnable;
import unnamed.LanguageBackListener;
import unnamed.LanguageContentDisabledListener;
import unnamed.LanguageContentListener;
import unnamed.LanguageFinishedHandler;
import unnamed.LanguageHideRunnable;
import unnamed.LanguageItem;
import unnamed.LanguageLockDisabledListener;
import unnamed.LanguageLockListener;
import unnamed.LanguageOptionsListener;
import unnamed.LanguagePlayHandler;
import unnamed.LanguageRemoveRunnable;
import unnamed.LanguageSimpleListener;
import unnamed.LanguageTopBackListener;
import unnamed.LanguageTopLanguageListener;
import unnamed.LanguageUiHandler;
import unnamed.Logger;
import unnamed.PlaybackClock;
import unnamed.LevelUtil;

/**
 * Card list screen for one language. It loads that language's items from assets, shows them
 * through a list fragment, plays each word's audio or falls back to TTS, and persists the score on
 * every lifecycle exit.
 */
public class LanguageActivity extends FragmentActivity
{
    public static String preferencesName = "Score";
    public Handler delayHandler = new Handler();
    public Runnable hideRunnable = new  LanguageHideRunnable(this);
    public Activity activity;

    public GlobalClass globalClass;
    public MultipleHeaderBottomFragment listFragment = null;   // RecyclerView
    public Handler uiHandler,playHandler,listenerHandler;

    public List<LanguageItem> items;
    public List<Float> levels;
    public String itemType;

    public AdView adView;                                    // ad view
    /**
     * Both players are released only in onDestroy, so they are reused for every word while the
     * screen lives.
     */
    public MediaPlayer firstPlayer,secondPlayer;               // two players, so a second word can start while the first still plays
    public static Activity getActivity(LanguageActivity languageActivity){
        return languageActivity.activity;
    }
    public static MediaPlayer getFirstPlayer(LanguageActivity languageActivity){
        return languageActivity.firstPlayer;
    }

    public TextView wordView;

    public ActionBarHelper topToolbar,bottomToolbar;                           // Toolbar

    // used in ui control
    public boolean purchased = false,tmpUnlock = false;
    public int displayCount = 0;
    public double level = 0;
    /**
     * lastPosition starts at 10000 so the first tap on any real index counts as a new position and
     * plays at full speed.
     */
    public int playCounter = 0,lastIndex = 0,lastPosition = 10000;
    public boolean fullSpeed = true,levelUp = false;
    public int playMode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        System.out.println("L:onCreate");

        activity = this;
        globalClass = AllFunction.Initialization(activity,2);
        listenerHandler = new LanguageFinishedHandler(this,activity);
        globalClass.setMetrics(activity);

        Bundle bundle_in = getIntent().getExtras();
        String language = bundle_in.getString("Language");
        // getExtras() must be non-null here, because this activity is only meant to be started
        // with a "Language" extra.
        level = bundle_in.getDouble("Level");
        tmpUnlock = bundle_in.getBoolean("TmpUnlock",false);       // Temp unlock

        // Must run before AllLevel, displayCal and the itemType loop below, all of which read
        // items. If both asset lookups fail, items stays null and those calls fail.
        loadSetLanguageItems(language);         //  call loadSetLanguageItems( ), put JSON data into 'items'
        levels = AllFunction.AllLevel(items, level);            // Set temporary score for items
        // tmpUnlock --> if true : show all items, else : just show new items and below threshold items.
        displayCount = tmpUnlock ? items.size()/globalClass.columns : AllFunction.displayCal(items,levels,items.size(),level);
        // itemType ends as "sentence" only if every item is a title, question or sentence.
        // Otherwise it keeps the type of the first item that is not, since the loop stops there.
        // For an empty list it stays null.
        for(int i=0;i<items.size();i++){
            itemType = items.get(i).getValue("type");
            if(itemType.equals("title") || itemType.equals("question") || itemType.equals("sentence"))
                itemType = "sentence";
            else
                break;
        }
        setContentView(R.layout.activity_language);
        // Handlers must exist before PlaybackClock.setHandler, which reports to uiHandler,
        // and before the fragment, which is given uiHandler.
        handlerSetup();                                     //  set handler
        PlaybackClock.setHandler(uiHandler); //  level-ups are reported to uiHandler
        // Binding must follow setContentView, since it resolves views from the inflated layout.
        ButterKnife.bind(activity);
        RecyclerView_Set_Refresh();

        // init AdMob
        adView = new AdView(activity);
        if (AllFunction.isConnectedtoInternet(activity) && !globalClass.getAdNotShow()) {
            FrameLayout layout = (FrameLayout) findViewById(R.id.adView_layout);
            adView.setAdUnitId(globalClass.getS(R.string.pubid));
            adView.setAdSize(AdSize.BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            layout.addView(adView);
            adView.loadAd(adRequest);
        }

        wordView = (TextView) findViewById(R.id.LingoCard_Word);
        if (globalClass.screenWidth > globalClass.screenHeight) {
            wordView.setTextSize(globalClass.scaledSize / 24f);
        } else {
            wordView.setTextSize(globalClass.scaledSize / 12f);
        }
        wordView.setText(R.string.company);

        // Must come after wordView is assigned, since it toggles wordView's visibility.
        controlAdView();            // If No internet, removed AdView, and textView occupies whole layout

        // init play item word audio
        firstPlayer = new MediaPlayer();
        secondPlayer = new MediaPlayer();

        CreateTopToolbar(); // create Toolbar
        CreateBottomToolbar();
    }

    @Override
    public void onStart()
    {
        System.out.println("L:onStart");
        super.onStart();
    }

    @Override
    public void onStop()
    {
        System.out.println("L:onStop");
        super.onStop();
    }

    @Override
    public void onResume()
    {
        System.out.println("L:onResume");
        // Saving here as well as in onPause and onDestroy means a stored value exists even if the
        // process is killed before a clean exit.
        Saved();                                            // Start , so if no save, then quit, no value saved;
        controlAdView();                                    // if adMob can't be shown, then, wordView replace adMob View
        adView.resume();                                         // adMob function
        globalClass.defineFinishedListener(listenerHandler);

        // To extend LOCK mode status, make toolbar hidden
        if(globalClass.getModeLock()){
            delayHandler.removeCallbacks(hideRunnable);
            // Any queued hide is removed first, so only one pending hide runs after resuming in
            // lock mode.
            delayHandler.post(hideRunnable);
        }
        super.onResume();
    }

    @Override
    public void onPause()
    {
        System.out.println("L:onPause");
        Saved();                                            // Save XP and level
        controlAdView();                                    // Control AdMob display or not
        adView.pause();                                         // adMob function
        // Prevents the hide from firing while the screen is not in the foreground. onResume posts
        // it again.
        delayHandler.removeCallbacks(hideRunnable);         // if there is delay 'hideRunnable' runnable, stopped it.
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        System.out.println("L:onDestroy");
        Saved();                                            // XP saved, level saved
        adView.destroy();                                     // Adview() function
        firstPlayer.release();
        secondPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flags are reapplied on every focus change because the system can clear them.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is always consumed. In lock mode it does nothing, so lock mode cannot be left with
        // the back key.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(!globalClass.getModeLock())
                sendIntentBackToMainAfterActivity();
        }else{
            return  super.onKeyDown(keyCode,event);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("L:onActivityResult");

        // Returning from PlayActivity can change the lock mode, score and level, so the toolbar,
        // counters, handlers and list are all rebuilt here.
        updateLockButtons();
        levelUp = false;
        playCounter = 0;
        globalClass.setMetrics(activity);
        // New handlers replace the old ones, and the rebuilt fragment below receives the new
        // uiHandler.
        handlerSetup();

        PlaybackClock.setHandler(uiHandler); //  level-ups are reported to uiHandler
        topToolbar.setProgressMax();
        topToolbar.progressBar.setProgress(PlaybackClock.getScore()); // current score
        topToolbar.levelText.setText(globalClass.levelBuild());
        displayCount = tmpUnlock ? items.size()/globalClass.columns : AllFunction.displayCal(items,levels,items.size(),level);

        RecyclerView_Set_Refresh();
    }

    @SuppressLint("HandlerLeak")
    public void handlerSetup(){
        uiHandler = new LanguageUiHandler(this,activity);
        playHandler = new LanguagePlayHandler(this,activity);
    }

    public void controlAdView(){
        // The ad is shown only when online, ads are enabled and lock mode is off. In every other
        // case wordView takes its place.
        if(AllFunction.isConnectedtoInternet(activity) && !globalClass.getAdNotShow() && !globalClass.getModeLock())
        {
            wordView.setVisibility(View.INVISIBLE);
            adView.setVisibility(View.VISIBLE);
        }
        else
        {
            wordView.setVisibility(View.VISIBLE);
            adView.setVisibility(View.INVISIBLE);
        }
    }

    public void RecyclerView_Set_Refresh(){
        // Each call replaces the fragment in R.id.container with a freshly built one carrying the
        // current displayCount and level.
        listFragment = MultipleHeaderBottomFragment.newInstance(globalClass,2,itemType,items,displayCount,level,tmpUnlock);
        listFragment.setContextAndHandler(activity,uiHandler);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container,listFragment);
        fragmentTransaction.commit();
    }

    // Save XP and level
    public void Saved(){
        // Uses the same "Score" file, in private mode, that MotherLanguageActivity writes the
        // language to.
        android.content.SharedPreferences.Editor editor = getSharedPreferences(preferencesName,MODE_PRIVATE).edit();
        editor.putInt("score",PlaybackClock.getScore());
        editor.putInt("total_score",PlaybackClock.getTotalScore());
        editor.putInt("key", globalClass.key);
        editor.putFloat("level",PlaybackClock.getLevel());
        editor.putBoolean("complete",globalClass.getFullVersion());
        // commit() writes synchronously, so the values are on disk before the activity moves on.
        editor.commit();
    }

    // Set trigger AdMob
    public void displayInterstitial(){
        if (globalClass.interstitialAd != null) {
            if (globalClass.adCounter == 0) {
                if (globalClass.interstitialAd.isLoaded()) {
                    globalClass.adCounter++;
                    globalClass.interstitialAd.show();
                }
            }else if(globalClass.adCounter >= 3){
                globalClass.adCounter = 0;
            }else{
                globalClass.adCounter++;
            }
        }
    }

    public void loadSetLanguageItems(String language){ //  load data from json file in assets

        // Asset files are stored under their md5 name inside a folder named after the hash's first
        // character.
        String access_name = AllFunction.md5(GlobalClass.languageSourcePath() +"/"+language+ "/0.json"); // Get Set -- "0.json"
        AssetManager assetManager = getAssets();     // every activity had the own AssetManager object

        JsonLoader jsonLoader = new JsonLoader();
        jsonLoader.setTemplate(new LanguageItem());
        try
        {
            InputStream inputStream = assetManager.open((access_name.substring(0,1)) +"/"+access_name);
            items = jsonLoader.load(inputStream,globalClass.languagePref,null);
        } catch (IOException e)
        {
            // Falls back to the "main/" source path when the language-specific set is missing.
            try
            {
                access_name = AllFunction.md5("main/"+language+ "/0.json");
                InputStream inputStream = assetManager.open((access_name.substring(0,1)) +"/"+access_name);
                items = jsonLoader.load(inputStream,globalClass.languagePref,null);
            }
            catch (IOException e1)
            {
                // If this fails too, items is left unset.
                System.out.println(e1);
            }
        }
    }


    public void CreateTopToolbar(){        // Top Toolbar -- Back , XP , Level
        topToolbar = new ActionBarHelper(activity,2,globalClass);
        // The XP bar and level are visible only in content mode 1, the only mode that adds score.
        topToolbar.progressBar.setVisibility(globalClass.getModeContent() == 1 ? View.VISIBLE : View.INVISIBLE);
        topToolbar.levelText.setVisibility(globalClass.getModeContent() == 1 ? View.VISIBLE : View.INVISIBLE);
        topToolbar.rightSecondMenu.setOnClickListener(new LanguageTopLanguageListener(this));
        topToolbar.leftFirstMenu.setOnClickListener(new LanguageTopBackListener(this));
    }

    public void CreateBottomToolbar(){     // Bottom Toolbar -- Simple, Content, Lock
        bottomToolbar = new ActionBarHelper(activity,7,globalClass,R.id.toolbar_bottom);
        bottomToolbar.rightSecondMenu.setAlpha(0.75f);    // LANGUAGE
        bottomToolbar.centerMenu.setOnClickListener(new LanguageOptionsListener(this));
        bottomToolbar.leftFirstMenu.setOnClickListener(new LanguageBackListener(this));
        // Only paid access (full version, sign-in, helper) gets working content and lock listeners.
        // A free user gets these buttons dimmed, with disabled listeners.
        if (LevelUtil.isPaidUser(globalClass)) {
            bottomToolbar.rightFirstMenu.setOnClickListener(new LanguageContentListener(this));
            bottomToolbar.lockCloseIcon.setOnClickListener(new LanguageLockListener(this));
        } else {                          // free
            bottomToolbar.rightFirstMenu.setAlpha(0.25f);        // Content
            bottomToolbar.rightFirstMenu.setOnClickListener(new LanguageContentDisabledListener(this));
            bottomToolbar.lockCloseIcon.setAlpha(0.25f);        // Lock
            bottomToolbar.lockCloseIcon.setOnClickListener(new LanguageLockDisabledListener(this));
            bottomToolbar.lockOpenIcon.setAlpha(0.25f);        // Simple
        }
        bottomToolbar.lockOpenIcon.setOnClickListener(new LanguageSimpleListener(this));
    }

    // if click smile on adapter
    public void playAll(int index){
        Message message = new Message();
        message.what = 1;
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("Index",index);
        message.setData(dataBundle);
        playHandler.sendMessage(message);
    }

    public void playSingle(int index){
        // if not pass trial, cure mode(C,S or L)
        if (LevelUtil.isUnlocked(LevelUtil.hasFullAccess(globalClass), globalClass.getModeContent(), displayCount, index)) {
            final Handler handler = new Handler();
            final Runnable runnable = new LanguageAfterPlayRunnable(this);
            final Runnable runnable_remove = new LanguageRemoveRunnable(this);
            LanguageItem item = items.get(index);

            // Toggle value for every clicking, if last index not equal current index
            if (lastPosition != index) {
                lastPosition = index;
                fullSpeed = true;
            } else {
                fullSpeed = !fullSpeed;             // if click same position, then change speed;
            }

            // item is dereferenced before the null check, so a null item throws here.
            if (!item.getValue(GlobalClass.languageSourceCode()).equals("") && item != null) {
                // playCounter rises when a word is played, from a file or by TTS, and the delayed
                // runnables work with it after that. A second tap on the same card while it is 1
                // opens PlayActivity.
                if (playCounter == 0) { // playCounter initial zero

                    // Set file AssetFileDescription
                    Object sound = getFileDescriptor(item);

                    // equal null, means None-existing word, check if use TTS, to speak the word
                    if (sound == null) {
                        // only if TTS is not speaking already
                        if (!globalClass.ttsIsSpeaking()) {
                            if (globalClass.getModeContent() == 1) { // content mode 1: update score and level
                                levelUp = PlaybackClock.increaseScore();          // adjust score , and return if levelUp or not
                                topToolbar.progressBar.setProgress(PlaybackClock.getScore());     // current score
                                topToolbar.levelText.setText(globalClass.levelBuild());
                            }
                            globalClass.speakWords(item.getValue(GlobalClass.languageSourceCode()));
                        } else {
                            return;         // TTS is busy: the tap is dropped, as when both players are busy
                        }
                    } else {             // XP
                        // Situation one : first is not playing
                        if (!firstPlayer.isPlaying()) {
                            if (globalClass.getModeContent() == 1) {
                                levelUp = PlaybackClock.increaseScore();
                                topToolbar.progressBar.setProgress(PlaybackClock.getScore());         // current score
                                topToolbar.levelText.setText(globalClass.levelBuild());    // level text
                            }
                            AllFunction.mediaPlayerSetup(firstPlayer, sound, fullSpeed ? 1 : 0.6f);
                        }
                        // Situation two : first on Playing, second is not
                        else {
                            // If both players are busy, the tap is dropped without scoring or
                            // counting.
                            if (secondPlayer.isPlaying()) return;
                            if (globalClass.getModeContent() == 1) {
                                levelUp = PlaybackClock.increaseScore();
                                topToolbar.progressBar.setProgress(PlaybackClock.getScore());         // current score
                                topToolbar.levelText.setText(globalClass.levelBuild());    // level text
                            }
                            AllFunction.mediaPlayerSetup(secondPlayer, sound, fullSpeed ? 1 : 0.6f);
                        }
                    }

                    lastIndex = index;
                    playCounter++;

                    // Delayed follow-ups run 300 ms and 1000 ms after the word starts, from a file
                    // or from TTS.
                    handler.postDelayed(runnable, 300);
                    handler.postDelayed(runnable_remove, 1000);
                } else if (playCounter == 1) {
                    // A level-up on the first tap blocks opening PlayActivity on the second tap.
                    if (lastIndex == index && !levelUp) {
                        sendIntentToPlayActivity(index, 1);
                    }

                } else if (playCounter == 2) {
                    System.out.println("counter == 2");
                }
            }
        } else {
            // in Demo: (Mode != lock) , ask purchase
            if (!globalClass.getModeLock()) {
                if (globalClass.getModeContent() == 1) {
                    globalClass.dialog_options(activity,true);
                } else
                    globalClass.dialogShop(activity);
            }
        }
    }

    public void sendIntentToPlayActivity(int number,int action){       // Number: first opened position , Action: which ? Smile or Check
        Intent intent = new Intent(activity, PlayActivity.class);
        Bundle bundle = new Bundle();
        // The cast assumes items is an ArrayList so it can be passed as Serializable.
        bundle.putSerializable("Items", (ArrayList) items);    // item palying
        bundle.putDouble("Level", level);                      // level
        intent.putExtra("Number", number);                      // open number
        intent.putExtra("Display", displayCount);               // display count
        intent.putExtra("Action", action);                      // action
        intent.putExtra("TmpUnlock",tmpUnlock);                 // temp unlock or not

        intent.putExtras(bundle);
        // Request code 1. The result comes back in onActivityResult, which refreshes this screen.
        startActivityForResult(intent, 1);
    }

    /**
     * Resolves a word's audio asset, trying .m4a then .mp3 under md5-hashed names. The
     * "o"-prefixed fields override category and uid when they are non-empty. Returns null when no
     * file is found or on error.
     */
    public Object getFileDescriptor(LanguageItem item) {
        String category,uid;
        AssetFileDescriptor descriptor = null;
        try
        {
            String ocategory = item.getValue("ocategory");
            String ouid = item.getValue("ouid");

            category = ocategory == null || ocategory.equals("") ? item.getValue("category") : ocategory;
            uid = ouid == null || ouid.equals("") ? item.getValue("uid") : ouid;

            AssetManager assetManager = getBaseContext().getAssets();

            String access_name;
            try
            {
                access_name = AllFunction.md5(GlobalClass.languageSourcePath() +"/"+ category +"/"+ uid +".m4a");
                descriptor = assetManager.openFd((access_name.substring(0,1)) +"/"+access_name);
            }
            catch(FileNotFoundException e)
            {
                Logger.log(e.getMessage());
                try
                {
                    access_name = AllFunction.md5(GlobalClass.languageSourcePath() +"/"+ category +"/"+ uid +".mp3");
                    descriptor = assetManager.openFd((access_name.substring(0,1)) +"/"+access_name);
                }
                catch (FileNotFoundException e1)
                {
                    // A missing audio file with TTS available returns null right away so the
                    // caller speaks the word.
                    if (globalClass.ttsEnableToPlay(activity)) return null;
                    Logger.log(e1.getMessage());
                    descriptor = null;
                }
                catch(Exception e1)
                {
                    Logger.log(e1.getMessage());
                    descriptor = null;
                }
            }
            catch (Exception e)
            {
                Logger.log(e.getMessage());
                descriptor = null;
            }
        }
        catch (Exception e)
        {
            // Errors outside the file lookups are reported only when online. The context values
            // are recomputed because the failure may have happened before they were assigned.
            if (AllFunction.isConnectedtoInternet(activity)) {
                String ocategory = item.getValue("ocategory");
                String ouid = item.getValue("ouid");

                category = ocategory == null || ocategory.equals("") ? item.getValue("category") : ocategory;
                uid = ouid == null || ouid.equals("") ? item.getValue("uid") : ouid;
                Map map = new HashMap();
                map.put("function", "getFileDescriptor");
                map.put("uid", uid);
                map.put("category", category);
                map.put("line", 763);
                map.put("mode", globalClass.getModeContent());
                map.put("level", PlaybackClock.getLevel());
                map.put("XP", PlaybackClock.getTotalScore());
                map.put("appVersion", "2.7.3");
                globalClass.sendDebugLog(LanguageActivity.class.getSimpleName(), e.toString(), map);
            }
        }
        return descriptor;
    }

    public void updateLockButtons(){
        if(globalClass.getModeLock()){
            bottomToolbar.lockCloseIcon.setVisibility(View.INVISIBLE);
            bottomToolbar.lockOpenIcon.setVisibility(View.VISIBLE);
        }else {
            bottomToolbar.lockOpenIcon.setVisibility(View.INVISIBLE);
            bottomToolbar.lockCloseIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The interstitial is attempted only when online and ads are enabled. Playback is stopped
     * before finishing so no audio continues after leaving.
     */
    public void sendIntentBackToMainAfterActivity(){
        if (AllFunction.isConnectedtoInternet(activity) && !globalClass.getAdNotShow()) {
            displayInterstitial();
        }

        Intent intent = new Intent(activity,MainAfterActivity.class);
        intent.putExtra("Purchase_Signal", purchased);
        setResult(RESULT_OK, intent);

        if(firstPlayer != null){
            firstPlayer.stop();
        }
        if(secondPlayer != null) {
            secondPlayer.stop();
        }
        finish();
    }

}
