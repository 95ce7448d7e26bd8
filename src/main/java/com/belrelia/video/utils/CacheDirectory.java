/*
 * Picks the image cache directory. When external storage is mounted, it becomes a per-package
 * folder under the storage root and is created if absent; otherwise the default path stays and the
 * user sees a toast. initCacheDir must run before the per-package path is in effect.
 */
package com.belrelia.video.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public final class CacheDirectory {
    /**
     * Used unchanged when external storage is not mounted.
     */
    private static String cacheDir = "/sdcard/BELRELIA/img_cache/"; 
    private static String packageName; 
    
    public static void initCacheDir(Context context) {
        packageName = context.getPackageName(); 
        String state = Environment.getExternalStorageState(); 
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory(); 
            cacheDir = path.getAbsolutePath() + "/BELRELIA/" + packageName + "/img_cache/"; 
            
            File dir = new File(cacheDir); 
            if (!dir.exists()) {
                dir.mkdirs(); 
            }
        } else {
            Toast.makeText(context, "SDCARD: Not Found", Toast.LENGTH_LONG).show(); 
            Log.w("SDCARD", "SDCARD: Not Found"); 
        }
    }
}
