/*
 * Exposes a vocabulary database as a content provider whose routes are chosen by matching the
 * request Uri against fixed path patterns under this class's authority. onCreate builds one
 * VocaDatabase helper and keeps it in a static field. Each matched query route passes the Uri's
 * last path segment, or the first selection argument, to a method on that helper along with a
 * fixed column list; the caller's projection, selection and sort order are never read. One route
 * performs a write from inside query: it sets a single counter column and returns null instead of
 * a cursor. getType maps the same routes to list or single-item MIME types, and the insert, delete
 * and update entry points throw.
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

/**
 * Provides access to the vocabulary word database and serves search
 * suggestions and shortcut refreshes for it. Inserts, deletes and
 * updates through the provider interface are not supported.
 */
public class G1VocaProvider extends ContentProvider {

  String tag = "DictionaryProvider";
  /**
   * Shared by every instance of this provider and replaced each time onCreate runs; every query
   * route calls through it, so a query that arrives before onCreate would find it null.
   */
  public static VocaDatabase helper = null;

  private static Context appContext;

  // UriMatcher stuff
  private static final int SEARCH_WORDS = 0;
  /**
   * Codes returned by uriMatcher for each registered path; query and getType both switch on them,
   * so a new route needs a code here, an addURI entry and a case in both switches.
   */
  private static final int GET_WORD = 1;
  private static final int SEARCH_SUGGEST = 2;
  private static final int REFRESH_SHORTCUT = 3;
  private static final int ALL_WORDS = 4;
  private static final int ONE_DAY_WORDS = 5;
  private static final int FILTERED_WORDS = 6;
  private static final int UPDATE_COLUMN = 7;
  private static final int MISTAKE_WORDS = 8;
 
  /**
   * Not final, but the static initializer reads it once when the class loads, so the matcher keeps
   * the value seen at that moment; the Uri constants below are built from it in the same textual
   * order.
   */
  public static String authority = "com.belrelia.video.vender.tempos.G1VocaProvider";
  public static final Uri dictionaryUri = Uri.parse("content://" + authority + "/dictionary");
  public static final Uri allWordsUri = Uri.parse("content://" + authority + "/dictionary/all/*");
  public static final Uri dayUri = Uri.parse("content://" + authority + "/dictionary/day/#");
  public static final Uri levelUri = Uri.parse("content://" + authority + "/dictionary/level/#");
  public static final Uri learnUri = Uri.parse("content://" + authority + "/dictionary/learn/#");
  public static final Uri updateUri = Uri.parse("content://" + authority + "/dictionary/update/#");
  
