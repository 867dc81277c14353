/*
 * Startup screen logic: it binds the app-wide GlobalClass, optionally records today's date, and
 * then either sends a user with no language preference to MotherLanguageActivity or starts the
 * StartRunnable on a background thread. The day and month it stores are kept on globalClass, so
 * they outlive this activity.
 */
package kuma.LingoCards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.Calendar;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

import unnamed.AppsLoadRunnable;
import unnamed.MainHandler;
import unnamed.StartRunnable;

// Start Activity

public class MainActivity extends Activity
{


    public Runnable startRunnable = new StartRunnable(this);
    public GlobalClass globalClass;
    public Handler mainHandler;

    @SuppressLint("HandlerLeak")
    public void setupHandler(){
        mainHandler = new MainHandler(this,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page);


        // Set Global () object here
        globalClass = (GlobalClass) getApplicationContext();
        globalClass.initGlobal(this,0);

        boolean launchAlready;
        try
        {
            // getExtras() returns null when the launching intent has no extras; the resulting
            // exception is caught below and treated as a first launch (false).
            Bundle extras = getIntent().getExtras();
            launchAlready = extras.getBoolean("Launch_Already", false);
            System.out.println("launch_or_not: " + launchAlready);
        } catch (Exception e1)
        {
            e1.printStackTrace();
            launchAlready = false;
        }

        if (launchAlready) {
            // Calendar.MONTH counts from 0, hence the +1: a January launch stores savedMonth 1,
            // not 0.
            Calendar c = Calendar.getInstance();
            globalClass.savedDate = c.get(c.DATE);
            globalClass.savedMonth = c.get(c.MONTH) + 1;
            System.out.println("DATE " + globalClass.savedDate);
            System.out.println("MONTH " + globalClass.savedMonth);
        }


        if(AllFunction.isConnectedtoInternet(this) && globalClass.appsLoaded){
            new Thread(new AppsLoadRunnable(this)).start();
        }

        // mainHandler is assigned here, after the apps-load thread may already have started but
        // before the start thread is launched.
        setupHandler();
    if(globalClass.languagePref == null){
        // "mother" is passed as the string "null", not a null reference, so
        // MotherLanguageActivity's back-key path that returns a null language is not taken for
        // this launch.
        Intent intent = new Intent(getBaseContext(),MotherLanguageActivity.class);
        intent.putExtra("mother", "null");
        startActivity(intent);
        finish();
    }else{
        if(getResources().getBoolean(R.bool.activation_first)){
            Calendar c = Calendar.getInstance();
            // The saved date is overwritten only when it differs from today, so repeated launches
            // on the same day leave it unchanged.
            if(globalClass.savedDate == c.get(c.DATE) && globalClass.savedMonth == (c.get(c.MONTH) + 1))
            {

            }
            else
            {
                globalClass.savedDate = c.get(c.DATE);
                globalClass.savedMonth = c.get(c.MONTH) + 1;
            }
        }

        new Thread(startRunnable).start();
    }
    }


}
