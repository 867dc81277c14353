package unnamed;

/**
 * One cover card of a deck: key (its lesson folder), remarks, the title per language code and
 * time, the level that unlocks it.
 */
public class CardRecord extends LanguageItem {

    private final boolean helper;

    public CardRecord(boolean helper) {
        this.helper = helper;
    }

    @Override
    protected LanguageItem newRecord() {
        return new CardRecord(helper);
    }

    /** A helper already works with us: the card asking for help is left out. */
    @Override
    protected boolean isShown() {
        // getValue gives "" for missing remarks, so records without remarks are kept even for a
        // helper.
        return !(helper && getValue("remarks").equals("helper"));
    }
}
