/*
 * Loads the SDK settings from the config_intergrate.properties asset and creates plugin objects by
 * reflection from a type number. One shared instance is made on the first call to a(), and b(type)
 * looks up the class name in the configured map before trying the fallback map.
 */
package a.a.a;

import android.app.Activity;
import android.content.Context;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 插件加载：读取 SDK 配置，按插件类型（0 用户，1 支付，2 分享）创建插件
 */
public class a_2 {

    public static a_2 c;
    // plugin_config.xml 中配置的插件类名
    public Map<Integer, String> a = new HashMap<Integer, String>();
    // 读取 plugin_config.xml 失败时的默认插件（模拟渠道）
    public Map<Integer, String> b = new HashMap<Integer, String>();

    public static a_2 a() {
        if (c == null) {
            c = new a_2();
        }
        return c;
    }

    /**
     * On a read error the failure is logged and the config is built from whatever properties did
     * load. If the open itself failed, the properties are empty, so callers still get a new config
     * object.
     */
    public SDKConfigData a(Context context) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open("config_intergrate.properties");
            properties.load(in);
            in.close();
        } catch (IOException e) {
            LogUtil.e("读取 config_intergrate.properties 错误 " + e);
        }
        return new SDKConfigData(properties);
    }

    public Object b(int type) {
        // The check uses containsKey, not a null test, so a type mapped in a wins even when its
        // value is null. For example, a.put(1, null) makes b(1) return null without ever trying
        // the fallback map.
        String className = a.containsKey(type) ? a.get(type) : b.get(type);
        if (className == null) {
            return null;
        }
        try {
            // Each plugin class needs a public constructor that takes an Activity, and the SDK's
            // current context is passed to it. Any lookup, access or constructor failure is logged
            // and yields null.
            return Class.forName(className).getConstructor(Activity.class)
                    .newInstance(SDKZY.getInstance().getContext());
        } catch (Exception e) {
            LogUtil.e("plugin " + className + " not loaded: " + e);
            return null;
        }
    }
}
