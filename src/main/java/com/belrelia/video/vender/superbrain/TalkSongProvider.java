/*
 * Provides a read-only word dictionary, under its own authority, to other components and to the
 * Android search framework. Each content URI is matched by a static UriMatcher and handed to a
 * single static query helper on VocaDatabase, whose cursor query returns. onCreate has to run
 * first: it may switch the script file name, builds the VocaDatabase instance with keepDatabase
 * raised only for the constructor, and keeps the context. The only write, a counter update, also
 * arrives through query and yields a null cursor. insert, delete and update always throw.
 */
package com.belrelia.video.vender.superbrain;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.belrelia.video.scripts.VocaDatabase;

public class TalkSongProvider extends ContentProvider{

	/**
	 * Every URI constant and every uriMatcher pattern uses this authority, so it must match what
	 * callers use to reach this provider.
	 */
	public static String authority = "com.belrelia.video.vender.superbrain.TalkSongProvider";

	/**
	 * Static field, reassigned on every onCreate and shared across instances.
	 */
	public static VocaDatabase dictionary;

	String logTag = "DictionaryProvider";
	/**
	 * Built from the same paths that uriMatcher registers in the static block.
	 */
	public static final Uri dictionaryUri = Uri.parse("content://" + authority
			+ "/dictionary");
	public static final Uri dictionaryAllUri = Uri.parse("content://"
			+ authority + "/dictionary/all/*");

	public static final Uri dictionaryDayUri = Uri.parse("content://"
			+ authority + "/dictionary/day/#");

	public static final Uri dictionaryLevelUri = Uri.parse("content://"
			+ authority + "/dictionary/level/#");

	public static final Uri dictionaryLearnUri = Uri.parse("content://"
			+ authority + "/dictionary/learn/#");

	public static final Uri dictionaryUpdateUri = Uri.parse("content://"
			+ authority + "/dictionary/update/#");

