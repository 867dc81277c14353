/*
 * Checks the app's content provider through the application's content resolver under Robolectric.
 * Rows inserted into fundamentals come back newest first, and an update changes one row and
 * notifies observers. Audios can be read but not written, and an unknown path is refused. The
 * database helper is one instance for the whole process, so rows left by earlier tests may still
 * be there.
 */
package kuma.LingoCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseHelper;
import unnamed.ProviderUris;

@RunWith(RobolectricTestRunner.class)
public class ContentProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final ProviderUris uris = new ProviderUris(resolver);
    private final Uri fundamentals = Uri.parse(uris.fundamentalsUri);
    private final Uri audios = Uri.parse(uris.audiosUri);

    /**
     * Builds values with only the _APPNAME column set.
     */
    private static ContentValues app(String name) {
        ContentValues values = new ContentValues();
        values.put("_APPNAME", name);
        return values;
    }

    /**
     * Reads _APPNAME from the row the returned cursor is on, which these tests treat as the
     * newest.
     */
    private String newestAppName() {
        try (Cursor c = resolver.query(fundamentals, null, null, null, null)) {
            return c.getString(c.getColumnIndexOrThrow("_APPNAME"));
        }
    }

    // The helper is a process-wide singleton, so rows of earlier tests may still be there.
    @Test
    public void insertedRowIsQueriedNewestFirst() {
        // the database the provider shares, as another query or update holds it
        SQLiteDatabase shared = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        resolver.insert(fundamentals, app("kuma.lingocards.french"));
        resolver.insert(fundamentals, app("kuma.lingocards.german"));
        // The provider must leave the shared database open after its own inserts, as other holders
        // still use it.
        assertTrue(shared.isOpen());
        // German was inserted last and must come first, followed by french.
        try (Cursor c = resolver.query(fundamentals, null, null, null, null)) {
            assertEquals("kuma.lingocards.german", c.getString(c.getColumnIndexOrThrow("_APPNAME")));
            c.moveToNext();
            assertEquals("kuma.lingocards.french", c.getString(c.getColumnIndexOrThrow("_APPNAME")));
        }
    }

    @Test
    public void updateChangesRowAndNotifiesObserver() {
        resolver.insert(fundamentals, app("kuma.lingocards.thai"));
        boolean[] notified = {false};
        resolver.registerContentObserver(fundamentals, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });
        // Thai is inserted only in this test, so exactly one row should match.
        int rows = resolver.update(fundamentals, app("kuma.lingocards.korean"),
                "_APPNAME = ?", new String[] {"kuma.lingocards.thai"});
        assertEquals(1, rows);
        // Checked right after the update, so the notification must already have been delivered by
        // then.
        assertTrue(notified[0]);
        // The test expects the updated row, the latest insert, still to come first.
        assertEquals("kuma.lingocards.korean", newestAppName());
    }

    @Test
    public void audiosAreReadOnly() {
        try (Cursor c = resolver.query(audios, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        // Inserting into audios is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(audios, app("x")));
    }

    @Test
    public void unknownUriIsRefused() {
        // OTHER is a path the provider does not match under its authority.
        Uri unknown = Uri.parse("content://kuma.lingocards.english.provider/OTHER");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, app("x")));
    }
}
