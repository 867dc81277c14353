/*
 * Exposes the app's SQLite tables FUNDAMENTALS and AUDIOS through an Android content provider,
 * using URI codes 1 and 2. onCreate fetches the shared database helper and the application object.
 * query, insert and update each resolve the incoming URI through the static matcher and throw
 * IllegalArgumentException for codes they do not handle. Queries return every row, newest `_ID`
 * first. Writes are accepted only for the FUNDAMENTALS URI.
 */
package kuma.LingoCards.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import kuma.LingoCards.Global.GlobalClass;

import unnamed.DatabaseHelper;

public class ContentProviderAccess extends ContentProvider {

	public DatabaseHelper dbHelper = null;
	public GlobalClass globalClass;

	/**
	 * Shared by every provider method; a URI with another authority or path matches NO_MATCH and
	 * reaches each method's throwing branch.
	 */
	public static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// code to get access to a FUNDAMENTALS table
		uriMatcher.addURI("kuma.lingocards.english.provider", "FUNDAMENTALS", 1);
		uriMatcher.addURI("kuma.lingocards.english.provider", "AUDIOS", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
			case 2:
				return "vnd.android.cursor.item/vnd.kuma.lingocards.english.provider.AUDIOS";
	
			case 1:
				return "vnd.android.cursor.item/vnd.kuma.lingocards.english.provider.FUNDAMENTALS";
	
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		        }
		    }

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db;

		// Only code 1 is accepted, so an AUDIOS URI throws here even though query can read that
		// table.
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("(Insert) Unknown URI " + uri);
		}

		db = dbHelper.getWritableDatabase();
		// insertOrThrow raises SQLException on a failed insert instead of returning -1.
		db.insertOrThrow("FUNDAMENTALS", null, values);

		return null;
	}

	@Override
	public boolean onCreate() {
		// Must run before any other method, since query, insert and update all dereference
		// dbHelper.
		dbHelper = DatabaseHelper.getInstance( getContext() );
		globalClass = (GlobalClass)getContext().getApplicationContext();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor c;
		SQLiteDatabase db;

		// projection, selection, selectionArgs and sortOrder are not used; each table is read with
		// a fixed statement.
		switch (uriMatcher.match(uri)) {
		case 2:
			db = dbHelper.getWritableDatabase();
			c = db.rawQuery(
					"SELECT * FROM AUDIOS ORDER BY _ID DESC", null);
			break;

		case 1:
			db = dbHelper.getWritableDatabase();
			c = db.rawQuery(
					"SELECT * FROM FUNDAMENTALS ORDER BY _ID DESC", null);
		break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// 指定cursor到所需resualt set第一列
		c.moveToFirst();

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db;
		int result = 0;

		db = dbHelper.getWritableDatabase();

		switch (uriMatcher.match(uri)) {
		case 1:
			result = db.update("FUNDAMENTALS", values, selection, selectionArgs);
			// Tells observers registered on this URI that the data changed, so their cursors can
			// reload.
			getContext().getContentResolver().notifyChange(uri, null);
			break;

		default:
			throw new IllegalArgumentException();
		}
		return result;
	}

}
