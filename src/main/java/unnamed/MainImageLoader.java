/*
 * Builds one content mode's deck on a worker thread. LanguagePathHelper names the deck file, and
 * the file is tried in the source folder first, then in "main". JsonLoader parses it with the
 * CardRecord template, the language and the disable map, and GlobalClass.setCards stores the
 * result under the mode.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;

/**
 * Loads the deck of one content mode off the UI thread (from the source's folder, else from
 * "main") and stores it in GlobalClass for the mode switch.
 */
public class MainImageLoader implements Runnable {

    public final AssetManager assets;
    public final String sourcePath;
    public final String language;
    public final boolean helper;
    public final GlobalClass globalV;
    public final int mode;
    public final Map<String, String> disable;

    public MainImageLoader(AssetManager assets, String sourcePath, String language, boolean helper,
                           GlobalClass globalV, int mode, Map<String, String> disable) {
        this.assets = assets;
        this.sourcePath = sourcePath;
        this.language = language;
        this.helper = helper;
        this.globalV = globalV;
        this.mode = mode;
        this.disable = disable;
    }

    @Override
    public void run() {
        JsonLoader<CardRecord> loader = new JsonLoader<>();
        loader.setTemplate(new CardRecord(helper));
        String path = LanguagePathHelper.pathFor(mode, GlobalClass.baseLanguage);
        List<CardRecord> cards = null;
        for (String folder : new String[] {sourcePath, "main"}) {
            // Assets are stored under the md5 of "folder/path", inside a subfolder named by the
            // hash's first character.
            String cacheID = AllFunction.md5(folder + "/" + path);
            try {
                cards = loader.load(assets.open(cacheID.substring(0, 1) + "/" + cacheID), language, disable);
                // The first folder that opens wins, so a deck in the source folder shadows the one
                // in "main".
                break;
            } catch (IOException e) {
                // not in this folder
            }
        }
        // If neither folder opens, cards stays null, and null is stored for this mode.
        globalV.setCards(mode, cards);
    }
}
