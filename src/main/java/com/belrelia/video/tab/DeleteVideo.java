/*
 * Confirmation dialog activity for deleting one video: it shows a prompt passed by the caller and
 * wires Delete and Cancel buttons to listener classes that receive this activity. The starting
 * intent supplies the prompt text, a video id, a file path and a content URI as its data.
 * deleteVideo removes the file and then the content entry, clearing each field after use so a
 * repeated call does nothing more.
 */
package com.belrelia.video.tab;

import android.app.Activity;
import android.content.ContentResolver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belrelia.video.LayoutIds;
import com.belrelia.video.ViewIds;

import java.io.File;

public class DeleteVideo extends Activity {

	String filePath;

    private long videoId;

    Uri videoUri;

    ContentResolver resolver;

    private TextView promptView;

    private Button deleteButton;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        resolver = getContentResolver();

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutIds.confirm_delete);
        // Full width and content height, so the window sizes like a dialog strip.
        getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

        promptView = (TextView) findViewById(ViewIds.prompt);

        deleteButton = (Button) findViewById(ViewIds.delete);
        // The listener field is set during construction, before onCreate runs, so it is already
        // non-null here.
        deleteButton.setOnClickListener(deleteListener);
        ((Button) findViewById(ViewIds.cancel)).setOnClickListener(new CancelClickListener(this));

        // Get the parameters from the intent that started us
        // and fill in the dialog TextView with the description.

        Bundle b = getIntent().getExtras();
        String prompt = b.getString("description");

        // getLong returns 0 when the "items" extra is missing.
        videoId = b.getLong("items");

        videoUri = getIntent().getData();
        filePath = b.getString("filename");

        promptView.setText(prompt);
    }

    /**
     * Deletes the video file and its content entry, if given.
     */
    static void deleteVideo(DeleteVideo activity) {
        if (activity.filePath != null) {
            String path = activity.filePath;
            // A failed file delete is only logged; the content entry is still removed below.
            if (!new File(path).delete()) {
                Log.v("DeleteVideo", "Could not delete " + path);
            }
            activity.filePath = null;
        }
        if (activity.videoUri != null) {
            activity.resolver.delete(activity.videoUri, null, null);
            activity.videoUri = null;
        }
    }

    /**
     * Click listener for the Delete Button. Delete Video
     */
    private Button.OnClickListener deleteListener = new DeleteClickListener(this);

}