	// UriMatcher stuff
	private static final int SEARCH_WORDS = 0;
	private static final int GET_WORD = 1;
	private static final int SEARCH_SUGGEST = 2;
	private static final int REFRESH_SHORTCUT = 3;
	private static final int SEARCH_ALL = 4;
	private static final int SEARCH_DAY = 5;
	private static final int SEARCH_LEVEL = 6;
	private static final int SEARCH_UPDATE = 7;
	private static final int SEARCH_LEARN = 8;
	private static final UriMatcher uriMatcher;
	static {
		// Unregistered URIs match to -1, reaching the default branches, which throw
		// IllegalArgumentException.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, "dictionary", SEARCH_WORDS);
		uriMatcher.addURI(authority, "dictionary/all/*", SEARCH_ALL);
		// Only digits fit "#", so dictionary/7 reaches GET_WORD while dictionary/xyz matches
		// nothing.
		uriMatcher.addURI(authority, "dictionary/#", GET_WORD);
		uriMatcher.addURI(authority, "dictionary/day/#", SEARCH_DAY);
		uriMatcher.addURI(authority, "dictionary/level/#", SEARCH_LEVEL);
		uriMatcher.addURI(authority, "dictionary/update/#", SEARCH_UPDATE);
		uriMatcher.addURI(authority, "dictionary/learn/#", SEARCH_LEARN);
		// Both the bare path and the form with one trailing segment map to the suggestion code;
		// the shortcut paths below follow the same pattern.
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY,
				SEARCH_SUGGEST);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY
				+ "/*", SEARCH_SUGGEST);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT,
				REFRESH_SHORTCUT);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT
				+ "/*", REFRESH_SHORTCUT);
	}

	private static Context appContext;
	@Override
	public boolean onCreate() {
		// The demo script file name replaces the current one only if VocaDatabase is already
		// initialized, and this is done before the instance is built.
		if (VocaDatabase.initialized) {
			VocaDatabase.videoScriptFileName =
					VocaDatabase.demoScriptFileName;
		}
		// keepDatabase stays true just for the constructor call and is reset to false right after.
		VocaDatabase.keepDatabase = true;
		dictionary = new VocaDatabase(getContext());
		VocaDatabase.keepDatabase = false;
		appContext = getContext();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String query;
		String rowId;
		Cursor c = null;
		// Columns for plain text search; the suggestion list extends this with the intent data id,
		// and the shortcut list with shortcut and intent data ids.
		String[] COLUMNS = new String[] {
				"_id",
				"DAY",
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_TEXT_2, "KEY_EXAMPLE",
				"KE_MN", "KW_REF_D" };
		String[] COLUMNS_SHORTCUT = new String[] {
				"_id",
				"DAY",
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_TEXT_2, "KEY_EXAMPLE",
				"KE_MN", "KW_REF_D",
				SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
				SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID };
		// word lists also carry the wrong answer count
		String[] COLUMNS_WRONG_COUNT = new String[] {
				"_id",
				"DAY",
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_TEXT_2, "KEY_EXAMPLE",
				"KE_MN", "KW_REF_D",
				"VOCA_WRONG_CNT" };

		switch (uriMatcher.match(uri)) {
		case SEARCH_LEVEL:
			String lLevel = uri.getLastPathSegment();
			c = VocaDatabase.queryByLevelAlt(lLevel, COLUMNS_WRONG_COUNT);
			break;
		case SEARCH_LEARN:
			String lLearn = uri.getLastPathSegment();
			c = VocaDatabase.queryByWrongCountAtLeast(lLearn, COLUMNS_WRONG_COUNT);
			break;
		case SEARCH_DAY:
			String lDay = uri.getLastPathSegment();
			c = VocaDatabase.queryByDay(lDay, COLUMNS_WRONG_COUNT);
			break;
		case SEARCH_ALL:
			String lAll = uri.getLastPathSegment();
			// A non-null firstTrackTag overrides the path segment and filters rows by that tag via
			// queryByLevel; a null one sends the segment to queryAllWithArg.
			if (VocaDatabase.firstTrackTag != null) {
				c = VocaDatabase.queryByLevel(VocaDatabase.firstTrackTag,
						COLUMNS_WRONG_COUNT);
			} else {
				c = VocaDatabase.queryAllWithArg(lAll, COLUMNS_WRONG_COUNT);
			}
			break;
		// This route writes instead of reading, and since c is never assigned, the caller receives
		// a null cursor.
		case SEARCH_UPDATE:
			String lUpdate = uri.getLastPathSegment();

			// Needs selectionArgs with two entries, a column selector and a value. Names other
			// than VOCA_WRONG_CNT and VOICE_WRONG_CNT default to VOCA_TRY_CNT, so {"TRY", "2"}
			// stores "2" in VOCA_TRY_CNT.
			ContentValues args = new ContentValues();
			// selectionArgs[0] specifies what to update
			if (selectionArgs[0].equals("VOCA_WRONG_CNT")) {
				args.put("VOCA_WRONG_CNT", selectionArgs[1]);
			} else if (selectionArgs[0].equals("VOICE_WRONG_CNT")) {
				args.put("VOICE_WRONG_CNT", selectionArgs[1]);
			} else {
				args.put("VOCA_TRY_CNT", selectionArgs[1]);
			}

			VocaDatabase.updateRowById(lUpdate, args);
			break;

		case GET_WORD:
			String wordRowId = uri.getLastPathSegment();

			// A single-row record without _id, but with every KW_ and KE_ detail column added.
			String[] COLUMNS_WORD = new String[] {
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2, "KEY_EXAMPLE",
					"KE_MN",
					"DAY", "KW_PNS", "KW_PT1", "KW_PT2",
					"KW_DF2", "KW_MP3", "KE_MP3", "KW_ASN1",
					"KW_ASN1_D",
					"KW_ASN1_MP3", "KW_ASN2", "KW_ASN2_D", "KW_ASN2_MP3",
					"KW_OPS", "KW_OPS_D",
					"KW_OPS_MP3", "KW_CFS", "KW_CFS_D",
					"KW_CFS_MP3", "KW_REF", "KW_REF_D",
					"KW_REF_MP3" };

			c = VocaDatabase.queryByRowId(wordRowId, COLUMNS_WORD);
			break;
		case SEARCH_WORDS:
			// The text being searched is read from selectionArgs[0]; a null array fails here with
			// IllegalArgumentException.
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}
			// Default-locale lowercasing makes the search ignore case: "Word" becomes "word".
			query = selectionArgs[0].toLowerCase();
			c = VocaDatabase.searchByText(query, COLUMNS);
			break;
		case REFRESH_SHORTCUT:
			// The last path segment is the row id to refresh, and the result carries the shortcut
			// columns.
			rowId = uri.getLastPathSegment();

			c = VocaDatabase.queryByRowId(rowId, COLUMNS_SHORTCUT);
			break;
		case SEARCH_SUGGEST:
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}
			query = selectionArgs[0].toLowerCase();
			String[] COLUMNS_SUGGEST = new String[] {
					"_id",
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2, "KEY_EXAMPLE",
					"KE_MN", "KW_REF_D",
					SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID };
			c = VocaDatabase.searchByText(query, COLUMNS_SUGGEST);

			break;
		default:
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

		return c;

	}

	/**
	 * dir types cover list routes, item types cover single-row lookup and update, and
	 * SearchManager types cover suggestions and shortcuts; any other URI throws.
	 */
	@Override
	public String getType(Uri uri) {
		// Use the UriMatcher to see what kind of query we have
		switch (uriMatcher.match(uri)) {
		case SEARCH_SUGGEST:
			return SearchManager.SUGGEST_MIME_TYPE;
		case SEARCH_WORDS:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case GET_WORD:
		case SEARCH_UPDATE:
			return "vnd.android.cursor.item/vnd.belrelia.video.voca.SearchableWordFlipper";
		case SEARCH_DAY:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case SEARCH_LEVEL:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case SEARCH_LEARN:
		case SEARCH_ALL:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case REFRESH_SHORTCUT:
			return SearchManager.SHORTCUT_MIME_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

	}

	/**
	 * Standard insert, delete and update always throw UnsupportedOperationException; counters
	 * change only through query on an update URI.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	
}
