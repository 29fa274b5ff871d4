/*
 * Acts as the single entry point a game calls for SDK setup, version checking, login, account
 * switching, sharing, store, anti-addiction, exit and payment, and forwards Activity lifecycle
 * events to a registered listener. initSDK must run first: it stores the Activity, creates the
 * listenerManager object that keeps one callback per feature, and fills the user, pay and share
 * adapter slots from classes named in plugin_config.xml. Feature methods record the game's
 * callback in listenerManager and then call the matching adapter, so results can later be read
 * back through the get...CallBack getters. Payment runs in stages: startPay places an order with
 * the server, pay asks PayManager for pay ways, and mHandler turns the reply into a pay adapter
 * call, a browser URL or a failure.
 */
package com.landeza.integrate.api;

import a.a.a.a_2;
import a.a.a.c.b;
import a.a.a.c.c;
import a.a.a.c.d;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.adapter.PayAdapter;
import com.landeza.integrate.adapter.ShareAdapter;
import com.landeza.integrate.adapter.UserAdapter;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameAntiAddictionCallBack;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameMallCallBack;
import com.landeza.integrate.callback.GameMallOpenCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GamePayCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.GameSubmitDataCallBack;
import com.landeza.integrate.callback.IActivityListener;
import com.landeza.integrate.callback.SDKChangeAccCallBack;
import com.landeza.integrate.helper.PayManager;
import com.landeza.integrate.helper.UploadServer;
import com.landeza.integrate.network.DownloadUtil;
import com.landeza.integrate.network.HttpConnectionUtil;
import com.landeza.integrate.util.ChannelUtil;
import com.landeza.integrate.util.CryptogramUtil;
import com.landeza.integrate.util.DateUtil;
import com.landeza.integrate.util.DeviceUtil;
import com.landeza.integrate.util.LogUtil;
import com.landeza.integrate.util.NetWorkUtil;
import com.landeza.integrate.util.RSAUtils;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * SDK 管理类
 */
public class SDKZY {

    /**
     * Created on the first getInstance call; public and static, so every caller shares one object
     * and all of its stored callbacks.
     */
    public static SDKZY instance;
    /**
     * Set only through setActivityCallback; every lifecycle forwarder below checks it for null, so
     * events are dropped until a listener is registered.
     */
    public IActivityListener activityCallback;          //  Activity回调
    /**
     * Filled by setLoginResult; startPay reads its user id for both the order and the signature,
     * so a login must be recorded before paying.
     */
    public LoginResult loginResult;                     //  登陆回调的数据
    /**
     * Loaded in initSDK and null until then, a case getCurrChannel reports as channel "0".
     */
    public SDKConfigData channelInfo;                   // 渠道信息
    /**
     * Assigned in initSDK or setContext; setFloatVisible, startPay's follow-up call to pay, and
     * mHandler use this field rather than any Activity passed to them.
     */
    public Activity context;                            // 保留所需要的Activity，用于初始化渠道和支付
    /**
     * Created anew in every initSDK call, so callbacks stored before a re-init are lost. This
     * class writes init to a, invite to b, login and switch to c, parise to d, pay to e, share to
     * f, setData to g, anti-addiction to h, mall to i, mall open to j, exit to k and account
     * change to l.
     */
    public b listenerManager;
    public final String TAG = "sdk";                    // LOG
    /**
     * Written by pay just before pay ways are requested, then read by mHandler when it hands the
     * order to the pay adapter; a later pay call overwrites it.
     */
    public PayParams tempParams;                        // Pay params

    /**
     * Stored by setApplication; no other method here reads it.
     */
    public Application mApplication;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static SDKZY getInstance() {
        if (instance == null) {
            instance = new SDKZY();
        }
        return instance;
    }

