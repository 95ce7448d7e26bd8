/*
 * Serves a vocabulary word table to other components through content URIs, and routes every read
 * and one counter write through query(). A static UriMatcher maps each path shape to an int code.
 * query() switches on that code, takes the row id, day, level or count from the Uri's last path
 * segment (or the search phrase from selectionArgs), and passes it with a fixed column list to a
 * VocaDatabase helper. onCreate() must run first because it builds the shared static database used
 * by every branch. getType() reports list or item MIME types for the same codes, and insert,
 * delete and update all throw.
 */
package com.belrelia.video.vender.tempos;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.belrelia.video.scripts.VocaDatabase;

public class FreeProvider extends ContentProvider {

	static private Context appContext;
	String tag = "DictionaryProvider";
	/**
	 * Static, so other classes can reach the instance built in onCreate() as
	 * FreeProvider.database; it is null until the system has created this provider.
	 */
	public static VocaDatabase database;

	public static String authority = "com.belrelia.video.vender.tempos.FreeProvider";
	/**
	 * These URIs are templates: the trailing * or # is a UriMatcher pattern, and query() reads the
	 * real value with getLastPathSegment, so callers must supply an actual last segment such as a
	 * day number.
	 */
	public static final Uri dictionaryUri = Uri.parse("content://" + FreeProvider.authority + "/dictionary");
	public static final Uri allUri = Uri.parse("content://" + FreeProvider.authority + "/dictionary/all/*");
	public static final Uri dayUri = Uri.parse("content://" + FreeProvider.authority + "/dictionary/day/#");
	public static final Uri levelUri = Uri.parse("content://" + FreeProvider.authority + "/dictionary/level/#");
	public static final Uri learnUri = Uri.parse("content://" + FreeProvider.authority + "/dictionary/learn/#");
	public static final Uri updateUri = Uri.parse("content://" + FreeProvider.authority + "/dictionary/update/#");

	private static final int SEARCH_WORDS = 0;
	private static final int GET_WORD = 1;
	private static final int SEARCH_SUGGEST = 2;
	private static final int REFRESH_SHORTCUT = 3;
	private static final int GET_ALL = 4;
	private static final int DAY_LESSON = 5;
	private static final int LEVEL_LESSON = 6;
	private static final int UPDATE_WRONG = 7;
	private static final int GET_NOTES = 8;


