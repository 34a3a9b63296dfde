/*
 * Backs the category grid. It holds a copy of one category's subcategories plus the cid and parent
 * name they belong to, and binds each one to an image and a name. A tap opens NovelListActivity
 * for that subcategory and sends a statistics event.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.ChildCateList;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NovelCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * Owned list that updateData copies into instead of keeping the caller's list.
     */
    private List<ChildCateList> listData;
    private String cid;
    private String sex;


    public NovelCategoriesAdapter(Context mContext) {
        this.mContext = mContext;
        listData = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored, so the previous items, cid and sex all stay; otherwise all
     * three are replaced together before a full refresh.
     */
    public void updateData(List<ChildCateList> listData,String cid,String sex) {
        if (ObjectUtils.isNotEmpty(listData)) {
            this.listData.clear();
            this.listData.addAll(listData);
            this.cid=cid;
            this.sex=sex;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.include_list_novel_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding errors are printed and the item is left as it was.
        try {
            if (holder instanceof MyViewHolder) {
                if (!ListUtils.isEmpty(this.listData)) {
                    ImageLoader.loadImage(mContext,listData.get(position).getCatImg(),((MyViewHolder) holder).categoryImage);
                    ((MyViewHolder) holder).categoryName.setText(listData.get(position).getCatName());
                    ((MyViewHolder) holder).categoryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the subcategory's name and tid with the stored cid and sex,
                            // then reports the name and sex as an appnovel_16 event.
                            NovelListActivity.goThisAct(mContext,listData.get(position).getCatName(),listData.get(position).getTid(),cid,sex);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),
                                    StatisticsEvenMgr.appnovel_16,
                                    StatisticsManager.addExtParameter("classify", listData.get(position).getCatName(),
                                    "sex",sex));
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Counts only the copied list, so it stays 0 until the first non-empty updateData.
        return listData.size();
    }


    /**
     * Holds the image, the name and the clickable container from include_list_novel_categories.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryImage;
        TextView categoryName;
        LinearLayout categoryLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.categoryImage=itemView.findViewById(R.id.img_categories_photo);
            this.categoryName=itemView.findViewById(R.id.categories_name);
            this.categoryLayout =itemView.findViewById(R.id.layout_categories);
        }
    }
}
