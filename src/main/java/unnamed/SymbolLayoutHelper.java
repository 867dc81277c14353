/*
 * Wires a row of round language images. Each region's setup methods first fill shared parallel
 * arrays of codes and image views, then load each image from the assets, size the views, and
 * attach this helper as click and touch listener. The four steps must run in that order, views
 * first, since the others read the arrays; a later call with another region's views replaces the
 * previous arrays. Touches and taps become messages to the given handler or, in the
 * single-language build, a switch to another app.
 */
package unnamed;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;

/**
 * The language symbols under the cover flow (one layout per region, or the single build's).
 * Each region has four steps: the views, their round images, their size, their listeners.
 * Pressing a symbol previews its language's title (message 4 with "selectLanguageCode"),
 * releasing it restores the title (5). A tap switches the language being learnt (3 with
 * "selectLanguageCode" and "selectLanguagePath") in the multi-language build; in the single
 * build it opens that language's app, or its store page. This app's own symbol does nothing.
 */
public class SymbolLayoutHelper implements View.OnClickListener, View.OnTouchListener {

    /**
     * Receives messages 3, 4 and 5 built in onTouch and onClick.
     */
    public final Handler handler;
    /**
     * Set by listeners before packageOf runs, since packageOf reads the application from it.
     */
    public Activity activity;
    /**
     * Parallel to symbols: codes[i] names the language shown by symbols[i].
     */
    public String[] codes;
    public ImageView[] symbols;

    public SymbolLayoutHelper(Handler handler) {
        this.handler = handler;
    }

    public void setupApac(ImageView ja, ImageView ko, ImageView zh_cn, ImageView zh_tw,
            ImageView zh_hk, ImageView th, ImageView vi, ImageView id, ImageView nan_TW,
            ImageView hak) {
        // The order of the codes must match the order of the views, as every later step pairs them
        // by index.
        symbols(new String[] {"ja", "ko", "zh-CN", "zh-TW", "zh-HK", "th", "vi", "id", "nan-TW", "hak"},
                new ImageView[] {ja, ko, zh_cn, zh_tw, zh_hk, th, vi, id, nan_TW, hak});
    }

    public void setupApac(AssetManager assets) {
        images(assets);
    }

    public void setupApac(int size) {
        sizes(size);
    }

    public void setupApac(String packageName, Activity activity) {
        listeners(packageName, activity);
    }

    public void setupNeur(ImageView sv, ImageView no, ImageView fi, ImageView da, ImageView lv,
            ImageView is, ImageView cy) {
        symbols(new String[] {"sv", "no", "fi", "da", "lv", "is", "cy"},
                new ImageView[] {sv, no, fi, da, lv, is, cy});
    }

    public void setupNeur(AssetManager assets) {
        images(assets);
    }

    public void setupNeur(int size) {
        sizes(size);
    }

    public void setupNeur(String packageName, Activity activity) {
        listeners(packageName, activity);
    }

    public void setupWse(ImageView fr, ImageView en, ImageView enus, ImageView de, ImageView it,
            ImageView es, ImageView esmx, ImageView ca, ImageView nl, ImageView pt,
            ImageView ptpt) {
        symbols(new String[] {"fr", "en", "en-US", "de", "it", "es", "es-MX", "ca", "nl", "pt", "pt-PT"},
                new ImageView[] {fr, en, enus, de, it, es, esmx, ca, nl, pt, ptpt});
    }

    public void setupWse(AssetManager assets) {
        images(assets);
    }

    public void setupWse(int size) {
        sizes(size);
    }

    public void setupWse(String packageName, Activity activity) {
        listeners(packageName, activity);
    }

    public void setupCee(ImageView ru, ImageView pl, ImageView bs, ImageView hu, ImageView cs,
            ImageView sk, ImageView el, ImageView ro, ImageView sq, ImageView hr, ImageView sr,
            ImageView mk) {
        symbols(new String[] {"ru", "pl", "bs", "hu", "cs", "sk", "el", "ro", "sq", "hr", "sr", "mk"},
                new ImageView[] {ru, pl, bs, hu, cs, sk, el, ro, sq, hr, sr, mk});
    }

    public void setupCee(AssetManager assets) {
        images(assets);
    }

    public void setupCee(int size) {
        sizes(size);
    }

    public void setupCee(String packageName, Activity activity) {
        listeners(packageName, activity);
    }

    public void setupSamea(ImageView tr, ImageView ar_ae, ImageView ar_eg, ImageView hi,
            ImageView sw, ImageView bn, ImageView hy, ImageView af, ImageView ta) {
        symbols(new String[] {"tr", "ar-AE", "ar-EG", "hi", "sw", "bn", "hy", "af", "ta"},
                new ImageView[] {tr, ar_ae, ar_eg, hi, sw, bn, hy, af, ta});
    }

