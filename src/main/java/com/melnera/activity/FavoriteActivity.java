/*
 * Shows a swipe-menu list of saved favorites. The lifecycle and helper methods are native, so
 * their bodies are implemented outside Java. FavoriteAdapter reads the shared favorites list by
 * position and binds each entry's title and URL into recycled rows through ViewHolder2. A static
 * initializer runs when the class is loaded, before any of these methods can be called.
 */
package com.melnera.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melnera.browser.R;
import com.melnera.favorite.Favorite;
import com.melnera.views.siwpeListview.SwipeMenuListView;

import java.util.List;

public class FavoriteActivity extends SwipeBackActivity {
    static {
        // Runs once at class initialization, passing a fixed array of ints to fixHelper.fixfunc.
        fixHelper.fixfunc(new int[]{
                53, 54, 55, 56, 57, 58, 59, 60, 61

        });
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    private static final String LOG_TAG = "FavoriteActivity";

    SwipeMenuListView listView;
    /**
     * Read directly by FavoriteAdapter, so it must be set before the adapter is used; getCount
     * throws while it is null.
     */
    List<Favorite> favorites;
    FavoriteAdapter adapter;
    Handler mhandle;

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onCreateOptionsMenu(Menu menu);

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);

    @Override
    protected native void onResume();

    private native void w(Bundle savedInstanceState);

    final native int U(int dps);

    private native void af(String url);

    final native void fo();

    /**
     * Caches the three text views of one row so they are looked up only when the row is first
     * inflated.
     */
    final class ViewHolder2 {
        public TextView titleView, urlView, timeView;
    }

    class FavoriteAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public int getCount() {
            return favorites.size();
        }

        public Favorite getItemAt(int position) {
            return favorites.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder2 mHolder;
            // A new row is inflated and its holder stored as the view's tag; a recycled row gets
            // its holder back from the tag, so only rows created here may come back as
            // convertView.
            if (convertView == null) {
                convertView = LayoutInflater.from(FavoriteActivity.this).inflate(R.layout.favorite_swipe_item_view, parent, false);
                mHolder = new ViewHolder2();
                mHolder.titleView = (TextView) convertView.findViewById(R.id.web_title);
                mHolder.urlView = (TextView) convertView.findViewById(R.id.web_url);
                mHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder2) convertView.getTag();
            }
            // Only the URL and the title are bound to the row.
            mHolder.urlView.setText(getItemAt(position).getUrl());
            mHolder.titleView.setText(getItemAt(position).getTitle());

            return convertView;
        }

    }

}
