/*
 * Fills a RecyclerView with language items in three row kinds, header, content and bottom, each
 * with its own holder and layout. Content rows appear as alphabet tiles or vocabulary cards,
 * depending on contentType. The constructor counts title items and prepares a placeholder bitmap
 * and an image loader. configure must then supply sizes, unlock settings, content type, subtitle
 * language and handler before content rows are created. For each row, bindItem reads the item's
 * text and subtitle and sizes text from dp. It then builds a hashed asset path for the row's
 * picture, attaches shared click and long-click listeners, and asks the loader for the bitmap,
 * showing the placeholder when none comes back.
 */
package kuma.LingoCards.RecyclerCode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.SpecialViews.SquareImageView;
import kuma.lingocards.english.R;

import unnamed.BaseRecyclerAdapter;
import unnamed.BitmapCallback;
import unnamed.BitmapLoader;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickListener;
import unnamed.LanguageItem;
import unnamed.LevelUtil;
import unnamed.LoadFailedCallback;
import unnamed.TextLayout;
import unnamed.TextSizer;

/**
 * items, inflater and the titleCount, itemCount and cursor counters are not declared here and come
 * from the base adapter.
 */
public class HeaderBottomItemAdapter extends BaseRecyclerAdapter {

    // Members
    public Context context;

    // Image loading
    public BitmapLoader imageLoader;

    // UI resources
    public Bitmap placeholderBitmap;

    // flag indicating whether or not the data is unlocked
    public boolean fullVersion;

    // Data
    public String language, languageSourceCode;

    // the constants for the RecyclerView
    public int display, dp, modeContent;

    // the constants for the View
    public String contentType;

    // Our handler from the Fragment
    public Handler handler;

