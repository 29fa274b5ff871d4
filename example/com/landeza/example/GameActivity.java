/*
 * The game's part in the start, and no more: the SDK's caller is not in this tree, so this example
 * activity stands in for it. It is registered for the splash's action com.landeza.start.game, inits
 * the SDK with a callback that logs what comes back, and forwards its lifecycle calls to SDKZY.
 */
package com.landeza.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.callback.GameInitCallBack;

/**
 * Implements GameInitCallBack itself, so the same object goes to the SDK both as the host activity
 * and as the receiver of the init result. Every lifecycle override except onBackPressed calls the
 * platform first and then the same-named SDKZY method.
 */
public class GameActivity extends Activity implements GameInitCallBack {

    /**
     * Public because the start run reads this tag's log lines to tell when init has answered. Both
     * callbacks below log a message starting with init under it.
     */
    public static final String TAG = "game";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "game started, init SDK");
        // initSDK runs before the onCreate forward, so the SDK already holds the activity, the
        // version string and the callback when it receives onCreate.
        SDKZY.getInstance().initSDK(this, "1.0", this);
        SDKZY.getInstance().onCreate(savedInstanceState);
    }

    /**
     * Only logs; the start run stops waiting once a line like this appears under the game tag.
     */
    @Override
    public void initSuccess() {
        Log.i(TAG, "initSuccess");
    }

    @Override
    public void initFail() {
        Log.i(TAG, "initFail");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKZY.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKZY.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKZY.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKZY.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKZY.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKZY.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKZY.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKZY.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKZY.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKZY.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKZY.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the platform's default back handling does not finish the
        // activity here; what back does is left to SDKZY.
        SDKZY.getInstance().onBackPressed();
    }
}
