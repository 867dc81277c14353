package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kuma.LingoCards.Global.AllFunction;
import kuma.LingoCards.Global.GlobalClass;
import unnamed.CardRecord;
import unnamed.JsonLoader;
import unnamed.LanguageItem;
import unnamed.LanguagePathHelper;
import unnamed.LevelUtil;
import unnamed.PlaybackClock;

@RunWith(RobolectricTestRunner.class)
public class GlobalStateTest {

    private final GlobalClass g = (GlobalClass) RuntimeEnvironment.getApplication();
    private MotherLanguageActivity picker;

    @Before
    public void start() {
        Intent intent = new Intent(g, MotherLanguageActivity.class).putExtra("mother", "null");
        picker = Robolectric.buildActivity(MotherLanguageActivity.class, intent).setup().get();
    }

    private <T extends LanguageItem> List<T> asset(String logical, T template) throws IOException {
        String h = AllFunction.md5(logical);
        JsonLoader<T> loader = new JsonLoader<>();
        loader.setTemplate(template);
        return loader.load(g.getAssets().open(h.charAt(0) + "/" + h), "fr", null);
    }

    @Test
    public void initGlobalReadsBackWhatTheScreensSave() {
        assertNull(g.languagePref);
        picker.saveLanguageAndStart("fr");
        for (int i = 0; i < 7; i++) PlaybackClock.increaseScore();
        g.key = 3;
        g.saved();
        PlaybackClock.increaseScore();   // not saved
        g.key = 9;

        g.initGlobal(picker, 1);
        assertEquals("fr", g.languagePref);
        assertEquals(3, g.key);
        assertEquals(2, PlaybackClock.getScore());
        assertEquals(7, PlaybackClock.getTotalScore());
        assertEquals(2.2f, PlaybackClock.getLevel(), 1e-4);
        assertEquals("en", GlobalClass.languageSourceCode());
        assertTrue(g.getLanguages().size() >= 53);
    }

    @Test
    public void aLevelTakesFiveXpPerLevelNumberAndIsReported() {
        List<Integer> seen = new ArrayList<>();
        PlaybackClock.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                seen.add(msg.what);
            }
        });
        for (int i = 0; i < 4; i++) assertFalse(PlaybackClock.increaseScore());
        assertEquals(1.8f, PlaybackClock.getLevel(), 1e-4);
        assertTrue(PlaybackClock.increaseScore());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(PlaybackClock.LEVEL_UP), seen);
        assertEquals(2, PlaybackClock.getTimer());
        assertEquals(0, PlaybackClock.getScore());
        assertEquals(10, PlaybackClock.getProgressMax());
    }

    @Test
    public void everyDeckCardHasItsLesson() throws IOException {
        String src = GlobalClass.languageSourcePath();
        for (int mode = 1; mode <= 4; mode++) {
            List<CardRecord> deck = asset(src + "/" + LanguagePathHelper.pathFor(mode, GlobalClass.baseLanguage), new CardRecord(false));
            assertFalse(deck.isEmpty());
            for (CardRecord card : deck)
                if (!card.getValue("remarks").equals("gap"))
                    assertFalse(asset(src + "/" + card.getValue("key") + "/0.json", new LanguageItem()).isEmpty());
        }
    }

    @Test
    public void freeUserIsLockedBeyondHisLevelAndPaidAccessOpensAll() throws IOException {
        String src = GlobalClass.languageSourcePath();
        List<CardRecord> deck = asset(src + "/" + LanguagePathHelper.pathFor(1, GlobalClass.baseLanguage), new CardRecord(false));
        int display = AllFunction.mainDisplay(PlaybackClock.getTimer(), deck);
        assertEquals(2, display);
        for (int pos = 0; pos < AllFunction.contentDisplay(deck); pos++)
            assertEquals(pos >= display, LevelUtil.isCardLocked(LevelUtil.hasFullAccess(g), false, display, pos));

        // an open card's words: the list's lock marks match the pager's page count
        CardRecord card = deck.get(0);
        List<LanguageItem> items = asset(src + "/" + card.getValue("key") + "/0.json", new LanguageItem());
        double level = card.getTime();
        int count = AllFunction.displayCal(items, AllFunction.AllLevel(items, level), items.size(), level);
        assertTrue(count > 0 && count < items.size());
        for (int pos = 0; pos < items.size(); pos++)
            assertEquals(pos < count, LevelUtil.isUnlocked(LevelUtil.hasFullAccess(g), 1, count, pos));
        assertFalse(LevelUtil.isPaidUser(g));

        g.setHelper(true);
        assertTrue(LevelUtil.isPaidUser(g));
        assertFalse(LevelUtil.isCardLocked(LevelUtil.hasFullAccess(g), false, display, deck.size() - 1));
        assertTrue(LevelUtil.isUnlocked(LevelUtil.hasFullAccess(g), 1, count, items.size() - 1));
    }
}
