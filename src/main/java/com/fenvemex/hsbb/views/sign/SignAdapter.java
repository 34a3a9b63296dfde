/*
 * Shows a row of daily sign-in cells built from a SignInfo and, once an ad image has been
 * downloaded, paints the cells with that ad. updaeSignData fills the list and the signed-day
 * count, and updateSignAd downloads the ad image to a local file and then rebinds every cell. Each
 * cell's state comes from comparing its position with the signed-day count: earlier cells are
 * signed, the cell at the count is today's, and later cells are upcoming. A click listener is
 * attached only to today's cell, and only while a sign-in is still possible; it reports the cell
 * through the listener given to the constructor.
 */
package com.fenvemex.hsbb.views.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.sign.SignInfo;
import com.fenvemex.hsbb.common.db.entity.sign.SignObj;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.widget.MaskImageView;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签到适配器
 */

public class SignAdapter extends RecyclerView.Adapter<BaseViewHolder<SignObj>> {
    private Context mContext;
    private List<SignObj> datas;
    private BaseViewHolder.OnItemClickListener mOnItemClickListener;
    private SignInfo signInfo;
    private HSDataAD hsDataAD;
    /**
     * Local file of the downloaded ad image. Ad backgrounds are drawn only once this is non-empty,
     * so until the download succeeds, cells keep their plain backgrounds even though hsDataAD is
     * already set.
     */
    private String adImageLocalPath;
    /**
     * Number of days already signed; positions below it are signed and the position equal to it is
     * today's cell. Example: a value of 3 makes positions 0 to 2 signed, position 3 today and
     * positions 4 upward upcoming.
     */
    private int userTotal;

