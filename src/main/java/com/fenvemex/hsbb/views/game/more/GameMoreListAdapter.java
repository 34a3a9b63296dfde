/*
 * Binds GameConfig entries to rows that show an icon, name, description, a size or play-count
 * line, a first tag and a progress-style start button. The adapter keeps its own list, which
 * updateData replaces wholesale. The presenter finds rows by app id with getIndex so it can push
 * download progress to them. Each bind tags the row body and the start button with their
 * GameConfig and gives both the one click listener passed in. For downloadable games the button
 * label comes from install state and the download manager's status for the package URL.
 */
package com.fenvemex.hsbb.views.game.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.TextProgressBar;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.game.FragmentGame;

import java.io.File;
import java.util.ArrayList;

/**
 * Function : 外部游戏列表适配器
 */

public class GameMoreListAdapter extends RecyclerView.Adapter<BaseViewHolder<GameConfig>> {


    private Context mContext;

    /**
     * updateData copies entries into this list, so later changes to the caller's list stay hidden
     * until the next call.
     */
    private ArrayList<GameConfig> listData;

    private View.OnClickListener clickListener;


    public GameMoreListAdapter(Context context,
                               View.OnClickListener clickListener) {
        this.mContext = context;
        this.listData = new ArrayList<>();
        this.clickListener = clickListener;
    }

    /**
     * A null argument leaves the current rows untouched. Any other list, even an empty one,
     * replaces them and redraws everything.
     */
    public void updateData(ArrayList<GameConfig> data) {
        if (data != null) {
            listData.clear();
            listData.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Linear scan that returns the first row whose app id matches, or -1 when none does. The
     * result is a position in this adapter, not in the wrapping header/footer adapter.
     */
    public int getIndex(long appId) {
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getAppid().longValue() == appId) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public BaseViewHolder<GameConfig> onCreateViewHolder(ViewGroup parent, int viewType) {

        // The new RelativeLayout only lends layout params; attachToRoot is false, so the row view
        // itself is returned.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_game_more, new RelativeLayout(mContext), false);

        BaseViewHolder<GameConfig> gameListHolder = new MoreGameListHolder(rootView);

        return gameListHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<GameConfig> holder, int position) {
        holder.bindViewData(listData.get(position), position);
    }

    /**
     * Item ids are just positions, so they change whenever updateData reorders the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private class MoreGameListHolder extends BaseViewHolder<GameConfig> {

        ImageView icon;
        TextView name;
        TextView desc;
        TextView sizeOrPeople;
        TextProgressBar startButton;// 下载的进度条

        TextView typeTag;

        RelativeLayout contentLayout;


        private MoreGameListHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_group_horizontal);
            name = itemView.findViewById(R.id.name_group_horizontal);
            desc = itemView.findViewById(R.id.desc_group_horizontal);
            sizeOrPeople = itemView.findViewById(R.id.size_or_people_group_horizontal);
            startButton = itemView.findViewById(R.id.game_group_start);
            typeTag = itemView.findViewById(R.id.game_type);

            contentLayout = itemView.findViewById(R.id.layout_group_content);
        }

        @Override
        public void bindViewData(GameConfig item, int position) {
            ImageLoader.loadImage(mContext, item.getIconurl(), icon);
            name.setText(item.getShowname());
            desc.setText(item.getRecommword());

            int isH5Game = item.getH5game();
            // 1下载，2打开
            if (FragmentGame.GAME_TYPE_DOWNLOAD == isH5Game) {
                // Converts the package size from bytes to megabytes with two decimals: 5242880 /
                // 1048576.0 gives 5.00, shown as 5.00MB. The format uses the default locale's
                // decimal separator.
                String size = String.format("%.2f", item.getMainpacksize().intValue() / 1048576.0);
                sizeOrPeople.setText(size + "MB");
                startButton.setText(101, R.string.game_item_download);
                // Replaces the plain download label set just above when the app is installed or a
                // download for it exists.
                updateStartBtn(startButton, item);
            } else {
                sizeOrPeople.setText(String.format(mContext.getString(R.string.game_play_number), item.getDowntimes()));
                startButton.setText(101, R.string.game_item_start);
            }

            // Shows only the first comma-separated entry, e.g. hot,new shows hot; an empty or null
            // value hides the tag.
            if (TextUtils.isEmpty(item.getRecommflagword())) {
                typeTag.setVisibility(View.GONE);
            } else {
                typeTag.setVisibility(View.VISIBLE);
                String tags = item.getRecommflagword();
                String tag = tags;
                if (tags.contains(",")) {
                    tag = tags.split(",")[0];
                }
                typeTag.setText(tag);
            }

            // The tags let the shared click listener read the GameConfig back from whichever view
            // was clicked.
            contentLayout.setTag(item);
            contentLayout.setOnClickListener(clickListener);
            startButton.setTag(item);
            startButton.setOnClickListener(clickListener);
        }
    }


    /**
     * An installed package shows open. Otherwise the download manager's status for the package URL
     * picks the label. Any exception is logged and leaves the label already set.
     */
    private void updateStartBtn(TextProgressBar textView, GameConfig item) {
        try {
            if (AppUtils.isAppInstalled(item.getPackname())) {
                textView.setText(101, R.string.game_item_open);
            } else {
                HSDownloadManager downloadManager = HSDownloadManager.getInstance();
                byte status = downloadManager.getStatus(item.getPackurl());
                float progress = downloadManager.getProgress(item.getPackurl());
                switch (status) {
                    // For this status the file on disk decides: a present file shows install at
                    // full progress, and a missing file falls back to download.
                    case -3:
                        String path = downloadManager.getPath(item.getPackurl());
                        File file = new File(path);
                        //  判断目标文件是否存在
                        if (!file.exists()) {
                            textView.setText(101, R.string.game_item_download);
                        } else {
                            textView.setText(104, R.string.game_item_install);
                            textView.setProgress(100);
                        }
                        break;
                    // Shows continue with the stored progress; on click, the presenter resumes a
                    // download in this status.
                    case -2:
                        textView.setText(103, R.string.game_item_continue);
                        textView.setProgress(progress);
                        break;
                    case 0:
                        textView.setText(101, R.string.game_item_download);
                        break;
                    // These statuses show pause with the current progress; on click, the presenter
                    // pauses such a download.
                    case 2:
                    case 3:
                    case 6:
                        textView.setText(102, R.string.game_item_pause);
                        textView.setProgress(progress);
                        break;
                    // Any other status shows download but still paints the stored progress.
                    default:
                        textView.setText(101, R.string.game_item_download);
                        textView.setProgress(progress);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


}
