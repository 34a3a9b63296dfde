/*
 * Shows a list of Points as rows built in code with no layout file. Each row is a horizontal
 * LinearLayout: a weighted vertical block holding the name, in black, over the time, and after it
 * a text view for the point count. getView builds that tree once per new row and reuses it for
 * recycled ones, finding its views by child index.
 */
package com.melnera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.Points;

import java.util.List;

/** One row per points entry: what it was for and when, and the points it gave or took. */
public class PointsAdapter extends BaseAdapter {
    private final Context context;
    private final List<Points> points;

    public PointsAdapter(Context context, List<Points> points) {
        this.context = context;
        this.points = points;
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Points getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are stable only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assumes any recycled view is a row built below; the child indexes read later depend on
        // that tree.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            // 12 dp turned to pixels for the current density and truncated; at density 2.0 this is
            // 24 px, at 1.5 it is 18.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout text = new LinearLayout(context);
            text.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setTextColor(Color.BLACK);
            text.addView(name);
            text.addView(new TextView(context));
            // Width 0 with weight 1 lets the name and time block take all space left over after
            // the point count.
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(context));
        }
        Points p = getItem(position);
        // Index 0 is the name and time block and index 1 the point count, in the order they were
        // added above.
        LinearLayout text = (LinearLayout) row.getChildAt(0);
        ((TextView) text.getChildAt(0)).setText(p.getName());
        ((TextView) text.getChildAt(1)).setText(p.getTime());
        ((TextView) row.getChildAt(1)).setText(p.getPointNum());
        return row;
    }
}