    /**
     * 初始化SDK 参数初始化
     * @param activity
     */
    public void initSDK(final Activity activity, String appVersion, GameInitCallBack initCallBack) {
        // Must be assigned before the asset lookup below, which reads the Activity back through
        // getInstance().getContext().
        this.context = activity;
        // A fresh holder replaces any earlier one, so every callback has to be registered again
        // after a repeated initSDK.
        listenerManager = new b();
        listenerManager.a = initCallBack;
        // Read once here; getSDKParams and getCurrChannel return this object afterwards.
        channelInfo = a_2.a().a(activity);// 获取渠道信息

        //加载插件
        a_2 pluginLoader = a_2.a();
        XmlPullParser parser = Xml.newPullParser();
        AssetManager assets = getInstance().getContext().getAssets();
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream pluginConfig = assets.open("plugin_config.xml")) {
            parser.setInput(pluginConfig, "utf-8");
            // Walks every parser event up to END_DOCUMENT; only start tags named plugin are used
            // and all other events are skipped.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    // Attributes are read by position, not by name: the first must be the class
                    // name and the second the integer key, so a plugin element with attributes
                    // "x.Y" then "1" stores "x.Y" under key 1.
                    String className = parser.getAttributeValue(0);
                    // A non-numeric second attribute throws NumberFormatException, which the catch
                    // below handles the same way as a missing file.
                    int type = Integer.parseInt(parser.getAttributeValue(1));
                    pluginLoader.a.put(type, className);
                }
            }
        } catch (Exception e) {
            // Any failure lands here, including a missing plugin_config.xml or a bad key; entries
            // already read before the failure stay in pluginLoader.a.
            LogUtil.e("Exception ===> " + e);
            // The three fixed class names go into pluginLoader.b, not pluginLoader.a, under the
            // same keys 0, 1 and 2 that the adapter lookups below use.
            pluginLoader.b.put(0, "com.landeza.achive.SimulateUser");
            pluginLoader.b.put(1, "com.landeza.achive.SimulatePay");
            pluginLoader.b.put(2, "com.landeza.achive.SimulateShare");
        }

        // Keys 0, 1 and 2 are cast to the user, pay and share adapter types, so a class registered
        // under a key must implement the matching adapter, or the cast throws ClassCastException.
        d.a().a = (UserAdapter) a_2.a().b(0);  //  用户插件加载
        a.a.a.c.a_2.a().a = (PayAdapter) a_2.a().b(1);//  支付插件加载
        c.a().a = (ShareAdapter) a_2.a().b(2);// Share插件加载
        // runOnUiThread runs the task at once when called on the UI thread and otherwise posts it,
        // so initSDK may return before the user adapter has been started.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.a().a(activity);
            }
        });

    }

    /**
     * Reports initialization failure to the game on the UI thread; used when the version request
     * fails or the player refuses an update.
     */
    final void checkVersionNoUpdate(final Activity activity, final GameInitCallBack initCallBack)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initCallBack.initFail();
            }
        });
    }

    /**
     * Continues normal startup by passing the Activity to d.a().a on the UI thread, the same call
     * initSDK posts.
     */
    final void goToInit(final Activity activity, final GameInitCallBack initCallBack)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                d.a().a(activity);
            }
        });
    }

    /**
     * 游戏版本提交检查
     *
     * @param activity
     * @param version
     */
    public void checkVersion(final Activity activity, String version,final GameInitCallBack initCallBack) {
        // A null or empty version skips the server check and initializes the user adapter
        // directly, if one is loaded; this method invokes no init callback on that path.
        if (version == null || "".equals(version)) {
            // 没有提交版本号，直接初始化
            UserAdapter userAdapter = d.a().a;
            if (userAdapter != null) {
                userAdapter.init(activity);
            }
            return;
        }

        // logUrl must be present in the channel config, since StringBuffer throws
        // NullPointerException on a null string; the path is appended with no separator, so logUrl
        // is expected to end with one.
        SDKConfigData configData = a_2.a().a(activity);
        String logUrl = configData.getValue("logUrl");
        StringBuffer urlBuffer = new StringBuffer(logUrl);
        urlBuffer.append("api/versionVerify");

        String channel = configData.getValue("advChannel");
        String logKey = configData.getValue("logKey");
        String sdkVersion = configData.getValue("sdkVersion");

        HashMap<String, Object> contentParams = new HashMap<String, Object>();
        // 0 when Wi-Fi is connected, 1 for any other connection state.
        contentParams.put("network", NetWorkUtil.isWifiConnect(activity) ? 0 : 1);
        contentParams.put("model", Build.MODEL);
        contentParams.put("source", 1);
        contentParams.put("operatorOs", "android" + Build.VERSION.RELEASE);
        contentParams.put("deviceNo", DeviceUtil.getDeviceId(activity));
        contentParams.put("apkVersion", DeviceUtil.getVersion(activity));
        contentParams.put("sdkVersion", sdkVersion);
        contentParams.put("gameVersion", version);
        // MAC address and Android ID joined with '#'.
        contentParams.put("device", DeviceUtil.getLocalMacAddress(activity) + "#" + DeviceUtil.getAndroidId(activity));
        contentParams.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));

        contentParams.put("appKey", logKey);
        contentParams.put("advChannel", channel);
        contentParams.put("advSubChannel", ChannelUtil.getChannel(activity));

        // The signature covers only version, channel and logKey, concatenated in that order with
        // no separator; version "2.1", channel "7" and key "k" give the MD5 input "2.17k".
        StringBuffer sb = new StringBuffer();
        sb.append(version);
        sb.append(channel);
        sb.append(logKey);

        contentParams.put("sign", CryptogramUtil.encryptMD5(sb.toString()));
        Log.e(TAG, contentParams.toString());

        // The reply is handled inside the HTTP utility's callback, so every dialog and init step
        // below is posted with runOnUiThread, because dialogs have to be shown on the UI thread.
        HttpConnectionUtil.asyncConnect(urlBuffer.toString(), contentParams, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String result, Object data) {
                Log.e(TAG, result);
                try {
                    JSONObject js = new JSONObject(result);
                    // Only code 200 with data.needUpdate true shows a dialog; any other code, or
                    // needUpdate false, continues to goToInit.
                    int code = js.getInt("code");
                    if (code == 200) {
                        boolean needUpdate =js.getJSONObject("data").getBoolean("needUpdate");
                        if(needUpdate)
                        {
                            // Declared final so the button listeners can capture them; the
                            // download is saved as gameVersion plus ".apk", so version "1.3"
                            // becomes "1.3.apk".
                            final String name = js.getJSONObject("data").getString("gameVersion");
                            final String url = js.getJSONObject("data").getString("downloadUrl");

                            // The two dialog branches differ only in message text, one of them
                            // shown when Wi-Fi is off; both start the download on confirm and
                            // report initFail on refusal.
                            if (!NetWorkUtil.isWifiConnect(activity)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // setCancelable(false) means the back key cannot close the
                                        // dialog, so the player must pick a button; choosing
                                        // download does not continue init from here.
                                        new AlertDialog.Builder(activity).setMessage("\u6e38\u620f\u7248\u672c\u6709\u66f4\u65b0\uff0c\u4f60\u4f7f\u7528\u7684\u4e0d\u662fWiFi\u73af\u5883\uff0c\u8981\u7ee7\u7eed\u4e0b\u8f7d\u5417\uff1f").setCancelable(false).setPositiveButton("\u7ee7\u7eed\u4e0b\u8f7d", new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                DownloadUtil download = new DownloadUtil();
                                                download.download(activity, url, name+".apk");
                                            }
                                        }).setNegativeButton("\u505c\u6b62\u66f4\u65b0", new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                checkVersionNoUpdate(activity,initCallBack);
                                            }
                                        }).show();
                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AlertDialog.Builder(activity)
                                                .setMessage("\u6e38\u620f\u7248\u672c\u6709\u66f4\u65b0\uff0c\u60a8\u9700\u8981\u8981\u4e0b\u8f7d\u5417\uff1f")
                                                .setCancelable(false).setPositiveButton("\u66f4\u65b0\u6e38\u620f", new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                DownloadUtil download = new DownloadUtil();
                                                download.download(activity, url,name+".apk");
                                            }
                                        }).setNegativeButton("\u505c\u6b62\u66f4\u65b0", new android.content.DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                checkVersionNoUpdate(activity,initCallBack);
                                            }
                                        }).show();
                                    }
                                });
                            }
                        } else {
                            goToInit(activity,initCallBack);
                        }
                    } else {
                        goToInit(activity,initCallBack);
                    }
                }
                catch (JSONException e)
                {
                    // A missing code, data, needUpdate, gameVersion or downloadUrl key throws and
                    // is treated like a reply needing no update.
                    e.printStackTrace();
                    goToInit(activity,initCallBack);
                }
            }
            @Override
            public void onFault() {
                // A network-level failure is reported as initFail instead of falling through to
                // normal init.
                checkVersionNoUpdate(activity,initCallBack);
            }
        });
    }

    public void setApplication(Application application)
    {
        mApplication = application;
    }

    /**
     * Returns what changeAccListener last stored; listenerManager must exist, so initSDK has to
     * run first.
     */
    public SDKChangeAccCallBack getChangeAcountCallBack() {
        return listenerManager.l;
    }

    public void changeAccListener(Activity context, SDKChangeAccCallBack callback) {
        // Only records the callback for later retrieval through getChangeAcountCallBack.
        listenerManager.l = callback ;
    }

    /**
     * 防沉迷系统
     */
    public void antiAddiction(final Activity activity, final GameAntiAddictionCallBack callback) {

        // Storing the callback and calling the adapter in one UI-thread task keeps them in order
        // with the other posted SDK tasks; with no user adapter the callback is stored but nothing
        // here triggers it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.h = callback;
                UserAdapter userAdapter = d.a().a;
                if (userAdapter != null) {
                    userAdapter.antiAddiction(activity);
                }
            }
        });
    }

    public void exit(final Activity activity, final GameExitCallBack callback) {

        // Same pattern as antiAddiction; the stored exit callback is what getExitCallBack later
        // returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.k = callback;
                UserAdapter userAdapter = d.a().a;
                if (userAdapter != null) {
                    userAdapter.exit(activity);
                }
            }
        });
    }

    public String getCurrChannel() {
        // Before initSDK there is no config, so "0" is returned; afterwards the SDK_Channel config
        // value is returned.
        if (channelInfo == null)
            return "0";
        return channelInfo.getValue("SDK_Channel");
    }

    public final Activity getContext() {
        return context;
    }


    /**
     * 登陆
     *
     * @param activity
     * @param extension
     * @param loginCallBack
     */
    public void login(final Activity activity, final String extension, final GameLoginCallBack loginCallBack) {

        // Login shares its callback slot with switchAccount, so whichever of the two ran last
        // receives results through getLoginCallBack.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.c = loginCallBack;
                UserAdapter userAdapter = d.a().a;
                if (userAdapter != null) {
                    userAdapter.login(activity, extension);
                }
            }
        });
    }

    public void onBackPressed() {
        // Each lifecycle method below forwards its arguments unchanged to the registered listener
        // and does nothing when none is set.
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    /**
     * 提交角色登陆数据
     *
     * @param activity
     * @param data
     */
    public void submitExtraData(final Activity activity,
                                SubmitExtraDataParams data) {
        // Hands the role data straight to UploadServer.enterGame on the calling thread; no
        // callback is stored, in line with getSubmitDataCallBack returning null.
        UploadServer.enterGame(activity,data);
    }

    /**
     * 获取渠道信息
     *
     * @return - 渠道信息
     */
    public final SDKConfigData getSDKParams() {
        return channelInfo;
    }

    public  void share(final Activity activity, final ShareParams param, GameShareCallBack shareCallBack) {

        // Unlike the user adapter calls, share, invite and parise call the share adapter on the
        // calling thread rather than through runOnUiThread.
        listenerManager.f = shareCallBack;
        ShareAdapter shareAdapter = c.a().a;
        if (shareAdapter != null) {
            shareAdapter.share(activity, param);
        }
    }

    public  void invite(final Activity activity, final InviteParams param, final GameInviteCallBack inviteCallBack) {

        // The callback is kept even when no share adapter is loaded, in which case nothing here
        // ever answers it.
        listenerManager.b = inviteCallBack;
        ShareAdapter shareAdapter = c.a().a;
        if (shareAdapter != null) {
            shareAdapter.invite(activity, param);
        }
    }

    public  void parise(final Activity activity, final PariseParams param, final GamePariseCallBack pariseCallBack) {

        // Stored for getPariseCallBack before the share adapter is called.
        listenerManager.d = pariseCallBack;
        ShareAdapter shareAdapter = c.a().a;
        if (shareAdapter != null) {
            shareAdapter.parise(activity, param);
        }
    }


    public  void setData(final Activity activity, final SubmitExtraDataParams param, final GameSetDataBack setDataBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored for getSetDataCallBack before the user adapter receives the role data on
                // the UI thread.
                listenerManager.g = setDataBack;
                UserAdapter userAdapter = d.a().a;
                if (userAdapter != null) {
                    userAdapter.setData(activity, param);
                }
            }
        });
    }

    public void setGameMallCallBack(final Activity activity, final GameMallCallBack mallCallBack) {
        // Only stores the callback; no method in this class calls it, callers read it back with
        // getGameMallCallBack.
        listenerManager.i = mallCallBack;
    }

    public GameMallCallBack getGameMallCallBack() {
        return listenerManager.i;
    }

    public  void openMall(final Activity activity, final SubmitExtraDataParams param, final GameMallOpenCallBack mallOpenCallBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored for getGameMallOpenCallBack, then the user adapter opens the mall with
                // the role data.
                listenerManager.j = mallOpenCallBack;
                UserAdapter userAdapter = d.a().a;
                if (userAdapter != null) {
                    userAdapter.openMall(activity, param);
                }
            }
        });
    }

    public void setFloatVisible(final boolean visible) {
        // Uses the context field, so initSDK or setContext must have run first; the visibility
        // change is posted to the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserAdapter userAdapter = d.a().a;
                if (userAdapter != null) {
                    userAdapter.setFloatVisible(visible);
                }
            }
        });
    }


    public LoginResult getLoginResult() {
        return loginResult;
    }
    public GameExitCallBack getExitCallBack() {
        return listenerManager.k;
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return listenerManager.h;
    }

    public GameMallOpenCallBack getGameMallOpenCallBack() {
        return listenerManager.j;
    }

    public GameInitCallBack getInitCallBack() {
        return listenerManager.a;
    }

    public GamePariseCallBack getPariseCallBack() {
        return listenerManager.d;
    }

    public GameSetDataBack getSetDataCallBack() {
        return listenerManager.g;
    }

    public GameShareCallBack getShareCallBack() {
        return listenerManager.f;
    }

    public GameInviteCallBack getInviteCallBack() {
        return listenerManager.b;
    }

    public GameLoginCallBack getLoginCallBack() {
        return listenerManager.c;
    }

    /**
     * Always null, since no submit-data callback is ever stored.
     */
    public GameSubmitDataCallBack getSubmitDataCallBack() {
        // 没有提交数据回调
        return null;
    }

    public GamePayCallBack getPayCallBack() {
        // Set by pay; null until a payment has started.
        return listenerManager.e;
    }

    /**
     * Bound to the main looper, so messages from the pay-way request started in pay are handled on
     * the UI thread, where they read the tempParams and pay callback that pay set just before.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 处理获取支付方式的结果
            switch (msg.what) {
                case 0:
                    // Message type 0 carries the pay-way reply: arg1 equal to 1 means obj holds
                    // the server JSON, and any other arg1 ends the message without calling
                    // anything.
                    int code = msg.arg1;
                    if (code == 1) {
                        JSONObject resData = (JSONObject) msg.obj;
                        try {
                            boolean confineChannelSwitch = resData.getJSONObject("data").getBoolean("confineChannelPay");
                            boolean isWapPay = resData.getJSONObject("data").getBoolean("isWapPay");
                            // confineChannelPay true fails the payment; otherwise isWapPay false
                            // sends tempParams to the pay adapter and isWapPay true opens
                            // data.exInfo as a URL through ACTION_VIEW.
                            if (!confineChannelSwitch) {
                                if (!isWapPay) {
                                    a.a.a.c.a_2.a().a(context, tempParams);
                                } else {
                                    String payUrl = resData.getJSONObject("data").getString("exInfo");
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Uri uri = Uri.parse(payUrl);
                                    intent.setData(uri);
                                    // This path reports no result through the pay callback from
                                    // the handler.
                                    context.startActivity(intent);
                                }
                            } else {
                                listenerManager.e.payFail();
                            }
                        } catch (JSONException e) {
                            // A missing data, confineChannelPay, isWapPay or exInfo key ends in
                            // payFail.
                            e.printStackTrace();
                            listenerManager.e.payFail();
                        }
                    }
                    break;
                case 1:
                    // Type 1, and any unknown type through default, skip the server answer and go
                    // straight to the pay adapter with tempParams.
                    a.a.a.c.a_2.a().a(context, tempParams);
                    break;
                case 2:
                    // Type 2 shows a short toast and then fails the payment.
                    Toast.makeText(context, "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5\u72b6\u6001\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                    listenerManager.e.payFail();
                    break;
                default:
                    a.a.a.c.a_2.a().a(context, tempParams);
                    break;
            }
        }
    };

    /**
     * 支付 先向支付服务器下单
     *
     * @param activity
     * @param param    - 充值信息通过该对象传递
     */
    public synchronized void startPay(final Activity activity, final PayParams param, final GameNewPayCallBack callback) {
        // Needs loginResult from setLoginResult and the config from initSDK; if either is null the
        // NullPointerException reaches the caller, since only JSONException is caught.
        // synchronized covers building and sending the request only; the reply arrives later in
        // the callback.
        LogUtil.d(param.toString());
        try {
            SDKConfigData channelData = getInstance().getSDKParams();
            String address = channelData.getValue("logUrl");
            StringBuffer sb = new StringBuffer(address);
            // The order endpoint is logUrl plus api/order, joined with no separator.
            sb.append("api/order");
            String logKey = channelData.getValue("logKey");
            String logSecret = channelData.getValue("logSecret");
            String currChannel = channelData.getValue("advChannel");
            HashMap<String, Object> orderParams = new HashMap<String, Object>();
            orderParams.put("userId", loginResult.getUserId());
            orderParams.put("productId", param.getProductId());
            orderParams.put("gameZoneId", param.getServerId());
            orderParams.put("roleId", param.getRoleId());
            orderParams.put("roleName", param.getRoleName());
            orderParams.put("roleLevel", param.getRoleLevel());
            orderParams.put("money", param.getMoney());
            orderParams.put("appKey", logKey);
            orderParams.put("channel", currChannel);

            orderParams.put("device", DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context));
            orderParams.put("deviceNo", DeviceUtil.getDeviceId(context));
            // The game's own order id is sent and signed; after a successful reply it is replaced
            // on param by the server transaction id.
            orderParams.put("gameOrderId", param.getOrderId());  //game order id
            orderParams.put("cpPrivateInfo", param.getrExInfo());
            // JSONObject.put returns the same object, so the chain builds one exInfo object, sent
            // as its string form.
            JSONObject exInfo = new JSONObject()
                    .put("goods_name", param.getProductName())
                    .put("role_name", param.getRoleName())
                    .put("roleId", param.getRoleId())
                    .put("roleLevel", param.getRoleLevel())
                    .put("serverId", param.getServerId());
            orderParams.put("exInfo", exInfo.toString());

            // Only the notify URL is RSA-encoded; the other fields are sent as plain values.
            orderParams.put("notifyUrl", RSAUtils.rsaEncode(param.getNotifyUrl()));
            int count = param.getCount();
            // A count of 0 is sent as 1; any other count, such as 3, is sent unchanged.
            orderParams.put("moneyAmount", count == 0 ? 1 : count);

            // The MD5 input is userId, productId, channel, serverId, roleId, orderId, money,
            // logKey and logSecret joined with no separator; logSecret is part of the signature
            // but is not sent as its own field.
            StringBuffer encryptionBuffer = new StringBuffer();
            encryptionBuffer.append(loginResult.getUserId());
            encryptionBuffer.append(param.getProductId());
            encryptionBuffer.append(currChannel);
            encryptionBuffer.append(param.getServerId());
            encryptionBuffer.append(param.getRoleId());
            encryptionBuffer.append(param.getOrderId());
            encryptionBuffer.append(param.getMoney());
            encryptionBuffer.append(logKey);
            encryptionBuffer.append(logSecret);
            String sign = CryptogramUtil.encryptMD5(encryptionBuffer.toString());
            orderParams.put("sign", sign);

            // onFault and any non-200 code both end in payFail; the payment continues only on code
            // 200.
            HttpConnectionUtil.asyncConnect(sb.toString(), orderParams, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
                @Override
                public void onFault() {
                    Log.e("sdk", "order in client error");
                    callback.payFail();
                }

                @Override
                public void onComplete(String result, Object data) {
                    Log.i("sdk", result);
                    int code = 0;
                    String message = "";
                    try {
                        JSONObject resData = new JSONObject(result);
                        code = resData.getInt("code");
                        // error_msg is read before code is checked, so a reply without it throws
                        // and ends in payFail even when code is 200.
                        message = resData.getString("error_msg");
                        if (code == 200) {
                            // transactionId, oExInfo and channelProduct must all be present; they
                            // are written onto the caller's PayParams, so the object passed in is
                            // changed.
                            String orderId = resData.getJSONObject("data").getString("transactionId");
                            String oExInfo = resData.getJSONObject("data").getString("oExInfo");
                            String channelProductId = resData.getJSONObject("data").getString("channelProduct");

                            //设置订单id
                            param.setOrderId(orderId);
                            //设置通道方的额外数据
                            param.setoExInfo(oExInfo);
                            // 设置当前的产品id
                            param.setChannelProductId(channelProductId);

                            // The game receives the transaction id before pay starts; pay is given
                            // the context field, not the activity argument, and the same callback
                            // as its pay callback.
                            callback.payTransactionId(orderId);
                            pay(context, param, callback);
                        } else {
                            callback.payFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("sdk", "error order-->code:" + code + " message:" + message);
                        callback.payFail();
                    }
                }
            });

        } catch (JSONException e) {
            // Reached only if building exInfo throws; the stack trace is printed and the callback
            // is never called.
            e.printStackTrace();
        }
    }

    /**
     * 支付
     *
     * @param activity
     * @param param    - 充值信息通过该对象传递
     */
    public void pay(final Activity activity, final PayParams param, final GamePayCallBack callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both fields are written on the UI thread right before the pay-way request, so
                // mHandler sees this call's params and callback; a second pay before the reply
                // overwrites them.
                tempParams = param;
                listenerManager.e = callback;
                PayManager.getInstance().getPayWays(mHandler, param);
            }
        });

    }

    public final void setContext(Activity context) {
        // Replaces the Activity used by setFloatVisible, pay calls from startPay and mHandler.
        this.context = context;
    }

    // 插件类注册
    public final void setActivityCallback(ActivityListenerAdapter listener) {
        // Only one listener is kept; a new registration replaces the previous one.
        activityCallback = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001：支付取消
        if (resultCode == 1001) {
            listenerManager.e.payCancel();
        }

        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * Writes the same callback slot as login, so the switch result is read through
     * getLoginCallBack.
     */
    public void switchAccount(final Activity activity, final GameLoginCallBack loginCallBack) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listenerManager.c = loginCallBack;
                UserAdapter userAdapter = d.a().a;
                if (userAdapter != null) {
                    userAdapter.switchAccount(activity);
                }
            }
        });
    }

    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions, int[] grantResults) {
        // Permission results are forwarded unchanged to the registered listener, if one is set.
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        }
    }
}
