/*
 * Exposes one FTS3 table of script rows through static query, update, insert and transaction
 * methods that all share a single static VocaDatabaseHelper. The constructor must first run with a
 * non-null context. It stores the context, resolves the database directory, deletes an existing
 * database file unless keepDatabase is set, and has the helper prepare the file. Every query goes
 * through runQuery. runQuery maps columns through projectionMap, sorts by DAY as a number and
 * returns a cursor already on its first row, or null when nothing matched or the query failed.
 */
package com.belrelia.video.scripts;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Environment;
import android.provider.BaseColumns;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * SMART Voca Database class
 */
public final class VocaDatabase {

    /**
     * Projection map used to select columns from the database
     */
    private static final HashMap<String, String> projectionMap;

    // Set while a subtitle loader fills the table: the tag of each caption track (the first track's, which
    // the providers query by LEVEL) and the text of the caption being stored for it.
    public static String tubeFirstTrackText;
    public static String thirdTrackTag;
    public static String tedFirstTrackText;
    public static String firstTrackTag;
    public static String secondTrackTag;
    public static String secondTrackText;
    public static String thirdTrackText;

    /**
     * Set only by the constructor; runQuery returns null while it is unset, and the update, insert
     * and transaction methods need it to be set.
     */
    public static VocaDatabaseHelper helper;  
    /**
     * Name of the FTS3 table; the helper's CREATE statement and every query and update use it.
     */
    public static String tableName = "FTS_SMART_VOCA";
    
	public static String demoScriptFileName = "smart_demo_script.edc";
	public static String videoScriptFileName = "smart_video_script.edc";
	public static String videoWidgetFileName = "smart_video_widget.edc";

	private static String packageName = "";
	/**
	 * The constructor replaces this with the parent directory of the script database path plus a
	 * slash; the helper builds its file paths from it.
	 */
	public static String databaseDir = "/data/data/" + packageName + "/databases/";
	public static String scriptUri = null;

	/**
	 * Context stored by the constructor; the helper reads shared preferences through it while
	 * copying.
	 */
	static Context appContext;
	
    /**
     *  Initialize the provider by caching the database
     */
    public VocaDatabase(Context context) {

    	File dataDirectory = Environment.getDataDirectory();

    	if (context != null) {
    		appContext = context;
    		packageName = context.getPackageName();

    		// Only the directory of the platform's path for this database name is kept.
    		databaseDir = context.getDatabasePath(videoScriptFileName).getParent() + "/";

    		// Delete Old Database
        	File oldDatabase = new File(databaseDir + videoScriptFileName);
        	// An existing file is deleted unless keepDatabase is set; when no file exists, the
        	// flag is cleared so the helper creates the table.
        	if (oldDatabase.exists()) {
        		if (!keepDatabase)
        			oldDatabase.delete();
        	} else {
        		keepDatabase = false;
        	}

            // prepareDatabase probes, creates or copies the file, then close releases the
            // connections; later calls reopen through the helper. An IOException is only logged.
            helper = new VocaDatabaseHelper(context);
            try {
            	helper.prepareDatabase();
            	helper.close();
    		} catch (IOException e) {
    			Log.w("SMARTVideo:VocaDB","DB NOT YET");
    			e.printStackTrace();
    		}
    	}

    }

    public static boolean initialized = false;

    /**
     * When true, the helper copies the database file from external storage or assets and does not
     * create the table itself.
     */
    static Boolean copyFromAssets = false;
    /**
     * When true, an existing database file survives the constructor and the helper does not create
     * the table.
     */
    public static Boolean keepDatabase = false;


    
    /**
     * Queries the database by ROWID
     *
     * @param columns The columns to include, if null then all are included
     * @return Cursor positioned to matching word, or null if not found.
     */
    public static Cursor queryByRowId(String rowId, String[] columns) {
        // rowid is SQLite's implicit key of the FTS table; the id is bound as a string argument.
        return runQuery("rowid = ?", new String[] {rowId}, columns);
    }

    public static Cursor queryByRowIdAlt(String rowId, String[] columns) {
        return runQuery("rowid = ?", new String[] {rowId}, columns);
    }

    // The argument is ignored; all rows are returned.
    public static Cursor queryAllWithArg(String dummyArg, String[] columns) {

        return runQuery((String) null , null, columns);
    }

