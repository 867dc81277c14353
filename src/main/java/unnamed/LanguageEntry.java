package unnamed;

/** One language of the language list: code, uname (English name), title (own name), group. */
public class LanguageEntry extends LanguageItem {

    @Override
    protected LanguageItem newRecord() {
        // Lets JsonLoader build LanguageEntry records rather than plain items.
        return new LanguageEntry();
    }
}
