/*
 * Static wrapper over one SQLite table of talks, SMART_BOOK, where LEVEL "1" marks favorites and
 * "2" marks downloads. The constructor must run first. It sets the static context and dataPath,
 * builds the shared helper and copies the bundled database if it is missing. Every static method
 * then goes through that helper. Queries pass through query(), which returns a cursor on the first
 * row or null. Inserts and deletes log SQLiteException instead of throwing it.
 */
package com.belrelia.ted.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

/**
 * Exposes methods to manage a Database of smart book titles.
 *
 */
public final class TedDatabase {

    /**
     * This is null until the constructor runs, and all static methods depend on it. Creating
     * another TedDatabase replaces it.
     */
    private static TedDatabaseHelper dbHelper;

    /**
     * The helper reads this context in copyDatabase to get the default shared preferences.
     */
    static Context context;
    private static String packageName = "";
    /**
     * The initial value is built while packageName is still "". The constructor replaces it with
     * the real database directory plus "/".
     */
    static String dataPath = "/data/data/" + packageName + "/databases/";
    public static String databaseName = "ted_info.db";
    static  String tableName = "SMART_BOOK";
  
    /**
     * Sets up the database paths and copies the bundled database if it is missing.
     */
    public TedDatabase(Context context) {
    	// Get the database directory
		this.context = context;
   		packageName = context.getPackageName();
		// dataPath must be set before the helper is built, because the helper's constructor and
		// databaseExists read it.
		dataPath = context.getDatabasePath(databaseName).getParent() + "/";

        dbHelper = new TedDatabaseHelper(context);
    	// Copy the database from assets
   		try {
   			// The helper is closed after the copy, so later calls reopen the copied file through
   			// getReadableDatabase.
   			dbHelper.copyDatabase();
			dbHelper.close();
		} catch ( IOException ex ) {
			ex.printStackTrace();
		} 
    }

    /**
     * The selection has no arguments. The requested columns are resolved through projectionMap.
     */
    public static Cursor queryProjection(String selection, String[] columns) {
		return query(selection, null, columns);
    }
 
    public static Cursor queryDownloaded(String bookFolder) {
    	String selection = "BOOK_FOLDER = ? and LEVEL = ?";
    	String[] args = {bookFolder, "2" };
		return query(selection, args, null);
    }

    public static Cursor queryFavorites(String bookFolder) {
    	String selection = "BOOK_FOLDER = ? and LEVEL = ?";
    	String[] args = {bookFolder, "1" };
		return query(selection, args, null);
    }
    
    public static Cursor queryByLevel(String level) {
    	String selection = "LEVEL = ?";
    	String[] args = {level};
		return query(selection, args, null);
    }
    
    /**
     * Returns the new row ID, -1 when insert rejects the row, or 0 when a SQLiteException is
     * caught. getReadableDatabase normally returns the writable database, so the insert goes
     * through it.
     */
    public static long insertRow(ContentValues values) {
    	long newId = 0;
		SQLiteDatabase dbo;
    	try {
    		dbo = dbHelper.getReadableDatabase();
			newId = dbo.insert(tableName, null, values);
		} catch (SQLiteException e) {
			Log.e("SQLITE", "ERROR: Insert Database");
			e.printStackTrace();
		}

    	return newId;
    }

    /**
     * Removes every row for the folder at any level. deleteFavorite and deleteDownload below limit
     * the delete to LEVEL "1" or "2".
     */
    public static void deleteBook(String bookFolder) {
    	String[] args = {bookFolder};
    	String whereClause = "BOOK_FOLDER = ?";

    	try {
    		SQLiteDatabase dbo = dbHelper.getReadableDatabase();
			dbo.delete(tableName, whereClause, args);
		} catch (SQLiteException e) {
			Log.e("SQLITE", "ERROR: Delete Database");
			e.printStackTrace();
		}
    }

