package com.belrelia.video.translate;

import android.content.Context;
import android.os.Handler;

import java.util.Locale;

public final class WordTranslator {

    /**
     * The default locale applies until init reads the language from the configuration.
     */
    static String targetLanguage = Locale.getDefault().getLanguage();
    /**
     * Volatile, so running tasks on other threads see the newest worker.
     */
    static volatile Thread worker;

    // starts translating the lines of the loaded script into the language of the device
    public static void init(Context context) {
        targetLanguage = context.getResources().getConfiguration().locale.getLanguage();
        worker = new Thread(new ScriptTranslateTask());
        worker.start();
    }

    // a running translation keeps its result to itself once it is no longer the worker
    public static void cancelTranslation() {
        worker = null;
    }

    // the handler gets message 1 with the translated text, or null when the service fails
    public static void translate(String text, Handler handler) {
        // Replacing the worker means an earlier task is no longer the worker, so it keeps its
        // result to itself.
        worker = new Thread(new TranslateTask(text, handler));
        worker.start();
    }
}
