package com.melnera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnera.ap.model.ApInfo;
import com.melnera.browser.R;
import com.melnera.card.CardConfig;
import com.melnera.card.SiteStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of a navigation card's sites (name under each). The promoted sites' ads are the
 * ApInfos: the tree holds no source of them (the old AP info service that would fetch them is
 * started by nothing), so the list stays empty and a promoted site's tap finds no ad.
 */
public class SiteGridAdapter extends BaseAdapter {
    private static final List<ApInfo> apInfos = new ArrayList<>();

    private final Context context;
    private final List<SiteStore.Site> sites;

    public SiteGridAdapter(Context context, List<SiteStore.Site> sites, CardConfig config) {
        this.context = context;
        this.sites = sites;
    }

    public static List<ApInfo> getApInfos() {
        return apInfos;
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public SiteStore.Site getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nav_site, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(getItem(position).name);
        return convertView;
    }
}
