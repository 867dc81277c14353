package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kuma.LingoCards.Global.GlobalClass;
import unnamed.CardRecord;
import unnamed.LanguageItem;

@RunWith(RobolectricTestRunner.class)
public class LessonDataTest {

    final GlobalClass g = (GlobalClass) RuntimeEnvironment.getApplication();

    /**
     * Every deck card's lesson, opened from the main screen as a free user at the level that opens
     * the card (level 1 for the level-1 cards) and, where the gate offers one (mode 1), as its
     * preview: the cards screen holds at least 4 cards besides the title, so shuffle can draw its
     * 200 cards, and the preview opens at least 4 words.
     */
    @Test
    public void everyLessonShufflesAtItsLevelAndInThePreview() {
        // Only the language is set here; the level is set per card below.
        g.getSharedPreferences("Score", 0).edit().putString("language", "ja").commit();
        for (int mode = 1; mode <= 4; mode++) {
            // Each content mode gives the main screen its own deck.
            g.setModeContent(mode);
            MainAfterActivity main = ShopTest.mainScreen().get();
            for (CardRecord card : main.cards) {
                String lesson = card.getValue("key");
                int levelCount = 0;
                // Cards with an empty key are skipped. Mode 1 runs twice, once at the level and
                // once as the preview.
                for (int preview = 0; !lesson.isEmpty() && preview < (mode == 1 ? 2 : 1); preview++) {
                    // The learner's level equals the card's, so exactly the level's words open.
                    g.getSharedPreferences("Score", 0).edit().putFloat("level", card.getTime()).commit();
                    main.sendLanguageActivityIntent(lesson, card.getTime(), preview == 1);
                    LanguageActivity list = Robolectric.buildActivity(LanguageActivity.class,
                            shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
                    // the preview (as the gate's ad: items/columns) opens more than the level does
                    assertTrue(lesson + " preview opens nothing new", preview == 0 || list.displayCount > levelCount);
                    // Kept from the level pass so the preview pass can be compared with it.
                    levelCount = list.displayCount;
                    // the cards screen: mode 1 shows the words the list opens (the level's, or the preview's
                    // share), the other modes the whole lesson
                    List<LanguageItem> cards = list.items.subList(0, mode == 1 ? list.displayCount : list.items.size());
                    int words = 0;
                    for (LanguageItem item : cards) {
                        // Titles are not counted as words.
                        words += item.getValue("type").equals("title") ? 0 : 1;
                    }
                    // checked before shuffle, which never ends on fewer
                    assertTrue(lesson + (preview == 1 ? " preview: " : ": ") + words + " words", words >= 4);
                    list.sendIntentToPlayActivity(0, 3);
                    PlayActivity play = Robolectric.buildActivity(PlayActivity.class,
                            shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
                    assertEquals(cards.size(), play.pageItems.size());
                    assertEquals(200, play.pagerAdapter.getCount());
                    // Slot 0 is left out because it may hold id 0.
                    for (int slot = 1; slot < 200; slot++) {   // each slot after the first draws a card
                        assertTrue(lesson + " slot " + slot, play.pagerAdapter.getCardId(slot) != 0);
                    }
                }
            }
        }
    }
}
