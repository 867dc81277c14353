package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One word of a lesson file: a string record read from JSON (type, category, uid, ocategory,
 * ouid, one key per language code, remarks, time). It travels between screens in Intents.
 */
public class LanguageItem implements Serializable {

    /**
     * Every value is kept as the string read; a HashMap of strings lets the record serialize into
     * Intent extras.
     */
    protected final Map<String, String> values = new HashMap<>();

    /** The value under key, "" when the record has none. */
    public String getValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** The level, relative to its card, at which this record unlocks. */
    public float getTime() {
        String time = getValue("time");
        // Missing or empty time reads as 0; "2.5" gives 2.5f, and non-numeric text throws
        // NumberFormatException.
        return time.equals("") ? 0f : Float.parseFloat(time);
    }

    /** A new empty record of the same kind, for JsonLoader. */
    protected LanguageItem newRecord() {
        return new LanguageItem();
    }

    /** Whether the loader keeps this record. */
    protected boolean isShown() {
        return true;
    }
}
