package unnamed;

import kuma.LingoCards.Global.GlobalClass;

/**
 * The lock rules. A free user gets the cards and words his level reaches; the full version,
 * sign-in or helper mode open everything, and a mode's own product opens that mode's content.
 */
public class LevelUtil {

    /** Full version, signed in, or helper: also opens autoplay and lock mode. */
    public static boolean isPaidUser(GlobalClass g) {
        // Any one of the three flags is enough.
        return g.getFullVersion() || g.getSignIn() || g.getHelper();
    }

    /** Everything of the current content mode is open. */
    public static boolean hasFullAccess(GlobalClass g) {
        // Mode 1 has no product of its own and falls through to isPaidUser.
        switch (g.getModeContent()) {
            case 2: if (GlobalClass.isFullTravelTalk(g)) return true; break;
            case 3: if (GlobalClass.isFullKidsWord(g)) return true; break;
            case 4: if (GlobalClass.isFullAlphabet(g)) return true; break;
        }
        return isPaidUser(g);
    }

    /**
     * A word of an open card: mode 1 opens the first display words (those the level reaches, or
     * a temporary unlock's share); the other modes lock whole cards only.
     */
    public static boolean isUnlocked(boolean fullAccess, int modeContent, int display, int position) {
        // In mode 1, display 3 opens positions 0 to 2; outside mode 1, every word of an open card
        // is open.
        return fullAccess || modeContent != 1 || position < display;
    }

    /** A cover card: locked from displayIndex (the cards the level reaches) on. */
    public static boolean isCardLocked(boolean fullAccess, boolean ancientCustomer, int displayIndex, int position) {
        // ancientCustomer opens every card even without full access; displayIndex 4 locks position
        // 4 and beyond.
        return !fullAccess && !ancientCustomer && position >= displayIndex;
    }
}
