package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database, shared with the sibling apps through ContentProviderAccess: FUNDAMENTALS
 * and AUDIOS, each row tagged with the _APPNAME that ProviderUris filters on.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    /**
     * Synchronized so two threads cannot create two helpers for the same file.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        // Version 1; raising it runs onUpgrade, which drops both tables with all their rows and
        // recreates them empty.
        super(context, "lingocards.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE FUNDAMENTALS (_ID INTEGER PRIMARY KEY AUTOINCREMENT, _APPNAME TEXT)");
        db.execSQL("CREATE TABLE AUDIOS (_ID INTEGER PRIMARY KEY AUTOINCREMENT, _APPNAME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS FUNDAMENTALS");
        db.execSQL("DROP TABLE IF EXISTS AUDIOS");
        onCreate(db);
    }
}