    public static void deleteFavorite(String bookFolder) {
    	String[] args = {bookFolder, "1"};

    	try {
    		SQLiteDatabase dbo = dbHelper.getReadableDatabase();
			dbo.delete(tableName, "BOOK_FOLDER = ? and LEVEL = ?", args);
		} catch (SQLiteException e) {
			Log.e("SQLITE", "ERROR: Delete Favority List");
			e.printStackTrace();
		}
    }

    public static void deleteDownload(String bookFolder) {
    	String[] args = {bookFolder, "2"};

    	try {
    		SQLiteDatabase dbo = dbHelper.getReadableDatabase();
    			dbo.delete(tableName, "BOOK_FOLDER = ? and LEVEL = ?", args);
		} catch (SQLiteException e) {
			Log.e("SQLITE", "ERROR: Delete Download List");
			e.printStackTrace();
		}
    }

    /**
     * Maps the column names that callers may request to the SQL used for them, as applied in
     * query().
     */
    private static final HashMap projectionMap;

    /**
     * Performs a database query.
     * @param selection The selection clause
     * @param selectionArgs Selection arguments for "?" components in the selection
     * @param columns The columns to return
     * @return A Cursor over all rows matching the query, or null if there are none
     */
    private static Cursor query(String selection, String[] selectionArgs, String[] columns) {
        /* The projection map aliases the requested columns to the
         * actual columns in the database
         */
    	Cursor cursor = null;
    	
   	 // Any exception is printed and leaves cursor null, so callers cannot tell a failure from an
   	 // empty result.
   	 try {
   		 SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
   		 builder.setTables(tableName);
   		 builder.setProjectionMap(projectionMap);
   		 cursor = builder.query(dbHelper.getReadableDatabase(), 
   				 columns, selection, selectionArgs, null, null, null);
   	 } catch ( Exception ex ) {
   		 ex.printStackTrace();
   	 }

		// A non-empty result is returned positioned on its first row. An empty one is closed
		// first, so callers must check for null before use.
		if (cursor == null) {
			return null;
		} else if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}

		return cursor;
    }
    
    public static void close() {
    	dbHelper.close();
    }
    
    static {
        projectionMap = new HashMap();
        // This "_id" entry is overwritten at the end of the block by "rowid AS _id", so requesting
        // _id returns the table's rowid.
        projectionMap.put("_id", "_id");
        projectionMap.put("ID", "ID");
        projectionMap.put("BOOK_FOLDER", "BOOK_FOLDER");
        projectionMap.put("NAME", "NAME");
        projectionMap.put("SUB_NAME", "SUB_NAME");
        projectionMap.put("DATE", "DATE");
        projectionMap.put("IMAGE_FILE", "IMAGE_FILE");
        projectionMap.put("TYPE", "TYPE");
        projectionMap.put("SUB_TYPE", "SUB_TYPE");
        projectionMap.put("LEVEL", "LEVEL");
        projectionMap.put("SUB_LEVEL", "SUB_LEVEL");
        projectionMap.put("AUDIO_FILE", "AUDIO_FILE");
        projectionMap.put("VIDEO_FILE", "VIDEO_FILE");
        projectionMap.put("DB_FILE", "DB_FILE");
        projectionMap.put("AUTH", "AUTH");
        projectionMap.put( "VERSION", "VERSION");
        projectionMap.put( "AUTH", "AUTH");
        projectionMap.put( "INTRO", "INTRO");
        projectionMap.put( "COPY_RIGHT", "COPY_RIGHT");
        projectionMap.put( "SPARE_FIELD1", "SPARE_FIELD1");
        projectionMap.put( "SPARE_FIELD2", "SPARE_FIELD2");
        projectionMap.put( "SPARE_FIELD3", "SPARE_FIELD3");
        /* Alias '_id' to the table's rowid
         */
        projectionMap.put( "_id", "rowid AS _id");
    }
    /**
     * When true, the helper fills the database by copying a prebuilt file and never creates or
     * drops the table. copyDone becomes true once that copy finishes.
     */
    static Boolean copyFromAssets = true;
    public static Boolean copyDone = false;
}
