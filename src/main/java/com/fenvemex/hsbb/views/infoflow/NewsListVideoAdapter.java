/*
 * Shows video entries in a RecyclerView, each row with a cover image and a title. updateData
 * replaces the list and redraws every row. Binding parses each entry's JSON payload into a
 * BaiduVideoBean to get the cover URL and title. Row taps are forwarded with their position to an
 * optional OnItemClickListener.
 */
package com.fenvemex.hsbb.views.infoflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.BaiduVideoBean;
import com.fenvemex.hsbb.common.entity.BaiduVideoItemBean;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.widget.glide.TopCropRoundCornerTransform;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsListVideoAdapter extends RecyclerView.Adapter<BaseViewHolder<BaiduVideoItemBean>>{

    /**
     * Owned by the adapter and refilled in place by updateData.
     */
    private ArrayList<BaiduVideoItemBean> videoList ;
    private BaseViewHolder.OnItemClickListener onItemClickListener ;

    public NewsListVideoAdapter(BaseViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        videoList = new ArrayList<>() ;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call.
     */
    public void updateData(List<BaiduVideoItemBean> videoList1){
        videoList.clear();
        videoList.addAll(videoList1);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<BaiduVideoItemBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_infoflow_video_item, parent, false);
        return new NewsListVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<BaiduVideoItemBean> holder, final int position) {
        holder.bindViewData(videoList.get(position) , position);
        holder.getmItemView().setOnClickListener(v -> {
            // The listener is optional; with none set, taps do nothing.
            if(onItemClickListener != null) onItemClickListener.onItemClick(v , position);
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    class NewsListVideoHolder extends BaseViewHolder<BaiduVideoItemBean>{
        private ImageView imageView ;
        private TextView title ;

        public NewsListVideoHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.video_player) ;
            title = itemView.findViewById(R.id.video_desc) ;
        }

        @Override
        public void bindViewData(BaiduVideoItemBean model, int position) {
            // The item's data string is parsed again on every bind; the cover comes from the
            // bean's vertical image.
            BaiduVideoBean bean = (BaiduVideoBean) JsonBuilder.getObjectFromJsonString(model.getData() , BaiduVideoBean.class) ;
            String url = bean.getVerticalImage().getUrl() ;
            url = url.startsWith("http") ? url : "http:" + url ;
            // Applies TopCropRoundCornerTransform with a 5dp value and shows bg_default_vertical
            // until the image loads.
            RequestOptions options = RequestOptions.bitmapTransform(new TopCropRoundCornerTransform(ConvertUtils.dp2px(5))).placeholder(R.drawable.bg_default_vertical);
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
            title.setText(bean.getTitle());
        }
    }
}
