package com.belrelia.video;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore.Video;

/**
 * Reads the folders (buckets) that hold videos in MediaStore.
 */
final class ImageManager {
    static final String COUNT = "count";

    /**
     * @return one row a folder: its bucket id as _id, its name and the number of its videos
     */
    static Cursor query(ContentResolver resolver) {
        MatrixCursor folders = new MatrixCursor(new String[] {Video.Media._ID, Video.Media.BUCKET_DISPLAY_NAME, COUNT});
        Cursor c = resolver.query(Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {Video.Media.BUCKET_ID, Video.Media.BUCKET_DISPLAY_NAME}, null, null,
                Video.Media.BUCKET_DISPLAY_NAME + ", " + Video.Media.BUCKET_ID);
        if (c == null) {
            return folders;
        }
        long bucketId = 0;
        String name = null;
        int count = 0;
        while (c.moveToNext()) {
            if (count > 0 && c.getLong(0) != bucketId) {
                folders.addRow(new Object[] {bucketId, name, count});
                count = 0;
            }
            bucketId = c.getLong(0);
            name = c.getString(1);
            count++;
        }
        if (count > 0) {
            folders.addRow(new Object[] {bucketId, name, count});
        }
        c.close();
        return folders;
    }
}
