/*
 * Downloads a file over HTTP on a new thread into the app's external files directory, or into its
 * internal files directory when external storage is unavailable. Back on the UI thread it then
 * either shows a failure toast or starts an ACTION_VIEW intent that asks the system to open the
 * saved file as an APK. download picks the directory and schedules the work; save performs the
 * request and writes the body through HttpConnectionUtil.copy, which closes both streams.
 */
package com.landeza.integrate.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.landeza.integrate.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载游戏更新包到应用自己的目录，下载完打开安装
 */
public class DownloadUtil {

    /**
     * MIME type set on the install intent; the system routes a file of this type to the package
     * installer.
     */
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    public void download(final Activity activity, final String url, final String fileName) {
        File external = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files directory is the fallback. The choice is made on the calling thread, before the
        // worker starts.
        final File dir = external != null ? external : activity.getFilesDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(dir, fileName);
                try {
                    save(url, file);
                } catch (IOException e) {
                    LogUtil.e("download " + url + " failed: " + e);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning here skips the install intent, so a failed download is never
                    // opened.
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(file), APK_TYPE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    static void save(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, including redirects and 206, becomes an IOException.
            // download then shows its failure toast, and because the output stream is not yet
            // created, no file is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            HttpConnectionUtil.copy(connection.getInputStream(), new FileOutputStream(file));
        } finally {
            connection.disconnect();
        }
    }
}
