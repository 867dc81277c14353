/*
 * Checks that GlobalClass.initGlobal reads back what the mother-language picker and saved()
 * stored, and the XP needed for level 2 in PlaybackClock. Each test starts the picker with
 * "mother" set to the string "null".
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kuma.LingoCards.Global.GlobalClass;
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

    @Test
    public void initGlobalReadsBackWhatTheScreensSave() {
        assertNull(g.languagePref);
        picker.saveLanguageAndStart("fr");
        // Seven points, then saved() with key 3; the later point and key 9 are not saved, so
        // initGlobal must restore key 3 and a total of 7.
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
        // 7 XP traced through the level curve below: the first 5 reach level 2, leaving 2 of the
        // 10 that level 2 needs, so score 2 and level 2 + 2/10 = 2.2.
        assertEquals(2.2f, PlaybackClock.getLevel(), 1e-4);
        assertEquals("en", GlobalClass.languageSourceCode());
        assertTrue(g.getLanguages().size() >= 53);
    }

    @Test
    public void theSecondLevelTakesTenXp() {
        // Five points reach level 2. The next nine return false, and the tenth returns true as it
        // reaches level 3.
        for (int i = 0; i < 5; i++) PlaybackClock.increaseScore();
        assertEquals(2, PlaybackClock.getTimer());
        for (int i = 0; i < 9; i++) assertFalse(PlaybackClock.increaseScore());
        assertTrue(PlaybackClock.increaseScore());
        assertEquals(3, PlaybackClock.getTimer());
    }
}
