/*
 * Creates or fills the SQLite file behind VocaDatabase's FTS3 table. prepareDatabase first tries
 * to open the file read-only. If that fails, it has SQLiteOpenHelper create the file, and onCreate
 * adds the table unless VocaDatabase.copyFromAssets or keepDatabase is set. If copyFromAssets is
 * set, the file is then overwritten with a copy from external storage or the bundled assets. The
 * base class gets version 2, so a file with a lower version has its table dropped and recreated
 * through onUpgrade.
 */
package com.belrelia.video.scripts;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** a helper class to manage database creation and version management. */
public final class VocaDatabaseHelper extends SQLiteOpenHelper {

    /** this is database creation sql statement */
	private static final String createTableSql = "CREATE VIRTUAL TABLE " + VocaDatabase.tableName + " USING fts3 (LEVEL, DAY, suggest_text_1, KW_PNS, KW_PT1, suggest_text_2, KW_PT2, KW_DF2, KW_MP3, KEY_EXAMPLE, KE_MN, KE_MP3, KW_ASN1, KW_ASN1_D, KW_ASN1_MP3, KW_ASN2, KW_ASN2_D, KW_ASN2_MP3, KW_OPS, KW_OPS_D, KW_OPS_MP3, KW_CFS, KW_CFS_D, KW_CFS_MP3, KW_REF, KW_REF_D, KW_REF_MP3, VOCA_TRY_CNT, VOCA_WRONG_CNT, VOICE_WRONG_CNT, KW_SPARE1, KW_SPARE2, KW_SPARE3);";

    /**
     * Copy destination; built from databaseDir, so VocaDatabase must resolve that directory before
     * creating the helper.
     */
    private String targetPath;
    private String assetPath = "voca/" + VocaDatabase.videoScriptFileName;	
    private String externalDbPath;
    private File externalFile;
    
    private boolean useExternal = false;
    /**
     * The connection passed to onCreate, kept so close can close it as well.
     */
    private SQLiteDatabase database;
    private final Context context;
    
    VocaDatabaseHelper(Context context) {
        // Version 2: a file opened with a lower version goes through onUpgrade.
        super(context, VocaDatabase.videoScriptFileName, null, 2);
        this.context = context;
        this.targetPath = VocaDatabase.databaseDir + VocaDatabase.videoScriptFileName;
        
    }

	@Override
    public final void onCreate(SQLiteDatabase db) {
    	this.database = db;

    	// With either flag set, the table is expected to arrive in a copied or kept file, so none
    	// is created here.
    	if ( VocaDatabase.copyFromAssets || VocaDatabase.keepDatabase ) {
    		Log.i("SMARTVideo:VocaDB","Dictionary: Created");
    	} else {
    		this.database.execSQL(createTableSql);
    	}
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
    	if ( !VocaDatabase.copyFromAssets)
    		super.onOpen(db);
    }
     
    @Override
    public final void close() {
    	if ( database != null )
    		database.close();
    	super.close();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("SMARTVideo:VocaDB", "Upgrading database from version " + oldVersion
                + " to " + newVersion + ", which will destroy all old data");
        // Dropping the table discards all rows; onCreate then recreates it only when neither flag
        // is set.
        db.execSQL("DROP TABLE IF EXISTS " + VocaDatabase.tableName);
        onCreate(db);
    }

    /**
     * check a database and database files
     * @return true if the database file can be opened
     */
    private static boolean databaseExists() {

    	SQLiteDatabase checkDb = null;
        try {
       		// A successful read-only open is the only test that the file exists; the handle is
       		// closed at once.
       		checkDb = SQLiteDatabase.openDatabase(
   	                VocaDatabase.databaseDir + VocaDatabase.videoScriptFileName, null, 
   	                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException e) {
			Log.w("SMARTVideo:VocaDB","2. database does't exist yet");
		} catch ( Exception e ) {
			Log.w("SMARTVideo:VocaDB","3. unable to open database file");
		}
    	
        if (checkDb != null) {
            checkDb.close();
        }

        return checkDb != null ? true : false;
    }

    /**
     * Prepare database for use. When it does not exist yet, it is copied from
     * external storage or from the assets.
     */
    public final void prepareDatabase() throws IOException {

    	if ( !databaseExists() ) {
            // Opening through the helper creates the file and runs onCreate before any copy
            // overwrites the file.
            this.getReadableDatabase();	// To initialize database
            
            try {
            	// copy database from external storage or assets
            	if ( VocaDatabase.copyFromAssets ) {
            		this.targetPath = VocaDatabase.databaseDir + VocaDatabase.videoScriptFileName;
                    this.assetPath = "voca/" +VocaDatabase.videoScriptFileName;
            		InputStream is = null;

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VocaDatabase.appContext);
            		// The DB_EXTERNAL preference selects the external-storage copy, used only when
            		// that file exists.
            		useExternal = prefs.getBoolean("DB_EXTERNAL", false);	

            		file : {
	            		
	            		String sdcardDir = Environment.getExternalStorageDirectory().getPath();
	            		if ( useExternal ) {
	            			this.externalDbPath = sdcardDir + "/acmesoft/voca/db/" + VocaDatabase.videoScriptFileName;
	            			this.externalFile = new File ( this.externalDbPath );
	            		}
	        			
	            		// The labelled block lets an existing external file skip opening the
	            		// asset; otherwise the asset is the source.
	            		if ( useExternal && externalFile.exists() ) {
	            			File dbFile = new File ( this.externalDbPath );
	            			

	            			is = new FileInputStream ( dbFile );
	            			break file;
	            		}
	            		
	            		is = context.getAssets().open(assetPath);
            		}

        			if ( is != null ) {
            			OutputStream os = null;
            			try {
            				os = new FileOutputStream(targetPath);

            				byte[] buffer = new byte[10240];
            				int length;

            				// read returns -1 at end of stream, which ends the loop; each chunk
            				// holds at most 10240 bytes.
            				while ((length = is.read(buffer)) > 0) { 
            					os.write(buffer, 0, length);
            				}

            				os.flush();
            			} finally {
            				// Both streams are closed even when the copy throws, the output stream
            				// first.
            				if (os != null) os.close();

            				if (is != null) {
            					is.close();
            				} 
            			}
        			}
            	}
            } catch ( IOException e ) {
            	// Remove the partially copied database file
        		File targetFile = new File(VocaDatabase.databaseDir + VocaDatabase.videoScriptFileName);
        		// The toast is shown only when there is a target file to delete.
        		if ( targetFile.exists() ) {
        			targetFile.delete();
        			Toast.makeText(context, "Can't make Word Database", Toast.LENGTH_LONG).show();
        		}
            	// An Error is not an IOException, so the catch in VocaDatabase's constructor does
            	// not stop it.
            	throw new Error("Error: copying database");
            }

    	}
    }
}
