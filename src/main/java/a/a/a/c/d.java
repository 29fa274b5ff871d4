/*
 * Shared user plugin holder, created on the first call to a(). a(activity) starts the stored
 * UserAdapter's init and does nothing while none is set.
 */
package a.a.a.c;

import android.app.Activity;

import com.landeza.integrate.adapter.UserAdapter;

/**
 * 用户插件
 */
public class d {

    public static d b;
    public UserAdapter a;

    public static d a() {
        if (b == null) {
            b = new d();
        }
        return b;
    }

    public void a(Activity activity) {
        if (a != null) {
            a.init(activity);
        }
    }
}
