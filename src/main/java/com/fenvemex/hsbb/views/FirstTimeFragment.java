/*
 * Shows one full-screen guide image for first-time users. newInstance stores a drawable resource
 * id in the fragment arguments, and onCreateView inflates the layout, reads that id back and sets
 * it on the image. setButtonClickListener attaches a host's handler to the click area, so it must
 * run only after onCreateView has assigned clickView.
 */
package com.fenvemex.hsbb.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvemex.hsbb.R;

/**
 * 新用户 首次引导界面背景图Fragment
 *
 */

public class FirstTimeFragment extends Fragment {

    /**
     * Argument key shared by newInstance and onCreateView for the image resource id.
     */
    private static String tag = "res_id";

    ImageView guideImage;
    View clickView;

    public static FirstTimeFragment newInstance(int resId) {
        FirstTimeFragment fragment = new FirstTimeFragment();

        Bundle args = new Bundle();
        args.putInt(tag, resId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_time, container, false);
        guideImage = view.findViewById(R.id.image_guide);
        clickView = view.findViewById(R.id.click_view);
        int resId = getArguments().getInt(tag);
        guideImage.setImageResource(resId);
        return view;
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        clickView.setOnClickListener(listener);
    }

}
