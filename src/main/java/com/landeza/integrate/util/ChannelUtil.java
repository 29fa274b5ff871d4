/*
 * Reads a sub-channel name from the installed APK by scanning its zip entries for the first name
 * that starts with META-INF/channel_ and has something after it, and returns that suffix. Example:
 * an entry META-INF/channel_abc gives "abc"; the bare prefix alone is skipped. A read failure, or
 * no such entry, yields null and only a debug log.
 */
package com.landeza.integrate.util;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 子渠道：打包时写进 APK 的空文件 META-INF/channel_&lt;子渠道&gt;
 */
public class ChannelUtil {

    public static final String PREFIX = "META-INF/channel_";

    public static String getChannel(Context context) {
        try {
            ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir);
            try {
                Enumeration<? extends ZipEntry> entries = apk.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(PREFIX) && name.length() > PREFIX.length()) {
                        return name.substring(PREFIX.length());
                    }
                }
            } finally {
                // Closed in finally so that the early return from inside the loop still releases
                // the zip file.
                apk.close();
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.d("no sub-channel: " + e);
        }
        return null;
    }
}