    public void setupSamea(AssetManager assets) {
        images(assets);
    }

    public void setupSamea(int size) {
        sizes(size);
    }

    public void setupSamea(String packageName, Activity activity) {
        listeners(packageName, activity);
    }

    public void setupLing(ImageView la, ImageView eo) {
        symbols(new String[] {"la", "eo"},
                new ImageView[] {la, eo});
    }

    public void setupLing(AssetManager assets) {
        images(assets);
    }

    public void setupLing(int size) {
        sizes(size);
    }

    public void setupLing(String packageName, Activity activity) {
        listeners(packageName, activity);
    }

    public void setupSingle(ImageView ja, ImageView fr, ImageView en, ImageView de,
            ImageView zh_cn, ImageView zh_tw, ImageView ko, ImageView zh_hk, ImageView tr,
            ImageView es, ImageView nl, ImageView pt, ImageView sv, ImageView it, ImageView pl) {
        symbols(new String[] {"ja", "fr", "en", "de", "zh-CN", "zh-TW", "ko", "zh-HK", "tr", "es", "nl", "pt", "sv", "it", "pl"},
                new ImageView[] {ja, fr, en, de, zh_cn, zh_tw, ko, zh_hk, tr, es, nl, pt, sv, it, pl});
    }

    public void setupSingle(AssetManager assets) {
        images(assets);
    }

    public void setupSingle(int size) {
        sizes(size);
    }

    public void setupSingle(String packageName, Activity activity) {
        listeners(packageName, activity);
    }

    /**
     * Both arrays are indexed together by images and listeners, so they need the same length.
     */
    public void symbols(String[] codes, ImageView[] symbols) {
        this.codes = codes;
        this.symbols = symbols;
    }

    public void images(AssetManager assets) {
        for (int i = 0; i < symbols.length; i++) {
            // For example, code zh-CN opens building_round/zh-CN_building_round.png;
            // try-with-resources closes the stream even if decoding fails.
            try (InputStream in = assets.open("building_round/" + codes[i] + "_building_round.png")) {
                symbols[i].setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // A missing image is only logged: that view keeps whatever it showed before, and
                // the loop goes on to the next code.
                e.printStackTrace();
            }
        }
    }

    public void sizes(int size) {
        for (ImageView symbol : symbols) {
            // Each symbol gets the same size value.
            AllFunction.setParams(symbol, size);
        }
    }

    public void listeners(String packageName, Activity activity) {
        // Stored first because packageOf, called in the loop below, needs the activity.
        this.activity = activity;
        for (int i = 0; i < symbols.length; i++) {
            // The symbol whose package equals this app's gets no tag or listeners, so touching or
            // tapping it does nothing.
            if (packageName.equals(packageOf(codes[i]))) continue;
            // The tag carries the code that onTouch and onClick read back.
            symbols[i].setTag(codes[i]);
            symbols[i].setOnClickListener(this);
            symbols[i].setOnTouchListener(this);
        }
    }

    /** The package of a language's app, named like the right menu's ("ja" has its own). */
    public String packageOf(String code) {
        // Japanese is answered directly instead of from the language list.
        if (code.equals("ja")) return "kuma.LingoCards.Japanese";
        // Searches the application's language list for the entry whose code matches; for an entry
        // whose uname is French, the result would be kuma.lingocards.french.
        for (LanguageEntry language : ((GlobalClass) activity.getApplication()).getLanguages()) {
            if (language.getValue("code").equals(code))
                return "kuma.lingocards." + language.getValue("uname").toLowerCase();
        }
        // An unknown code gives the empty string, which differs from any non-empty package name,
        // so listeners keeps that symbol active.
        return "";
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pressing down sends message 4 with the touched symbol's code, so the title can preview
        // that language.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Message msg = Message.obtain(handler, 4);
            msg.getData().putString("selectLanguageCode", (String) view.getTag());
            msg.sendToTarget();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Both lifting the finger and a cancelled gesture send 5, so the title is restored
            // even when the finger slides away.
            handler.sendEmptyMessage(5);
        }
        // Returning false leaves the event unconsumed, so the view still detects the tap and
        // onClick runs.
        return false;
    }

    @Override
    public void onClick(View view) {
        String code = (String) view.getTag();
        // The multi-language build switches in place: message 3 carries the code as both the
        // language code and its path.
        if (GlobalClass.multipleOrNot()) {
            Message msg = Message.obtain(handler, 3);
            msg.getData().putString("selectLanguageCode", code);
            msg.getData().putString("selectLanguagePath", code);
            msg.sendToTarget();
        } else {
            // The single build passes the language's package, from packageOf, to
            // LanguageSwitchClickListener.open.
            LanguageSwitchClickListener.open(activity, packageOf(code));
        }
    }
}
