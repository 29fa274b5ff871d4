/*
 * Dialog built with a theme the caller gives; it keeps the context and a slot for its list
 * adapter.
 */
package a.a.a.b;

import android.app.Dialog;
import android.content.Context;

/**
 * 选择框
 */
public class c extends Dialog {

    public Context a;
    public a_2 b;

    public c(Context context, int theme) {
        super(context, theme);
        this.a = context;
    }
}
