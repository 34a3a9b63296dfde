/*
 * Shows a web page in a NewsWeb view with a JS interface added, and its back button steps back
 * through the page's history. The page is loaded in onViewCreated, after onCreateView has inflated
 * the view and looked up contentView.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseFragment;
import com.fenvemex.hsbb.common.web.NewsWeb;

/**
 * 蜻蜓FM
 */
public class QingTingFragment extends HSBaseFragment implements View.OnClickListener{

    private TextView btnBack;
    private NewsWeb contentView;
    private ReadFragmentActivity mainActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (ReadFragmentActivity) context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_novel_qingting, container, false);
        contentView = view.findViewById(R.id.qt_view);
        // The JS interface is registered before any URL is loaded, because loading starts only
        // later, in onViewCreated.
        contentView.addWLJsInterface();
        btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.loadUrl("https://mini.qingting.fm/?client_id=YOUR_QINGTING_CLIENT_ID");
    }

    @Override
    public void onClick(View v) {
        // When the web view has no history left, the click does nothing and the fragment stays
        // open.
        if(contentView.canGoBack()) {
            contentView.goBack();
        }
    }
}