    public static Cursor queryAll(String[] columns) {

        return runQuery((String) null , null, columns);
    }

    /**
     * Returns every matching row ordered by DAY, or null when none match; the caller must close
     * the cursor.
     */
    public static Cursor queryByLevel ( String level, String[] columns ) {
    	return runQuery ( "LEVEL = ?", new String[] { level }, columns );
    }
    
    public static Cursor queryByKwPns ( String kwPns, String[] columns ) {
    	return runQuery ( "KW_PNS = ?", new String[] { kwPns }, columns );
    }    

    public static Cursor queryByKwRef ( String kwRef, String[] columns ) {
    	return runQuery ( "KW_REF = ?", new String[] { kwRef }, columns );
    }    

    /**
     * A row matches when either value matches; the two values are bound in this order.
     */
    public static Cursor queryByLevelOrKwPns ( String level, String kwPns, String[] columns ) {
    	return runQuery ( "LEVEL = ? or KW_PNS = ?", new String[] { level, kwPns }, columns );
    }    

    public static Cursor queryByDay ( String day, String[] columns ) {
    	return runQuery ( "DAY = ?", new String[] { day }, columns );
    }
    
    public static Cursor queryByLevelAlt ( String level, String[] columns ) {
    	return runQuery ( "LEVEL = ?", new String[] { level }, columns );
    }

    /**
     * Updates every row that has this DAY, which may be several; nothing changes when none match.
     */
    public static void updateByDay(String day, ContentValues values) {
		String args[] = { day };
		SQLiteDatabase db = helper.getReadableDatabase();
		db.update(VocaDatabase.tableName, 
				values, "DAY = ?", args);
	}    
    public static void updateByRowId(String rowId, ContentValues values) {
		String args[] = { rowId };
		SQLiteDatabase db = helper.getReadableDatabase();
		db.update(VocaDatabase.tableName, 
				values, "rowid = ?", args);
	}
    
	/**
	 * Call begin, mark and end in that order on the same thread; ending without marking rolls back
	 * every insert and update made since begin.
	 */
	public static void beginTransaction() {
    	helper.getReadableDatabase().beginTransaction();
    }

    public static void markTransactionSuccessful() {
    	helper.getReadableDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
    	helper.getReadableDatabase().endTransaction();
    }    

    /**
     * Returns the new rowid, or -1 when SQLite rejects the row.
     */
    public static long insertRow(ContentValues values) {
    	SQLiteDatabase db = helper.getReadableDatabase();
    	long result = db.insert(VocaDatabase.tableName, null, values);
		return result;
	}    
    public static Cursor queryByWrongCountAtLeast(String wrongCount, String[] columns) {

        // Returns rows whose VOCA_WRONG_CNT is at least the bound value.
        return runQuery("VOCA_WRONG_CNT >= ?", new String[] { wrongCount }, columns);
    }   
    
    public static void updateRowById(String rowId, ContentValues value) {
    	String args[] = {rowId};
		SQLiteDatabase db = helper.getReadableDatabase();
		db.update(tableName, value, "rowid" + " = ?", args);
	}     

    /**
     * Full-text search for rows whose suggest_text_1 starts with the given term.
     */
    public static Cursor searchByText(String arg, String[] columns) {
        /*
         * Puts a wildcard character "*" behind the query term.
         */
    	arg = arg + "*";

        // FTS prefix query: the term "run" becomes "run*" and matches any token in suggest_text_1
        // that starts with "run".
        return runQuery( "suggest_text_1 MATCH ?", new String[] { "" + arg }, columns);
    }

