/*
 * Downloads a URL to a file in the background and, when DownloaderActivity.unzipAfterDownload is
 * set, extracts the archive into a folder next to it. Progress is reported as a pair of done and
 * total values. With unzipping on, the total is doubled, so the download fills the first half of
 * the bar and extraction the second. A download or unzip failure cancels the task, and onCancelled
 * then deletes the file and shows dialog 2. A normal finish shows a toast, optionally deletes the
 * file and closes the activity. The task relies on static flags on DownloaderActivity and on the
 * activity's downloadDir, dialogs and progressDialog.
 */
package com.belrelia.video.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class DownloadTask extends AsyncTask<Object, Integer, Object> {

    final DownloaderActivity activity;

    DownloadTask(DownloaderActivity that) {
        activity = that;
    }

    /**
     * In foreground mode, dialog 1 is shown and reset to 0 before any progress arrives.
     */
    protected final void onPreExecute() {
        if (!DownloaderActivity.runInBackground) {
            activity.showDialog(1);
            activity.progressDialog.setProgress(0);
        }
        super.onPreExecute();
    }

    protected final void onCancelled() {
        super.onCancelled();
        this.cancel(true);
        // A cancelled download can leave a partial file, so it is removed here.
        File file = new File(activity.downloadDir, DownloaderActivity.fileName);
        if (file.exists())
            file.delete();
        // Skips the dialogs when the activity is already finishing, as it is after the cancel
        // button closes it.
        if (!activity.isFinishing()) {
            if (!DownloaderActivity.runInBackground)
                activity.dismissDialog(1);
            activity.showDialog(2);
        }
        Log.i("AsyncDownloadActivity", "onCancelled: ");
    }

    protected final Object doInBackground(Object... params) {
        // Callers pass three strings: URL, file name and target folder. Any other count, or an
        // existing target file, skips the download, and the task still returns 0.
        String[] parms = (String[]) params;
        int argCount = parms.length;
        File file = new File(DownloaderActivity.targetFolder, DownloaderActivity.fileName);
        if (file.exists() || argCount != 3) {
            Log.i("AsyncDownloadActivity",
                    "Invalid Argument: Source/Destination/Folder");
        } else {
            downloadFile(parms[0], parms[1], parms[2]);
            // The flag is cleared after unzipping, so a later task extracts only if the flag is
            // set again.
            if (DownloaderActivity.unzipAfterDownload) {
                unzipArchive(activity.downloadDir.getAbsolutePath() + "/"
                        + DownloaderActivity.fileName);
                // Reporting done equal to total puts the bar at 100%.
                this.publishProgress(this.fileLength * 2,
                        this.fileLength * 2);
                DownloaderActivity.unzipAfterDownload = false;
            }
        }
        return 0L;
    }

    private void downloadFile(String url, String nameFile,
            String strTargetFolder) {

        try {

            URL serverURL = new URL(url);
            HttpURLConnection httpConnection = (HttpURLConnection) serverURL
                    .openConnection();
            httpConnection.setRequestMethod("GET");
            httpConnection.connect();

            File file = new File(strTargetFolder, nameFile);
            FileOutputStream fileOutput = new FileOutputStream(file);
            InputStream inputStream = httpConnection.getInputStream();
            fileLength = httpConnection.getContentLength();

            byte[] buffer = new byte[1024 * 100];
            int bufferLength = 0;
            int totalLength = 0;

            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                totalLength = totalLength + bufferLength;
                // Example: with a 1000-byte file and unzipping on, 500 bytes read is reported as
                // 500 of 2000, which is 25%.
                if (DownloaderActivity.unzipAfterDownload)
                    this.publishProgress(totalLength, fileLength * 2);
                else
                    this.publishProgress(totalLength, fileLength);
            }
            fileOutput.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Cancelling from the worker thread makes onCancelled run on the UI thread instead of
            // onPostExecute.
            activity.downloadTask.cancel(true);
        } catch (IOException e) {
            e.printStackTrace();
            activity.downloadTask.cancel(true);
        }
    }
    
    /**
     * Content length of the current download, which the progress reports scale by; it is -1 when
     * the server sends no length.
     */
    private int fileLength;

    private void unzipArchive(String absolutePath) {
        try {
            File inFile = new File(absolutePath);
            ZipFile zipFile = new ZipFile(inFile);

            // Find out folder name from zip file
            int intZip = absolutePath.indexOf(".zip");
            int intSlash = absolutePath.lastIndexOf(File.separator);

            String strFolderName;
            if (intSlash == -1)
                strFolderName = absolutePath.substring(0, intZip);
            else {
                strFolderName = absolutePath.substring(intSlash
                        + File.separator.length(), intZip);
            }

            // Make directory
            File unzipFolder = new File(inFile.getParentFile(), strFolderName);
            unzipFolder.mkdir();

            // entryCount and entryIndex drive the second half of the progress bar.
            entryCount = zipFile.size();
            entryIndex = 0;
            Enumeration<?> list = zipFile.entries();

            // Unzip all of the files
            while (list.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) list.nextElement();
                entryIndex++;

                // Example: fileLength 1000 at entry 2 of 4 gives 500, reported as 1500 of 2000,
                // which is 75%.
                float entryProgress = (float) fileLength * entryIndex
                        / entryCount;
                this.publishProgress((int) entryProgress + fileLength,
                        fileLength * 2);

                String entryFilename = entry.getName();
                File entryFile = new File(unzipFolder, entryFilename);
                // an entry may not leave the unzip folder
                if (!entryFile.getCanonicalPath().startsWith(
                        unzipFolder.getCanonicalPath() + File.separator))
                    continue;
                // Parent folders are created for every entry, since an entry's folders may not
                // appear as separate entries.
                final File entryFileDir = entryFile.getParentFile();
                entryFileDir.mkdirs();

                // Only file entries get content copied, through writeEntry.
                if (!entry.isDirectory()) {
                    writeEntry(entryFile, entry, zipFile);
                }
            }

        } catch (IOException ioException) {
            ioException.printStackTrace();
            activity.downloadTask.cancel(true);
        }
    }
    
    private int entryCount;
    private int entryIndex;

    /**
     * Copies one entry's bytes into entryFile through buffered streams, and the finally block
     * closes both even when the copy throws.
     */
    private static void writeEntry(File entryFile, ZipEntry entry,
            ZipFile zipFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {

            inputStream = zipFile.getInputStream(entry);
            inputStream = new BufferedInputStream(inputStream);

            outputStream = new FileOutputStream(entryFile);
            outputStream = new BufferedOutputStream(outputStream);

            byte buffer[] = new byte[1024];
            int bufferLength;
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bufferLength);
            }

        } finally {
            if (inputStream != null)
                inputStream.close();
            if (outputStream != null)
                outputStream.close();
        }
    }

    protected final void onPostExecute(Object result) {
        if (!DownloaderActivity.runInBackground)
            activity.dismissDialog(1);
        // Runs whenever doInBackground returns without the task being cancelled, including when it
        // skipped the download.
        Toast.makeText(activity.getBaseContext(),
                activity.getString(StringIds.download_finished), Toast.LENGTH_LONG).show();
        // Removes the downloaded archive while leaving any extracted folder.
        if (DownloaderActivity.deleteAfterDownload) {
            File file = new File(activity.downloadDir, DownloaderActivity.fileName);
            if (file.exists())
                file.delete();
        }
        activity.finish();
    }

    protected final void onProgressUpdate(Integer... values) {
        // Example: values 750 and 1000 give 75.
        int downloadPercent = (int) (values[0] * 100.0F / values[1]);
        if (!DownloaderActivity.runInBackground)
            activity.progressDialog.setProgress(downloadPercent);
    }
}
