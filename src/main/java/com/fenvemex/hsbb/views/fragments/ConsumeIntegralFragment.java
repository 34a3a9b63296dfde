/*
 * Fragment that shows a pull-to-refresh list of integral records. onCreateView inflates the
 * layout. initView then builds a StoreHouseHeader header and a hidden footer, binds a
 * PointsAdapter over pointsLists, resets start to 0, sends the first request and installs the $1
 * pull handler. Paging state lives in start, resSize and queNum, which the $-numbered helpers read
 * and write through the static access$ methods. requestIntegralData sends the current start, and
 * $3 receives the reply. showToast turns queNum into a message.
 */
package com.fenvemex.hsbb.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.srain.cube.views.ptr.header.StoreHouseHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.fenvemex.hsbb.R;
import com.fenvemex.infoflow.views.widget.PtrHtFrameLayout;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.Points;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.GetIntergralWaterRequest;
import com.melnera.adapter.PointsAdapter;
import com.fenvemex.hsbb.common.utils.AccountManager;

import java.util.ArrayList;
import java.util.List;

public class ConsumeIntegralFragment extends Fragment
{
    private PointsAdapter adapter;

    private ListView listView;

    private List<Points> pointsLists;

    private PtrHtFrameLayout ptrFrame;



    /**
     * Load-more view built from StoreHouseHeader. It starts invisible and is handed to helpers
     * through access$000.
     */
    private StoreHouseHeader footer;
    /**
     * Offset sent with each request. initView sets it to 0 before the first request, and helpers
     * read and write it through access$300 and access$302.
     */
    private     int start=0;

    /**
     * Read and written only by helpers, through access$400 and access$402.
     */
    private int resSize=0;
    /**
     * Written only through access$502. showToast reads it and shows a message when it is zero or
     * more.
     */
    private int queNum = 0;
    /**
     * Used as the drop height for both the header and the footer.
     */
    private static final int HEAD_HEIGHT = 60;

    // accessors for the $-named helper classes
    static StoreHouseHeader access$000(ConsumeIntegralFragment fragment) {
        return fragment.footer;
    }

    static void access$100(ConsumeIntegralFragment fragment) {
        // Lets helpers start another request. The request uses whatever start holds at that
        // moment, so a helper must update start first to fetch a different page.
        fragment.requestIntegralData();
    }

    static PtrHtFrameLayout access$200(ConsumeIntegralFragment fragment) {
        return fragment.ptrFrame;
    }

    static int access$300(ConsumeIntegralFragment fragment) {
        return fragment.start;
    }

    static int access$302(ConsumeIntegralFragment fragment, int start) {
        fragment.start = start;
        return start;
    }

    static int access$400(ConsumeIntegralFragment fragment) {
        return fragment.resSize;
    }

    static int access$402(ConsumeIntegralFragment fragment, int resSize) {
        fragment.resSize = resSize;
        return resSize;
    }

    static int access$502(ConsumeIntegralFragment fragment, int queNum) {
        fragment.queNum = queNum;
        return queNum;
    }

    static List<Points> access$600(ConsumeIntegralFragment fragment) {
        return fragment.pointsLists;
    }

    static PointsAdapter access$700(ConsumeIntegralFragment fragment) {
        return fragment.adapter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {


        // Uses LayoutInflater.from(getContext()) and a null parent rather than the supplied
        // inflater and container, so the view is not attached here; the fragment machinery
        // attaches the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_integral, null);
        initView(view);
        return view;

    }

    //初始化
    private void initView(View view)
    {
        // ptrFrame must be found first, because the header, footer and handler below are all
        // attached to it.
        ptrFrame = view.findViewById(R.id.store_house_ptr_frame);
        // BOTH lets the frame pull from the top for refresh and from the bottom for load-more, so
        // a footer is needed as well as a header.
        ptrFrame.setMode(PtrHtFrameLayout.Mode.BOTH);
        StoreHouseHeader header = new StoreHouseHeader(getContext());//头部刷新
        header.setPadding(0, 18, 0, 18);
        header.setDropHeight(HEAD_HEIGHT);
        header.initWithString("METRO-WIFI");
        header.setTextColor(0xFFC022);
        ptrFrame.setHeaderView(header);
        // As a UI handler, the header is told about pull progress on the frame as well as being
        // its header view.
        ptrFrame.addPtrUIHandler(header);

        footer = new StoreHouseHeader(getContext());
        footer.setPadding(0, 28, 0, 28);
        footer.setDropHeight(HEAD_HEIGHT);
        footer.initWithString("LOAD-MORE");
        footer.setTextColor(0xFFC022);
        // Starts hidden; the $1 handler can reach it through access$000.
        footer.setVisibility(View.INVISIBLE);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Created before the adapter so the adapter can be given it. Helpers reach this list
        // through access$600 and the adapter through access$700.
        pointsLists  = new ArrayList<>();
        listView = view.findViewById(R.id.listView);
        adapter = new PointsAdapter(getContext(), pointsLists);
        listView.setAdapter(adapter);
        // start goes back to 0 so the first request fetches from the beginning. The request is
        // sent before initListener installs the pull handler.
        start=0;
        requestIntegralData();
        initListener();
    }

     //更新
    private void initListener()
    {
                // The handler keeps this fragment so its native methods can use the access$
                // methods.
                ptrFrame.setPtrHandler(new ConsumeIntegralFragment$1(this));

    }

    private void showToast()
    {
            // Same as queNum >= 0, so a negative count shows no toast at all.
            if(queNum>0 || queNum ==0)
            {
             // Example: with queNum 3 the text becomes 为您推荐了3个更新; with 0 it is the fixed
             // no-more-content message.
             String str = queNum != 0
                     ? String.format("为您推荐了%d个更新",queNum)
                     : "没有更多内容，等会再试试吧";
        // Any exception while building or showing the toast is caught and dropped. In that case
        // the delayed $2 below is not posted either.
        try
         {
                SuperCardToast superCardToast = new SuperCardToast(getActivity(), SuperToast.Type.STANDARD);
                superCardToast.setAnimations(SuperToast.Animations.POPUP);
                superCardToast.setText(str);
                superCardToast.setTextColor(Color.BLACK);
                superCardToast.setTextSize(14);
                superCardToast.setBackground(SuperToast.Background.WHITE);
                superCardToast.show();
                // new Handler() binds to the calling thread's looper, so $2 runs on that same
                // thread 50 ms later.
                new Handler().postDelayed(new ConsumeIntegralFragment$2(this), 50L);
         }
        catch (Exception e)
        {
        }
            }
     }


    //获取记录
    private void requestIntegralData()
    {
        GetIntergralWaterRequest proRequest = new GetIntergralWaterRequest(getContext());
        // Sends the user id from AccountManager with the current start value; the outcome arrives
        // in $3.
        proRequest.request(new ConsumeIntegralFragment$3(this), AccountManager.getInstance().getUserId(), 2, start);


    }


}