    /**
     * Performs a database query.
     * @param selection The selection clause
     * @param selectionArgs Selection arguments for "?" components in the selection
     * @param columns The columns to return from the query
     * @return A Cursor positioned on the first matching row, or null if there is none
     */
    private static Cursor runQuery(String selection, String[] selectionArgs, String[] columns) {

        // The SQLiteQueryBuilder provides a map for all possible columns requested to
        // actual columns in the database, creating a simple column alias mechanism
    	
	        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
	        builder.setTables(VocaDatabase.tableName);
	        builder.setProjectionMap(projectionMap);
	        
	        // The helper is null until the constructor has run with a context.
	        if (helper == null) return null;
	        Cursor cursor = null;
	        try {
            	// DAY+0 forces a numeric sort, so a DAY of 9 comes before 10, not after it as text
            	// order would place it; any exception here leaves cursor null.
            	cursor = builder.query(helper.getReadableDatabase(), 
        	            columns, selection, selectionArgs, null, null, "DAY+0 asc");
        	} catch ( Exception e ) { 
				e.printStackTrace();
				Log.w("SMARTVideo","ERROR: DB Not Closed");    		
        	}
	
	        if (cursor == null) {
	            return null;
	        } else if (!cursor.moveToFirst()) {
	            cursor.close();
	            return null;
	        }
	        return cursor;
    }
    
    
    /*
     * Add global search suggestions and normal search queries to the map.
     */
    static {
        // Keys are the column names callers may request and values are the SQL used for them; a
        // repeated put stores the same value again and changes nothing.
        projectionMap = new HashMap<String, String>();

        /* for Smart Video Voca DB */
        projectionMap.put("LEVEL", "LEVEL");
        projectionMap.put("KW_PNS", "KW_PNS");
        projectionMap.put("KW_REF", "KW_REF");
        projectionMap.put("DAY", "DAY");
        projectionMap.put("KEY_EXAMPLE", "KEY_EXAMPLE");        
        projectionMap.put("KE_MN", "KE_MN");
        projectionMap.put("KW_REF_D", "KW_REF_D");
        
        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_TEXT_2);
        projectionMap.put("LEVEL", "LEVEL" );
        projectionMap.put("DAY", "DAY" );

        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1);
        projectionMap.put("KW_PNS", "KW_PNS");
        projectionMap.put("KW_PT1", "KW_PT1");
        projectionMap.put(SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_TEXT_2);
        projectionMap.put("KW_PT2", "KW_PT2");
        projectionMap.put("KW_DF2", "KW_DF2");
        projectionMap.put("KW_MP3", "KW_MP3");
        projectionMap.put("KEY_EXAMPLE", "KEY_EXAMPLE");
        projectionMap.put("KE_MN", "KE_MN");
        projectionMap.put("KE_MP3", "KE_MP3");
        projectionMap.put("KW_ASN1", "KW_ASN1");
        projectionMap.put("KW_ASN1_D", "KW_ASN1_D");
        projectionMap.put("KW_ASN1_MP3", "KW_ASN1_MP3");
        projectionMap.put("KW_ASN2", "KW_ASN2");
        projectionMap.put("KW_ASN2_D", "KW_ASN2_D");
        projectionMap.put("KW_ASN2_MP3", "KW_ASN2_MP3");
        projectionMap.put("KW_OPS", "KW_OPS");
        projectionMap.put("KW_OPS_D", "KW_OPS_D");
        projectionMap.put("KW_OPS_MP3", "KW_OPS_MP3");
        projectionMap.put("KW_CFS", "KW_CFS");
        projectionMap.put("KW_CFS_D", "KW_CFS_D");
        projectionMap.put("KW_CFS_MP3", "KW_CFS_MP3");
        projectionMap.put("KW_REF", "KW_REF");
        projectionMap.put("KW_REF_D", "KW_REF_D");
        projectionMap.put("KW_REF_MP3", "KW_REF_MP3");

        projectionMap.put("VOCA_TRY_CNT", "VOCA_TRY_CNT");
        projectionMap.put("VOCA_WRONG_CNT", "VOCA_WRONG_CNT");
        projectionMap.put("VOICE_WRONG_CNT", "VOICE_WRONG_CNT");
        projectionMap.put("KW_SPARE1", "KW_SPARE1");
        projectionMap.put("KW_SPARE2", "KW_SPARE2");
        projectionMap.put("KW_SPARE3", "KW_SPARE3");
        projectionMap.put("VOCA_TRY_CNT", "VOCA_TRY_CNT");
        projectionMap.put("VOCA_WRONG_CNT", "VOCA_WRONG_CNT");
        projectionMap.put("KW_SPARE1", "KW_SPARE1");

        // The id columns are served as aliases of rowid, e.g. a request for _id selects "rowid AS
        // _id".
        projectionMap.put(BaseColumns._ID, "rowid AS " +
                BaseColumns._ID);
        projectionMap.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
                "rowid AS " +
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        projectionMap.put( SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
                "rowid AS " +
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);

    }

    /**
     * Needs the helper, so the constructor must have run with a context.
     */
    public static void closeDatabase ( ) {
    	helper.close();
    }

}
