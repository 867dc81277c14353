package unnamed;

/**
 * Text sizes for the lesson list's cards, from the scaled size dp.
 */
public class TextSizer {

    /**
     * The alphabet card: the subtitle is the letter's second form; the letter's size shrinks when
     * it is longer than two characters, as a title's does.
     */
    public static TextLayout forAlphabet(String alphabet, String text, int dp) {
        // Example: dp 240 gives 24 for a letter of one or two characters, and 20 for a longer one.
        return new TextLayout(alphabet, text.length() > 2 ? dp / 12f : dp / 10f);
    }

    /**
     * The vocabulary card: a word longer than one line of the card (4 characters in Chinese,
     * Japanese or Korean, 8 in other languages) is shrunk to fit, down to dp/24.
     */
    public static TextLayout forVocabulary(String languageSourceCode, String text, int dp) {
        int perLine = languageSourceCode.startsWith("zh") || languageSourceCode.startsWith("ja")
                || languageSourceCode.startsWith("ko") ? 4 : 8;
        float size = dp / 12f;
        if (text.length() > perLine) {
            // Example: dp 240 and a 10-letter French word give 20 * 8 / 10 = 16; the floor is 240
            // / 24 = 10.
            size = Math.max(size * perLine / text.length(), dp / 24f);
        }
        return new TextLayout(text, size);
    }
}
