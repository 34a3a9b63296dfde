/*
 * Presents a bottom-sheet grid of hobbies in which at most three can be selected, then hands the
 * list back on confirm. newInstance stores the list in the arguments Bundle, onCreateView copies
 * it into mList, and HobbyAdapter renders and toggles the Hobby objects in mList in place. Window
 * styling is split over three methods: onCreate sets the BottomDialog style, onActivityCreated
 * removes the title, background and padding, and onStart sets bottom gravity, full width and 0.2
 * dim. Pressing confirm passes mList itself to the onClick listener, if one is set, and always
 * dismisses.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Hobby;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.Utils;

import java.util.ArrayList;

/**
 * 兴趣爱好
 */
public class HobbyDialog extends DialogFragment{

    /**
     * Shared by the grid click handler, the adapter and the confirm button. The select flags on
     * its Hobby objects are the dialog's only selection state.
     */
    private ArrayList<Hobby> mList = new ArrayList<>();
    private onClick clickListener;

    public static HobbyDialog newInstance(ArrayList<Hobby> list) {
        HobbyDialog dialogHistory = new HobbyDialog();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreateView.
        args.putSerializable("hobbyDate",list);
        dialogHistory.setArguments(args);
        return dialogHistory;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //去掉默认的Title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The requestFeature call above comes before this super call because
        // DialogFragment.onActivityCreated adds the dialog's content view, and a window feature
        // can't be requested once content exists.
        super.onActivityCreated(savedInstanceState);
        //  去掉黑色背景与白色边角
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Removes the decor view's padding so the transparent window's content can reach the
        // screen edges.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口宽高
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }



    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // These are applied in onStart, once the dialog window exists. A dim of 0.2 shades the
        // activity behind lightly, and bottom gravity with full width pins the sheet to the bottom
        // edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View  rootView = LayoutInflater.from(getActivity()).inflate(R.layout.include_hobby, new RelativeLayout(getActivity()),false);
        // The cast relies on newInstance having stored an ArrayList<Hobby> under this key. A null
        // value makes the addAll below throw NullPointerException.
        ArrayList<Hobby> list = (ArrayList<Hobby>) getArguments().getSerializable("hobbyDate");
        mList.addAll(list);
        GridView  mGvHobby = rootView.findViewById(R.id.grid_view_hobby);
        HobbyAdapter adapter = new HobbyAdapter();
        mGvHobby.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // Counts selected items other than the tapped one; with three others already
                // selected, the tap is refused with a toast. Example: with 0, 2 and 5 selected,
                // tapping 7 gives count 3 and is refused, while tapping 2 gives count 2 and
                // toggles 2 off.
                int count = 0;
                for (int i = 0; i < mList.size(); i++) {
                    Hobby hobby = mList.get(i);
                    if (hobby.isSelect() ){
                        if(position != i)//自己不计入范围
                            count++;
                    }
                }
                if (count >= 3) {
                    Toast.makeText(getActivity(), ContextManager.getString(R.string.toast_hobby_error), Toast.LENGTH_SHORT).show();
                } else {
                    // updateItemData repeats the same count check before toggling.
                    adapter.updateItemData(position);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });
        mGvHobby.setAdapter(adapter);
        mGvHobby.setNumColumns(4);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Without a listener the button still dismisses; the list passed on carries the
            // toggled select flags.
            if(clickListener != null){
                clickListener.onConfirm(mList);
            }
            dismiss();
        });
        return rootView;
    }

    /**
     * Holds the row's TextView on the row view through setTag, so findViewById runs once per row
     * view instead of on every bind.
     */
    private class HobbyViewHolder {
        private TextView txtHobby;       //兴趣选项框
    }

    private class HobbyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Toggles the item at position unless three other items are already selected, then calls
         * notifyDataSetChanged so getView redraws the backgrounds. The tapped item is left out of
         * the count so that it can be deselected.
         */
        private void updateItemData(int position){
            int count = 0;

            for (int i = 0; i < mList.size(); i++) {
                Hobby hobby = mList.get(i);
                if (hobby.isSelect() ){
                    if(position != i)//自己不计入范围
                        count++;
                }
            }

            if (count >= 3) {
                Utils.shortToast(getActivity(), getString(R.string.toast_hobby_error));
            }else{
                Hobby hobby = mList.get(position);
                mList.get(position).setSelect(!hobby.isSelect());
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HobbyViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new HobbyViewHolder();
                // The two-argument inflate attaches the item to the new RelativeLayout and returns
                // that wrapper, so convertView is the wrapper and the holder is stored on it.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_hobby, new RelativeLayout(getActivity()));
                viewHolder.txtHobby = (TextView) convertView.findViewById(R.id.txt_hobby);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HobbyViewHolder) convertView.getTag();
            }
            if (ObjectUtils.isNotEmpty(mList)) {
                viewHolder.txtHobby.setText(mList.get(position).getHobbyName());
                // Both branches set the background and text colour, so a recycled row never keeps
                // the previous item's look.
                if(mList.get(position).isSelect()){
                    viewHolder.txtHobby.setBackgroundResource(R.drawable.bg_btn_hobby_selected);
                    viewHolder.txtHobby.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                }else{
                    viewHolder.txtHobby.setBackgroundResource(R.drawable.bg_btn_hobby_normal);
                    viewHolder.txtHobby.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_light_gray));
                }
            }

            // Set again on every bind so a recycled row toggles its current position, not the one
            // it was first created for.
            viewHolder.txtHobby.setOnClickListener(v -> updateItemData(position));
            return convertView;
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public HobbyDialog setOnClick(onClick clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface onClick {
        void onConfirm(ArrayList<Hobby> hobbyList);
    }

}
