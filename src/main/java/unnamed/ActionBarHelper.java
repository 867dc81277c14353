/*
 * Builds the custom bar placed inside an activity's Toolbar. It picks an inflated layout by an
 * integer module code and sizes its icons and text from one shared bar height. Both constructors
 * start with setupToolbar, which sets the activity, toolbar, barView and barHeight fields that
 * every later step reads, so it must run first. The first constructor's switch handles modules 1
 * to 3 and adds a progress bar fed by PlaybackClock and a level label from GlobalClass. The second
 * handles modules 4, 6 and 7 and gives every other module a default icon set; modules 6 and 7
 * return early. Each path ends by adding barView to the toolbar and forcing the toolbar to
 * barHeight.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

public class ActionBarHelper {




    /**
     * Preferences file that setupToolbar writes the computed bar height into, under the key
     * "height".
     */
    public static String prefsName = "Score";
    public GlobalClass globals;
    public Toolbar toolbar;
    public Activity activity;
    /**
     * Pixel height of the bar: the theme's actionBarSize scaled by 255/400. It is also the icon
     * size passed to AllFunction.setParams.
     */
    public int barHeight;
    public View barView;
    public TextView levelText;
    public ProgressBar progressBar;
    /**
     * Icon views looked up per module; any that the chosen module does not assign stay null.
     */
    public ImageView leftFirstMenu, leftSecondMenu, rightFirstMenu, rightSecondMenu, centerMenu, lockOpenIcon, lockCloseIcon;



    /**
     * Builds the bar for modules 1 to 3. The layout's progressbar, level and left menu views are
     * looked up for every module, so the inflated layout must contain them. For any module besides
     * 1, 2 or 3 the right-hand icon fields stay null.
     */
    public ActionBarHelper(Activity activity, int module, GlobalClass globals) {
        this.globals = globals;

        setupToolbar(activity, R.id.toolbar, module);
        // Set progress bar
        progressBar = (ProgressBar) barView.findViewById(R.id.progressbar);
        // Max is set before progress, so the progress is clamped to the new max only.
        setProgressMax();
        progressBar.setProgress(PlaybackClock.getScore());
        styleProgressBar();

        // Set level text
        levelText = (TextView) barView.findViewById(R.id.level);
        levelText.setText(this.globals.levelBuild());
        levelText.setTextColor(Color.DKGRAY);

        // Integer arithmetic truncates before the conversion to float. With barHeight 107 and
        // densityDpi 480 the size is 51360 / 2880 = 17, not 17.83. setTextSize reads the value as
        // scaled pixels.
        float levelSize = (barHeight*480)/(this.globals.densityDpi*6);
        levelText.setTextSize(levelSize);


        switch (module) {

            case 1:
                rightFirstMenu = (ImageView) barView.findViewById(R.id.right_first_menu);
                rightSecondMenu = (ImageView) barView.findViewById(R.id.right_second_menu);

                // Module 1 keeps the first right icon as inflated and gives the second the star
                // drawable at barHeight size.
                AllFunction.setParams(this.activity, rightSecondMenu, R.drawable.icon_star, barHeight);
                break;
            case 2:
                rightFirstMenu = (ImageView) barView.findViewById(R.id.right_first_menu);
                rightSecondMenu = (ImageView) barView.findViewById(R.id.right_second_menu);

                // INVISIBLE hides the first right icon but, unlike GONE, keeps its space in the
                // layout.
                rightFirstMenu.setVisibility(View.INVISIBLE);
                AllFunction.setParams(this.activity, rightSecondMenu, R.drawable.icon_star, barHeight);
                break;
            case 3:
                // The play layout uses a different view id for the star icon, and rightFirstMenu
                // stays null for this module.
                rightSecondMenu = (ImageView) barView.findViewById(R.id.right_second_play);

                AllFunction.setParams(this.activity, rightSecondMenu, R.drawable.icon_star, barHeight);
                break;
        }

        // Set left and right menu

        leftFirstMenu = (ImageView) barView.findViewById(R.id.left_first_menu);
        leftSecondMenu = (ImageView) barView.findViewById(R.id.left_second_menu);

        // When GlobalClass.multipleOrNot() is true, the second left icon is hidden and gets no
        // click listener. Otherwise a MenuClickListener receives this helper.
        if (GlobalClass.multipleOrNot()) {

            leftSecondMenu.setVisibility(View.INVISIBLE);

        } else {

           leftSecondMenu.setOnClickListener(new MenuClickListener(this));
        }

        // Finalize
        toolbar.addView(barView);

        // Lowering the minimum height as well as the layout height lets the toolbar shrink below
        // any minimum its style sets.
        toolbar.getLayoutParams().height = barHeight;
        toolbar.setMinimumHeight(barHeight);
    }

    /**
     * Builds the bottom-style bars on the toolbar with the given id. Module 6 sets up its own
     * progress bar and timer text, and module 7 its mode icons; both return before the shared icon
     * block at the end.
     */
    public ActionBarHelper(Activity activity, int module, GlobalClass globals, int toolbarId) {

        this.globals = globals;

        setupToolbar(activity, toolbarId, module);

        switch (module) {

            // Module 4 shows only the game icon on the left, then goes on to the shared icons
            // after the switch.
            case 4:

                // leftSecondMenu is not assigned for this module, unlike the default case.
                leftFirstMenu = (ImageView) barView.findViewById(R.id.game_option);

                AllFunction.setParams(this.activity, leftFirstMenu, R.drawable.menu_game, barHeight);

                break;

            case 6:

                rightFirstMenu = (ImageView) barView.findViewById(R.id.right_first_menu);
                rightSecondMenu = (ImageView) barView.findViewById(R.id.right_second_menu);
                // Module 6 only looks up these icons, so they keep the drawables and sizes from
                // the record layout.
                centerMenu = (ImageView) barView.findViewById(R.id.mode_card);

                // Add leftmenu options

                leftFirstMenu = (ImageView) barView.findViewById(R.id.left_first_menu);
                leftSecondMenu = (ImageView) barView.findViewById(R.id.left_second_menu);

                // Set progress bar
                progressBar = (ProgressBar) barView.findViewById(R.id.progressbar);
                // The record bar starts at zero and no max is set here. It keeps the max from the
                // layout, or the ProgressBar default of 100.
                progressBar.setProgress(0);
                styleProgressBar();

                // Set time text
                levelText = (TextView) barView.findViewById(R.id.time);
                // The levelText field holds a time text here instead of the level. It starts at
                // 00:00 and uses the same size formula as the level label.
                levelText.setText("00:00");
                levelText.setTextColor(Color.DKGRAY);

                float levelSize = (barHeight*480)/(this.globals.densityDpi*6);
                levelText.setTextSize(levelSize);

                toolbar.addView(barView);

                toolbar.getLayoutParams().height = barHeight;
                toolbar.setMinimumHeight(barHeight);

                // Returning skips the shared icon block below, so centerMenu and the right icons
                // keep the record layout's views.
                return;

            case 7:

                leftFirstMenu = (ImageView) barView.findViewById(R.id.mode_collection);
                AllFunction.setParams(this.activity, leftFirstMenu, R.drawable.mode_collection, barHeight);

                centerMenu = (ImageView) barView.findViewById(R.id.mode_card);
                AllFunction.setParams(this.activity, centerMenu, R.drawable.mode_card, barHeight);

                rightSecondMenu = (ImageView) barView.findViewById(R.id.mode_shuffle);
                AllFunction.setParams(this.activity, rightSecondMenu, R.drawable.mode_shuffle, barHeight);

                rightFirstMenu = (ImageView) barView.findViewById(R.id.mode_autoplay);
                AllFunction.setParams(this.activity, rightFirstMenu, R.drawable.mode_autoplay, barHeight);

                lockOpenIcon = (ImageView) barView.findViewById(R.id.mode_lock_open);
                AllFunction.setParams(this.activity, lockOpenIcon, R.drawable.mode_lockclose, barHeight);

                lockCloseIcon = (ImageView) barView.findViewById(R.id.mode_lock_close);
                AllFunction.setParams(this.activity, lockCloseIcon, R.drawable.mode_lockopen, barHeight);

                // With the mode lock on, lockOpenIcon shows and lockCloseIcon hides; with it off,
                // the reverse. Exactly one of the two is visible.
                if (this.globals.getModeLock()) {

                    lockOpenIcon.setVisibility(View.VISIBLE);
                    lockCloseIcon.setVisibility(View.INVISIBLE);

                } else {

                    lockOpenIcon.setVisibility(View.INVISIBLE);
                    lockCloseIcon.setVisibility(View.VISIBLE);
                }


                toolbar.addView(barView);

                toolbar.getLayoutParams().height = barHeight;
                toolbar.setMinimumHeight(barHeight);

                return;

            // Every other module, including 5, shows the game and alphabet options on the left
            // before the shared icons.
            default:

                leftFirstMenu = (ImageView) barView.findViewById(R.id.game_option);
                AllFunction.setParams(this.activity, leftFirstMenu, R.drawable.menu_game, barHeight);

                leftSecondMenu = (ImageView) barView.findViewById(R.id.alphabet_option);
                AllFunction.setParams(this.activity, leftSecondMenu, R.drawable.menu_abc, barHeight);

                break;
        }

        // Remaining bottom menu icons

                centerMenu = (ImageView) barView.findViewById(R.id.basic_option);
                AllFunction.setParams(this.activity, centerMenu, R.drawable.menu_basic2, barHeight);

                rightSecondMenu = (ImageView) barView.findViewById(R.id.travel_option);
                AllFunction.setParams(this.activity, rightSecondMenu, R.drawable.menu_travel, barHeight);

                rightFirstMenu = (ImageView) barView.findViewById(R.id.website_option);
                AllFunction.setParams(this.activity, rightFirstMenu, R.drawable.menu_website, barHeight);

                // For modules 4, 5 and the default case, lockOpenIcon holds the magic box option,
                // not a lock.
                lockOpenIcon = (ImageView) barView.findViewById(R.id.magicbox_option);
                AllFunction.setParams(this.activity, lockOpenIcon, R.drawable.menu_secretbox, barHeight);

                toolbar.addView(barView);

                toolbar.getLayoutParams().height = barHeight;
                toolbar.setMinimumHeight(barHeight);

    }

    /**
     * Copies the card total from PlaybackClock into the bar's max. progressBar must already be
     * set, which only the first constructor and module 6 do.
     */
    public void setProgressMax() {

        int cards = PlaybackClock.getProgressMax();
        progressBar.setMax(cards);
    }
    /**
     * Stores the activity and toolbar, clears the title, inflates the module's layout, then
     * computes and saves barHeight. Every other method relies on these fields being set here
     * first.
     */
    public void setupToolbar (Activity activity, int toolbarId, int module) {

        this.activity = activity;
        toolbar = (Toolbar) this.activity.findViewById(toolbarId);
        toolbar.setTitle("");

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Modules outside 1 to 7 keep this empty View, so barView is non-null but has no child
        // views to find.
        barView = new View(this.activity);

        switch (module) {

            case 1:

                // Inflating with a null parent does not apply the layout root's layout params; the
                // view is attached later with toolbar.addView.
                barView = inflater.inflate(R.layout.action_bar_main, null);
                break;

            case 2:

                barView = inflater.inflate(R.layout.action_bar_language, null);
                break;
            case 3:

                barView = inflater.inflate(R.layout.action_bar_play, null);
                break;

            case 4:

                barView = inflater.inflate(R.layout.action_bar_main_bottom_5, null);
                break;

            case 5:
                barView = inflater.inflate(R.layout.action_bar_main_bottom_6, null);
                break;

            case 6:
                barView = inflater.inflate(R.layout.action_bar_record, null);
                break;

            case 7:
                barView = inflater.inflate(R.layout.action_bar_main_bottom_function, null);
                break;
            default:
                break;
        }


        TypedArray styledAttributes = this.activity.getBaseContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});

        // getDimension returns pixels, or 0 if the theme lacks the attribute, and the cast
        // truncates. For example, an actionBarSize of 168 px gives 168 * 255 / 400 = 107 under
        // integer division.
        barHeight = (int) styledAttributes.getDimension(0, 0);
        barHeight = barHeight * 255 / 400 ;

        // The TypedArray is recycled once the value is read, as the API requires.
        styledAttributes.recycle();

        // A zero height is never saved, so a stored "height" always holds the last non-zero value
        // computed.
        if (barHeight != 0) {
            SharedPreferences prefs = this.activity.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("height", barHeight);
            // commit writes synchronously and returns only after the value is stored, unlike
            // apply.
            editor.commit();
        }
    }

    public void styleProgressBar() {

        // setMetrics refreshes screenWidth from the activity first. The bar then takes two fifths
        // of it, so 1080 px gives 432 px.
        globals.setMetrics(this.activity);

        progressBar.getLayoutParams().width = this.globals.screenWidth*2/5;
        // The red multiply filter tints only the indeterminate drawable, not the progress
        // drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
    }
}
