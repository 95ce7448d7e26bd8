/*
 * Checks network reachability in the background and shows the result as a toast. It warns when the
 * connection type is 1, reports an unreachable network when the check fails, and shows nothing
 * otherwise. The constructor stores the context and key in static fields, so a new instance
 * replaces them for any task that is still running.
 */
package com.belrelia.video.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

final class NetworkCheckTask extends AsyncTask<Object, Void, Object> {
    
    private static Context context;
    private static String key;
    
    protected final Object doInBackground(Object... params) {
        return IntentUtils.isNetworkReachable(context, key);
    }
    
    protected final void onPostExecute(Object result) {
        boolean available = (Boolean) result;
        if (available) {
            if (IntentUtils.networkType == 1) {
                String warning_3g = context.getString(StringIds.warning_3g);
                Toast.makeText(context, warning_3g, Toast.LENGTH_LONG).show();
            }
        } else {
            String check_connection = context.getString(StringIds.network_unrechable);
            Toast.makeText(context, check_connection, Toast.LENGTH_LONG).show();
        }
    }
    
    public NetworkCheckTask(Context context, String key) {
        NetworkCheckTask.context = context;
        NetworkCheckTask.key = key;
    }
}
