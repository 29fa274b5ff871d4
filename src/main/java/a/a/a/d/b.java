/*
 * Writes a message at debug level under the given tag.
 */
package a.a.a.d;

import android.util.Log;

/**
 * 日志
 */
public class b {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
