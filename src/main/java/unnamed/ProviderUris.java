/*
 * Holds fixed provider URIs for fundamentals and audio plus a where clause, one process-wide
 * ContentResolver, and a per-instance cursor position and value map.
 */
package unnamed;

import android.content.ContentResolver;

import java.util.HashMap;
import java.util.Map;

public class ProviderUris {
    public final String fundamentalsUri = "content://kuma.lingocards.english.provider/FUNDAMENTALS";
    public final String audiosUri = "content://kuma.lingocards.english.provider/AUDIOS";
    public final String whereClause = "Where _APPNAME = 'kuma.lingocards.english'";

    // Shared across instances; set only by the first instance created
    public static ContentResolver resolver = null;

    public int cursorPosition = 0;
    public Map<String, Object> values;

    public ProviderUris(ContentResolver contentResolver) {

        // A null argument leaves the resolver unset, so a later instance can still supply one.
        if (resolver == null) {
            resolver = contentResolver;
        }

        values = new HashMap<String, Object>();
    }

}
