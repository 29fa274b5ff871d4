/*
 * Shared pay plugin holder, created on the first call to a(). a(activity, params) passes a payment
 * to the stored PayAdapter and does nothing while none is set.
 */
package a.a.a.c;

import android.app.Activity;

import com.landeza.integrate.adapter.PayAdapter;
import com.landeza.integrate.bean.PayParams;

/**
 * 支付插件
 */
public class a_2 {

    public static a_2 b;
    public PayAdapter a;

    public static a_2 a() {
        if (b == null) {
            b = new a_2();
        }
        return b;
    }

    public void a(Activity activity, PayParams payParams) {
        if (a != null) {
            a.pay(activity, payParams);
        }
    }
}
