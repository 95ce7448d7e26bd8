/*
 * Translates English text into WordTranslator.targetLanguage through a web JSON service. run()
 * does this off the main thread and sends the result to the handler as message 1, unless another
 * worker has taken over meanwhile.
 */
package com.belrelia.video.translate;

import android.os.Handler;

import com.belrelia.video.voca.TextFetcher;

import java.net.URLEncoder;

import org.json.JSONObject;

final class TranslateTask implements Runnable {
    final String text;
    final Handler handler;

    TranslateTask(String text, Handler handler) {
        this.text = text;
        this.handler = handler;
    }

    // the translated text, or null when the service fails or has none
    static String translate(String text) {
        try {
            // The text is URL-encoded as UTF-8 so that spaces and symbols survive in the query
            // string.
            String response = TextFetcher.fetch("http://ajax.googleapis.com/ajax/services/language/translate?v=1.0&langpair=en%7C"
                    + WordTranslator.targetLanguage + "&q=" + URLEncoder.encode(text, "UTF-8"));
            // Any network, JSON or missing-key failure ends in the catch and gives null.
            return new JSONObject(response).getJSONObject("responseData").getString("translatedText");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void run() {
        String result = translate(text);
        if (WordTranslator.worker == Thread.currentThread())
            handler.obtainMessage(1, result).sendToTarget();
    }
}