    public SignAdapter(Context context, BaseViewHolder.OnItemClickListener listener) {
        mContext = context;
        datas = new ArrayList<>();
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the whole list with the info's sign list and rebinds all cells. The signed count
     * and signInfo are stored before the rebind because bindViewData reads both.
     */
    public void updaeSignData(SignInfo info) {
        signInfo = info;
        userTotal = info.getUserTotal();
        datas.clear();
        datas.addAll(info.getSignList());
        notifyDataSetChanged();
    }

    /**
     * The ad is stored at once, but cells ignore it until onSuccess provides a local path; a
     * failed download does nothing, so any earlier path stays in place.
     */
    public void updateSignAd(HSDataAD ada) {
        hsDataAD = ada;
        ImageLoader.download(mContext, ada.getImgUrl(), new ImageLoader.fileLoadListener() {
            @Override
            public void onSuccess(String path) {
                adImageLocalPath = path;
                notifyDataSetChanged();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a non-null root and no attach flag, inflate attaches the item layout to the new
        // RelativeLayout and returns that RelativeLayout, so each holder's itemView is a fresh
        // wrapper around the item layout.
        View conventView = LayoutInflater.from(mContext).inflate(R.layout.list_item_wiifi_fragment_app_sign, new RelativeLayout(mContext));
        return new SignViewHolder(conventView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<SignObj> holder, int position) {
        holder.bindViewData(datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class SignViewHolder extends BaseViewHolder<SignObj> {

        private ImageView day;
        private MaskImageView bgSign;
        private TextView textSignDay;

        public SignViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.sign_day);
            bgSign = itemView.findViewById(R.id.bg_sign);
            textSignDay = itemView.findViewById(R.id.text_sign_day);
        }

        @Override
        public void bindViewData(SignObj item, int position) {
            // Holders are recycled, so any listener from an earlier binding is dropped first; only
            // the branches for today's cell add one back.
            itemView.setOnClickListener(null);
            if (position < userTotal) {
                //已签到
                if (hsDataAD != null && !StringUtils.isEmpty(adImageLocalPath)) {
                    // When the ad's template key equals "158", each cell shows its own seventh of
                    // the ad image; otherwise the full ad image is loaded from its URL.
                    if (isNeedClip()) {
                        bgSign.setImageDrawable(clipImg(position, adImageLocalPath));
                    } else {
                        ImageLoader.loadImage(mContext, hsDataAD.getImgUrl(), bgSign);
                    }
                    bgSign.setMaskImg(R.drawable.bg_signed_ad);
                } else {
                    ImageLoader.loadImage(mContext, R.drawable.bg_signed, bgSign);
                }
                day.setVisibility(View.INVISIBLE);
                textSignDay.setVisibility(View.VISIBLE);
                // The day label is one-based: position 2 is shown as 3 through the sign_days
                // format.
                textSignDay.setText(String.format(ContextManager.getString(R.string.sign_days), (position + 1) + ""));
            } else if (position > userTotal) {
                //未签到
                if (hsDataAD != null && !StringUtils.isEmpty(adImageLocalPath)) {
                    if (isNeedClip()) {
                        bgSign.setImageDrawable(clipImg(position, adImageLocalPath));
                    } else {
                        ImageLoader.loadImage(mContext, hsDataAD.getImgUrl(), bgSign);
                    }
                } else {
                    // The seventh cell, at position 6, gets a different placeholder from the other
                    // upcoming cells.
                    if (position == 6) {
                        ImageLoader.loadImage(mContext, item.getIconPicUrl(), bgSign, R.drawable.bg_unsign_vip);
                    } else {
                        ImageLoader.loadImage(mContext, item.getIconPicUrl(), bgSign, R.drawable.bg_unsign);
                    }
                }
                // A valid tip image URL replaces the day label with that image; otherwise the
                // numbered label is shown.
                if (URLUtil.isValidUrl(item.getTipPicUrl())) {
                    day.setVisibility(View.VISIBLE);
                    textSignDay.setVisibility(View.INVISIBLE);
                    ImageLoader.loadImage(mContext, item.getTipPicUrl(), day);
                } else {
                    day.setVisibility(View.INVISIBLE);
                    textSignDay.setVisibility(View.VISIBLE);
                    textSignDay.setText(String.format(ContextManager.getString(R.string.sign_days), (position + 1) + ""));
                }
            } else {
                //签到中
                if (URLUtil.isValidUrl(item.getTipPicUrl())) {
                    day.setVisibility(View.VISIBLE);
                    textSignDay.setVisibility(View.INVISIBLE);
                    ImageLoader.loadImage(mContext, item.getTipPicUrl(), day);
                } else {
                    day.setVisibility(View.INVISIBLE);
                    textSignDay.setVisibility(View.VISIBLE);
                    textSignDay.setText(String.format(ContextManager.getString(R.string.sign_days), (position + 1) + ""));
                }
                // While the user is logged out, today's cell is made clickable without checking
                // the last sign-in day.
                if (!AccountManager.getInstance().isLogin()) {
                    //未登录
                    ImageLoader.loadImage(mContext, R.drawable.bg_signing, bgSign);
                    itemView.setOnClickListener(view -> {
                        if (mOnItemClickListener != null) {
                            // getAdapterPosition is read at click time instead of capturing
                            // position, so the reported index follows later changes to the list.
                            mOnItemClickListener.onItemClick(itemView, getAdapterPosition());
                        }
                    });
                } else {
                    //已登录
                    String stamp = TimeUtils.dateToString(new Date(signInfo.getTimeStamp()), "yyyy-MM-dd");//系统时间
                    String lastSignTime = signInfo.getLastSignDay();//上一次的签到时间
                    // Both sides are yyyy-MM-dd strings: the formatted timestamp held in signInfo
                    // and the stored last sign-in day. A match means today is already signed, so
                    // this cell gets no listener. signInfo is set here because the bound items
                    // came from updaeSignData.
                    if (stamp.equals(lastSignTime)) {
                        //已签到
                        if (hsDataAD != null && !StringUtils.isEmpty(adImageLocalPath)) {
                            if (isNeedClip()) {
                                bgSign.setImageDrawable(clipImg(position, adImageLocalPath));
                            } else {
                                ImageLoader.loadImage(mContext, hsDataAD.getImgUrl(), bgSign, R.drawable.bg_unsign);
                            }
                        } else {
                            ImageLoader.loadImage(mContext, item.getIconPicUrl(), bgSign, R.drawable.bg_unsign);
                        }

                    } else {
                        //未签到
                        if (hsDataAD != null && !StringUtils.isEmpty(adImageLocalPath)) {
                            if (isNeedClip()) {
                                bgSign.setImageDrawable(clipImg(position, adImageLocalPath));
                            } else {
                                ImageLoader.loadImage(mContext, hsDataAD.getImgUrl(), bgSign);
                            }
                            // Only this not-yet-signed branch for today adds the signing mask and
                            // a click listener.
                            bgSign.setMaskImg(R.drawable.bg_signing_ad);
                        } else {
                            ImageLoader.loadImage(mContext, R.drawable.bg_signing, bgSign);
                        }
                        itemView.setOnClickListener(view -> {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(itemView, getAdapterPosition());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 判断是否需要裁剪
     */
    private boolean isNeedClip() {
        //如果模板是为158
        return "158".equals(hsDataAD.getTemplateKey());
    }

    /**
     * Cuts a full-height vertical strip one seventh of the image wide, starting at the cell's
     * position. Example: a 700-pixel-wide image gives 100-pixel strips, and position 3 gets x 300
     * to 400. Integer division drops any remainder, so with 705 pixels the rightmost 5 are never
     * shown. Position must stay between 0 and 6 for the strip to lie inside the bitmap. Returns
     * null for an empty path.
     */
    private Drawable clipImg(int posiotion, String path) {
        if (!StringUtils.isEmpty(path)) {
            Bitmap oriBitmap = BitmapFactory.decodeFile(path);
            int stripW = oriBitmap.getWidth() / 7;
            Bitmap hintBitmap = ImageUtils.clip(oriBitmap, stripW * posiotion, 0, stripW, oriBitmap.getHeight());
            return ImageUtils.bitmap2Drawable(hintBitmap);
        }
        return null;
    }

}
