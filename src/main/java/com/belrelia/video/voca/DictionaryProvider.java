/*
 * Exposes the vocabulary word database to the app and to Android search through content URIs under
 * its own authority. The static UriMatcher turns each path into an integer code, and query()
 * switches on that code to pick a VocaDatabase lookup and a fixed column list, passing the last
 * path segment as the lookup argument. One route writes a counter column instead of reading and
 * returns no cursor. onCreate() has to run first, because it builds the shared static VocaDatabase
 * that the routes read from; getType() maps the same codes to MIME types.
 */
package com.belrelia.video.voca;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.belrelia.video.scripts.VocaDatabase;

public class DictionaryProvider extends ContentProvider {

    String logTag = "DictionaryProvider";

	/**
	 * Used only while the static initializers run, so the public Uris and the matcher entries are
	 * fixed from its value at class load even though the field is not final.
	 */
	public static String authority = "com.belrelia.video.voca.DictionaryProvider";
	
	/**
	 * Static and public, so it is shared with other code; onCreate() replaces it each time this
	 * provider is created.
	 */
	public static VocaDatabase dictionaryDb;

	/**
	 * These codes link uriMatcher, query() and getType(), so each route needs a distinct value and
	 * must be handled in both switches.
	 */
	private static final int TAPPED_WORD = 0;
	public static final Uri baseUri;
    static {
    	// Has no trailing segment, so it matches TAPPED_WORD, which needs the search text in
    	// selectionArgs rather than in the path.
    	baseUri = Uri.parse("content://" + authority + "/dictionary");
	}
    
	private static final int ROW_BY_ID = 1;

	private static final int SEARCH = 2;

	private static final int SHORTCUT = 3;

	private static final int ROW_BY_ALL = 4;
	public static final Uri allUri;
	static {
		allUri = Uri.parse("content://" + authority + "/dictionary/all/*");
	}

	private static final int ROW_BY_DAY = 5;
	public static final Uri dayUri;
	static {
		dayUri = Uri.parse("content://" + authority + "/dictionary/day/#");
	}

	private static final int ROW_BY_LEVEL = 6;
	public static final Uri levelUri;
	static {
		levelUri = Uri.parse("content://" + authority + "/dictionary/level/#");
	}

	private static final int ROW_UPDATE_ID = 7;
	public static final Uri updateUri;
	static {
		updateUri = Uri.parse("content://" + authority + "/dictionary/update/#");
	}

	private static final int ROW_FOR_LEARN = 8;
	public static final Uri learnUri;
	static {
		learnUri = Uri.parse("content://" + authority + "/dictionary/learn/#");
	}

