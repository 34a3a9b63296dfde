/*
 * Shows a full-screen recommendation popup with a cover image and a close button, configured from
 * a RecommendBookBean. newInstance stores the bean's fields in the fragment arguments.
 * onCreateView reads them back into fields and loads the cover, and onActivityCreated then removes
 * the title bar and makes the window transparent and full screen. Tapping the cover acts by type,
 * opening the reader, a web page or the combo purchase screen. A tap on either view ends in
 * dismiss, which also notifies an optional DismissListener.
 */
package com.fenvemex.hsbb.views.novel;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.RecommendBookBean;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.novel.read.ReadActivity;
import com.fenvemex.hsbb.views.pay.BookComboActivity;

import org.greenrobot.eventbus.EventBus;

public class RecommendNovelDialog extends DialogFragment implements View.OnClickListener {

    private ImageView imgClose;
    private ImageView sdwBookIcon;
    private DismissListener dismissListener;
    private int type;//0:小说；1:url;2:套餐
    private String title;//小说标题
    private String bookId;
    private String imgUrl;
    private String h5Url;
    private int number;
    private String catName;
    private int pay;
    private String cid;

    /**
     * Values go into the arguments Bundle rather than fields so the framework can restore them if
     * the fragment is recreated; cid comes from the caller, not the bean.
     */
    public static RecommendNovelDialog newInstance(RecommendBookBean data,String cid) {
        RecommendNovelDialog f = new RecommendNovelDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type",data.getType());
        bundle.putString("title",data.getTitle());
        bundle.putString("bookId",data.getBid());
        bundle.putString("img",data.getImg());
        bundle.putString("h5Url",data.getUrl());
        bundle.putInt("number",data.getNumber());
        bundle.putString("catName",data.getCatName());
        bundle.putInt("pay",data.getPay());
        bundle.putString("cid",cid);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, which DialogFragment's
        // onActivityCreated does, so it comes before the super call; the background and size calls
        // come after it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);

        // A transparent background lets the layout draw its own shape, and MATCH_PARENT in both
        // directions fills the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Touches outside do not close the popup, so the close image or a cover tap ends it.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_recommend_book_layout, container);
        imgClose = view.findViewById(R.id.img_close);
        sdwBookIcon = view.findViewById(R.id.sdw_book_icon);

        // Keys that are absent read as 0 or null, so a missing type behaves like type 0.
        try {
            if (getArguments() != null) {
                type = getArguments().getInt("type");
                title = getArguments().getString("title");
                bookId = getArguments().getString("bookId");
                imgUrl = getArguments().getString("img");
                h5Url = getArguments().getString("h5Url");
                number = getArguments().getInt("number");
                catName = getArguments().getString("catName");
                cid = getArguments().getString("cid");
                pay = getArguments().getInt("pay");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty URL falls back to the default rectangle drawable, passed as a resource
        // id.
        if (!StringUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImage(getDialog().getContext(), imgUrl, sdwBookIcon);
        } else {
            ImageLoader.loadImage(getDialog().getContext(), Integer.valueOf(R.drawable.bg_rectangle_default), sdwBookIcon);
        }

        imgClose.setOnClickListener(this);
        sdwBookIcon.setOnClickListener(this);


        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.bottom_in);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;

            case R.id.sdw_book_icon:
                // Reader path: the event carries title, category and pay, and the Book carries
                // bid, title and number, opened with the stored cid.
                if(type == 0){//小说阅读
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_19,
                            StatisticsManager.addExtParameter("title", title,
                                    "classify", catName, "free",pay));

                    Book book = new Book();
                    book.setBid(bookId);
                    book.setTitle(title);
                    book.setNumber(number);
                    ReadActivity.start(getActivity(), book, false,cid);
                }else if(type == 1){//链接
                    // Link path: the event uses an empty title and the fixed H5 category, then the
                    // URL opens in the in-app web screen.
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_19,
                            StatisticsManager.addExtParameter("title", "",
                                    "classify", "H5", "free",pay));

                    CommonH5Activity.goToThisAct(getActivity(),h5Url);
                }else if(type == 2){//套餐
                    // Combo purchase requires login; without it a login request is posted through
                    // EventBus. This path sends no statistics event.
                    if(AccountManager.getInstance().isLogin()){
                        startActivity(new Intent(getActivity(), BookComboActivity.class));
                    } else {
                        EventBus.getDefault().post(new ManualLoginEvent(getActivity(),ManualLoginEvent.login_metro));
                    }
                }
                // Runs for every type, so values other than 0, 1 and 2 just close the popup.
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The listener is called after the framework dismissal, and only when one has been set.
        super.dismiss();
        if(dismissListener != null){
            dismissListener.dialogDismiss();
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 关闭dialog回调
     * */
    public interface DismissListener{
        void dialogDismiss();
    }
}