    // public static class for the list items
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.word) public TextView titleView;
        @Bind(R.id.subtitle) public TextView subtitleView;
        @Bind(R.id.background) public SquareImageView icon;
        @Bind(R.id.gradient) public SquareImageView filter;
        @Bind(R.id.layout) public ViewGroup layout;

        /**
         * Binding happens once, when the holder is created; bindItem then refills these same views
         * for whatever position the holder is reused for.
         */
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Bottom rows carry the same five views as headers and are inflated from item_sentence.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.word) public TextView titleView;
        @Bind(R.id.subtitle) public TextView subtitleView;
        @Bind(R.id.background) public SquareImageView icon;
        @Bind(R.id.gradient) public SquareImageView filter;
        @Bind(R.id.layout) public ViewGroup layout;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Content rows add the title's horizontal scroll view to the header's five views, and one
     * holder class serves both the alphabet and vocabulary layouts.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.word)
        public TextView titleView;
        @Bind(R.id.subtitle) public TextView subtitleView;
        @Bind(R.id.background) public SquareImageView icon;
        @Bind(R.id.gradient) public SquareImageView filter;
        @Bind(R.id.layout) public ViewGroup layout;
        @Bind(R.id.titleScroll) public HorizontalScrollView scrollView;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Constructors
    public HeaderBottomItemAdapter(Context context, List<LanguageItem> items) {
        // The list reaches the base class first, and then every item is tallied once.
        super(context, items);
        this.context = context;
        // An item whose "type" is missing counts as content.
        int itemsNumber = items.size();
        // Counts add to the base class's starting values; for example, types title, word, word add
        // 1 to titleCount and 2 to itemCount.
        for (int i = 0; i < itemsNumber; i++) {
            LanguageItem item = items.get(i);
            String type = item.getValue("type");
            if (type.equals("title")) {
                titleCount++;
            } else {
                itemCount++;
            }
        }
        cursor = 0;
        // Decoded once here and shared by every row for which the loader returns no bitmap.
        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);

        // Create an image loader
        imageLoader = new BitmapLoader(context);
    }

    /**
     * Static accessor for the value set by configure; it returns null until configure has run.
     */
    public static String getContentType(HeaderBottomItemAdapter adapter) {
        return adapter.contentType;
    }

    /**
     * Static accessor for the handler set by configure; it returns null until configure has run.
     */
    public static Handler getHandler(HeaderBottomItemAdapter adapter) {
        return adapter.handler;
    }

    // cycle to the next non-empty option after the current one, falling back to the first
    public String nextOption(String current, String first, String second, String third) {
        // Worked cases with first a, second b and third c: current a gives b, current b gives c,
        // and current c or any other value gives a. With third empty, current b gives a.
        if (current.equals(first)) {
            if (!second.equals("")) {
                return second;
            }
        } else if (current.equals(second) && !third.equals("")) {
            return third;
        }
        return first;
    }

    /**
     * This must run before the RecyclerView creates content rows, because createContentViewHolder
     * and bindItem both call equals on contentType. languageSourceCode is captured once here,
     * while other lookups in bindItem ask GlobalClass each time.
     */
    public void configure(int dp, int display, int modeContent, boolean fullVersion, String contentType, String language, Handler handler) {
        this.display = display;
        this.dp = dp;
        this.modeContent = modeContent;
        this.fullVersion = fullVersion;
        this.contentType = contentType;
        this.language = language;
        languageSourceCode = GlobalClass.languageSourceCode();
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Header rows always use item_title, whatever the content type.
        return new HeaderViewHolder(inflater.inflate(R.layout.item_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder createBottomViewHolder(ViewGroup parent) {
        return new BottomViewHolder(inflater.inflate(R.layout.item_sentence, parent, false));
    }

    // Create new views
    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        // Only alphabet uses item_alphabet; any other content type falls through to
        // item_vocabulary.
        if (contentType.equals("alphabet")) {
            return new ContentViewHolder(inflater.inflate(R.layout.item_alphabet, parent, false));
        }
        return new ContentViewHolder(inflater.inflate(R.layout.item_vocabulary, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        /**** get item data ****/
        LanguageItem item = items.get(position);
        // A missing value for the source language reads as "", of length 0.
        String text = item.getValue(GlobalClass.languageSourceCode());
        // length only picks the header title size further down.
        final int length = text.length();
        String category = item.getValue("ocategory");
        String filename = item.getValue("ouid");
        // ocategory and ouid take priority over category and uid; the plain keys are used only
        // when those are null or empty.
        if (category == null || category.equals("")) {
            category = item.getValue("category");
        }
        if (filename == null || filename.equals("")) {
            filename = item.getValue("uid");
        }
        // The asset name is the MD5 of the source-language path; for example, category food and
        // file apple hash the string languageSourcePath plus /food/apple.jpg.
        String imageName = AllFunction.md5(GlobalClass.languageSourcePath() + "/" + category + "/" + filename + ".jpg");

        // Special case: the file doesn't exist under language folder
        try {
            // Assets sit in folders named after the first character of the hash. A hash found in
            // its folder becomes that character, a slash and the hash. Otherwise the hash of the
            // same path under main is used, with its own first-character folder. If listing throws
            // IOException, imageName stays the bare hash with no folder.
            String prefix1 = imageName.substring(0, 1);
            List<String> allFiles = Arrays.asList(context.getAssets().list(prefix1));
            if (allFiles.contains(imageName)) {
                imageName = prefix1 + "/" + imageName;
            } else {
                imageName = AllFunction.md5("main" + "/" + category + "/" + filename + ".jpg");
                String prefix2 = imageName.substring(0, 1);
                imageName = prefix2 + "/" + imageName;
            }
        } catch (IOException e) {
            // nothing to do
        }

        // is this item unlocked?
        boolean unlock = LevelUtil.isUnlocked(fullVersion, modeContent, display, position);
        // whether title or element
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).titleView.setText(text);
            // Titles longer than two characters get dp/12 and shorter ones dp/10, in integer
            // division, so dp 120 gives 10 versus 12. The other sizes are also integer fractions
            // of dp; bottom subtitles use dp*2/31, which multiplies first, so dp 124 gives 8.
            if (length > 2) ((HeaderViewHolder) holder).titleView.setTextSize(dp / 12);
            else ((HeaderViewHolder) holder).titleView.setTextSize(dp / 10);

            // Work out second line content, based on the language setting.
            String textSubtitle = item.getValue(language);
            ((HeaderViewHolder) holder).subtitleView.setText(textSubtitle);
            ((HeaderViewHolder) holder).subtitleView.setTextSize((dp / 14));

            ((HeaderViewHolder) holder).icon.setRatio(0.23);
            ((HeaderViewHolder) holder).filter.setRatio(0.23);
        } else if (holder instanceof ContentViewHolder){
            // Any contentType other than alphabet has the vocabulary layout and is bound as
            // vocabulary.
            if (contentType.equals("alphabet")) {
                // Alphabet items hold a second form under the source code plus 1. TextSizer
                // combines it with the text, and its result supplies the subtitle text and the
                // title size.
                String alphabet = item.getValue(GlobalClass.languageSourceCode() + "1");
                TextLayout layout = TextSizer.forAlphabet(alphabet, text, dp);
                ((ContentViewHolder) holder).subtitleView.setText(layout.getText());

                ((ContentViewHolder) holder).icon.setRatio(1.6);
                ((ContentViewHolder) holder).filter.setRatio(1.6);

                ((ContentViewHolder) holder).titleView.setText(text);
                ((ContentViewHolder) holder).titleView.setTextSize(layout.getTextSize());

                ((ContentViewHolder) holder).subtitleView.setTextSize(dp / 15);
            } else {
                // Work out second line content, based on the language setting.
                String textSubtitle = item.getValue(language);
                ((ContentViewHolder) holder).subtitleView.setText(textSubtitle+" ");

                ((ContentViewHolder) holder).icon.setRatio(1.0);
                ((ContentViewHolder) holder).filter.setRatio(1.0);

                // Vocabulary titles take both their shown text and their size from TextSizer,
                // using the source code cached in configure rather than a fresh lookup.
                TextLayout layout = TextSizer.forVocabulary(languageSourceCode, text, dp);
                ((ContentViewHolder) holder).titleView.setText(layout.getText());
                ((ContentViewHolder) holder).titleView.setTextSize(layout.getTextSize());

                ((ContentViewHolder) holder).subtitleView.setTextSize(dp / 20);
            }
        } else if (holder instanceof BottomViewHolder) {
            ((BottomViewHolder) holder).titleView.setText(text);
            ((BottomViewHolder) holder).titleView.setTextSize(dp / 12);

            // Work out second line content, based on the language setting.
            String textSubtitle = item.getValue(language);
            ((BottomViewHolder) holder).subtitleView.setText(textSubtitle);
            ((BottomViewHolder) holder).subtitleView.setTextSize((dp*2/31));

            ((BottomViewHolder) holder).icon.setRatio(0.23);
            ((BottomViewHolder) holder).filter.setRatio(0.23);
        }

        /**** Set the item click listeners ****/
        ViewGroup layout = null;
        // The three holder types share no base beyond ViewHolder, so their views are gathered into
        // these locals to attach listeners in one place.
        TextView titleView = null;
        TextView subtitleView = null;
        if (holder instanceof HeaderViewHolder) {
            layout = ((HeaderViewHolder) holder).layout;
            titleView = ((HeaderViewHolder) holder).titleView;
            subtitleView = ((HeaderViewHolder) holder).subtitleView;
        } else if (holder instanceof ContentViewHolder) {
            layout = ((ContentViewHolder) holder).layout;
            titleView = ((ContentViewHolder) holder).titleView;
            subtitleView = ((ContentViewHolder) holder).subtitleView;
        } else if (holder instanceof BottomViewHolder) {
            layout = ((BottomViewHolder) holder).layout;
            titleView = ((BottomViewHolder) holder).titleView;
            subtitleView = ((BottomViewHolder) holder).subtitleView;
        }
        // The click listener requires knowledge of the unlock state, the language item,
        // the view holder and the position.
        SquareImageView imageView;
        // One click listener and one long-click listener serve the row, its title and its subtitle
        // alike, so a tap anywhere on the row behaves the same. The click listener carries the
        // unlock flag computed from fullVersion, modeContent, display and position.
        ItemClickListener clickListener = new ItemClickListener(this, unlock, item, holder, position);
        ItemLongClickListener longClickListener = new ItemLongClickListener(this, position);
        layout.setOnClickListener(clickListener);
        layout.setOnLongClickListener(longClickListener);
        titleView.setOnClickListener(clickListener);
        titleView.setOnLongClickListener(longClickListener);
        subtitleView.setOnClickListener(clickListener);
        subtitleView.setOnLongClickListener(longClickListener);

        /**** Load the photo ****/
        // Use the placeholder if no bitmap is returned.
        Bitmap bitmap = imageLoader.loadBitmap(context, imageName, unlock, 200, 200,
                new BitmapCallback(this, holder), new LoadFailedCallback(this));

        // whether title or element
        if (holder instanceof HeaderViewHolder) {
            // Only icon gets the picture; filter is not given a bitmap here. Each branch swaps a
            // null from the loader for the shared placeholder.
            imageView = ((HeaderViewHolder) holder).icon;  // for easier naming in this section
            if (bitmap == null) bitmap = placeholderBitmap;
            imageView.setImageBitmap(bitmap);
        } else if (holder instanceof ContentViewHolder){
            imageView = ((ContentViewHolder) holder).icon;
            if (bitmap == null) bitmap = placeholderBitmap;
            imageView.setImageBitmap(bitmap);
        } else if (holder instanceof BottomViewHolder) {
            imageView = ((BottomViewHolder) holder).icon;
            if (bitmap == null) bitmap = placeholderBitmap;
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Titles are tallied separately in the constructor, but the count reported here is the raw
     * list size.
     */
    @Override
    public int getItemCount() {
        // Every item is a row, titles included.
        return items.size();
    }

}
