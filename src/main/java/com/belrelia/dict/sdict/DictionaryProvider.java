/*
 * Serves the dictionary table read-only to other components. The matcher sends the bare dictionary
 * URI to a prefix full-text search on word and sends a dictionary/<number> URI to a lookup by
 * rowid; both go through the private two-argument query. The database helper is made in onCreate,
 * and the database itself opens on the first query; insert, delete and update all throw.
 */
package com.belrelia.dict.sdict;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class DictionaryProvider extends ContentProvider {

	public static String authority = "com.belrelia.dict.sdict.DictionaryProvider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + authority + "/dictionary");

	private static final int SEARCH_WORDS = 0;
	private static final int GET_WORD = 1;
	private static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, "dictionary", SEARCH_WORDS);
		// # matches only a numeric segment, so dictionary/abc gets NO_MATCH and is rejected as
		// unknown.
		uriMatcher.addURI(authority, "dictionary/#", GET_WORD);
	}

	private DictionaryOpenHelper dictionary;

	@Override
	public boolean onCreate() {
		dictionary = new DictionaryOpenHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		switch (uriMatcher.match(uri)) {
		case SEARCH_WORDS:
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}
			// Only the first argument is used, and the trailing * makes FTS3 match words that
			// start with it, so "app" finds "apple" and "apply".
			return query("word MATCH ?", selectionArgs[0] + "*");
		case GET_WORD:
			return query("rowid = ?", uri.getLastPathSegment());
		default:
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}
	}

	private Cursor query(String selection, String arg) {
		Cursor cursor = dictionary.getReadableDatabase().query(DictionaryOpenHelper.tableName,
				new String[] { "rowid AS _id", "word", "definition" }, selection, new String[] { arg }, null, null, null);
		// An empty result becomes null rather than an empty cursor, so callers test for null to
		// tell that nothing matched.
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case SEARCH_WORDS:
			return "vnd.android.cursor.dir/vnd.belrelia.dict.sdict";
		case GET_WORD:
			return "vnd.android.cursor.item/vnd.belrelia.dict.sdict";
		default:
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
