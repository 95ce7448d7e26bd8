/*
 * A file browser over external storage plus a single download: listeners on the buttons and the
 * list call back into browseFiles, startDownload, listDownloads and uploadFile. The download
 * settings (background, unzip, delete, file name, target folder) are static, so they outlive this
 * activity instance and are set before DownloadTask starts. Dialog 1 is the download progress with
 * hide and cancel buttons, and any other id gives the failure dialog with a retry button. A mount
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.belrelia.video.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.ted.StringIds;
import com.belrelia.video.LayoutIds;
import com.belrelia.video.ViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

// downloads and unpacks the vendor (superbrain) content, and browses the storage for it
public class DownloaderActivity extends Activity {

    static int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Cleared in each onCreate and set by continueDownload.
     */
    static boolean runInBackground;
    static boolean unzipAfterDownload;
    static boolean deleteAfterDownload;
    static String fileName;
    static String targetFolder;

    /**
     * currentPath is the folder browseFiles lists; lastPath records the download folder when
     * listDownloads jumps there.
     */
    String currentPath, parentPath, rootPath, lastPath, selectedFile;
    DownloadTask downloadTask;
    ProgressDialog progressDialog;
    File downloadDir;
    /**
     * Registered in onCreate and unregistered in onDestroy; the pair must stay balanced, since
     * unregistering a receiver that is not registered throws.
     */
    private final DownloadStateReceiver receiver = new DownloadStateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.downloader);
        runInBackground = false;
        // Browsing starts at the storage root, and the download folder is a named subfolder under
        // it.
        rootPath = Environment.getExternalStorageDirectory().getPath();
        currentPath = rootPath;
        downloadDir = new File(rootPath, getString(StringIds.superbrain_folder));
        findViewById(ViewIds.to_parent).setOnClickListener(new ParentDirListener(this));
        findViewById(ViewIds.download_path).setOnClickListener(new ResetPathListener(this));
        findViewById(ViewIds.dl_exec).setOnClickListener(new DownloadStartListener(this));
        findViewById(ViewIds.dl_list).setOnClickListener(new DownloadRefreshListener(this));
        findViewById(ViewIds.dl_file).setOnClickListener(new UploadClickListener(this));
        ((ListView) findViewById(ViewIds.file_list)).setOnItemClickListener(new FileItemClickListener(this));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Mount broadcasts carry file: URIs, so the filter needs this scheme to match them.
        filter.addDataScheme("file");
        registerReceiver(receiver, filter);
        browseFiles();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    void browseFiles() {
        // File.list returns null when the path is not a readable directory, for example with
        // storage unmounted; an empty folder gives an empty array and just an empty list.
        String[] names = new File(currentPath).list();
        if (names == null) {
            new AlertDialog.Builder(this).setMessage(StringIds.superbrain_files_notfound)
                    .setPositiveButton(android.R.string.ok, new RetryPathListener(this)).show();
            return;
        }
        // Natural String order, so names in uppercase sort before lowercase ones.
        Arrays.sort(names);
        ((TextView) findViewById(ViewIds.download_path)).setText(currentPath);
        ((ListView) findViewById(ViewIds.file_list)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    // the storage was mounted or removed
    void handleBroadcast() {
        browseFiles();
    }

    void continueDownload() {
        // Only sets the flag and tells the user; no task is touched here.
        runInBackground = true;
        Toast.makeText(this, StringIds.download_started, Toast.LENGTH_SHORT).show();
    }

    void startDownload() {
        String url = getString(StringIds.superbrain_url);
        // The saved file is named by the URL's last path segment, so a URL ending in /pack.zip
        // gives pack.zip.
        fileName = Uri.parse(url).getLastPathSegment();
        // Makes sure the target folder exists before the task runs; mkdirs returns false rather
        // than throwing when the folder already exists or cannot be made.
        downloadDir.mkdirs();
        targetFolder = downloadDir.getPath();
        unzipAfterDownload = true;
        deleteAfterDownload = true;
        downloadTask = new DownloadTask(this);
        // Arguments in order: URL, file name, target folder.
        downloadTask.execute(new String[] { url, fileName, targetFolder });
    }

    void listDownloads() {
        // Records the download folder in lastPath and lists it.
        currentPath = lastPath = downloadDir.getPath();
        browseFiles();
    }

    // puts the chosen file where the voca database is read from external storage
    static void uploadFile(String path) {
        File source = new File(path);
        // Keeps the source file's name, placed under the fixed voca db folder on external storage.
        File target = new File(Environment.getExternalStorageDirectory(), "acmesoft/voca/db/" + source.getName());
        // FileOutputStream fails when the parent folder is missing, so the chain is created first.
        target.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            // Copies in 10 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[10240];
            int length;
            while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
            // These closes cover only the success path; on an exception the catch closes whatever
            // was opened.
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // no stream stays open, and no part copy is left to be read as the database
            try {
                if (in != null)
                    in.close();
                if (out != null) {
                    out.close();
                    target.delete();
                }
            } catch (IOException closeFailed) {
                closeFailed.printStackTrace();
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 is the progress dialog, kept in a field so other code can reach it while the
        // download runs.
        if (id == 1) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(StringIds.download_dialog);
            // The positive button, labelled hide, goes to PauseDownloadListener; the negative,
            // labelled cancel, goes to CancelDownloadListener.
            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(StringIds.download_dialog_hide), new PauseDownloadListener(this));
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(StringIds.download_dialog_cancel), new CancelDownloadListener(this));
            return progressDialog;
        }
        // Every other id gets the failure dialog, whose OK button goes to RetryDownloadListener.
        return new AlertDialog.Builder(this).setMessage(StringIds.download_failed)
                .setPositiveButton(android.R.string.ok, new RetryDownloadListener(this)).create();
    }
}
