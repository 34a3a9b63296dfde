/*
 * Shows a route as a shareable card: start and end station names, a horizontal row of the lines
 * ridden, and a copy of the metro map with the route's points and lines drawn on it, above a grid
 * of share targets. onCreate binds the views, then setupView fills them from the ShareRouteBean,
 * then initListener wires the grid. Tapping a target asks for storage permissions, renders the
 * card view into a bitmap, builds a share link from the city, map and station ids, passes them to
 * ShareManager and dismisses. A Handler and a CompositeDisposable are held for work that is
 * cleared when the dialog leaves the window.
 */
package com.syvovan.metro.share;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovan.commonmodel.model.MetroInfo;
import com.syvovan.commonmodel.model.MetroLine;
import com.syvovan.metro.R;
import com.syvovan.metro.manager.CityManager;
import com.syvovan.metro.manager.StatisticsManager;
import com.syvovan.metro.service.metro.response.RoutePlanningPath;
import com.syvovan.metro.widget.metro.MetroView;
import com.syvovan.metro.widget.metro.Point;
import com.syvovan.share.ShareManager;
import com.seldarel.commonlib.image.ImageUtils;
import com.seldarel.commonlib.utils.intent.SmartIntent;
import com.seldarel.commonlib.utils.toast.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private ImageView ivClose;
    private MetroView metroView;
    private ConstraintLayout clShare;
    private RecyclerView rv, rvMetroLine;
    private ShareAdapter mAdapter;
    private ShareMetroLineAdapter mMetroLineAdapter;
    private TextView tvBeginStation, tvEndStation;
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Used for permissions, resources, image loading and sharing; only the two-argument
     * constructor sets it and shareBean, and setupView dereferences shareBean, so the dialog must
     * be built through that constructor.
     */
    private Activity activity;
    private ShareRouteBean shareBean;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Bound to the looper of the thread that builds the dialog; it delays map loading until after
     * onCreate, and its pending work is dropped in onDetachedFromWindow.
     */
    private Handler handle = new Handler();

    /**
     * Holds this dialog only through a weak reference, so a share result that arrives late does
     * not keep a closed dialog in memory.
     */
    private OnShareListener mOnShareListener = new OnShareListener(this);


    public ShareDialog(ShareRouteBean shareBean, Activity activity) {
        this(activity, R.style.dialog_dim);
        this.activity = activity;
        this.shareBean = shareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metro_dialog_share_route_planning);
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and is
            // as tall as its content.
            params.width = -1;
            params.height = -2;
            // 设置show的效果
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.AnimTopOverShoot;
            getWindow().setAttributes(params);
        }
        // Order matters: setupView and initListener use the fields that findViewById assigns, so
        // running either first would hit null views.
        findViewById();
        setupView();
        initListener();
    }

    private void findViewById() {
        rv = (RecyclerView) findViewById(R.id.rv);
        rvMetroLine = (RecyclerView) findViewById(R.id.rvLine);
        tvBeginStation = (TextView) findViewById(R.id.tvStartStation);
        tvEndStation = (TextView) findViewById(R.id.tvEndStation);
        ivClose = findViewById(R.id.ivClose);
        metroView = findViewById(R.id.metroView);
        clShare = findViewById(R.id.clShare);
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // RxPermissions emits one Boolean for the combined request, true only when both
                // storage permissions are granted.
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // The type is read from the bean, not taken from position,
                                    // because grid order differs from type numbers: position 1 is
                                    // QQ with type 2.
                                    ShareItemBean bean = mAdapter.getData().get(position);
                                    share(bean);
                                    dismiss();
                                } else {
                                    ToastUtil.showMessage("权限不足，请打开读写文件权限");
                                    // On refusal the user gets a toast and is sent to the system
                                    // settings screen; the dialog stays open.
                                    new SmartIntent(activity).setAction(Settings.ACTION_SETTINGS).go();
                                }
                            }
                        });
            }
        });
    }

    private void share(ShareItemBean bean) {
        // Types 0 to 4 each record one statistics event; any other type records nothing but is
        // still shared below.
        switch (bean.getType()) {
            case 0:
                StatisticsManager.Companion.eventShareByWeChat();
                break;
            case 1:
                StatisticsManager.Companion.eventShareByWeChatMoment();
                break;
            case 2:
                StatisticsManager.Companion.eventShareByQQ();
                break;
            case 3:
                StatisticsManager.Companion.eventShareBySina();
                break;
            case 4:
                StatisticsManager.Companion.eventShareByCopy();
                break;
        }

        // Renders clShare into its drawing cache; the copy to a mutable RGB_565 bitmap is taken so
        // the image outlives destroyDrawingCache a few lines down. A null cache makes copy throw,
        // which the catch below turns into the retry toast.
        clShare.buildDrawingCache();
        try {
            Bitmap originalBitmap = clShare.getDrawingCache().copy(Bitmap.Config.RGB_565, true);
            if (originalBitmap == null) {
                ToastUtil.showMessage("分享失败,请重试");
                return;
            }

            // Placeholders in order: city id, map id, begin station id, end station id and route
            // type.
            String urlFormat = "http://metro.example/h5app/sharepath/?cid=%s&mid=%s&bid=%s&eid=%s&pt=%s";

            String shareUrl = String.format(
                    urlFormat,
                    CityManager.Companion.getCityId(),
                    CityManager.Companion.getMapId(),
                    shareBean.getBeginStation().getStatid(),
                    shareBean.getEndStation().getStatid(),
                    shareBean.getType());

            clShare.destroyDrawingCache();
            // Both station names joined by the word 开往, used as both the title and the description
            // of the share.
            String title = shareBean.getBeginStation().getStatname() + "开往" + shareBean.getEndStation().getStatname();
            ShareManager.Companion.share(
                    activity,
                    title,
                    title,
                    shareUrl,
                    "",
                    originalBitmap,
                    bean.getType());

        } catch (Exception e) {
            ToastUtil.showMessage("分享失败,请重试");
        }
    }

    private void setupView() {
        // Five columns, one per share target from setShareData, so all targets sit on one row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mAdapter = new ShareAdapter(getContext());
        rv.setAdapter(mAdapter);
        //set data to rv
        setShareData();

        tvBeginStation.setText(shareBean.getBeginStation().getStatname());
        tvEndStation.setText(shareBean.getEndStation().getStatname());
        List<MetroLine> list = new ArrayList<>();
        // Only ridden segments add a line, so a route that rides line A, walks, then rides line A
        // again shows A twice; a route with no ridden segment shows an empty row.
        for (RoutePlanningPath path : shareBean.getRoutePlanningInfo().getPaths()) {
            if (path.getIswalk() == 0) {
                list.add(path.getLine());
            }
        }

        mMetroLineAdapter = new ShareMetroLineAdapter(getContext());
        rvMetroLine.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMetroLine.setAdapter(mMetroLineAdapter);
        mMetroLineAdapter.resetData(list);

        metroView.setDebug(false);
        metroView.setBeginPointResource(R.drawable.pic_metro_begin_station);
        metroView.setEndPointResource(R.drawable.pic_metro_end_station);

        // mutate() gives this drawable its own state, so the grey colour filter does not tint
        // other views that load the same resource.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.pic_route_planning_arrow).mutate();
        drawable.setColorFilter(ContextCompat.getColor(activity, R.color.text_color_898989), PorterDuff.Mode.SRC_IN);
        tvBeginStation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        updateMetroView();
    }

    private void updateMetroView() {
        // Without a source map view the map area stays empty; the station names and line row are
        // still filled in.
        if (shareBean.getMetroView() == null) {
            return;
        }
        MetroInfo metroInfo = (MetroInfo) shareBean.getMetroView().getTag(R.id.tag_bean);
        // Posted rather than run inline so it runs after onCreate returns and metroView has had a
        // chance to be measured; calculationScale divides by the view's width and height.
        handle.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 2000x1500 map in a 1000x1000 view gives ratios 2.0 and 1.5, the
                // minimum is 1.5, and calculationScale rounds it up to 2, so the image is loaded
                // at 1000x750.
                int scale = calculationScale(metroInfo.getMapwidth(), metroInfo.getMapheight());
                metroView.setOriginBitmapWidthAndHeight(metroInfo.getMapwidth(), metroInfo.getMapheight(), scale);

                ImageUtils.getInstance()
                        .with(activity)
                        .setWidth(metroInfo.getMapwidth() / scale)
                        .setHeight(metroInfo.getMapheight() / scale)
                        .setIsNeedErrorAndPlaceHolder(false)
                        .setIsNeedCacheMemory(false)
                        .display(new File(metroInfo.getMetropic()))
                        .into(metroView);
            }
        });

        metroView.setMinAndMaxMetroLinePointRadius(4, 6);
        metroView.setMOnOperationListener(new MetroView.OnOperationListener() {
            @Override
            public void onClickPoint(Point point) {

            }

            @Override
            public void onImageLaidOut() {
                // Point sizes below 4 are kept as they are, others are quartered with integer
                // division: 3 stays 3, 20 becomes 5, 6 becomes 1.
                int psize = metroInfo.getPsize() < 4 ? metroInfo.getPsize() : metroInfo.getPsize() / 4;
                metroView.getPointHelper().setRadius(psize);
                // Points and lines are copied from the source view only after the image is laid
                // out, because their drawn positions depend on the laid-out image.
                metroView.addPoints(shareBean.getMetroView().getPointHelper().getMData());
                int size = shareBean.getMetroView().getMetroLine().size();
                for (int i = 0; i < size; i++) {
                    metroView.addMetroLine(shareBean.getMetroView().getMetroLine().get(i).getPoints(), true);
                }
            }

            @Override
            public void onClickOutPoint() {

            }
        });

    }

    /**
     * computation of scale
     */
    private int calculationScale(int width, int height) {
        //resolution scale
        float resolutionScale = Math.min(width * 1.0f / metroView.getWidth(), height * 1.0f / metroView.getHeight());
        // The result is never below 1, so the map is never scaled up and the divisions in
        // updateMetroView never divide by zero. A fraction of up to 0.2 is dropped and a larger
        // one rounds up: 1.1 gives 1, 1.5 gives 2.
        if (resolutionScale < 1) {
            return 1;
        } else if (resolutionScale > (int) resolutionScale + 0.2f) {//decimals
            return ((int) resolutionScale + 1);
        }
        return (int) resolutionScale;
    }

    private void setShareData() {
        List<ShareItemBean> list = new ArrayList<ShareItemBean>();
        // List order sets the grid order, while the third argument is the type that share switches
        // on, so the two can be changed independently.
        list.add(new ShareItemBean("微信", R.drawable.pic_share_wechat, 0));
        list.add(new ShareItemBean("QQ", R.drawable.pic_share_qq, 2));
        list.add(new ShareItemBean("朋友圈", R.drawable.pic_share_wechat_moment, 1));
        list.add(new ShareItemBean("微博", R.drawable.pic_share_sina, 3));
        list.add(new ShareItemBean("复制", R.drawable.pic_share_copy, 4));
        mAdapter.resetData(list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.clear();
        // Removes the posted map load if the dialog closes before it runs, so it never touches a
        // detached metroView.
        handle.removeCallbacksAndMessages(null);
    }

    /**
     * Static, so it holds no implicit reference to the enclosing dialog; the dialog is reached
     * only through the weak reference.
     */
    public static class OnShareListener implements UMShareListener {
        private WeakReference<Dialog> wrf;

        OnShareListener(Dialog dialog) {
            wrf = new WeakReference<>(dialog);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            deal("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            deal("分享失败");


        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            deal("分享取消");
        }


        /**
         * Work is posted to the main looper, so the toast and dismiss run on the UI thread
         * whichever thread calls deal. An empty message skips the toast but still dismisses, and
         * nothing happens if the dialog has already been collected.
         */
        public void deal(final String message) {
            Dialog d = wrf.get();
            if (d != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showMessage(message);
                        }
                        d.dismiss();
                    }
                });
            }
        }
    }

}
