package unnamed;

/** One row of the other-languages menu: code, uname, and the language's name per language code. */
public class LocalizationEntry extends LanguageItem {

    @Override
    protected LanguageItem newRecord() {
        // Returns a fresh instance of this type, so each new record is also a LocalizationEntry.
        return new LocalizationEntry();
    }
}