  private static final UriMatcher uriMatcher;
  static {
    // NO_MATCH makes match return -1 for any Uri outside the registered patterns, and -1 falls to
    // the default branches, which throw.
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    uriMatcher.addURI(authority, "dictionary", SEARCH_WORDS);
    // "*" accepts any one text segment while "#" accepts digits only, so dictionary/all/abc
    // reaches ALL_WORDS and dictionary/12 reaches GET_WORD, but dictionary/abc matches nothing.
    uriMatcher.addURI(authority, "dictionary/all/*", ALL_WORDS);
    uriMatcher.addURI(authority, "dictionary/#", GET_WORD);
    uriMatcher.addURI(authority, "dictionary/day/#", ONE_DAY_WORDS);
    uriMatcher.addURI(authority, "dictionary/level/#", FILTERED_WORDS);
    uriMatcher.addURI(authority, "dictionary/update/#", UPDATE_COLUMN);
    uriMatcher.addURI(authority, "dictionary/learn/#", MISTAKE_WORDS);
    // The search framework's suggestion and shortcut paths are registered both bare and with one
    // trailing segment, so either form reaches the same code.
    uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY,
        SEARCH_SUGGEST);
    uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*",
        SEARCH_SUGGEST);
    uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT,
        REFRESH_SHORTCUT);
    uriMatcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT
        + "/*", REFRESH_SHORTCUT);
  }

  @Override
  public boolean onCreate() {
	// When VocaDatabase reports that it is already initialized, the script file name is switched
	// to the demo one before the helper below is constructed, so the constructor sees the switched
	// name.
	if( VocaDatabase.initialized ) {
		VocaDatabase.videoScriptFileName = VocaDatabase.demoScriptFileName;
	}
	// keepDatabase is raised only around this constructor call and cleared right after, so only
	// the helper built here sees it set; moving the reset ahead of the constructor would change
	// what the constructor sees.
	VocaDatabase.keepDatabase = true;
    helper = new VocaDatabase(getContext());
	VocaDatabase.keepDatabase = false;
    appContext = getContext();
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {

    // Each route answers with its own fixed column list; the projection, selection and sortOrder
    // arguments play no part in any branch.
    switch ( uriMatcher.match(uri) ) {
      case SEARCH_WORDS:
        // uses the selectionArgs as the query string but ignores the
        // selection
        if ( selectionArgs == null ) {
          throw new IllegalArgumentException(
              "selectionArgs must be provided for the Uri: " + uri);
        }
        // Only the first argument is used, lowercased before the search; an empty array fails here
        // with an index error, and the Uri path adds nothing to the lookup.
        return helper.searchByText(selectionArgs[0].toLowerCase(),
            new String[] { 
        		"_id", "DAY",
                SearchManager.SUGGEST_COLUMN_TEXT_1,
         	    SearchManager.SUGGEST_COLUMN_TEXT_2,
         	    "KEY_EXAMPLE",
         	    "KE_MN",         	    
         	    "KW_REF_D",    		      
        });
      
      case ALL_WORDS:
        // the words of the current day filter if one is set,
        // otherwise the words matching the last segment of the Uri
    	if ( VocaDatabase.firstTrackTag != null )
    		return helper.queryByLevel( VocaDatabase.firstTrackTag,
                new String[] { 
            		"_id", "DAY",
                    SearchManager.SUGGEST_COLUMN_TEXT_1,
             	    SearchManager.SUGGEST_COLUMN_TEXT_2,
             	    "KEY_EXAMPLE",
             	    "KE_MN",  		      
             	    "KW_REF_D",  
             	    "VOCA_WRONG_CNT"     	    
            });
        // Reached only when firstTrackTag is null; for dictionary/all/abc the helper receives
        // "abc". With a tag such as "3" set, the branch above runs and the segment is ignored.
        return helper.queryAllWithArg( uri.getLastPathSegment(),
            new String[] { 
        		"_id", "DAY",
                SearchManager.SUGGEST_COLUMN_TEXT_1,
         	    SearchManager.SUGGEST_COLUMN_TEXT_2,
         	    "KEY_EXAMPLE",
         	    "KE_MN",  		      
         	    "KW_REF_D",  
         	    "VOCA_WRONG_CNT"
        });
      
      // The "#" pattern ensures the segment is all digits, so dictionary/day/7 hands "7" to
      // queryByDay.
      case ONE_DAY_WORDS:
        // return the words of the day given in the last segment of the Uri
        return helper.queryByDay( uri.getLastPathSegment(),
            new String[] { 
        		"_id", "DAY",
                SearchManager.SUGGEST_COLUMN_TEXT_1,
         	    SearchManager.SUGGEST_COLUMN_TEXT_2,
         	    "KEY_EXAMPLE",
         	    "KE_MN",  		      
         	    "KW_REF_D",  
         	    "VOCA_WRONG_CNT"
         	    
        });

      // Same columns as the day route; only the helper method differs, and the segment is again a
      // digit string.
      case FILTERED_WORDS:
        // return the words of the level given in the last segment of the Uri
        return helper.queryByLevelAlt( uri.getLastPathSegment(),
            new String[] { 
        		"_id", "DAY",
                SearchManager.SUGGEST_COLUMN_TEXT_1,
         	    SearchManager.SUGGEST_COLUMN_TEXT_2,
         	    "KEY_EXAMPLE",
         	    "KE_MN",  		      
         	    "KW_REF_D",  
         	    "VOCA_WRONG_CNT"     	    
        });        

      // A write made through query: on dictionary/update/15 with selectionArgs {"VOICE_WRONG_CNT",
      // "2"}, row "15" gets VOICE_WRONG_CNT set to "2"; any other first argument, such as "X",
      // writes VOCA_TRY_CNT instead.
      case UPDATE_COLUMN:
          // selectionArgs[0] names the counter column, selectionArgs[1] holds its new value
    	  ContentValues values = new ContentValues();
          // selectionArgs must be non-null and hold at least two entries, since both are read with
          // no check; the value is stored as the given string.
          if ( selectionArgs[0].equals("VOCA_WRONG_CNT") )
              values.put("VOCA_WRONG_CNT", selectionArgs[1]);
          else if ( selectionArgs[0].equals("VOICE_WRONG_CNT") )
              values.put("VOICE_WRONG_CNT", selectionArgs[1]);        	  
          else
        	  values.put("VOCA_TRY_CNT", selectionArgs[1]);
       	  helper.updateRowById(uri.getLastPathSegment(), values);
       	  // Callers receive null rather than a cursor, so nothing may be read from the result of
       	  // an update request.
       	  return null;
      
      case MISTAKE_WORDS:
          // The digit segment of dictionary/learn/N is passed straight to the helper as its
          // argument; the column list is the same one the other list routes return.
          return helper.queryByWrongCountAtLeast( uri.getLastPathSegment(),
              new String[] { 
              		"_id", "DAY",
                      SearchManager.SUGGEST_COLUMN_TEXT_1,
               	    SearchManager.SUGGEST_COLUMN_TEXT_2,
               	    "KEY_EXAMPLE",
               	    "KE_MN",  		      
               	    "KW_REF_D",  
               	    "VOCA_WRONG_CNT"
          });
      	  
      // Unlike the list routes this column list has no _id, and it is the only route that returns
      // the mp3 filename and KW_PT columns.
      case GET_WORD:
        // return all data about the word in the last segment of the Uri
        return helper.queryByRowId(uri.getLastPathSegment(), new String[] {
                SearchManager.SUGGEST_COLUMN_TEXT_1,
            	SearchManager.SUGGEST_COLUMN_TEXT_2,
            	"KEY_EXAMPLE",
            	"KE_MN",
            	"DAY",
            	"KW_PNS",				// part of speech
            	"KW_PT1",				// phonetic transcription 1
            	"KW_PT2",				// phonetic transcription 2
            	"KW_DF2",				// percentage of difficulty
            	"KW_MP3",				// filename of mp3 file
        	    "KE_MP3",				// filename of mp3 file
            	"KW_ASN1",				// 영어설명 1: text
            	"KW_ASN1_D",				// 영어설명 1: Korean meaning
            	"KW_ASN1_MP3",			// 영어설명 1: mp3 filename        	
            	"KW_ASN2",				// 영어설명 2: text
            	"KW_ASN2_D",				// 영어설명 2: Korean meaning
            	"KW_ASN2_MP3",			// 영어설명 2: mp3 filename
            	"KW_OPS",				// 반의어 1: text
            	"KW_OPS_D",				// 반의어 1: Korean meaning
            	"KW_OPS_MP3",			// 반의어 1: mp3 filename    	
            	"KW_CFS",				// 동의어 1: text
            	"KW_CFS_D",				// 동의어 1: Korean meaning
            	"KW_CFS_MP3",			// 동의어 1: mp3 filename
            	"KW_REF",				// 유의어 1: text
            	"KW_REF_D",				// 유의어 1: Korean meaning
            	"KW_REF_MP3",			// 유의어 1: mp3 filename   	
        });
      // Same lookup as SEARCH_WORDS, with SUGGEST_COLUMN_INTENT_DATA_ID added for the search
      // framework; an optional trailing segment on the Uri is ignored in favour of selectionArgs.
      case SEARCH_SUGGEST:
        if ( selectionArgs == null ) {
          throw new IllegalArgumentException(
              "selectionArgs must be provided for the Uri: " + uri);
        }
        return helper.searchByText(selectionArgs[0].toLowerCase(),
                new String[] { 
            		"_id", "DAY",
                    SearchManager.SUGGEST_COLUMN_TEXT_1,
             	    SearchManager.SUGGEST_COLUMN_TEXT_2,
             	    "KEY_EXAMPLE",
             	    "KE_MN",         	    
             	    "KW_REF_D",
                    SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID });

      case REFRESH_SHORTCUT:
        // The id comes from the last path segment; for the bare shortcut path with no trailing
        // segment, that segment is the shortcut path name itself, and it is passed on as the id.
        return helper.queryByRowId( uri.getLastPathSegment(), new String[] {
        		"_id", "DAY",
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                "KEY_EXAMPLE",
           	    "KE_MN",
           	    "KW_REF_D",
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID });

      default:
        throw new IllegalArgumentException("Unknown Uri: " + uri);
    }
  }

  @Override
  public String getType(Uri uri) {
    // Follows the routes of query: list routes report the dir type, GET_WORD and UPDATE_COLUMN the
    // item type, and the two search routes the framework's own MIME types.
    switch ( uriMatcher.match(uri) ) {
      case SEARCH_WORDS:
        return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
      case GET_WORD:
      case UPDATE_COLUMN:
        return "vnd.android.cursor.item/vnd.belrelia.video.voca.SearchableWordFlipper";
      case SEARCH_SUGGEST:
        return SearchManager.SUGGEST_MIME_TYPE;
      case REFRESH_SHORTCUT:
        return SearchManager.SHORTCUT_MIME_TYPE;
      case MISTAKE_WORDS:
      case ALL_WORDS:
        return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
      case ONE_DAY_WORDS:
        return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";
      case FILTERED_WORDS:
          return "vnd.android.cursor.dir/vnd.belrelia.video.voca.SearchableWordFlipper";        
      default:
        throw new IllegalArgumentException("Unknown URL " + uri);
    }
  }

  @Override
  public Uri insert(Uri uri, ContentValues initialValues) {
    // Writes happen only through the UPDATE_COLUMN route of query; this entry point and the two
    // below throw on every call.
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    throw new UnsupportedOperationException();
  }


}
