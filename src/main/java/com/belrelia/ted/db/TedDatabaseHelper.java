/*
 * Opens ted_info.db at schema version 2. It either creates the SMART_BOOK table itself or, when
 * TedDatabase.copyFromAssets is true, leaves the file empty so copyDatabase can overwrite it with
 * a prebuilt database. copyDatabase checks for an existing database with a read-only open. If none
 * exists, it opens the helper once to create the file and then copies bytes into it from external
 * storage or from the app's assets. Paths come from TedDatabase's static fields, so dataPath must
 * be set before construction.
 */
package com.belrelia.ted.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This creates/opens the database.
 *
 */
final class TedDatabaseHelper extends SQLiteOpenHelper {

    private final Context context;
    /**
     * This is set only by onCreate, so close() can shut the handle that onCreate received.
     */
    private SQLiteDatabase database;
    private String dbPath;
    private String assetPath;
    private String externalPath;

    private boolean external = false;  // use the database from external storage
    private File externalFile;	// external file 

    /**
     * This is used only when copyFromAssets is false.
     */
    private static final String createTableSql =
        "CREATE TABLE " + TedDatabase.tableName +
        "( BOOK_FOLDER INTEGER PRIMARY KEY"
        + ", NAME TEXT NOT NULL"
        + ", SUB_NAME"
        + ", TYPE TEXT NOT NULL"
        + ", SUB_TYPE"
        + ", DB_FILE TEXT NOT NULL"
        + ", VERSION TEXT NOT NULL"
        + ", DATE, INTRO"
        + ");" ;


    TedDatabaseHelper(Context context) {
    	super(context, TedDatabase.databaseName, null, 2);
    	this.context = context;
    	// The path is fixed from TedDatabase.dataPath at construction time.
    	dbPath = TedDatabase.dataPath + TedDatabase.databaseName;
    	assetPath = "ted/" + TedDatabase.databaseName;
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
    	this.database = db;
   		
   		// When copying from assets, no table is created here, so copyDatabase can overwrite the
   		// empty file.
   		if ( TedDatabase.copyFromAssets == false ) {
   			// 	Create new database
   			database.execSQL(createTableSql);
    	}
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
    	if ( TedDatabase.copyFromAssets == false ) {
    		super.onOpen(db);
    	}
    }

    @Override
    public void close() {
    	if ( database != null ) {
    		database.close();
    	}

    	super.close();
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("StreamDatabase", "Upgrading database from version " + oldVersion + " to "
                + newVersion);
        // only a table that onCreate makes again is dropped; one copied from the assets stays with its rows
        if ( TedDatabase.copyFromAssets == false ) {
        	db.execSQL("DROP TABLE IF EXISTS " + TedDatabase.tableName);
        }
        // When not copying from assets, the table that was just dropped is created again here.
        onCreate(db);
    }

    /**
     * Only runs when no database opens at dbPath. getReadableDatabase then creates the file and
     * its directory before the raw byte copy overwrites dbPath.
     */
    public void copyDatabase() throws IOException {
		// If the database does not exist, copy it from the assets or external storage.
    	if (!databaseExists()) {

    		// Make sure we have a path to the file
    		this.getReadableDatabase();
    		
    		// Open the file and copy it in to the data structure
    		InputStream myInput;
    		int length;
    		try {
    			// When copyFromAssets is false, nothing is copied and onCreate has already built
    			// the table.
    			if ( TedDatabase.copyFromAssets == true ) {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( TedDatabase.context );
					// DB_EXTERNAL selects a file on external storage. For example, root "/sdcard"
					// gives "/sdcard/belrelia/voca/db/ted_info.db".
					external = prefs.getBoolean( "DB_EXTERNAL", false );
					String extRoot = Environment.getExternalStorageDirectory().getPath();
					if ( external == true ) {
						externalPath = extRoot + "/belrelia/voca/db/"+ TedDatabase.databaseName; 
						externalFile = new File( externalPath );
					}						

					// The external file is used only if the preference is set and the file exists.
					// Otherwise the bundled asset "ted/ted_info.db" is copied.
					if ( external == true && externalFile.exists()) {
						myInput = new FileInputStream( new File (externalPath));
					} else {
						myInput = context.getAssets().open( assetPath );
					}
					
					OutputStream myOutput = new FileOutputStream( dbPath );                            
					byte[] buffer = new byte[10240];
					// Copies in chunks of 10240 bytes until read reports no more data.
					while ((length = myInput.read(buffer)) > 0){
						myOutput.write( buffer, 0, length );        
					}
					
					// Flush before closing
					myOutput.flush();
					myOutput.close();
					
					if ( myInput != null ) {
						myInput.close();
					}
					
					TedDatabase.copyDone = true;
    			}
    		} catch ( IOException ex ) {
   				// An IOException is turned into an Error, so it escapes the IOException catch in
   				// TedDatabase's constructor.
   				throw new Error( "Error copying database" );
   			}
    	} 

    }

    /**
     * Check if the database exists
     * @return true if it exists, false if it doesn't
     */
    private static boolean databaseExists() {
        // A read-only open throws SQLiteException when the file is missing. A handle that opens
        // counts as existing and is closed at once.
        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(TedDatabase.dataPath+
            		TedDatabase.databaseName, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS |
                    SQLiteDatabase.OPEN_READONLY );
        } catch (SQLiteException e) {
            Log.i("StreamDatabase", "database does't exist yet: "+
            		TedDatabase.dataPath + TedDatabase.databaseName);
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }
}
