/*
 * Shows a grid of languages for the user to pick a mother tongue, and either stores the choice and
 * opens MainAfterActivity, or hands it back as an activity result. The grid is built from entries
 * 1 through 52 of globalClass.getLanguages(), minus the language this app build teaches. Selection
 * events go through selectHandler, which the adapter receives. The static getters expose the list
 * and the "mother" extra to classes that hold only a reference to the activity.
 */
package kuma.LingoCards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

import unnamed.LanguageAdapter;
import unnamed.LanguageEntry;
import unnamed.LanguageSelectHandler;

public class MotherLanguageActivity extends Activity
{
    /* Lets the user choose the mother language from the language list */

    public GlobalClass globalClass;
    public List<LanguageEntry> languageList;
    public String className = MotherLanguageActivity.class.getSimpleName(),languageCode = null,languageName = null,motherLanguage = null;
    public Context context;
    public Resources resources;
    public Handler selectHandler;

    public static List getLanguageList(MotherLanguageActivity activity) {
        return activity.languageList;
    }

    public static String getMotherLanguage(MotherLanguageActivity activity) {
        return activity.motherLanguage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = getBaseContext();
        globalClass = AllFunction.Initialization(this,4);

        resources = getResources();
        setContentView(R.layout.activity_motherlanguage);
        TextView textView = (TextView) findViewById(R.id.mother_language);
        GridView gridView = (GridView) findViewById(R.id.mother_grid);

        globalClass.setMetrics(this);
        textView.setText(R.string.NSLS_MOTHER_TONGUE);
        textView.setTextSize(globalClass.scaledSize/15);

        // should start with 1, the first entry is skipped
        languageList = new ArrayList<LanguageEntry>();

        // get all possible languages
        List<LanguageEntry> allLanguages = globalClass.getLanguages().subList(1, 53);

        // The list keeps every entry whose "code" differs from this build's languageCode string.
        // If exactly one of the 52 entries matches, 51 remain in the grid.
        for(int i=0;i<allLanguages.size();i++){
            if(!allLanguages.get(i).getValue("code").equals(resources.getString(R.string.languageCode))){
                languageList.add(allLanguages.get(i));
            }
        }

        // getStringExtra yields null when the extra is absent; that null is what lets the back key
        // return a null language.
        motherLanguage = getIntent().getStringExtra("mother");
        selectHandler = new LanguageSelectHandler(this);
        gridView.setAdapter(new LanguageAdapter(this,globalClass.screenWidth,selectHandler,languageList));


    }

    public void saveLanguageAndStart(String language){
        // "Score" in private mode is the same file LanguageActivity saves its score to. commit()
        // writes synchronously, so the language is stored before MainAfterActivity starts.
        SharedPreferences.Editor editor = getSharedPreferences("Score", MODE_PRIVATE).edit();
        editor.putString("language",language);
        editor.commit();
        Intent intent = new Intent(getBaseContext(), MainAfterActivity.class);
        startActivity(intent);

        finish();
        overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
    }

    public void returnLanguage(String language){
        Intent intent = new Intent(getBaseContext(), MainAfterActivity.class);
        // The caller reads the choice from the "language" extra of the RESULT_OK intent; it can be
        // null when the user backs out.
        intent.putExtra("language", language);
        setResult(Activity.RESULT_OK, intent);

        finish();
        overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After returnLanguage finishes the activity, the key event still reaches
            // super.onKeyDown.
            if (motherLanguage == null)
                returnLanguage(null);
        }
        return super.onKeyDown(keyCode, event);
    }


}