	/**
	 * Paths are matched segment by segment, so dictionary/42 reaches GET_WORD and dictionary/day/3
	 * reaches DAY_LESSON. A # segment accepts digits only, so dictionary/day/abc matches nothing
	 * and query() throws.
	 */
	private static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(FreeProvider.authority, "dictionary", SEARCH_WORDS);
		uriMatcher.addURI(FreeProvider.authority, "dictionary/all/*", GET_ALL);
		uriMatcher.addURI(FreeProvider.authority, "dictionary/#", GET_WORD);
		uriMatcher.addURI(FreeProvider.authority, "dictionary/day/#", DAY_LESSON);
		uriMatcher.addURI(FreeProvider.authority, "dictionary/level/#", LEVEL_LESSON);
		uriMatcher.addURI(FreeProvider.authority, "dictionary/update/#", UPDATE_WRONG);
		uriMatcher.addURI(FreeProvider.authority, "dictionary/learn/#", GET_NOTES);
		uriMatcher.addURI(FreeProvider.authority, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
		uriMatcher.addURI(FreeProvider.authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);
		uriMatcher.addURI(FreeProvider.authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT, REFRESH_SHORTCUT);
		uriMatcher.addURI(FreeProvider.authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", REFRESH_SHORTCUT);
	}

	/**
	 * Points VocaDatabase at the demo script file when it is already initialized, then builds the
	 * shared database. keepDatabase is raised only around this constructor call and lowered
	 * straight after, so any VocaDatabase built later elsewhere sees it false. Returning true
	 * reports a successful start.
	 */
	@Override
	public boolean onCreate() {
		if (VocaDatabase.initialized) {
			VocaDatabase.videoScriptFileName = VocaDatabase.demoScriptFileName;
		}
		VocaDatabase.keepDatabase = true;
		database = new VocaDatabase(getContext());
		VocaDatabase.keepDatabase = false;

		appContext = getContext();
		return true;
	}

	/* Dispatches the query to the database helper that matches the Uri */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor;
		// An unmatched Uri yields NO_MATCH, which falls through to the default branch and throws
		// IllegalArgumentException.
		switch (uriMatcher.match(uri)) {
		case SEARCH_WORDS:
			/* Returns a Cursor over the words matching the given phrase */
			if (selectionArgs == null) {
				throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
			}
			// Only the first argument is used, and it is lowercased, so "Apple" and "apple" run
			// the same search; a non-null but empty array throws ArrayIndexOutOfBoundsException
			// here.
			String phrase = selectionArgs[0].toLowerCase();
			String[] columns = new String[] {
					"_id",
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
			};
			cursor = database.searchByText(phrase, columns);
			break;

		case GET_WORD:
			/* If URI is for a particular row ID, returns a Cursor over that row */
			String rowID = uri.getLastPathSegment();
			columns = new String[] {
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"DAY",
					"KW_PNS",
					"KW_PT1",
					"KW_PT2",
					"KW_DF2",
					"KW_MP3",
					"KE_MP3",
					"KW_ASN1",
					"KW_ASN1_D",
					"KW_ASN1_MP3",
					"KW_ASN2",
					"KW_ASN2_D",
					"KW_ASN2_MP3",
					"KW_OPS",
					"KW_OPS_D",
					"KW_OPS_MP3",
					"KW_CFS",
					"KW_CFS_D",
					"KW_CFS_MP3",
					"KW_REF",
					"KW_REF_D",
					"KW_REF_MP3"
			};

			cursor = database.queryByRowId(rowID, columns);
			break;

		case SEARCH_SUGGEST:
			/* If URI is for qsearch, returns a Cursor suggestions for a given word */
			if (selectionArgs == null) {
				throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
			}
			phrase = selectionArgs[0].toLowerCase();

			/* Uses the Dictionary database helper functions to search */
			columns = new String[] {
				"_id",
				"DAY",
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				"KEY_EXAMPLE",
				"KE_MN",
				"KW_REF_D",
				SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
			};
			// Same search as SEARCH_WORDS, but the projection adds SUGGEST_COLUMN_INTENT_DATA_ID
			// so the search framework can attach the chosen row's data to the intent it launches.
			cursor = database.searchByText(phrase, columns);

			break;
		// For the bare shortcut path, the last segment is the SUGGEST_URI_PATH_SHORTCUT name
		// itself, and that string is passed on as the row id.
		case REFRESH_SHORTCUT:
			/* If URI is for a shortcut refresh, returns a Cursor over a given word */
			rowID = uri.getLastPathSegment();

			/* Uses the Dictionary database helper functions to search */
			columns = new String[] {
				"_id",
				"DAY",
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				"KEY_EXAMPLE",
				"KE_MN",
				"KW_REF_D",
				SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
				SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
			};
			cursor = database.queryByRowId(rowID, columns);

			break;
		// The * segment accepts any text and is passed unchanged to queryAllWithArg; it is ignored
		// whenever VocaDatabase.firstTrackTag is non-null.
		case GET_ALL:
			String wlist = uri.getLastPathSegment();

			columns = new String[] {
					"_id",
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					"VOCA_WRONG_CNT",
			};

			/* A set day filter takes precedence over the list in the Uri */
			if (VocaDatabase.firstTrackTag != null)
				cursor = database.queryByLevel(VocaDatabase.firstTrackTag, columns);
			else
				cursor = database.queryAllWithArg(wlist, columns);

			break;
		case DAY_LESSON:
			/* If URI is for a day query */
			String day = uri.getLastPathSegment();

			/* Uses the Dictionary database helper functions to search */
			columns = new String[] {
					"_id",
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					"VOCA_WRONG_CNT",
			};
			// The day arrives as a digit string, e.g. "3" for dictionary/day/3, not as an int.
			cursor = database.queryByDay(day, columns);
			break;
		case LEVEL_LESSON:
			/* If URI is for a level query  - List view */
			String level = uri.getLastPathSegment();

			/* Uses the Dictionary database helper functions to search */
			columns = new String[] {
					"_id",
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					"VOCA_WRONG_CNT",
			};
			cursor = database.queryByLevelAlt(level, columns);
			break;
		case GET_NOTES:
			 String minCount = uri.getLastPathSegment();
			 columns = new String[] {
						"_id",
						"DAY",
						SearchManager.SUGGEST_COLUMN_TEXT_1,
						SearchManager.SUGGEST_COLUMN_TEXT_2,
						"KEY_EXAMPLE",
						"KE_MN",
						"KW_REF_D",
						"VOCA_WRONG_CNT",
			};
			// dictionary/learn/2 passes "2" to queryByWrongCountAtLeast as the minimum count.
			cursor = database.queryByWrongCountAtLeast(minCount, columns);
			break;
		// Writes go through query() because update() throws. selectionArgs must hold a column name
		// and a value; a null or one-element array fails with a runtime exception before anything
		// is written.
		case UPDATE_WRONG:
			/* selectionArgs = { column name, new value } */
			String rowid = uri.getLastPathSegment();
			ContentValues cv = new ContentValues();
			
			// Any name other than the two wrong-count columns falls through to VOCA_TRY_CNT. For
			// example, {"VOICE_WRONG_CNT", "3"} sets that column to "3", while {"X", "3"} sets
			// VOCA_TRY_CNT; the value is stored as the given string.
			if (selectionArgs[0].equals("VOCA_WRONG_CNT")) {
				cv.put("VOCA_WRONG_CNT", selectionArgs[1]);
			} else if (selectionArgs[0].equals("VOICE_WRONG_CNT")) {
				cv.put("VOICE_WRONG_CNT", selectionArgs[1]);
			} else {
				cv.put("VOCA_TRY_CNT", selectionArgs[1]);
			}
			
			database.updateRowById(rowid, cv);
			
			// This branch returns no cursor, so callers must not read or close the result.
			cursor = null;
			break;

		default:
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

		return cursor;
	}

	/* Returns the MIME type for each type of query */
	@Override
	public String getType(Uri uri) {
		// UPDATE_WRONG shares the single-item type with GET_WORD because both address one row by
		// id; the other dictionary paths report the list type.
		switch (uriMatcher.match(uri)) {
		case SEARCH_WORDS:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case GET_WORD:
		case UPDATE_WRONG:
			return "vnd.android.cursor.item/vnd.belrelia.video.voca.SearchableWordFlipper";
		case SEARCH_SUGGEST:
			return SearchManager.SUGGEST_MIME_TYPE;
		case REFRESH_SHORTCUT:
			return SearchManager.SHORTCUT_MIME_TYPE;
		case GET_NOTES:
		case GET_ALL:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case DAY_LESSON:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case LEVEL_LESSON:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	/**
	 * insert, delete and update all reject calls; the only write path is a query on an update URI.
	 */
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
