/*
 * Binds a list of Topics into ListView rows that show each topic's first image, title and date,
 * plus collect, praise and share buttons. getView inflates a new row or recycles an old one
 * through a ViewHolder kept in the view's tag. It then reads per-topic state keyed by the topic's
 * detail URL: favourite status from FavoriteManager, and praise status from a boolean in
 * SPValueUtils storage. Button clicks go to setFav, setPraiseStatus and openShare, which change
 * that same state and swap the clicked icon in place. The constructor initialises PageShareManager
 * with the activity before any share can run.
 */
package com.fenvemex.infoflow.views.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.entity.Topics;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.fenvemex.nfygframework.views.ToastHelperView;
import com.fenvemex.nfygframework.views.ToastViewManager;
import com.umeng.socialize.media.UMImage;
import com.melnera.manager.PageShareManager;
import com.melnera.dialog.CustomDialog;
import com.melnera.favorite.Favorite;
import com.melnera.favorite.FavoriteManager;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.melnera.util.EventTracker;
import com.melnera.util.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpecialListAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; every bind and click looks its topic up in it by position.
     */
    private List<Topics> topicsList;

    /**
     * Used for inflation, resources, SP storage, toasts, the dialog and as the share host.
     */
    private Activity   context;

    public SpecialListAdapter(Activity context , List<Topics> topicsList) {
        this.context = context;
        this.topicsList = topicsList;
        // Initialises the share manager with this activity, which openShare relies on when it sets
        // content and starts a share.
        PageShareManager.getInstance().init(context);
    }

    @Override
    public int getCount() {
        return topicsList.size();
    }

    @Override
    public Object getItem(int i) {
        return topicsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change whenever items shift.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        // A null view means there is no row to recycle, so a new one is inflated and its children
        // are looked up once; otherwise the holder saved in the tag is reused.
        if (view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.news_item_layout , null);

            viewHolder.draweeView = (SimpleDraweeView)view.findViewById(R.id.news_iamge_view);
            viewHolder.mTmgCollect = (ImageView) view.findViewById(R.id.img_collect);
            viewHolder.mImgPraise = (ImageView) view.findViewById(R.id.img_praise);
            viewHolder.mImgShare = (ImageView) view.findViewById(R.id.img_share);
            viewHolder.mTxtContent = (TextView) view.findViewById(R.id.txt_content);
            viewHolder.mTxtTime = (TextView) view.findViewById(R.id.txt_time);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // With no topics, the row is returned without binding any data.
        if (topicsList == null || topicsList.size() == 0)
            return view;

        // Only the first image of a topic is shown; a topic with no images clears the drawee so a
        // recycled row does not keep the previous topic's picture.
        if (topicsList.get(position).getImgList().size() != 0){
            FrescoUtil.loadImage(topicsList.get(position).getImgList().get(0).getPath() , viewHolder.draweeView);
        } else {
            viewHolder.draweeView.setImageURI((android.net.Uri) null);
        }

        viewHolder.mTxtContent.setText(topicsList.get(position).getTitle());
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // The date string is shown as received, framed by dashes, so a date d appears as "- d -".
        viewHolder.mTxtTime.setText("- " +  topicsList.get(position).getDate() + " -");

        // The lookup Favorite is built from the detail URL, with no bitmap and today's date, in
        // the same shape setFav uses, so the bound icon and the click handler agree on status.
        Favorite favorite = new Favorite(topicsList.get(position).getDetail_url(), null, getCurruntTime());
        updateFavStatus(viewHolder.mTmgCollect,FavoriteManager.getInstance().isFavorite(favorite));
        // Praise state is stored under the topic's detail URL as its key, so it follows the topic
        // wherever it sits in the list.
        if (SPValueUtils.readSPBoolean(context, "" + topicsList.get(position).getDetail_url(), false))  {
            viewHolder.mImgPraise.setImageResource(R.drawable.praise_press);
        } else {
            viewHolder.mImgPraise.setImageResource(R.drawable.praise_normal);
        }

        // Listeners are set on every bind, not only on inflation, so a recycled row's buttons act
        // on the topic now at this position rather than the one the row first showed.
        viewHolder.mImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes an empty note and image URL, so openShare takes its default title, uses
                // the URL as content and uses the bundled share icon.
                openShare("", topicsList.get(position).getDetail_url(), "");
            }
        });

        viewHolder.mTmgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFav((ImageView) view, "", topicsList.get(position).getDetail_url());
            }
        });

        viewHolder.mImgPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPraiseStatus(position, (ImageView) view);
            }
        });

        return view;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private SimpleDraweeView draweeView;
        private ImageView mTmgCollect;  //收藏
        private ImageView mImgPraise;  //点赞
        private ImageView mImgShare;  //分享
        private TextView   mTxtContent; //内容
        private TextView   mTxtTime; //时间

    }

    /**
     * 点赞
     * @param index
     */
    private void setPraiseStatus(int index , ImageView imgStatus) {
        // Flips the boolean stored under the topic's detail URL and swaps the icon directly; the
        // next bind reads the same key, so the icon stays consistent.
        if (SPValueUtils.readSPBoolean(context, topicsList.get(index).getDetail_url() + "", false)) {
            SPValueUtils.saveSPBoolean(context, topicsList.get(index).getDetail_url() + "", false);
            imgStatus.setImageResource(R.drawable.praise_normal);
        } else {
            SPValueUtils.saveSPBoolean(context, topicsList.get(index).getDetail_url() + "", true);
            imgStatus.setImageResource(R.drawable.praise_press);
        }
    }

    /**
     * 收藏
     *
     * @param image
     */
    private void setFav(ImageView image, String favName, String url) {
        // The favourite thumbnail is always the bundled default collect image.
        Bitmap favBitmap = null;
        if (favBitmap == null) {
            favBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.my_collect_defulter);
        }
        Favorite fav;
        // The only caller passes an empty name, so the URL-only constructor is used there.
        if (TextUtils.isEmpty(favName)) {
            fav = new Favorite(url, favBitmap,getCurruntTime());
        } else {
            fav = new Favorite(favName, url, favBitmap ,getCurruntTime());
        }
        // This bitmap-free copy is used only for the isFavorite lookup; fav, which carries the
        // bitmap, is what gets added or removed.
        Favorite newFav = new Favorite(url,null , getCurruntTime());
        // When the topic is already a favourite, this logs the delete event, shows a toast,
        // removes it and restores the normal icon.
        if (FavoriteManager.getInstance().isFavorite(newFav)) {
            EventTracker.onEvent(context, R.string.td_event_we_click_contentmenu_fav_del);
            ToastViewManager.getInstance().showToast(context, context.getString(R.string.text_collect_cancal));
            FavoriteManager.getInstance().remove(fav);
            updateFavStatus(image, false);
        } else {
            EventTracker.onEvent(context, R.string.td_event_we_click_contentmenu_fav_add);
            FavoriteManager.getInstance().add(fav);
            // On the first collection the flag is still false here, so no toast appears; instead
            // the dialog below shows and sets the flag. Every later add finds the flag true and
            // gets the toast without the dialog.
            if (SPValueUtils.readSPBoolean(context, "firstCollection", false)){
                ToastHelperView.makeText(context, context.getString(R.string.text_collect_scusses), 8, 2000).setOnCheckClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
            updateFavStatus(image, true);
            if (!SPValueUtils.readSPBoolean(context, "firstCollection", false)){
                showCustomDialog(R.drawable.my_collection);
                SPValueUtils.saveSPBoolean(context , "firstCollection" , true);
            }
        }
    }
    /**
     * 分享
     *
     * @param text 分享批注
     */
    private void openShare(String text, String url, String imgUrl) {
        String shareTitle =context.getResources().getString(R.string.share_title);
        String shareContent ;
        // A non-empty note that TextHelper does not flag becomes the title, and the content is
        // share_content formatted with the share title; otherwise the default title is used and
        // the URL is the content.
        if (!TextUtils.isEmpty(text) && !TextHelper.isIllegal(text)) {
            shareTitle = text;
            shareContent = context.getString(R.string.share_content);
            shareContent = String.format(Locale.CHINA, shareContent, context.getString(R.string.share_title));
        } else {
            //无批注时取默认标题，内容用链接
            shareTitle = context.getString(R.string.share_title);
            shareContent = url;
        }

        UMImage image;
        // A remote image URL is used when one is given; otherwise the bundled share icon is used.
        if (!TextUtils.isEmpty(imgUrl)) {
            image = new UMImage(context, imgUrl);
        } else {
            image = new UMImage(context, R.drawable.ic_launcher_share);
        }
        // The content is set on the singleton first, then the share starts with listeners that
        // take no action on completion or cancel.
        PageShareManager.getInstance().setShareContent(shareTitle, shareContent, image, url);
        PageShareManager.getInstance().share(context, new PageShareManager.ShareListener() {
            @Override
            public void onShareComplete() {
            }

            @Override
            public void onShareCancel() {
            }
        });
    }
    private void updateFavStatus(ImageView image, boolean isFav) {
        image.setImageResource(isFav ? R.drawable.collect_press : R.drawable.collect_normal);
    }
    /**
     * Builds the dialog with the given image and the collect message; its confirm listener does
     * nothing itself.
     */
    private void showCustomDialog(int value){
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
        customBuilder.setImage(value);
        customBuilder.setMessage(context.getResources().getString(R.string.collect_msg));
        customBuilder.setPositiveButton(context.getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });
        customBuilder.create().show();
    }
    /**
     * Formats only today's date as yyyy-MM-dd, so every Favorite built on the same day carries the
     * same time string.
     */
    private String getCurruntTime(){
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        return simple.format(new Date(System.currentTimeMillis()));
    }
}
