/*
 * Shows one page of a first-run guide: an image resource and a button that is visible with its
 * listener, or invisible and inert. The setters only fill fields, and onCreateView reads them, so
 * they take effect on views created after they are called. The image id, buttonmid and visibility
 * go through the instance state bundle, but the click listener is held only in memory.
 */
package com.fenvemex.hsbb.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class FirstTimeFragment extends Fragment {

    private int rid;
    private int buttonmid;
    private View.OnClickListener listener;
    private boolean buttonVisible = false;

    private static final String KEY_RID = "rid";
    private static final String KEY_BUTTON_MID = "buttonmid";
    private static final String KEY_BUTTON_VISIBLE = "buttonVisible";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Each saved value defaults to the current field, so a missing key leaves the field as
            // it was.
            rid = savedInstanceState.getInt(KEY_RID, rid);
            buttonmid = savedInstanceState.getInt(KEY_BUTTON_MID, buttonmid);
            buttonVisible = savedInstanceState.getBoolean(KEY_BUTTON_VISIBLE, buttonVisible);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_RID, rid);
        outState.putInt(KEY_BUTTON_MID, buttonmid);
        outState.putBoolean(KEY_BUTTON_VISIBLE, buttonVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_first_time, container, false);
        ImageView imageView = viewRoot.findViewById(R.id.image_guide);
        TextView buttonExperience = viewRoot.findViewById(R.id.button_experience);

        imageView.setImageResource(rid);

        buttonExperience.setVisibility(buttonVisible ? View.VISIBLE : View.INVISIBLE);

        if (buttonVisible) {
            buttonExperience.setOnClickListener(listener);
        } else {
            // The listener is removed when hidden, so an invisible button cannot be clicked.
            buttonExperience.setOnClickListener(null);
        }

        return viewRoot;
    }

    public void setImage(int rid) {
        this.rid = rid;
    }

    public void setImageButtom(int buttonmid) {
        this.buttonmid = buttonmid;
    }

    public void setButtonVisible(boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


}
