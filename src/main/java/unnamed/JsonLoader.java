package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Reads a JSON array of flat objects into records made from the template. */
public class JsonLoader<T extends LanguageItem> {

    /**
     * Must be set before load; every record comes from template.newRecord(), so the record kind
     * and its isShown rule follow the template.
     */
    private T template;

    public void setTemplate(T template) {
        this.template = template;
    }

    /**
     * language: the translation shown; a record without it gets the English one.
     * disable (may be null): remarks value -> "1" leaves the record out, "0" keeps it as
     * "coming soon" (shown, not playable).
     */
    @SuppressWarnings("unchecked")
    public List<T> load(InputStream in, String language, Map<String, String> disable) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The whole stream is read into memory before parsing; it is not closed here.
        for (int n; (n = in.read(buffer)) != -1; )
            bytes.write(buffer, 0, n);
        ArrayList<T> records = new ArrayList<>();
        try {
            // Decoded as UTF-8; malformed JSON surfaces as IOException.
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                T record = (T) template.newRecord();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // getString stores every value as text, e.g. a number 1.5 becomes "1.5".
                    record.values.put(key, object.getString(key));
                }
                // Falls back only when English exists; a record with neither keeps no key for the
                // language.
                if (language != null && !record.values.containsKey(language) && record.values.containsKey("en"))
                    record.values.put(language, record.values.get("en"));
                String rule = disable == null ? null : disable.get(record.getValue("remarks"));
                if ("1".equals(rule))
                    continue;
                // Rewritten before isShown, so CardRecord sees "coming soon" instead of the
                // original remarks.
                if ("0".equals(rule))
                    record.values.put("remarks", "coming soon");
                if (record.isShown())
                    records.add(record);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return records;
    }
}
