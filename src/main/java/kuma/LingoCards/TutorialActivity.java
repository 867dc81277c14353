/*
 * Shows three tutorial images as pages of a ViewPager in sticky immersive full-screen mode. Each
 * image gets a TutorialImageClickListener, and the back key closes the screen.
 */
package kuma.LingoCards;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import kuma.lingocards.english.R;

import unnamed.SimpleViewPagerAdapter;
import unnamed.TutorialImageClickListener;

/**
 * Tutorial theme Activity, using ViewPager.
 */

public class TutorialActivity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // Immersive mode is set only here in onCreate, not again when window focus changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    // Sticky immersive mode: hide the status and navigation bars
                    // and lay the content out under them.
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        ViewPager viewPager;
        viewPager = (ViewPager) findViewById(R.id.tutorial_viewpager);
        ArrayList<View> pageViews;
        LayoutInflater mInflater = LayoutInflater.from(this);
        pageViews = new ArrayList<View>();

        // Array order is page order, so tutorial2 is the first page and tutorial1 the last.
        int[] imgid = {
                R.drawable.tutorial2, R.drawable.tutorial, R.drawable.tutorial1
        };

        // Each page is a new inflation of tutorial_view, so every page has its own ImageView and
        // listener.
        for (int i = 0; i<imgid.length; i++) {
            View pageView;
            pageView = mInflater.inflate(R.layout.tutorial_view, null);
            ImageView imgview = (ImageView) pageView.findViewById(R.id.tutorial_image);
            imgview.setImageResource(imgid[i]);
            imgview.setOnClickListener(new TutorialImageClickListener(this));
            pageViews.add(pageView);}

        viewPager.setAdapter(new SimpleViewPagerAdapter(this, pageViews));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
