/*
 * Loads novel rankings for a given type and period and feeds them to a RecyclerView. loadRank
 * posts a NovelRankRequest and, on reply, replaces the contents of listData, notifies
 * RankListAdapter and tells the view whether to show its empty page. The adapter binds
 * RankListHolder rows from listData and, on a row tap, opens NovelDetailsActivity and logs the
 * book with the view's current cycle and type. listData is the single list shared by the adapter
 * and the request callback.
 */
package com.fenvemex.hsbb.views.novel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookRank;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.interfaces.view.novel.INovelRankActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.novel.NovelRankRequest;

import java.util.ArrayList;

public class NovelRankPresenter extends HSPresenter<INovelRankActivity> {
    private ArrayList<Book> listData;
    /**
     * Package-private so the Activity can attach it to its RecyclerView; it reads listData
     * directly.
     */
    RankListAdapter rankAdapter;

    public NovelRankPresenter(INovelRankActivity iView) {
        super(iView);
        listData = new ArrayList<>();
        rankAdapter = new RankListAdapter();
    }

    class RankListAdapter extends RecyclerView.Adapter<BaseViewHolder<Book>> {

        @Override
        public BaseViewHolder<Book> onCreateViewHolder(ViewGroup parent, int viewType) {
            //noinspection ConstantConditions
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_nove_rank, parent, false);
            return new RankListHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<Book> holder, int position) {
            holder.bindViewData(listData.get(position), position);
            holder.getmItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index used is the position captured at bind time, while cid, cycle and
                    // type are read from the view at the moment of the tap.
                    NovelDetailsActivity.start(getActivity(), listData.get(position).getBid(), viewer.getCid());
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnorank_07,
                            StatisticsManager.addExtParameter("cycle", String.valueOf(viewer.getCycle()), "title", listData.get(position).getTitle(), "classify",
                                    listData.get(position).getCatName(), "type", String.valueOf(viewer.getType()), "free", listData.get(position).getPay()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it is 0 until the first successful non-empty response.
            return listData.size();
        }
    }

    private class RankListHolder extends BaseViewHolder<Book> {
        ImageView photoImage;
        ImageView labelImage;
        TextView nameText;
        TextView detailsText;
        TextView hotRankText;
        TextView peopleRankText;
        TextView statusText;

        RankListHolder(View view) {
            super(view);
            labelImage = view.findViewById(R.id.img_has_label);
            photoImage = view.findViewById(R.id.img_novelList_photo);
            nameText = view.findViewById(R.id.novel_name);
            detailsText = view.findViewById(R.id.novel_name_details);
            hotRankText = view.findViewById(R.id.hot_rank);
            peopleRankText = view.findViewById(R.id.people_rank);
            statusText = view.findViewById(R.id.novel_status);
        }

        @Override
        public void bindViewData(Book data, int loc) {
            ImageLoader.loadImage(ContextManager.getAppContext(), data.getImg(), photoImage);
            // Rows are numbered from 1: position 0 shows "1." followed by the title.
            nameText.setText(loc + 1 + "." + data.getTitle());
            detailsText.setText(data.getSummary());
            // State 1 shows the finished text; any other value shows the continuing text.
            statusText.setText(data.getState() == 1 ? R.string.novel_status_finish : R.string.novel_status_continue);
            hotRankText.setText(String.valueOf(data.getHotValue()));
            peopleRankText.setText(String.valueOf(data.getPopValue()));
            int label = data.getPay();
            boolean updateLabel = data.getIsUpdate();
            // Pay value 2 takes precedence over 1, and either takes precedence over the update
            // flag, so at most one label is shown.
            if (label == 2) {
                labelImage.setVisibility(View.VISIBLE);
                labelImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recent_limited));
            } else if (label == 1) {
                labelImage.setVisibility(View.VISIBLE);
                labelImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.novel_details_charge));
            } else if (updateLabel) {
                labelImage.setVisibility(View.VISIBLE);
                labelImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recent_updates));
            } else {
                // Hiding explicitly matters because holders are recycled and could still show the
                // label of a previous row.
                labelImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Logs the arguments, then posts the request; the result arrives asynchronously in the
     * listener below.
     */
    void loadRank(int type, int period) {
        StatisticsManager.infoLog(this.getClass().getSimpleName(),"type="+type+"--------period="+period);
        NovelRankRequest rankRequest = new NovelRankRequest(ContextManager.getAppContext());
        rankRequest.addParams(type, period);
        rankRequest.post(HSCMSBookRank.class, new CMSRequestBase.CMSRequestListener<HSCMSBookRank>() {
            @Override
            public void onReponseSuccess(HSCMSBookRank response) {
                // The list is cleared on every successful response. The clear-and-add keeps the
                // same list instance the adapter reads.
                if (ObjectUtils.isNotEmpty(response.getDataBean())) {
                    listData.clear();
                    listData.addAll(response.getDataBean());
                    rankAdapter.notifyDataSetChanged();
                    viewer.showEmptyPage(false);
                } else {
                    listData.clear();
                    rankAdapter.notifyDataSetChanged();
                    viewer.showEmptyPage(true);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookRank response) {
                // A failure only shows the empty page; listData and the adapter keep the previous
                // rows, hidden behind it.
                viewer.showEmptyPage(true);
            }
        });
    }
}
