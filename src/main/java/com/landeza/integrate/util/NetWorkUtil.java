/*
 * Answers connectivity questions from the active network reported by ConnectivityManager: whether
 * any network is connected, and whether that connection is Wi-Fi.
 */
package com.landeza.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    public static boolean isWifiConnect(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        // No active network gives null and so false; a Wi-Fi network that is still connecting also
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkConnect(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
