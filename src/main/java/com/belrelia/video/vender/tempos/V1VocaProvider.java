/*
 * Answers dictionary and search-framework requests under its own authority, routing each URI
 * through a static UriMatcher to a static VocaDatabase query with a column list chosen per case.
 * onCreate builds a VocaDatabase while VocaDatabase.keepDatabase is true, and it must run before
 * the first query. Counter updates travel through query on the update path and return null. The
 * insert, delete and update overrides all throw, and getType maps each matched code to a MIME
 * type.
 */
package com.belrelia.video.vender.tempos;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.belrelia.video.scripts.VocaDatabase;

public class V1VocaProvider extends ContentProvider {
	String tag = "DictionaryProvider";

	public static VocaDatabase database;
	private static Context appContext;

	/**
	 * Read once while the static URIs and matcher entries are built, so changing it afterwards
	 * affects neither.
	 */
	public static String authority = "com.belrelia.video.vender.tempos.V1VocaProvider";

	/**
	 * The MIME type of a directory of words.
	 */
	private static final String WORDS_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
			+ "vnd.belrelia.video.voca.SearchableWordFlipper";

	/**
	 * The MIME type of a single word.
	 */
	private static final String WORD_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
			+ "vnd.belrelia.video.voca.SearchableWordFlipper";

	public static final Uri dictionaryUri = Uri.parse("content://" + authority + "/dictionary");
	public static final Uri allWordsUri = Uri.parse("content://" + authority + "/dictionary/all/*");
	public static final Uri dayUri = Uri.parse("content://" + authority + "/dictionary/day/#");
	public static final Uri levelUri = Uri.parse("content://" + authority + "/dictionary/level/#");
	public static final Uri learnUri = Uri.parse("content://" + authority + "/dictionary/learn/#");
	/**
	 * Targets the UPDATE_WRONG_WORD branch of query, the one path here that writes to the
	 * database.
	 */
	public static final Uri updateUri = Uri.parse("content://" + authority + "/dictionary/update/#");

	// UriMatcher stuff
	private static final int SEARCH_WORDS_SUGGESTION = 0;
	private static final int GET_WORD = 1;
	private static final int SEARCH_WORDS = 2;
	private static final int REFRESH_SHORTCUT = 3;

	private static final int ALL_WORDS = 4;

	private static final int SEARCH_WORDS_BY_DAY = 5;
	private static final int SEARCH_WORDS_BY_LEVEL = 6;
	private static final int UPDATE_WRONG_WORD = 7;
	private static final int SEARCH_WORDS_WRONG = 8;

	private static final UriMatcher uriMatcher;

