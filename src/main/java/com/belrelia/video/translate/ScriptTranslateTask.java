/*
 * Runs on a worker thread and translates each row's KEY_EXAMPLE text. Each translation is stored
 * in KE_MN of the row with the same DAY, and then ScriptShowTask is posted to the main thread.
 */
package com.belrelia.video.translate;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.belrelia.video.scripts.VocaDatabase;

// translates each line of the loaded script into its second caption line (KE_MN), then has the player show both
final class ScriptTranslateTask implements Runnable {
    @Override
    public final void run() {
        Cursor c = VocaDatabase.queryAll(new String[] { "DAY", "KEY_EXAMPLE" });
        if (c == null)
            return;
        ContentValues values = new ContentValues();
        do {
            String text = TranslateTask.translate(c.getString(1));
            // The check follows the slow network call, so a run whose thread is no longer
            // WordTranslator.worker stops before writing anything more.
            if (WordTranslator.worker != Thread.currentThread())
                break;
            if (text != null) {
                values.put("KE_MN", text);
                VocaDatabase.updateByDay(c.getString(0), values);
            }
        } while (c.moveToNext());
        c.close();
        // A run that was overtaken part way also skips showing the script.
        if (WordTranslator.worker == Thread.currentThread())
            new Handler(Looper.getMainLooper()).post(new ScriptShowTask());
    }
}
