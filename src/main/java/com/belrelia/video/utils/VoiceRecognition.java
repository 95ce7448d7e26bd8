/*
 * Activity with buttons for speech recognition, sound recording and cancelling. Recognition asks
 * the system recognizer for free-form text and shows its first result. Recording launches the
 * sound recorder app, and recordState tracks whether it is running. The last created instance is
 * kept statically, so startRecognition works without an instance.
 */
package com.belrelia.video.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.ted.StringIds;
import com.belrelia.video.LayoutIds;
import com.belrelia.video.ViewIds;

public class VoiceRecognition extends Activity {

    int recordState;
    View statusView;
    /**
     * Set in onCreate and read by startRecognition. It holds whichever instance was created last.
     */
    private static VoiceRecognition current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.voice_recognition);
        current = this;
        statusView = findViewById(ViewIds.voice_text);
        findViewById(ViewIds.btn_speak).setOnClickListener(new VoiceRecognitionClickListener(this));
        findViewById(ViewIds.config_button).setOnClickListener(new RecordToggleListener(this));
        findViewById(ViewIds.cancel).setOnClickListener(new VoiceCancelListener(this));
    }

    // records through the sound recorder app; without one, offers to install it
    void startRecording() {
        try {
            // Request code 1 marks the recorder. onActivityResult resets recordState for it
            // whatever the result code is.
            startActivityForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), 1);
            // Set only after the launch succeeds, so a missing recorder leaves the state
            // unchanged.
            recordState = 1;
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(this).setMessage(StringIds.install_sound_recorder)
                    .setPositiveButton(android.R.string.ok, new MarketSearchListener(this))
                    .setNegativeButton(android.R.string.cancel, new FinishDialogListener(this)).show();
        }
    }

    void stopRecording() {
        finishActivity(1);
        recordState = 0;
    }

    void openMarket(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    static void startRecognition() {
        try {
            current.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), 0);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(current, StringIds.install_voice_recognition, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the recognizer, the only other code started here. Its result list
        // comes most likely first, and only entry 0 is shown.
        if (requestCode == 1) {
            recordState = 0;
        } else if (resultCode == RESULT_OK) {
            ((TextView) findViewById(ViewIds.result_text))
                    .setText(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
        } else {
            Toast.makeText(this, StringIds.error_recogn, Toast.LENGTH_SHORT).show();
        }
    }
}