	static {
		// Unregistered paths resolve to NO_MATCH and end in the IllegalArgumentException thrown by
		// the default branches.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		uriMatcher.addURI(authority, "dictionary", SEARCH_WORDS_SUGGESTION);
		uriMatcher.addURI(authority, "dictionary/all/*", ALL_WORDS);
		// The '#' wildcard takes digits only: dictionary/15 selects GET_WORD, while a non-numeric
		// segment such as dictionary/xyz matches no entry.
		uriMatcher.addURI(authority, "dictionary/#", GET_WORD);

		uriMatcher.addURI(authority, "dictionary/day/#", SEARCH_WORDS_BY_DAY);
		uriMatcher.addURI(authority, "dictionary/level/#", SEARCH_WORDS_BY_LEVEL);
		uriMatcher.addURI(authority, "dictionary/update/#", UPDATE_WRONG_WORD);
		uriMatcher.addURI(authority, "dictionary/learn/#", SEARCH_WORDS_WRONG);


		// to get suggestions...
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_WORDS);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_WORDS);

		// to refresh shortcuts...
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT, REFRESH_SHORTCUT);
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", REFRESH_SHORTCUT);
	}

	/**
	 * Initializes the database.
	 * @see android.content.ContentProvider#onCreate()
	 */
	@Override
	public boolean onCreate() {
		// once initialized, the demo script file is used
		if (VocaDatabase.initialized) {
			// Runs before the VocaDatabase constructor so that, once initialized is true,
			// construction uses the demo script name.
			VocaDatabase.videoScriptFileName = VocaDatabase.demoScriptFileName;

		}
		// keepDatabase is set only while the database is being created
		VocaDatabase.keepDatabase = true;
		// Overwrites this class's static database on every onCreate; the query branches call
		// static VocaDatabase methods and never touch this instance.
		database = new VocaDatabase(getContext());

		VocaDatabase.keepDatabase = false;

		appContext = getContext();

		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {

		// Declared once for the whole switch, but only the two search branches assign them.
		String projection_s[], suggestQuery, suggestPhrase, phrase;

		// The caller's projection, selection and sortOrder are ignored; each branch fixes its own
		// columns.
		switch (uriMatcher.match(uri)) {
		case SEARCH_WORDS_SUGGESTION:
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}

			// Lowercasing the first selection argument makes "Run" and "run" produce the same
			// search.
			phrase = selectionArgs[0].toLowerCase();

			projection_s = new String[] {
					BaseColumns._ID,
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D"
			};

			return VocaDatabase.searchByText(phrase, projection_s);

		case GET_WORD:

			String rowId = uri.getLastPathSegment();

			// Columns for one word's detail, with every audio column and no _ID.
			String projection_word[] = new String[] {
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

			return VocaDatabase.queryByRowId(rowId, projection_word);


		case SEARCH_WORDS:
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}

			suggestQuery = selectionArgs[0];
			suggestPhrase = suggestQuery.toLowerCase();



			// SUGGEST_COLUMN_INTENT_DATA_ID lets the search framework put each suggestion's data
			// into the intent it launches.
			String projection_flip[] = new String[] {
					BaseColumns._ID,
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
			};

			return VocaDatabase.searchByText(suggestPhrase, projection_flip);

		case REFRESH_SHORTCUT:
			String shortcutId = uri.getLastPathSegment();

			// SUGGEST_COLUMN_SHORTCUT_ID is added on top of the suggestion columns because the
			// search framework reads it when refreshing a shortcut.
			String projection_flip_shortcut[] = new String[] {
					BaseColumns._ID,
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
					SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
			};

			return VocaDatabase.queryByRowId(shortcutId, projection_flip_shortcut);

		case ALL_WORDS:
			String wordList = uri.getLastPathSegment();

			String projection_all[] = new String[] {
					BaseColumns._ID,
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					"VOCA_WRONG_CNT",
			};
			// When VocaDatabase.firstTrackTag is set, the path segment is ignored and queryByLevel
			// filters by that tag instead.
			if (VocaDatabase.firstTrackTag != null) {
				// load days
				return VocaDatabase.queryByLevel(VocaDatabase.firstTrackTag, projection_all);
			} else
				return VocaDatabase.queryAllWithArg(wordList, projection_all);

		case SEARCH_WORDS_BY_DAY:

			String day = uri.getLastPathSegment();

			String projection_day[] = new String[] {
					BaseColumns._ID,
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					"VOCA_WRONG_CNT",
			};

			return VocaDatabase.queryByDay(day, projection_day);

		case UPDATE_WRONG_WORD:
			ContentValues cv = new ContentValues();
			String updateId = uri.getLastPathSegment();
			// The first argument picks the column and the second is its value; a name other than
			// the two checked writes VOCA_TRY_CNT, so {"VOCA_WRONG_CNT", "2"} sets VOCA_WRONG_CNT
			// while {"X", "2"} sets VOCA_TRY_CNT to 2.
			if(selectionArgs[0].equals("VOCA_WRONG_CNT")) cv.put("VOCA_WRONG_CNT", selectionArgs[1]);
			else if(selectionArgs[0].equals("VOICE_WRONG_CNT")) cv.put("VOICE_WRONG_CNT", selectionArgs[1]);
			else cv.put("VOCA_TRY_CNT",  selectionArgs[1]);
			VocaDatabase.updateRowById(updateId, cv);
			// No cursor is produced for an update request.
			return null;

		case SEARCH_WORDS_BY_LEVEL:

			String level = uri.getLastPathSegment();

			String projection_level[] = new String[] {
					BaseColumns._ID,
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					"VOCA_WRONG_CNT",
			};

			return VocaDatabase.queryByLevelAlt(level, projection_level);

		case SEARCH_WORDS_WRONG:

			String wrongCount = uri.getLastPathSegment();

			String projection_wrong_level[] = new String[] {
					BaseColumns._ID,
					"DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					"VOCA_WRONG_CNT",
			};

			// The segment after learn/ is handed to queryByWrongCountAtLeast as a string.
			return VocaDatabase.queryByWrongCountAtLeast(wrongCount, projection_wrong_level);


		default:
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}
	}

	/**
	 * This method is required in order to query the supported types.
	 */
	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case SEARCH_WORDS_SUGGESTION:
		case SEARCH_WORDS_BY_LEVEL:
		case SEARCH_WORDS_BY_DAY:
		case ALL_WORDS:
		case SEARCH_WORDS_WRONG:
			return WORDS_MIME_TYPE;
		case GET_WORD:
		// Classed as one item because the path addresses a single row, though query returns null
		// for it.
		case UPDATE_WRONG_WORD:
			return WORD_MIME_TYPE;
		case SEARCH_WORDS:
			return SearchManager.SUGGEST_MIME_TYPE;
		case REFRESH_SHORTCUT:
			return SearchManager.SHORTCUT_MIME_TYPE;

		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	/**
	 * Inserting is not supported.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Writes are rejected here; counters change only through the update path in query.
		throw new UnsupportedOperationException();
	}

	/**
	 * Deleting is not supported.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Updating is not supported.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}


}
