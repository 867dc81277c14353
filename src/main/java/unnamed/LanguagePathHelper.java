package unnamed;

/** The logical asset path of a content mode's deck, under the source language's folder. */
public class LanguagePathHelper {

    /** mode 1 game, 2 travel, 3 basic, 4 alphabet; e.g. (2, "en") gives "en_2.json". */
    public static String pathFor(int mode, String baseLanguage) {
        // There is no range check, so any mode number is written as is, and no folder is prefixed.
        return baseLanguage + "_" + mode + ".json";
    }
}
