/*
 * Runs in two modes chosen by the "bucketId" extra: with it, a fixed list of that folder's videos;
 * without it, a folder list that reloads on a background GalleryLoaderThread at start and after
 * each media broadcast. A non-null observer marks folder mode and decides what a click does and
 * what onDestroy unregisters. loadGallery queries on the calling thread and posts the result
 * through the UI handler, and onContentChanged swaps the folder cursor into the adapter unless the
 * activity is already destroyed.
 */
package com.belrelia.video;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Video;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.belrelia.ted.StringIds;

/**
 * Picks a video by folder: lists the MediaStore folders that hold videos with their counts and follows media
 * changes; a folder opens the list of its videos (this activity with "bucketId"), and a video plays in the player.
 */
public class GalleryPicker extends ListActivity {
    /**
     * Created during construction on the main thread, so runnables posted by loadGallery run where
     * the adapter may be touched.
     */
    private final Handler handler = new Handler();
    private ImageChangeObserver observer;
    private PickerReceiver receiver;
    /**
     * Set in onDestroy so a later onContentChanged closes its cursor.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Video mode: the projection order (_ID, TITLE, DATA, MIME_TYPE, BOOKMARK) fixes the
        // column indexes 1 to 4 that onListItemClick reads, and rows are sorted by title.
        String bucketId = getIntent().getStringExtra("bucketId");
        if (bucketId != null) {
            Cursor videos = getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI,
                    new String[] {Video.Media._ID, Video.Media.TITLE, Video.Media.DATA, Video.Media.MIME_TYPE,
                            Video.Media.BOOKMARK}, Video.Media.BUCKET_ID + "=?", new String[] {bucketId}, Video.Media.TITLE);
            setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, videos,
                    new String[] {Video.Media.TITLE, Video.Media.DATA}, new int[] {android.R.id.text1, android.R.id.text2}));
            // Returning here leaves observer and receiver null, so video mode registers nothing
            // and gets no context menu.
            return;
        }
        // Folder mode starts with a null cursor; rows come later from ImageManager.query, whose
        // _id is the bucket id, so a row's list id is the folder to open.
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null,
                new String[] {Video.Media.BUCKET_DISPLAY_NAME, ImageManager.COUNT},
                new int[] {android.R.id.text1, android.R.id.text2}));
        registerForContextMenu(getListView());
        observer = new ImageChangeObserver(this, handler);
        // The true flag also reports changes to URIs below the external video URI, such as single
        // video rows.
        getContentResolver().registerContentObserver(Video.Media.EXTERNAL_CONTENT_URI, true, observer);
        receiver = new PickerReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        // Media broadcasts carry file: URIs, so without this data scheme the filter matches none
        // of them.
        filter.addDataScheme("file");
        registerReceiver(receiver, filter);
        new GalleryLoaderThread(this, "GalleryLoader").start();
    }

    @Override
    protected void onDestroy() {
        // Observer and receiver are registered together and only in folder mode, so one check
        // covers both.
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
            unregisterReceiver(receiver);
        }
        ((CursorAdapter) getListAdapter()).changeCursor(null);
        destroyed = true;
        super.onDestroy();
    }

    void loadGallery() {
        handler.post(new GalleryUpdateRunnable(this, ImageManager.query(getContentResolver())));
    }

    void onReceiveMediaBroadcast(Intent intent) {
        // Any mount, unmount or finished scan reloads the whole folder list on a fresh thread.
        new GalleryLoaderThread(this, "GalleryLoader").start();
    }

    void onContentChanged(Cursor folders) {
        if (destroyed)
            folders.close(); // a loader that ends after onDestroy: no adapter takes it
        else
            ((CursorAdapter) getListAdapter()).changeCursor(folders);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent();
        // Folder mode: the row id is the bucket id, so row id 123 opens this activity again with
        // "bucketId" "123".
        if (observer != null) {
            intent.setClass(this, GalleryPicker.class);
            intent.putExtra("bucketId", String.valueOf(id));
        } else {
            // Video mode: moves the adapter's cursor to the tapped row to read the columns set by
            // the query in onCreate: 3 MIME type, 1 title, 2 path, 4 bookmark.
            Cursor c = ((CursorAdapter) getListAdapter()).getCursor();
            c.moveToPosition(position);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The content URI is the external video URI with the row's MediaStore id appended,
            // typed with its MIME type.
            intent.setDataAndType(ContentUris.withAppendedId(Video.Media.EXTERNAL_CONTENT_URI, id), c.getString(3));
            intent.setClass(this, VideoPlayer.class);
            intent.putExtra("videoTitle", c.getString(1));
            intent.putExtra("videoPath", c.getString(2));
            intent.putExtra("videoBookmark", c.getString(4));
        }
        startActivity(intent);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 10 is the only entry and the menu exists only in folder mode, so
        // onContextItemSelected does not check the item.
        menu.add(0, 10, 0, StringIds.delete_item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Intent intent = new Intent(this, DeleteImage.class);
        // The long-pressed row's id is its bucket id, passed to DeleteImage as a string.
        intent.putExtra("bucketId", String.valueOf(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).id));
        startActivity(intent);
        return true;
    }
}
