/*
 * Shows a bottom sheet of share targets and reports which one the user tapped. newInstance stores
 * a type in the fragment arguments; onCreateView builds five fixed targets, adds a copy-link
 * target unless the type is IMAGE, and binds them to a list through SimpleBindingAdapter. A tap
 * passes the item's label text to the registered listener and dismisses, so ShareManager
 * identifies the target by comparing that text with the same string resources. The window is
 * styled in steps: BottomDialog style in onCreate, no title in onCreateView, a transparent
 * full-width background in onActivityCreated, and bottom gravity with light dimming in onStart.
 */
package com.fenvemex.hsbb.common.share;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.fenvemex.hsbb.common.BR;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter;
import com.fenvemex.hsbb.common.databinding.DialogShareBinding;
import com.fenvemex.hsbb.common.databinding.ListItemShareBinding;
import com.fenvemex.hsbb.common.entity.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set through setOnSelectListener; it may stay null, in which case taps only dismiss.
     */
    private shareClickListener mListener;

    /**
     * Values for the "type" argument; only IMAGE changes the item list, so any other value, LINK
     * included, shows copy link.
     */
    public static int LINK = 1;
    public static int IMAGE = 2;

    /**
     * The type is kept in the arguments, which survive fragment recreation, and is read back from
     * them in onCreateView.
     */
    public static ShareDialog newInstance(int type) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the default window background and decor padding so only the layout's own
        // background shows, edge to edge.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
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
        // Runs on every start, after the window exists, to pin it to the bottom at full width; a
        // dimAmount of 0.2 darkens the screen behind only lightly.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.2f;
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置没有title: the dialog exists here and its content is not set yet, as a window
        // feature must be requested before the content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        DialogShareBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_share, container, false);
        List<ShareItem> shareItems = new ArrayList<>();
        // Insertion order is the display order.
        shareItems.add(new ShareItem(getString(R.string.share_platform_weixin), BitmapFactory.decodeResource(getResources(), R.drawable.share_weixin)));
        shareItems.add(new ShareItem(getString(R.string.share_platform_weixin_circle), BitmapFactory.decodeResource(getResources(), R.drawable.share_quan)));
        shareItems.add(new ShareItem(getString(R.string.share_platform_sina), BitmapFactory.decodeResource(getResources(), R.drawable.share_weibo)));
        shareItems.add(new ShareItem(getString(R.string.share_platform_qq), BitmapFactory.decodeResource(getResources(), R.drawable.share_qq)));
        shareItems.add(new ShareItem(getString(R.string.share_platform_qzone), BitmapFactory.decodeResource(getResources(), R.drawable.share_qzone)));
        Bundle bundle = getArguments();
        // Without arguments no type is known and copy link is left out.
        if (bundle != null) {
            int type = bundle.getInt("type");
            // The copy-link entry's label is what ShareManager matches to put the link on the
            // clipboard.
            if (IMAGE != type)
                shareItems.add(new ShareItem(getString(R.string.share_copy_link), BitmapFactory.decodeResource(getResources(), R.drawable.share_link)));
        }
        binding.shareCancel.setOnClickListener(this);
        SimpleBindingAdapter adapter = new SimpleBindingAdapter<>(getActivity(), R.layout.list_item_share, BR.viewModel, new SimpleBindingAdapter.ItemViewClick<ShareItem>() {
            @Override
            public View getClickView(ViewDataBinding binding) {
                ListItemShareBinding itemBinding = (ListItemShareBinding) binding;
                return itemBinding.item;
            }

            @Override
            public void onViewClick(int position, ShareItem item) {
                if (mListener != null)
                    mListener.onClick(item.getItemText());
                dismiss();
            }

            @Override
            public void onLongClick(int position, ShareItem item) {

            }
        });
        binding.recycle.setAdapter(adapter);
        adapter.onItemDatasChanged(shareItems);
        return binding.getRoot();
    }

    /**
     * Returns this so it can chain onto newInstance.
     */
    public ShareDialog setOnSelectListener(shareClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Only the cancel button is registered with this handler, so it just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Receives the tapped item's label text.
     */
    public interface shareClickListener {
        void onClick(String text);
    }
}
