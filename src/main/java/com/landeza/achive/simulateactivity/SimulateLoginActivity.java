/*
 * Runs a test login screen whose layout, text fields and button are looked up by resource name at
 * runtime rather than through the generated R class. On creation it prefills the fields from
 * credentials held by SharedPreUtil. On a button press it stores the typed pair, checks the
 * lengths and hands the credentials to SimulateSDK's dialog. Leaving with the back button reports
 * a cancelled login through SDKHelper.
 */
package com.landeza.achive.simulateactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.landeza.achive.SimulateSDK;
import com.landeza.integrate.helper.SDKHelper;
import com.landeza.integrate.util.SharedPreUtil;
import com.landeza.integrate.util.UserEntity;

public class SimulateLoginActivity extends Activity {

    public EditText textAccount;
    public EditText textPassWord;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SDKHelper.loginCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getResources().getIdentifier("activity_test_login", "layout", getPackageName()));
        // SharedPreUtil has to be set up here, before the getInstance calls below read the stored
        // user.
        SharedPreUtil.initSharedPreference(getApplicationContext());

        textAccount = findViewById(getResources().getIdentifier("account_test", "id", getPackageName()));
        textPassWord = findViewById(getResources().getIdentifier("password_test", "id", getPackageName()));
        Button button = findViewById(getResources().getIdentifier("login_test", "id", getPackageName()));

        UserEntity user = SharedPreUtil.getInstance().getUser();
        // Prefills only when both stored values are non-empty; one saved value alone leaves both
        // fields blank.
        if (!TextUtils.isEmpty(user.getPassword()) && !TextUtils.isEmpty(user.getUserName())) {
            textAccount.setText(SharedPreUtil.getInstance().getUser().getUserName());
            textPassWord.setText(SharedPreUtil.getInstance().getUser().getPassword());
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = textAccount.getText().toString();
                String password = textPassWord.getText().toString();
                UserEntity userEntity = new UserEntity();
                userEntity.setPassword(password);
                userEntity.setUserName(userName);
                // The entry is stored before any check, so a rejected name or password is still
                // saved and shown in the fields next time.
                SharedPreUtil.getInstance().putUser(userEntity);
                if (userName.equals("")) {
                    Toast.makeText(SimulateLoginActivity.this, "userName为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts usernames of 6 to 50 characters; for example "abc" (3) shows a toast and
                // stops here.
                if (userName.length() > 50 || userName.length() < 6) {
                    Toast.makeText(SimulateLoginActivity.this, "userName的长度为6-50位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.equals("")) {
                    Toast.makeText(SimulateLoginActivity.this, "请您输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts passwords of 6 to 20 characters; a 21-character password is rejected,
                // while exactly 6 passes.
                if (password.length() < 6 || password.length() > 20) {
                    Toast.makeText(SimulateLoginActivity.this, "密码长度为6-20位", Toast.LENGTH_SHORT).show();
                    return;
                }
                SimulateSDK.getInstance().showDialog(SimulateLoginActivity.this, "登录中", "账号：" + userName + "  密码：" + password, 2, userName, password);
            }
        });
    }

}
