/*
 * Gives static access to one bundled SQLite table, whose file is copied into the app's database
 * folder on first construction. The constructor records the context and database folder, then has
 * StreamDatabaseHelper copy the file and close it. Afterwards the static query, insert, update and
 * delete methods all go through that same helper, so the constructor must run before any of them.
 * Queries pass through queryTable, which resolves columns with a fixed projection map and returns
 * a cursor only when at least one row matched.
 */
package com.belrelia.video.stream;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import java.io.IOException;
import java.util.HashMap;

public final class StreamDatabase {
		
	static Context appContext;
	
	private static String packageName = ""; // package name
	/**
	 * Built while packageName is still empty; the constructor replaces it with the real database
	 * folder taken from the context.
	 */
	static String databasePath = "/data/data/"+packageName+"/databases/"; // where to store database in the android
	public static String databaseName = "stream_video.db"; // what database file name
	static String tableName = "SMART_BOOK"; // what table name want to access data in database

	private static StreamDatabaseHelper helper;
	static Boolean copyNeeded = true;
	private static Boolean dbOpened = false;
	public static Boolean dbCopied = false;
    
    public StreamDatabase(Context context) {
		appContext = context;
		packageName = appContext.getPackageName();
		// Must be set before the helper is built, because the helper computes its copy target from
		// databasePath at construction.
		databasePath = context.getDatabasePath(databaseName).getParent()+"/"; // where to store database in the android
		helper = new StreamDatabaseHelper(appContext);
		try {
			helper.copyDatabase();
			helper.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}


    /**
     * Maps each exposed column name to its SQL expression; SQLiteQueryBuilder resolves requested
     * columns through it and, with a null projection, selects every entry.
     */
    private static final HashMap projectionMap;
	    	
    static {
    	HashMap map = new HashMap();
    	map.put("_id", "_id");
    	map.put("ID", "ID");
    	map.put("NAME", "NAME");
    	map.put("SUB_NAME", "SUB_NAME");
    	map.put("TYPE", "TYPE");
    	map.put("SUB_TYPE", "SUB_TYPE");
    	map.put("LEVEL", "LEVEL");
    	map.put("SUB_LEVEL", "SUB_LEVEL");
    	map.put("BOOK_FOLDER", "BOOK_FOLDER");
    	map.put("AUDIO_FILE", "AUDIO_FILE");
    	map.put("VIDEO_FILE", "VIDEO_FILE");
    	map.put("DB_FILE", "DB_FILE");
    	map.put("IMAGE_FILE", "IMAGE_FILE");
    	map.put("VERSION", "VERSION");
    	map.put("DATE", "DATE");
    	map.put("AUTH", "AUTH");
    	map.put("INTRO", "INTRO");
    	map.put("COPY_RIGHT", "COPY_RIGHT");
    	map.put("SPARE_FIELD1", "SPARE_FIELD1");
    	map.put("SPARE_FIELD2", "SPARE_FIELD2");
    	map.put("SPARE_FIELD3", "SPARE_FIELD3");
    	// Replaces the earlier "_id" entry, so asking for _id yields the table's rowid under that
    	// alias, the column cursor adapters look for.
    	map.put("_id", "rowid AS " +"_id");
    	
    	projectionMap = map;
    }    

    public static Cursor queryColumns(String column, String[] projection) {

    	String [] selectionArgs = new String[1];
    	selectionArgs[0] = column;

    	// Runs with no selection, so every row comes back, limited to the given projection
    	// columns.
    	return queryTable (null, null, projection);

	}

    public static Cursor queryByVideoFile(String name) {

    	String[] selectionArgs = new String[1];
    	selectionArgs[0] = name;

        //when query by Name, do not need to pass column name here.
    	String selection = "VIDEO_FILE = ?"; // condition or selection
    	// A null projection makes the builder return all columns listed in projectionMap.
    	return queryTable (selection, selectionArgs, null);
	}

    public static void updateById(String Id, ContentValues values) {
	    String[] args = {Id};
	    String where = "ID = ?";
	    helper.getReadableDatabase().update(tableName, values, where, args);
    }

    public static long insertRow(ContentValues values) {
    	return helper.getReadableDatabase().insert(tableName, null, values);
    }

    public static void deleteById(String Id) {
	    String[] args = {Id};
	    String where = "ID = ?";
	    helper.getReadableDatabase().delete(tableName, where, args);
    }

    /**
     * Returns a cursor already moved to its first row, or null when nothing matched; an empty
     * cursor is closed here, so callers must check for null rather than for a zero count.
     */
    private static Cursor queryTable(String selection, String[] selectionArgs, String[] projection) {
	    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
	    qb.setTables(StreamDatabase.tableName);
	    qb.setProjectionMap(projectionMap);
	    Cursor c = qb.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, null);
	    Cursor cursor = null;
	    if (c != null) {
	    	if (!c.moveToFirst()) {
	    		c.close();
	    	} else {
	    		cursor = c;
	    	}
	    }
	    return cursor;
    }

    public static void closeDatabase() {
    	helper.close();
    }
}
