/*
 * Row contract for the list adapter: the row count, a layout resource name, binding a row view at
 * a position, and handling a row click.
 */
package a.a.a.b;

import android.content.Context;
import android.view.View;

/**
 * 列表选择框的行回调：行数、行布局名、行的设置和行点击
 */
public interface b {
    int onItemCount();

    String onCreateItem(Context context);

    void onModifyItem(Context context, View view, int position);

    void onItemClick(Context context, int position);
}
