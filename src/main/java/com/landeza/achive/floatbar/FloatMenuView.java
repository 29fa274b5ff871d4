/*
 * Horizontal row of menu cells, hidden when constructed, that FloatLogoMenu opens and closes.
 * setItems rebuilds every cell from the list, each a vertical stack of icon, title and an optional
 * count badge. A cell click closes the row, which fires the listener's dismiss, and then reports
 * the cell's position and title to onItemClick.
 */
package com.landeza.achive.floatbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 悬浮菜单展开后的一排菜单项（图标在上、标题在下），点击一项回调 OnMenuClickListener
 */
public class FloatMenuView extends LinearLayout {

    public interface OnMenuClickListener {
        void onItemClick(int position, String title);

        void dismiss();
    }

    public OnMenuClickListener listener;
    public boolean drawRedPointNum;

    public FloatMenuView(Context context, boolean drawRedPointNum, OnMenuClickListener listener) {
        super(context);
        this.drawRedPointNum = drawRedPointNum;
        this.listener = listener;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);
    }

    public void setItems(List<FloatItem> items) {
        // Old cells are removed first, so calling this again replaces the entries rather than
        // appending. An empty list leaves an empty row.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final FloatItem item = items.get(i);
            // Position and item are copied to finals for the click listener; position is the index
            // in the list passed to this call.
            final int position = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = dp(6);
            cell.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(getContext());
            icon.setImageBitmap(item.icon);
            cell.addView(icon, new LayoutParams(dp(32), dp(32)));
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextColor(item.titleColor);
            title.setTextSize(12);
            cell.addView(title);
            // An empty or null dotNum shows no badge even when badges are turned on.
            if (drawRedPointNum && !TextUtils.isEmpty(item.dotNum)) {
                TextView dot = new TextView(getContext());
                dot.setText(item.dotNum);
                dot.setTextColor(Color.WHITE);
                dot.setTextSize(10);
                GradientDrawable round = new GradientDrawable();
                round.setShape(GradientDrawable.OVAL);
                round.setColor(item.bgColor);
                dot.setBackground(round);
                cell.addView(dot);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // close runs before onItemClick, so for one tap the listener sees dismiss
                    // first and then the click.
                    close();
                    listener.onItemClick(position, item.title);
                }
            });
            addView(cell);
        }
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void close() {
        // The visibility check means dismiss is reported once per open; closing a row that is
        // already closed does nothing.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            listener.dismiss();
        }
    }

    /**
     * Converts dp to pixels by adding 0.5 before truncating: dp(6) at density 1.5 is 9.0 + 0.5 =
     * 9.5, which gives 9.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
