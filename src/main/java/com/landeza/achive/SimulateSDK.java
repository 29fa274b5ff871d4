/*
 * Simulates a channel SDK for testing, so each platform request (init, login, pay, share, like,
 * invite, zone binding, data submission, exit) can be answered with success, failure or cancel
 * from a test dialog. Most entry points call showDialog with a type code; a TestTask shows a
 * progress dialog, waits one second in the background and then reports through the SDKHelper
 * callback that matches the type and the user's choice. An activity listener registered with SDKZY
 * builds a floating menu on resume and tears it down on destroy. The instance is shared through
 * getInstance, and mContext, itemList and mFloatMenu are state shared by those callbacks.
 */
package com.landeza.achive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.achive.floatbar.FloatItem;
import com.landeza.achive.floatbar.FloatLogoMenu;
import com.landeza.achive.floatbar.FloatMenuView;
import com.landeza.achive.floatbar.customDailog.BaseFloatDailog;
import com.landeza.achive.simulateactivity.SimulateLoginActivity;
import com.landeza.achive.simulateactivity.SimulateLoginCallBack;
import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.BindZoneParams;
import com.landeza.integrate.bean.ChannelSDKParams;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.helper.SDKHelper;
import com.landeza.integrate.helper.UserManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SimulateSDK {
	/**
	 * Created lazily by getInstance and never reset by this class, so every caller shares the same
	 * menu items and flags.
	 */
	public static SimulateSDK instance;
	public ArrayList<FloatItem> itemList = new ArrayList<>();
	public String HOME = "首页";
	public String MESSAGE = "切换账号";
	public Activity mContext;
	/**
	 * Built in field-initializer order, after HOME and MESSAGE are assigned, so it holds their
	 * strings; its order decides the titles that initSDK pairs with menuIcons.
	 */
	public String[] MENU_ITEMS = new String[]{this.HOME, this.MESSAGE};
	public FloatLogoMenu mFloatMenu;
	public int[] menuIcons;
	/**
	 * Set to false when each TestTask starts and to true when either dialog button is pressed, so
	 * it reflects only the most recent simulated request.
	 */
	public boolean loginFailOrCancel;
	public ChannelSDKParams sdkParams;
	public BaseFloatDailog mBaseFloatDailog;
	public PayParams payParams;

	public static SimulateSDK getInstance() {
		if (instance == null) {
			instance = new SimulateSDK();
		}

		return instance;
	}

	/**
	 * Clears mContext as well, so initSDK must run again before anything that resolves resources
	 * through mContext.
	 */
	public void destroyFloat() {
		if (this.mFloatMenu != null) {
			this.mFloatMenu.destoryFloat();
		}

		this.mFloatMenu = null;
		this.mContext = null;
	}

	public void hideFloat() {
		if (this.mFloatMenu != null) {
			this.mFloatMenu.hide();
		}

	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, 3dp gives 4.5 + 0.5 = 5.0, cast to 5; it needs
	 * mContext, which initSDK sets.
	 */
	private int dip2px(float dpValue) {
		float scale = this.mContext.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5F);
	}

	public void initSDK(Activity context, SDKConfigData sdkConfigData) {
		this.parseSDKParams(context, sdkConfigData);
		this.initSDK(context);
		this.mContext = context;
		// Icons are looked up by resource name at runtime, and getIdentifier yields 0 for a name
		// that is not found.
		this.menuIcons = new int[]{
				context.getResources().getIdentifier("yw_menu_account", "drawable", this.mContext.getPackageName()),
				context.getResources().getIdentifier("yw_menu_msg", "drawable", this.mContext.getPackageName())};

		// ids run "1" and "2" from the loop index.
		this.itemList.clear();
		for (int i = 0; i < this.menuIcons.length; ++i) {
			this.itemList.add(new FloatItem(this.MENU_ITEMS[i], -1728053248, -1728053248,
					BitmapFactory.decodeResource(context.getResources(), this.menuIcons[i]), String.valueOf(i + 1)));
		}

	}

	public void exit(Activity activity) {
		// Type 8: completing calls the exit callback's didExit, while the fail or cancel buttons
		// both report exitFail.
		this.showDialog(activity, "正在退出", "", 8, null, null);
	}

	public void createActivityListener(final Activity context) {
		SDKZY.getInstance().setActivityCallback(new ActivityListenerAdapter() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				Toast.makeText(context, "渠道端检测到了onActivityResult执行！", Toast.LENGTH_SHORT).show();
			}

			public void onBackPressed() {
				Toast.makeText(context, "渠道端检测到了onBackPressed执行！", Toast.LENGTH_SHORT).show();
			}

			public void onCreate(Bundle savedInstanceState) {
			}

			// Destroys the float before dismissing mBaseFloatDailog; destroyFloat nulls
			// mFloatMenu, so the next onResume will build a fresh menu.
			public void onDestroy() {
				SimulateSDK.this.destroyFloat();
				super.onDestroy();
				if (SimulateSDK.this.mBaseFloatDailog != null) {
					SimulateSDK.this.mBaseFloatDailog.dismiss();
				}

			}

			public void onPause() {
				super.onPause();
			}

			public void onResume() {
				super.onResume();
				// The null check makes the menu get built only once per lifetime of mFloatMenu,
				// not on every resume.
				if (SimulateSDK.this.mFloatMenu == null) {
					SimulateSDK.this.mFloatMenu = new FloatLogoMenu.Builder().withActivity(context).logo(
							BitmapFactory.decodeResource(context.getResources(), context.getResources()
							.getIdentifier("yw_game_logo", "drawable", context.getPackageName())))
							.drawCicleMenuBg(true).backMenuColor(-1776671)
							.setBgDrawable(context.getResources()
							.getDrawable(context.getResources()
									.getIdentifier("yw_game_float_menu_bg", "drawable",
									context.getPackageName())))
							.setFloatItems(SimulateSDK.this.itemList).defaultLocation(FloatLogoMenu.RIGHT)
							.drawRedPointNum(false).showWithListener(new FloatMenuView.OnMenuClickListener() {
						// Every item, whatever its position, triggers an account switch.
						public void onItemClick(int position, String title) {
							Toast.makeText(context, title + " is clicked.", Toast.LENGTH_SHORT).show();
							SDKHelper.doSwitch();
						}

						public void dismiss() {
						}
					});
				}

			}

			public void onStart() {
				super.onStart();
			}
		});
	}

	// The channel's own parameters come from the SDK settings.
	public void parseSDKParams(Activity context, SDKConfigData sdkConfigData) {
		this.sdkParams = new ChannelSDKParams();
		this.sdkParams.setAppId(sdkConfigData.getValue("appId"));
		this.sdkParams.setAppKey(sdkConfigData.getValue("logKey"));
		this.sdkParams.setChannelServerAddr(sdkConfigData.getValue("logUrl"));
	}

	public void initSDK(Activity context) {
		this.createActivityListener(context);
	}

	public void setFloatVisible(Activity context, boolean show) {
		Toast.makeText(context, "setFloatVisible == > " + show, Toast.LENGTH_SHORT).show();
	}

	// type selects which SDKHelper callbacks report the simulated result
	public void showDialog(Activity context, String title, String message, int type, String userId, String pwd) {
		new TestTask(context, title, message, type, userId, pwd, new SimulateLoginCallBack() {
			// Types 1 and 2 (login) and 7 and 9 (data submission) share callbacks; type 10 reports
			// through setDatFail with a new empty params object.
			public void cancel() {
				switch (type) {
					case 0:
						SDKHelper.initCancel();
						break;
					case 1:
						SDKHelper.loginCancel();
						break;
					case 2:
						SDKHelper.loginCancel();
						break;
					case 3:
						SDKHelper.payCancel();
						break;
					case 4:
						SDKHelper.shareCancel();
						break;
					case 5:
						SDKHelper.likeCancel();
						break;
					case 6:
						SDKHelper.inviteCancel();
						break;
					case 7:
						SDKHelper.submitDataCancel();
						break;
					case 8:
						SDKHelper.exitFail();
						break;
					case 9:
						SDKHelper.submitDataCancel();
						break;
					case 10:
						SDKHelper.setDatFail(new SubmitExtraDataParams());
				}
			}

			// Login types 1 and 2 report nothing here because their result comes from
			// UserManager.login in doInBackground.
			public void finished() {
				switch (type) {
					case 0:
						SDKHelper.initSuccess();
						break;
					case 1:
					case 2:
					default:
						break;
					case 3:
						SDKHelper.paySuccess(new PayParams());
						break;
					case 4:
						SDKHelper.shareSuccess();
						break;
					case 5:
						SDKHelper.likeSuccess();
						break;
					case 6:
						SDKHelper.inviteSuccess();
						break;
					case 7:
						SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
						break;
					case 8:
						SDKZY.getInstance().getExitCallBack().didExit();
						break;
					case 9:
						SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
						break;
					case 10:
						SDKHelper.setDataSuccess(new SubmitExtraDataParams());
				}

			}

			// Mirrors cancel except for types 0 to 7, which use the fail variant of each callback.
			public void finishFail() {
				switch (type) {
					case 0:
						SDKHelper.initFail();
						break;
					case 1:
						SDKHelper.loginFail();
						break;
					case 2:
						SDKHelper.loginFail();
						break;
					case 3:
						SDKHelper.payFail();
						break;
					case 4:
						SDKHelper.shareFail();
						break;
					case 5:
						SDKHelper.likeFail();
						break;
					case 6:
						SDKHelper.inviteFail();
						break;
					case 7:
						SDKHelper.submitDataFail();
						break;
					case 8:
						SDKHelper.exitFail();
						break;
					case 9:
						SDKHelper.submitDataFail();
						break;
					case 10:
						SDKHelper.setDatFail(new SubmitExtraDataParams());
				}

			}
		}).execute("");
	}

	public void login(Activity activity) {
		// Login goes through an activity, not a TestTask; switchAccount opens the same screen.
		Intent intent = new Intent(activity, SimulateLoginActivity.class);
		activity.startActivity(intent);
	}

	public void pay(Activity context, PayParams payParams) {
		// Kept in payParams before the dialog opens; the dialog message shows the params'
		// toString.
		this.payParams = payParams;
		this.showDialog(context, "正在支付", payParams.toString(), 3, null, null);
	}

	public void refreshDot() {
		// Only items whose title equals "我的" get a badge count of "8"; mFloatMenu must already
		// exist, which happens after the first onResume, or the last line throws.
		for (FloatItem floatItem : this.itemList) {
			if (TextUtils.equals(floatItem.getTitle(), "我的")) {
				floatItem.dotNum = "8";
			}
		}

		this.mFloatMenu.setFloatItemList(this.itemList);
	}

	public void share(Activity context, ShareParams shareParams) {
		String message = "分享的数据为：" + shareParams.toString();
		this.showDialog(context, "正在分享", message, 4, null, null);
	}

	public void parise(Activity activity, PariseParams params) {
		this.showDialog(activity, "正在点赞", "点赞的数据为：" + params.toString(), 5, null, null);
	}

	public void invite(Activity activity, InviteParams params) {
		this.showDialog(activity, "模拟邀请好友", "邀请好友的数据：" + params.toString(), 6, null, null);
	}

	public void switchAccount(Activity activity) {
		Intent intent = new Intent(activity, SimulateLoginActivity.class);
		activity.startActivity(intent);
	}

	public void bindZone(Activity activity, BindZoneParams bindZoneParams) {
		this.showDialog(activity, "正在绑定区服",
				"绑定区服的数据：" + bindZoneParams.toString(), 7, null, null);
	}

	public void setData(Activity activity, SubmitExtraDataParams params) {
		this.showDialog(activity, "提交额外数据", "提交的数据为：" + params.toString(), 10, null, null);
	}

	public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
		this.showDialog(activity, "向渠道服务器提交数据",
				"提交的数据为：" + params.toString(), 9, null, null);
	}

	public boolean isLoginFailOrCancel() {
		return this.loginFailOrCancel;
	}

	public void setLoginFailOrCancel(boolean loginFailOrCancel) {
		this.loginFailOrCancel = loginFailOrCancel;
	}

	public class TestTask extends AsyncTask<String, String, String> {
		public Activity activity;
		public String tx_title;
		public SimulateLoginCallBack listener;
		public int type;
		public String tx_message;
		public ProgressDialog progressDialog;
		/**
		 * Starts true and turns false once a dialog button is pressed, which stops onPostExecute
		 * from also reporting success.
		 */
		public boolean isFinish = true;
		public String mUserId;
		public String mPwd;

		public TestTask(Activity activity, String title, String message, int type, String userId, String pwd,
						SimulateLoginCallBack listener) {
			this.activity = activity;
			this.progressDialog = new ProgressDialog(activity);
			this.tx_title = title;
			this.tx_message = message;
			this.type = type;
			this.listener = listener;
			this.mUserId = userId;
			this.mPwd = pwd;
		}

		public void onPostExecute(String result) {
			this.progressDialog.dismiss();
			// Login types always call finished, even after a button press, because finished is a
			// no-op for them.
			if (this.isFinish || this.type == 1 || this.type == 2) {
				this.listener.finished();
			}

			if (this.type == 2) {
				// Type 2 closes the calling activity once the simulated login completes.
				this.activity.finish();
			}

			super.onPostExecute(result);
		}

		public void onPreExecute() {
			// Resets the shared flag so a failure from an earlier request does not leak into this
			// one.
			SimulateSDK.this.setLoginFailOrCancel(false);
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.progressDialog.setMessage(this.tx_title);
			this.progressDialog.setIndeterminate(false);
			// Not cancelable, so the only ways out are the two buttons below or the task ending,
			// which makes every request end in one of the three outcomes.
			this.progressDialog.setCancelable(false);
			this.progressDialog.setButton("失败的回调", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Reports failure at once, and the task keeps running; onPostExecute then
					// skips finished unless the type is a login.
					TestTask.this.listener.finishFail();
					SimulateSDK.this.setLoginFailOrCancel(true);
					TestTask.this.isFinish = false;
				}
			});
			this.progressDialog.setButton2("取消的回调", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					TestTask.this.listener.cancel();
					SimulateSDK.this.setLoginFailOrCancel(true);
					TestTask.this.isFinish = false;
				}
			});
			this.progressDialog.show();
			super.onPreExecute();
		}

		public String doInBackground(String... params) {
			// Sleeps on the worker thread so the dialog stays up for about one second while
			// buttons can be pressed.
			SystemClock.sleep(1000L);
			if (this.type == 1 || this.type == 2) {
				JSONObject jsonObject = new JSONObject();

				try {
					// JSONObject.put with a null value leaves the key out, so the non-login
					// callers, which pass null ids, would produce an empty object, but only types
					// 1 and 2 reach this.
					jsonObject.put("uid", this.mUserId);
					jsonObject.put("pwd", this.mPwd);
					String userData = jsonObject.toString();
					UserManager.getInstance().login(this.activity, userData);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The result is unused; onPostExecute acts only on type and isFinish.
			return null;
		}
	}
}
