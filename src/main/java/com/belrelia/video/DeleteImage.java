/*
 * Queries the ids of every video in the bucket the intent names and sets the progress bar's
 * maximum to their count. Each deleteNext call, run through deleteNextRunnable on the handler,
 * deletes one row, advances the bar and posts the runnable again. Once the cursor runs out, or if
 * the query returned null, it closes the cursor and finishes.
 */
package com.belrelia.video;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Video;
import android.widget.ProgressBar;

/**
 * Deletes the videos of one folder ("bucketId") one at a time, showing the progress.
 */
public class DeleteImage extends Activity {
    private final Handler handler = new Handler();
    private final Runnable deleteNextRunnable = new DeleteImageRunnable(this);
    private Cursor videos;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.delete_image);
        progress = (ProgressBar) findViewById(ViewIds.delete_progress);
        videos = getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI, new String[] {Video.Media._ID},
                Video.Media.BUCKET_ID + "=?", new String[] {getIntent().getStringExtra("bucketId")}, null);
        if (videos != null) {
            progress.setMax(videos.getCount());
        }
        // Posted rather than called, so the first deletion starts after onCreate returns.
        handler.post(deleteNextRunnable);
    }

    void deleteNext() {
        if (videos != null && videos.moveToNext()) {
            getContentResolver().delete(ContentUris.withAppendedId(Video.Media.EXTERNAL_CONTENT_URI, videos.getLong(0)),
                    null, null);
            // Position is zero-based, so after the first of 5 deletions the bar shows 1 of 5.
            progress.setProgress(videos.getPosition() + 1);
            handler.post(deleteNextRunnable);
        } else {
            if (videos != null) {
                videos.close();
            }
            finish();
        }
    }
}
