/*
 * Supplies card pages to a ViewPager from two parallel lists, prebuilt views and LanguageItem
 * data, indexed alike. In non-looping mode each page position maps straight to its card. In
 * looping mode the constructor fills a 200-slot table of random card index and display variant,
 * and instantiateItem maps each position through it, so one view can be requested for several
 * positions. instantiateItem then loads the card image from hashed asset paths, sizes and fills
 * the text views by item type and source language, and sets which parts show before adding the
 * view to the container.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

public class CardPagerAdapter extends PagerAdapter {

    /**
     * Prebuilt page views. The view at index n shows items.get(n), so both lists must cover every
     * index used.
     */
    public List<View> views;
    public List<LanguageItem> items;

    public int[][] cardOrder = new int[200][2]; // Card index and display variant for each of the 200 looping positions

    /**
     * True switches to the 200-slot random sequence; false shows each view once, in order.
     */
    public boolean looping;
    /**
     * Edge length in pixels of the square card image and overlays. It also drives every text size.
     */
    public int cardSize;
    public int pageSize;
    public int densityDpi;
    /**
     * Raw pager position of the most recent instantiateItem call, before looping maps it to a
     * card.
     */
    public int currentPosition;

    public String languageCode;
    public String translationCode;
    public Resources resources;
    public Handler handler;
    /**
     * Only the value "alphabet" changes behaviour: it selects the draw that excludes cards 36, 38,
     * 46 and 48.
     */
    public String mode;

    public CardPagerAdapter(Context context, List<View> views, List<LanguageItem> items, boolean looping,
                            int cardSize, int pageSize, int densityDpi, Handler handler, String mode, String secondLanguageCode) {
        super();

        resources = context.getResources();

        // The source and translation codes pick which item values fill the word, example and
        // reading views.
        languageCode = GlobalClass.languageSourceCode();
        translationCode = secondLanguageCode;
        this.items = items;
        this.views = views;
        this.cardSize = cardSize;
        this.pageSize = pageSize;
        this.densityDpi = densityDpi;
        this.looping = looping;
        this.handler = handler;
        this.mode = mode;

        // Set card display sequences
        if (looping) {
            // Alphabet mode skips cards 36, 38, 46 and 48
            if (this.mode.equals("alphabet")) {
                // Each draw goes through nextRandomNonZero, which needs views.size() of at least
                // 2.
                for (int i = 0; i < 200; i++) {
                    if (i == 0) {
                        while (cardOrder[i][0] == 36 || cardOrder[i][0] == 38 || cardOrder[i][0] == 46 || cardOrder[i][0] == 48) {
                            cardOrder[i][0] = nextRandomNonZero(views.size());
                        }
                    } else if (i == 1) {
                        // Slot 1 redraws until it differs from slot 0 and is none of the four
                        // skipped cards.
                        do {
                            cardOrder[i][0] = nextRandomNonZero(views.size());
                        } while (cardOrder[i][0] == cardOrder[i - 1][0] || cardOrder[i][0] == 36 || cardOrder[i][0] == 38 || cardOrder[i][0] == 46 || cardOrder[i][0] == 48);
                    } else {
                        // Draws at least once, as slot 1 does, and rejects a repeat of either of
                        // the two previous cards, so no card appears twice within any three
                        // consecutive slots. Needs at least three eligible cards or this never ends.
                        do {
                            cardOrder[i][0] = nextRandomNonZero(views.size());
                        } while (cardOrder[i][0] == cardOrder[i - 1][0] || cardOrder[i][0] == cardOrder[i - 2][0] || cardOrder[i][0] == 36 || cardOrder[i][0] == 38 || cardOrder[i][0] == 46 || cardOrder[i][0] == 48);
                    }
                    Random r = new Random();
                    // The variant 0, 1 or 2 picks how instantiateItem shows the card: speaker
                    // only, second word only, or image with example text.
                    cardOrder[i][1] = r.nextInt(3);
                }
            } else {
                for (int i = 0; i < 200; i++) {
                    // Every draw comes from nextRandomNonZero, so card 0 never enters the table in
                    // this mode.
                    do {
                        cardOrder[i][0] = nextRandomNonZero(views.size());
                    }
                    while (cardOrder[i][0] == 0);

                    if (i == 0) {
                        // Slot 0 simply takes a fresh draw.
                        cardOrder[i][0] = nextRandomNonZero(views.size());
                    } else if (i == 1) {
                        // Redraws until slot 1 differs from slot 0. This needs at least two
                        // non-zero cards, so views.size() of 3 or more.
                        while (cardOrder[i][0] == cardOrder[i - 1][0]) {
                            cardOrder[i][0] = nextRandomNonZero(views.size());
                        }
                    } else {
                        // Rejects a repeat of either of the two previous cards, so no card appears
                        // twice within any three consecutive slots. This needs at least three
                        // non-zero cards, so views.size() of 4 or more. For example, after 5 and
                        // 9, drawing 5 or 9 redraws and 7 is kept.
                        while (cardOrder[i][0] == cardOrder[i - 1][0] || cardOrder[i][0] == cardOrder[i - 2][0]) {
                            cardOrder[i][0] = nextRandomNonZero(views.size());
                        }
                    }
                    Random r = new Random();
                    cardOrder[i][1] = r.nextInt(3);
                }
            }
        }

    }

    /**
     * Looping always reports 200 pages, however many cards exist; otherwise there is one page per
     * view.
     */
    @Override
    public int getCount() {

        if (!looping) {
            return views.size();
        } else {
            return 200;
        }
    }

    /**
     * Maps the position to a card, reuses that card's prebuilt view, fills it and adds it to the
     * container. The returned view is the key that isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int variant = 0;

        int viewPosition = position;
        this.currentPosition = position;

        if (looping) {
            // Positions from getCount are below 200, so the modulo only keeps the table index in
            // range. For example, a slot holding {12, 2} loads views.get(12) shown as variant 2.
            viewPosition = position % 200;
            variant = cardOrder[viewPosition][1];
            position = cardOrder[viewPosition][0];
        }

        View view = views.get(position);

        LanguageItem item = items.get(position);

        // Card ids repeat across slots, so the requested view may still sit in the container for
        // another position. A View can have only one parent, so it is detached before addView.
        if (looping) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(view);
            }
        }

        ImageView backgroundCard = (ImageView) view.findViewById(R.id.background_play);

        ImageView flippingOverlayOpaque = (ImageView) view.findViewById(R.id.transparent);
        ImageView flippingOverlayTransparent = (ImageView) view.findViewById(R.id.transparent_vertical);
        ImageView playBackButton = (ImageView) view.findViewById(R.id.speaker);

        String ocategory = item.getValue("ocategory");
        String category = item.getValue("category");
        String type = item.getValue("type");
        String ouid = item.getValue("ouid");
        String uid = item.getValue("uid");

        // A non-empty ocategory or ouid replaces category or uid, so the image comes from that
        // category and uid.
        if (ocategory != null && ! ocategory.equals("")) {
            category = ocategory;
        }
        if (ouid != null && ! ouid.equals("")) {
            uid = ouid;
        }

        // Assets are stored under hashed names: the MD5 of the language path, category and uid, in
        // a folder named by the hash's first character.
        String imagePath = AllFunction.md5(GlobalClass.languageSourcePath() + "/" + category + "/" + uid + ".jpg");
        String imagePathGroup = imagePath.substring(0, 1);
        AssetManager assetManager = resources.getAssets();
        try {
            String[] imageList = assetManager.list(imagePathGroup);
            List<String> fileList = Arrays.asList(imageList);
            // If the language-specific image is not in its folder, the path is rebuilt from the
            // "main" path. That fallback is not checked, so a missing file surfaces as the
            // IOException below.
            if (!fileList.contains(imagePath)) {
                imagePath = AllFunction.md5("main/" + category + "/" + uid + ".jpg");
                imagePathGroup = imagePath.substring(0, 1);
                imagePath = imagePathGroup + "/" + imagePath;
            } else {
                imagePath = imagePathGroup + "/" + imagePath;
            }
        } catch (IOException e) {

        }

        try {
            // An IOException from open is only logged, and the image view is left unchanged.
            InputStream ims = assetManager.open(imagePath);
            Drawable d = Drawable.createFromStream(ims, null);
            ims.close();
            backgroundCard.setImageDrawable(d);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // The view id becomes the card index, not the pager position; in looping mode several
        // positions share it.
        view.setId(position);

        // Set card dimensions

        backgroundCard.getLayoutParams().height = cardSize;
        backgroundCard.getLayoutParams().width = cardSize;

        flippingOverlayOpaque.getLayoutParams().height = cardSize;
        flippingOverlayOpaque.getLayoutParams().width = cardSize;

        flippingOverlayTransparent.getLayoutParams().height = cardSize;
        flippingOverlayTransparent.getLayoutParams().width = cardSize;

        // The speaker button is a quarter of the card's edge.
        playBackButton.getLayoutParams().width = cardSize / 4;
        playBackButton.getLayoutParams().height = cardSize / 4;

        // Converts cardSize from pixels to density-independent units on the 160 dpi baseline;
        // every text size below is a fraction of it. For example, cardSize 960 at 480 dpi gives
        // 320.
        int chineseTextSize = DisplayMetrics.DENSITY_DEFAULT * cardSize / densityDpi;

        TextView textView_word = (TextView) view.findViewById(R.id.word);
        TextView textView_word2 = (TextView) view.findViewById(R.id.word2);
        TextView textView_example = (TextView) view.findViewById(R.id.example);
        TextView textView_example2 = (TextView) view.findViewById(R.id.example2);
        TextView textView_pinYin = (TextView) view.findViewById(R.id.pronoun);

        // set card fonts

            if (type.equals("alphabet")){

                // Alphabet cards show the letter in both word views at 3/7 of the base size (320
                // gives 137), examples at 1/6, and the "1" value as the reading at 3/10.
                textView_word.setText(item.getValue(languageCode));
                textView_word.setTextSize((chineseTextSize*3/7));
                textView_word2.setText(item.getValue(languageCode));
                textView_word2.setTextSize((chineseTextSize*3/7));
                // Only zh-TW and zh-CN alphabet cards append the "3" value to the "2" example,
                // joined with " / ".
                if(!languageCode.equals("zh-TW")&&!languageCode.equals("zh-CN")){
                    textView_example.setText(item.getValue(languageCode + "2"));
                    textView_example2.setText(item.getValue(languageCode + "2"));
                } else {
                    textView_example.setText(item.getValue(languageCode + "2") + " / " + item.getValue(languageCode + "3"));
                    textView_example2.setText(item.getValue(languageCode + "2") + " / " + item.getValue(languageCode + "3"));

                }
                textView_example.setTextSize( chineseTextSize/6);
                textView_example2.setTextSize( chineseTextSize/6);
                textView_pinYin.setText(item.getValue(languageCode + "1"));
                textView_pinYin.setTextSize(chineseTextSize*3/10);
            } else if (type.equals("vocabulary") || type.equals("title")) {
                // Chinese, Japanese and Korean words get 95/400 of the base size (320 gives 76)
                // instead of 1/6 (320 gives 53).
                if (languageCode.equals("zh-HK") || languageCode.equals("zh-CN") || languageCode.equals("zh-TW") || languageCode.equals("ja") || languageCode.equals("ko")) {
                    textView_word.setTextSize(chineseTextSize*95/400);
                    textView_word2.setTextSize(chineseTextSize*95/400);
                } else {
                    textView_word.setTextSize(chineseTextSize/6);
                    textView_word2.setTextSize(chineseTextSize/6);
                }
                textView_word.setText(item.getValue(languageCode));
                textView_word2.setText(item.getValue(languageCode));
                textView_example.setText(item.getValue(translationCode));
                textView_example.setTextSize(chineseTextSize/10);
                textView_example2.setText(item.getValue(translationCode));
                // The second example view is sized by the translation language because it holds
                // translation text; the first example stays at 1/10.
                if (translationCode.equals("zh-HK") || translationCode.equals("zh-CN") || translationCode.equals("zh-TW") || translationCode.equals("ja") || translationCode.equals("ko")) {
                    textView_example2.setTextSize(chineseTextSize*95/400);
                } else {
                    textView_example2.setTextSize(chineseTextSize/6);
                }
                // For zh-TW and ja the reading combines two values. An empty "2" shows "1" alone,
                // both present give "2 / 1", and an empty "1" shows "2" alone.
                if (languageCode.equals("zh-TW") || languageCode.equals("ja")) {
                    if (item.getValue(languageCode + "2").equals("")) {
                        textView_pinYin.setText(item.getValue(languageCode + "1"));
                    } else if (!item.getValue(languageCode + "1").equals("")) {
                        textView_pinYin.setText(item.getValue(languageCode + "2") + " / " + item.getValue(languageCode + "1"));
                    } else {
                        textView_pinYin.setText(item.getValue(languageCode + "2"));
                    }
                } else {
                    textView_pinYin.setText(item.getValue(languageCode + "1"));
                }
                textView_pinYin.setTextSize(chineseTextSize/10);
            } else if (type.equals("sentence") || type.equals("question")) {
                // Sentences and questions use smaller sizes: 1/8 for words (320 gives 40), 1/12
                // and 1/8 for the two examples, 1/13 for the reading. Any other type sets no text
                // at all.
                textView_word.setText(item.getValue(languageCode));
                textView_word.setTextSize(chineseTextSize/8);
                textView_word2.setText(item.getValue(languageCode));
                textView_word2.setTextSize(chineseTextSize/8);
                textView_example.setText(item.getValue(translationCode));
                textView_example.setTextSize(chineseTextSize/12);
                textView_example2.setText(item.getValue(translationCode));
                textView_example2.setTextSize(chineseTextSize/8);
                if (languageCode.equals("zh-TW") || languageCode.equals("ja")) {
                    if (item.getValue(languageCode + "2").equals("")) {
                        textView_pinYin.setText(item.getValue(languageCode + "1"));
                    } else if (!item.getValue(languageCode + "1").equals("")) {
                        textView_pinYin.setText(item.getValue(languageCode + "2") + " / " + item.getValue(languageCode + "1"));
                    } else {
                        textView_pinYin.setText(item.getValue(languageCode + "2"));
                    }
                } else {
                    textView_pinYin.setText(item.getValue(languageCode + "1"));
                }
                textView_pinYin.setTextSize(chineseTextSize/13);
        }

        if (!looping) {

            // Non-looping pages start on the face: first word, example and image layers visible;
            // second word, reading and speaker hidden.
            textView_word.setVisibility(View.VISIBLE);
            textView_word2.setVisibility(View.INVISIBLE);
            textView_example.setVisibility(View.VISIBLE);
            textView_pinYin.setVisibility(View.INVISIBLE);

            backgroundCard.setVisibility(View.VISIBLE);
            flippingOverlayOpaque.setVisibility(View.VISIBLE);
            flippingOverlayTransparent.setVisibility(View.VISIBLE);
            playBackButton.setVisibility(View.INVISIBLE);

            // Japanese cards get a click listener only when their "en" value is non-empty; every
            // other language always gets one.
            if (!languageCode.equals("ja") || !item.getValue("en").equals("")) {
                view.setOnClickListener(new OverlayClickListener(this));
            }

        } else {

            // Variant 0 is an audio card: everything but the speaker is hidden. It is the only
            // variant whose content description is "true"; variants 1 and 2 get "false".
            if (variant == 0) {
                textView_word.setVisibility(View.INVISIBLE);
                textView_word2.setVisibility(View.INVISIBLE);
                textView_example.setVisibility(View.INVISIBLE);
                textView_pinYin.setVisibility(View.INVISIBLE);

                backgroundCard.setVisibility(View.INVISIBLE);
                flippingOverlayOpaque.setVisibility(View.INVISIBLE);
                flippingOverlayTransparent.setVisibility(View.INVISIBLE);
                playBackButton.setVisibility(View.VISIBLE);
                view.setContentDescription("true");
            } else if (variant == 1) {
                textView_word.setVisibility(View.INVISIBLE);
                textView_example.setVisibility(View.INVISIBLE);
                textView_pinYin.setVisibility(View.INVISIBLE);

                backgroundCard.setVisibility(View.INVISIBLE);
                flippingOverlayOpaque.setVisibility(View.INVISIBLE);
                flippingOverlayTransparent.setVisibility(View.INVISIBLE);
                playBackButton.setVisibility(View.INVISIBLE);

                // Variant 1 shows only the second word.
                textView_word2.setVisibility(View.VISIBLE);
                view.setContentDescription("false");
            } else if (variant == 2) {
                textView_word.setVisibility(View.INVISIBLE);
                textView_word2.setVisibility(View.INVISIBLE);
                textView_pinYin.setVisibility(View.INVISIBLE);
                playBackButton.setVisibility(View.INVISIBLE);

                // Variant 2 shows the example text over the image and overlays.
                textView_example.setVisibility(View.VISIBLE);

                backgroundCard.setVisibility(View.VISIBLE);
                flippingOverlayOpaque.setVisibility(View.VISIBLE);
                flippingOverlayTransparent.setVisibility(View.VISIBLE);
                view.setContentDescription("false");
            }

            // Looping pages always get the overlay click listener, whatever the language.
            view.setOnClickListener(new OverlayClickListener(this));
        }

        // The page goes in at child index 0 of the container.
        container.addView(views.get(position), 0);

        return views.get(position);
    }

    /**
     * Detaches the page view; the view objects themselves stay in views for later reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    /**
     * Card index stored for a pager position, wrapped to 200 slots. The table is only filled in
     * looping mode; otherwise this returns 0.
     */
    public int getCardId(int position) {
        position = position % 200;
        return cardOrder[position][0];
    }

    /**
     * Variant stored for a pager position, wrapped to 200 slots; it is 0 when not looping.
     */
    public int getVariant(int position) {
        position = position % 200;
        return cardOrder[position][1];
    }

    /**
     * Returns a uniform value from 1 to upperBound - 1 by redrawing zeros. upperBound must be at
     * least 2: with 1 every draw is 0 and the loop never ends, and nextInt throws
     * IllegalArgumentException below 1.
     */
    public final int nextRandomNonZero(int upperBound) {

        int randomNum = 0;
        Random r = new Random();
        do {
            randomNum = r.nextInt(upperBound);
        }
        while (randomNum == 0);

        return randomNum;
    }

    /**
     * Static accessor for an adapter's handler; caller must be non-null.
     */
    public static Handler getHandler(CardPagerAdapter caller) {

        return caller.handler;

    }
}
