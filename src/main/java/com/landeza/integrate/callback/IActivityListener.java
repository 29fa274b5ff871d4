/*
 * Mirrors thirteen Activity callbacks with the platform's own signatures, so a listener can be
 * handed each event unchanged. GameActivity forwards all thirteen to the same-named SDKZY methods,
 * and onBackPressed does so without calling the platform's version first.
 */
package com.landeza.integrate.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity 生命周期监听，由 SDKZY 转发给渠道插件
 */
public interface IActivityListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();
}
