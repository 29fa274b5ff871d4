/*
 * Ends the splash by starting whichever activity handles the implicit intent action held in the
 * action field, then finishing itself.
 */
package com.landeza.integrate;

import android.content.Intent;
import android.util.Log;

public class SplashActivity extends SplashScreenActivity {

    public String action = "com.landeza.start.game";

    @Override
    public void startNextActivity() {
        Log.e("TAG","start action ===>"+action);

        Intent intent = new Intent(action);
        activity.startActivity(intent);
        activity.finish();
    }
}
