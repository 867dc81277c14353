package unnamed;

/**
 * A text and the size to show it at, as TextSizer works them out.
 */
public class TextLayout {

    public final String text;
    public final float textSize;

    /**
     * Holds a ready text and size; neither changes after construction.
     */
    public TextLayout(String text, float textSize) {
        this.text = text;
        this.textSize = textSize;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }
}
