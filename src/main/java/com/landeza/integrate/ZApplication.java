/*
 * Application that hands its lifecycle to a proxy class named in the manifest meta-data
 * APPLICATION_PROXY_NAME. The proxy is created reflectively in attachBaseContext and then receives
 * attach, configuration-change and onCreate calls. A second class named by
 * AD_APPLICATION_PROXY_NAME is only constructed. getAssets, getResources and getTheme return
 * replacement objects once their fields are set, and the framework's own otherwise.
 */
package com.landeza.integrate;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.landeza.integrate.api.IApplicationListener;

public class ZApplication extends Application {
	public static final String TAG = ZApplication.class.getSimpleName();

	public IApplicationListener listener;

	public static final String PROXY_NAME = "APPLICATION_PROXY_NAME";
	public static final String AD_PROXY_NAME = "AD_APPLICATION_PROXY_NAME";

	/**
	 * 这个函数用于从AndroidManifest中取得meta-data的资源出来
	 *
	 * 内容是Key-Value的，如果找不到对象的key，或者失败的时候，会返回"metaDataNotFound"
	 */
	public static String getMetaData(final Context context, final String key) {
		// A missing key makes get(key) return null, and the NullPointerException from toString is
		// caught, so the sentinel is returned instead.
		try {
			return context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key).toString();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return "metaDataNotFound";
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// The proxy must exist before onCreate runs, because onCreate and onConfigurationChanged
		// only forward to a non-null listener.
		listener = initProxyApplication();
		if (null != listener) {
			listener.onProxyAttachBaseContext(base);
		}
		initADProxyApplication();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (null != listener) {
			listener.onProxyConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (null != listener) {
			listener.onProxyCreate();
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * 实例化广告SDK的代理Application
	 */
	private void initADProxyApplication() {
		String adProxyName = getMetaData(this, AD_PROXY_NAME);
		try {
			// The instance is discarded, so only its constructor's side effects count; the
			// "metaDataNotFound" sentinel as a class name fails here with ClassNotFoundException,
			// which is caught.
			Class.forName(adProxyName).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化代理的Application
	 */
	private IApplicationListener initProxyApplication() {
		String proxyName = getMetaData(this, PROXY_NAME);
		try {
			return (IApplicationListener) Class.forName(proxyName).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any failure this returns the current field, which is still null on the first call
		// from attachBaseContext, so no proxy is forwarded to.
		return listener;
	}

	/**
	 * 需要同时重写getAssets 和 getResources 两个方法，才能替换原始资源文件。
	 */
	public Resources.Theme mTheme;
	public Resources mResources;
	public AssetManager mAssetManager;

	@Override
	public AssetManager getAssets() {
		// Each getter falls back to the framework's object while its field is null.
		return mAssetManager == null ? super.getAssets() : mAssetManager;
	}

	@Override
	public Resources getResources() {
		return mResources == null ? super.getResources() : mResources;
	}

	@Override
	public Resources.Theme getTheme() {
		return mTheme == null ? super.getTheme() : mTheme;
	}

}
