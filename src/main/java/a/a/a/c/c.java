/*
 * Shared share plugin holder, created on the first call to a(); its ShareAdapter field starts
 * null.
 */
package a.a.a.c;

import com.landeza.integrate.adapter.ShareAdapter;

/**
 * 分享插件
 */
public class c {

    public static c b;
    public ShareAdapter a;

    public static c a() {
        if (b == null) {
            b = new c();
        }
        return b;
    }
}
