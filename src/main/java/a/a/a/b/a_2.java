/*
 * List adapter whose row count, row layout, row setup and click handling all come from the row
 * callback in field b. With no callback set, it reports zero rows.
 */
package a.a.a.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landeza.integrate.util.ResourceUtil;

/**
 * 选择框的列表适配器，行的内容由回调 b 给出
 */
public class a_2 extends BaseAdapter {

    public Context a;
    public b b;
    // 已经处理过一次行点击
    public boolean d;

    /**
     * The dialog argument is not stored, and b stays unset until someone assigns it.
     */
    public a_2(Context context, c dialog) {
        this.a = context;
    }

    @Override
    public int getCount() {
        return b == null ? 0 : b.onItemCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A new row view is inflated from the layout name that onCreateItem returns, but only
            // when no recycled view is passed in. Recycled views are rebound by onModifyItem
            // below.
            view = LayoutInflater.from(a).inflate(ResourceUtil.getLayoutId(a, b.onCreateItem(a)), parent, false);
        }
        b.onModifyItem(a, view, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // d is never reset here, so after the first row click every later click on any row
                // of this adapter is ignored.
                if (!d) {
                    d = true;
                    b.onItemClick(a, position);
                }
            }
        });
        return view;
    }
}
