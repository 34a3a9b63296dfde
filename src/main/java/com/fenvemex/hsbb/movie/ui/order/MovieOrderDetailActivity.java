/*
 * Displays one movie ticket order passed in as a FilmOrder. The user can save the ticket area as a
 * JPEG in the gallery or share it as an image, and the screen switches to a cancelled state when
 * the order times out. The FilmOrder's fields seed MovieOrderDetailViewModel, which handles the
 * pay button and raises timeOutEvent. Back navigation depends on the order's entry value.
 */
package com.fenvemex.hsbb.movie.ui.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.FilmOrder;
import com.fenvemex.hsbb.movie.databinding.ActivityMovieOrderDetailBinding;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

public class MovieOrderDetailActivity extends HSActivity<ActivityMovieOrderDetailBinding, MovieOrderDetailViewModel> implements View.OnClickListener {

    /**
     * Copied from the order; 1 means back only closes this screen, while any other value also
     * opens MovieMainActivity.
     */
    private int orderEntry;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_movie_order_detail;
    }

    @Override
    public MovieOrderDetailViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MovieOrderDetailViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.titleBackLayout, 0, "电影票详情");
        if (getIntent() != null && getIntent().getExtras() != null) {
            FilmOrder filmOrder = (FilmOrder) getIntent().getExtras().getSerializable(BaseViewModel.ParameterField.BUNDLE);
            if (filmOrder != null) {
                orderEntry = filmOrder.getOrderEntry();
                // The ticket bitmap is built from the ticket contents only when they are
                // non-empty.
                if (!StringUtils.isEmpty(filmOrder.getTicketContents()))
                    filmOrder.setTicketBp(viewModel.getTicketNumBp(filmOrder.getTicketContents()));
                viewModel.orderInfo.set(filmOrder);
                viewModel.setCloseOrderNum(filmOrder.getOverTime());
                // The show time is parsed with TimeUtils' default pattern before being handed to
                // the view model in milliseconds.
                viewModel.setShowTimeNum(TimeUtils.string2Millis(filmOrder.getShowTime()));
                // Save and share are wired only when an order was passed, since both capture the
                // ticket layout filled from it.
                binding.btnSaveTicket.setOnClickListener(this);
                binding.btnShareTicket.setOnClickListener(this);
            }
        }
        binding.btnPay.setOnClickListener(v -> viewModel.clickPay(this));
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity in both cases; for entries other than 1, MovieMainActivity
        // is started as well.
        super.onBackPressed();
        if (orderEntry == 1) {
            finish();
        } else {
            startActivity(MovieMainActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_ticket) {
            String fileName = "" + System.currentTimeMillis();
            //生成路径
            String root = Environment.getExternalStorageDirectory().toString();
            // The file name is the current time in milliseconds, with a .jpg extension, under
            // DCIM/Camera on external storage.
            String path = root + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName + ".jpg";
            // The ticket layout is rendered to a bitmap as it is currently drawn.
            Bitmap bitmap = ImageUtils.view2Bitmap(binding.layoutTicketInfo);
            // On a successful save, the bitmap is also inserted into MediaStore and a scan
            // broadcast is sent for the saved path; a failed save does neither.
            if (ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)) {
                MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileName, null);//保存图片到系统相册中
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                sendBroadcast(intent);//发送广播
                showToast("保存成功");
            } else {
                showToast("保存失败");
            }
        } else if (v.getId() == R.id.btn_share_ticket) {
            // Sharing uses the same capture of the ticket layout, so the shared image matches the
            // saved one.
            Bitmap shareBitmap = ImageUtils.view2Bitmap(binding.layoutTicketInfo);
            ShareManager.getInstance().openShareImagePanel(this, shareBitmap, null);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //订单失效
        viewModel.timeOutEvent.observe(this, event -> {
            // On timeout, the cancelled layout replaces the waiting-for-payment layout and the
            // cancel button is hidden.
            binding.layoutOrderCancel.setVisibility(View.VISIBLE);
            binding.layoutOrderWaitPay.setVisibility(View.GONE);
            binding.btnCancelOrder.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI, which handles those belonging to share flows
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