	private static final UriMatcher uriMatcher;
	static {
		// With NO_MATCH, any path not registered below returns -1, which falls to the default
		// branches and throws.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, "dictionary", TAPPED_WORD); 
		uriMatcher.addURI(authority, "dictionary/all/*", ROW_BY_ALL);
		// '#' accepts digits only, so "dictionary/42" is ROW_BY_ID with id "42", while
		// "dictionary/abc" matches nothing.
		uriMatcher.addURI(authority, "dictionary/#", ROW_BY_ID);
		uriMatcher.addURI(authority, "dictionary/day/#", ROW_BY_DAY);
		uriMatcher.addURI(authority, "dictionary/level/#", ROW_BY_LEVEL);
		uriMatcher.addURI(authority, "dictionary/update/#", ROW_UPDATE_ID);
		uriMatcher.addURI(authority, "dictionary/learn/#", ROW_FOR_LEARN);

		// to get suggestions...
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH);
		// Both the bare suggest path and the path with a trailing segment give SEARCH; query()
		// reads the text from selectionArgs[0], never from this segment.
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH);

		// to get shortcut result
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT, SHORTCUT);
		// The segment after the shortcut path is passed to queryByRowId as the row id.
		uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", SHORTCUT);
	}
	
	private static Context context;

	@Override
	public boolean onCreate() {

		// When VocaDatabase is already initialized, the script file name is switched to the demo
		// file before the database object is built.
		if (VocaDatabase.initialized) {

			VocaDatabase.videoScriptFileName = VocaDatabase.demoScriptFileName;
		}

		// keepDatabase is true only while this constructor runs and is reset right after, so
		// VocaDatabase objects built elsewhere later see false.
		VocaDatabase.keepDatabase = true;
		dictionaryDb = new VocaDatabase(getContext());
		VocaDatabase.keepDatabase = false;
		context = getContext();
		return true;
	}

	/**
	 * The caller's projection, selection and sortOrder are ignored; each route fixes its own
	 * columns. selectionArgs is read only by TAPPED_WORD, SEARCH and ROW_UPDATE_ID.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor cursor = null;
		switch (uriMatcher.match(uri)) {

			// video player voca word flipper
		case TAPPED_WORD:
			// Only the first element is used, and it is lowercased first, so "Apple" and "apple"
			// run the same search.
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}
			cursor = dictionaryDb.searchByText(selectionArgs[0].toLowerCase(), new String[] {
					"_id", "DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D" });
			break;

			// user clicked a suggestion
		case ROW_BY_ID:
			// The row id is the last segment as a string, e.g. "dictionary/42" gives "42"; the
			// columns cover the full entry, including the related words and their audio columns.
			cursor = dictionaryDb.queryByRowId(uri.getLastPathSegment(), new String[] {
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE", "KE_MN",
					"DAY", "KW_PNS", "KW_PT1", "KW_PT2",
					"KW_DF2",
					"KW_MP3",
					"KE_MP3", 
					"KW_ASN1", "KW_ASN1_D", "KW_ASN1_MP3",
					"KW_ASN2", "KW_ASN2_D", "KW_ASN2_MP3", 
					"KW_OPS", "KW_OPS_D", "KW_OPS_MP3", 
					"KW_CFS", "KW_CFS_D", "KW_CFS_MP3", 
					"KW_REF", "KW_REF_D", "KW_REF_MP3"});
			break;

			// called by suggestion manager
		case SEARCH:
			if (selectionArgs == null) {
				throw new IllegalArgumentException(
						"selectionArgs must be provided for the Uri: " + uri);
			}
			// Same search as TAPPED_WORD, plus SUGGEST_COLUMN_INTENT_DATA_ID in the column list.
			cursor = dictionaryDb.searchByText(selectionArgs[0].toLowerCase(), new String[] { "_id", "DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN", 
					"KW_REF_D",
					SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID });
			break;

			// shortcut lookup of a single row
		case SHORTCUT:
			// Looks up one row by the shortcut id in the last segment and adds the shortcut id and
			// intent data id columns.
			cursor = dictionaryDb.queryByRowId(uri.getLastPathSegment(), new String[] { "_id", "DAY",
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					SearchManager.SUGGEST_COLUMN_TEXT_2,
					"KEY_EXAMPLE",
					"KE_MN",
					"KW_REF_D",
					SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
					SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID });
			break;
			
		    case ROW_BY_ALL:
		        String[] allColumns = new String[] {
		        		"_id",
		        		"DAY",
		        		SearchManager.SUGGEST_COLUMN_TEXT_1,
		                SearchManager.SUGGEST_COLUMN_TEXT_2,
		                "KEY_EXAMPLE",
		                "KE_MN",
		                "KW_REF_D",
		                "VOCA_WRONG_CNT"
		        };
		        // a filter set on the database takes precedence over the path argument
		        if (VocaDatabase.firstTrackTag != null) {
		        	// queryByLevel is static and is called on the class, not on dictionaryDb.
		        	cursor = VocaDatabase.queryByLevel(VocaDatabase.firstTrackTag, allColumns);
		        	break;
		        }
		        // The last segment goes through unchanged; built from allUri as declared, that
		        // segment is "*".
		        cursor = dictionaryDb.queryAllWithArg(uri.getLastPathSegment(), allColumns);
		        break;
		        
			case ROW_BY_DAY:
				// The day comes from the last segment, e.g. "dictionary/day/3" passes "3".
				cursor = dictionaryDb.queryByDay(uri.getLastPathSegment(), new String[] {
				        "_id",
		                "DAY",
		                SearchManager.SUGGEST_COLUMN_TEXT_1,
		                SearchManager.SUGGEST_COLUMN_TEXT_2,
		                "KEY_EXAMPLE",
		                "KE_MN",
		                "KW_REF_D",
		                "VOCA_WRONG_CNT"
		        });
				break;
				
			case ROW_BY_LEVEL:
				// The level number in the last segment is handed to queryByLevelAlt as a string.
				cursor = dictionaryDb.queryByLevelAlt(uri.getLastPathSegment(), new String[] {
				        "_id",
		                "DAY",
		                SearchManager.SUGGEST_COLUMN_TEXT_1,
		                SearchManager.SUGGEST_COLUMN_TEXT_2,
		                "KEY_EXAMPLE",
		                "KE_MN",
		                "KW_REF_D",
		                "VOCA_WRONG_CNT"
		        });
				break;

			case ROW_UPDATE_ID:
				//contentvalue 에 name : value 값을 입력해주면된다.
				ContentValues update_args = new ContentValues();
				
				// selectionArgs[0] names the column and selectionArgs[1] holds the value; any
				// other name writes VOCA_TRY_CNT. E.g. {"VOICE_WRONG_CNT", "2"} on
				// "dictionary/update/15" sets that column to "2" in row 15.
				if (selectionArgs[0].equals("VOCA_WRONG_CNT")) {
					update_args.put("VOCA_WRONG_CNT", selectionArgs[1]);
				}
				else if (selectionArgs[0].equals("VOICE_WRONG_CNT")){
					update_args.put("VOICE_WRONG_CNT", selectionArgs[1]);
				}
				else {
					update_args.put("VOCA_TRY_CNT", selectionArgs[1]);
				}

				// The write happens inside query(); update() throws instead.
				dictionaryDb.updateRowById(uri.getLastPathSegment(), update_args);
				
				
				// Callers of this route get null back, not a cursor.
				cursor = null;
				break;

			case ROW_FOR_LEARN:
				// The last segment, e.g. "2" from "dictionary/learn/2", is the argument of
				// queryByWrongCountAtLeast.
				cursor = dictionaryDb.queryByWrongCountAtLeast(uri.getLastPathSegment(), new String[] {
				        "_id",
		                "DAY",
		                SearchManager.SUGGEST_COLUMN_TEXT_1,
		                SearchManager.SUGGEST_COLUMN_TEXT_2,
		                "KEY_EXAMPLE",
		                "KE_MN",
		                "KW_REF_D",
		                "VOCA_WRONG_CNT"
		        });
				break;

			default:
				throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

		return cursor;
	}

	/**
	 * Single-row routes (ROW_BY_ID, ROW_UPDATE_ID) get the item type; list routes get the dir
	 * type; the search routes use the SearchManager types; any other path throws.
	 */
	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case SEARCH:
			return SearchManager.SUGGEST_MIME_TYPE;
		case SHORTCUT:
			return SearchManager.SHORTCUT_MIME_TYPE;
		case TAPPED_WORD:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case ROW_BY_ID:
		case ROW_UPDATE_ID:
			return "vnd.android.cursor.item/vnd.belrelia.video.voca.SearchableWordFlipper";
		case ROW_FOR_LEARN:
		case ROW_BY_ALL:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case ROW_BY_DAY:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		case ROW_BY_LEVEL:
			return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
	}

	// not implemented
	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		throw new UnsupportedOperationException();
	}

	// not implemented
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		throw new UnsupportedOperationException();
	}

	// not implemented
	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		// Rows change only through the ROW_UPDATE_ID route of query().
		throw new UnsupportedOperationException();
	}
	
}
