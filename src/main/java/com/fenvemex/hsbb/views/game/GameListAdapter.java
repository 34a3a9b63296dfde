/*
 * Renders a list of game entries in a RecyclerView, picking one of six row layouts from each
 * entry's show type and filling in names, images, sizes or play counts and a start button.
 * updateData replaces the adapter's list, getItemViewType reads the show type, onCreateViewHolder
 * maps it to a holder class, and onBindViewHolder hands the entry to that holder's bindViewData.
 * Single-game holders share commonHandler, which calls updateStartBtn to turn install and download
 * state into a button label and progress. Group holders build one child view per sub-entry. Every
 * clickable view is tagged with its GameConfig, so the shared click listener, or moreOnclick for
 * the "more" link, can read which game was chosen.
 */
package com.fenvemex.hsbb.views.game;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.widget.TextProgressBar;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.game.more.GameMoreActivity;
import com.fenvemex.hsbb.web.request.game.GameReportRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list of entries and one click listener for all rows; the caller decides what a
 * click does by reading the GameConfig stored in the clicked view's tag.
 */
public class GameListAdapter extends RecyclerView.Adapter<BaseViewHolder<GameConfig>> {
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and changed only through updateData, which copies the caller's entries
     * into it. Adding to or removing from the caller's list later does not change the rows until
     * updateData is called again.
     */
    private ArrayList<GameConfig> data;
    private Context mContext;
    /**
     * Set on start buttons, item roots and the top and bottom click areas of every row; the "more"
     * link of group rows uses moreOnclick instead.
     */
    private View.OnClickListener clickListener;

    public GameListAdapter(Context context, View.OnClickListener clickListener) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        this.clickListener = clickListener;
    }

    /**
     * Replaces all rows and redraws the whole list. A null or empty list is ignored, so the old
     * rows stay on screen rather than being cleared. For example, passing three entries after five
     * leaves three rows, but passing an empty list still leaves five.
     */
    public void updateData(List<GameConfig> list) {
        if (null != list && list.size() > 0) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * @param id
     * @return -1:no find or get index
     */
    public int getIndex(long id) {
        // Linear scan by app id. With duplicate ids the position of the first match is returned,
        // and an empty list gives -1.
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).getAppid()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param id
     * @return -1:no find or get index
     */
    public int getThemeIndex(int id) {
        // Matches the show type rather than an app id, so it finds the first row drawn with a
        // given layout type; with show types [2, 5, 5], a search for 5 returns 1.
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).getShowtype()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type doubles as the view type, so rows with the same show type share recycled
        // holders; any value other than 1, 2, 3, 5 and 6 falls to the default layout in
        // onCreateViewHolder.
        return data.get(position).getShowtype();
    }

    @Override
    public BaseViewHolder<GameConfig> onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder<GameConfig> viewHolder = null;
        View view = null;
        // A non-null root is passed without attachToRoot, so inflate attaches the layout to the
        // new wrapper and returns that wrapper. Each holder's itemView is therefore the
        // LinearLayout or RelativeLayout created here, with the inflated layout as its child.
        switch (viewType) {
            case 5:// 横向分组
                view = inflater.inflate(R.layout.list_item_game_group_horizontal, new LinearLayout(mContext));
                // Show type 5 gets the side-by-side group row, which shows at most four games.
                viewHolder = new gameBeatHolder(view);
                break;
            case 1: // 上文下图
                view = inflater.inflate(R.layout.list_item_game_top_text, new LinearLayout(mContext));
                viewHolder = new gameTopImageHolder(view);
                break;
            case 2://左图右文
                view = inflater.inflate(R.layout.list_item_game_left_text, new LinearLayout(mContext));
                viewHolder = new gameLeftImageHolder(view);
                break;
            case 6://垂直分组
                view = inflater.inflate(R.layout.list_item_game_group_vertical, new LinearLayout(mContext));
                // Show type 6 gets the stacked group row, which lists every sub-entry.
                viewHolder = new gameRPGHolder(view);
                break;
            case 3: // 多图
                view = inflater.inflate(R.layout.list_item_game_images, new LinearLayout(mContext));
                viewHolder = new gameMultiImageHolder(view);
                break;
            // Show types 0, 4 and any other unlisted value end up here, with a row of icon, name,
            // description and start button.
            default:
                view = inflater.inflate(R.layout.list_item_game_no_img, new RelativeLayout(mContext));
                viewHolder = new gameNoImgeHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<GameConfig> holder, int position) {
        // Any exception from a holder's bind is logged and reported rather than thrown, so one bad
        // entry leaves its row partly filled while the rest of the list keeps drawing.
        try {
            holder.bindViewData(data.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes for an entry whenever rows are inserted or
        // removed before it.
        return position;
    }

    /**
     * Binds the shared parts of a single-game row: flag label, name, icon, start button and size
     * or play-count text, then tags the two click areas. h5game selects the mode. Type 1 shows a
     * download button whose label updateStartBtn may replace; type 2 shows a start button and play
     * count. Any other value hides the button, icon and name, and puts the name into the size text
     * instead.
     */
    private void commonHandler(GameConfig gameConfig, TextView type, TextView des, ImageView icon, TextProgressBar startButton, TextView download, RelativeLayout top, LinearLayout bottom) {
        try {
            if (null != type) {
                if (TextUtils.isEmpty(gameConfig.getRecommflagword())) {
                    type.setVisibility(View.GONE);
                } else {
                    type.setVisibility(View.VISIBLE);
                    String word = gameConfig.getRecommflagword();
                    // Only the first comma-separated word is shown, so "Hot,New" becomes "Hot"; a
                    // word without commas is shown whole.
                    if (word.contains(",")) {
                        word = word.split(",")[0];
                    }
                    type.setText(word);
                }
            }
            if (null != des) {
                des.setText(gameConfig.getShowname());
            }
            int gameType = gameConfig.getH5game();
            if (null != startButton) {

                if (1 == gameType) {
                    icon.setVisibility(View.VISIBLE);
                    des.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.VISIBLE);
                    // The download label is set first and then overwritten by updateStartBtn when
                    // the game is installed or has a known download state.
                    startButton.setText(101, R.string.game_item_download);
                    updateStartBtn(startButton, gameConfig);
                    // The package size is converted to megabytes with two decimals, e.g. 5242880
                    // gives "5.00MB". intValue drops any fraction first. String.format uses the
                    // device's default locale, so the decimal separator can differ between
                    // devices.
                    double dSize = gameConfig.getMainpacksize().intValue() / (1024.0 * 1024.0);
                    String size = String.format("%.2f", dSize);
                    download.setText(size + "MB");
                } else if (2 == gameType) {
                    icon.setVisibility(View.VISIBLE);
                    des.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.VISIBLE);
                    startButton.setText(101, R.string.game_item_start);
                    download.setText(String.format(mContext.getString(R.string.game_play_number), gameConfig.getDowntimes()));
                } else {
                    // INVISIBLE keeps the button's space in the layout, while GONE removes the
                    // icon and name entirely.
                    startButton.setVisibility(View.INVISIBLE);
                    icon.setVisibility(View.GONE);
                    des.setVisibility(View.GONE);
                    download.setText(gameConfig.getShowname());
                }
            }

            // Runs after the branch above, so for types 1 and 2 an empty icon URL hides the icon
            // that was just made visible.
            if ((1 == gameType || 2 == gameType) && null != icon) {
                if (!TextUtils.isEmpty(gameConfig.getIconurl())) {
                    icon.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mContext, gameConfig.getIconurl(), icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }

            // The GameConfig in the tag is what clickListener reads to know which game the top or
            // bottom area belongs to.
            bottom.setTag(gameConfig);
            top.setTag(gameConfig);
            top.setOnClickListener(clickListener);
            bottom.setOnClickListener(clickListener);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Picks the button label and progress for a downloadable game. An installed package shows the
     * open label and skips the download lookup. Otherwise the download manager's status and
     * progress for the package URL choose the label.
     */
    private void updateStartBtn(TextProgressBar startButton, GameConfig gameConfig) {
        try {
            if (AppUtils.isAppInstalled(gameConfig.getPackname())) {
                startButton.setText(101, R.string.game_item_open);
            } else {
                byte state = HSDownloadManager.getInstance().getStatus(gameConfig.getPackurl());
                float progress = HSDownloadManager.getInstance().getProgress(gameConfig.getPackurl());
                // Java matches cases by value, so placing default before case 0 does not change
                // which branch 0 takes. Status 0 shows the download label without touching
                // progress, while any unlisted status shows it with the current progress.
                switch (state) {
                    // Statuses 2, 3 and 6 share the pause label and show the current progress.
                    case 2:
                    case 3:
                    case 6:
                        startButton.setText(102, R.string.game_item_pause);
                        startButton.setProgress(progress);
                        break;

                    case -3:
                        // The button offers install with a full bar only when a file still exists
                        // at the manager's path for this URL; otherwise it goes back to the
                        // download label.
                        String path = HSDownloadManager.getInstance().getPath(gameConfig.getPackurl());
                        if (!new File(path).exists()) {
                            // 下载完成但文件已不存在
                            startButton.setText(101, R.string.game_item_download);
                        } else {
                            startButton.setText(104, R.string.game_item_install);
                            startButton.setProgress(100.0F);
                        }
                        break;
                    // Statuses -2 and -1 offer to continue and show the progress reached so far.
                    case -2:
                    case -1:
                        startButton.setText(103, R.string.game_item_continue);
                        startButton.setProgress(progress);
                        break;
                    default:
                        startButton.setText(101, R.string.game_item_download);
                        startButton.setProgress(progress);
                        break;
                    case 0:
                        startButton.setText(101, R.string.game_item_download);
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    /**
     * Holder for the default row. It loads the icon, name and recommendation text, and sets the
     * button from the game type alone without checking install or download state, so its label is
     * only ever download or start.
     */
    private class gameNoImgeHolder extends BaseViewHolder<GameConfig> {
        TextView nameText;
        TextView descText;
        TextView sizeText;
        TextProgressBar startButton;
        private ImageView icon;

        private gameNoImgeHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_group_horizontal);
            nameText = itemView.findViewById(R.id.name_group_horizontal);
            descText = itemView.findViewById(R.id.desc_group_horizontal);
            sizeText = itemView.findViewById(R.id.size_or_people_group_horizontal);
            startButton = itemView.findViewById(R.id.game_group_start);
        }

        @Override
        public void bindViewData(GameConfig data, int position) {
            // 更新图标
            ImageLoader.loadImage(ContextManager.getAppContext(), data.getIconurl(), icon);
            nameText.setText(data.getShowname());
            descText.setText(data.getRecommword());
            int gameType = data.getH5game();
            // Any type other than FragmentGame.GAME_TYPE_DOWNLOAD shows the play count and the
            // start label instead of a size.
            if (FragmentGame.GAME_TYPE_DOWNLOAD == gameType) {
                double dSize = data.getMainpacksize().intValue() / (1024.0 * 1024.0);
                String size = String.format("%.2f", dSize);
                sizeText.setText(size + "MB");
                startButton.setText(101, R.string.game_item_download);
            } else {
                sizeText.setText(String.format(mContext.getString(R.string.game_play_number), data.getDowntimes()));
                startButton.setText(101, R.string.game_item_start);
            }
            // In this row only the button gets the tag and the click listener.
            startButton.setTag(data);
            startButton.setOnClickListener(clickListener);
        }
    }

    /**
     * 游戏中心最亮点（横向，最多4个）
     */
    private class gameBeatHolder extends BaseViewHolder<GameConfig> {
        private LinearLayout groupContent;
        private TextView groupTitle;
        private TextView btnMore;

        private gameBeatHolder(View itemView) {
            super(itemView);
            groupTitle = itemView.findViewById(R.id.title_group);
            groupContent = itemView.findViewById(R.id.layout_group_content);
            // Orientation is set in code, so children are laid out side by side whatever the
            // layout file declares.
            groupContent.setOrientation(LinearLayout.HORIZONTAL);
            btnMore = itemView.findViewById(R.id.text_more);
        }

        @Override
        public void bindViewData(GameConfig data, int position) {
            try {
                // Holders are recycled, so child views from the previous entry must be removed
                // before new ones are added, or games from several groups would pile up in one
                // row.
                if (groupContent.getChildCount() > 0) {
                    groupContent.removeAllViews();
                }
                groupTitle.setText(data.getRecommword());
                btnMore.setTag(data);
                // The "more" link goes to moreOnclick, which opens the group's full list, not to
                // the shared clickListener.
                btnMore.setOnClickListener(moreOnclick);
                List<GameConfig> subList = data.getSubgroupinfo();
                // Width 0 with weight 1 and match-parent height gives every child an equal share
                // of the row: four children each take a quarter, three take a third.
                LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(0, -1, 1);
                if (null != subList) {
                    int count = 0;
                    for (GameConfig item : subList) {
                        count++;
                        // The fifth item ends the whole bind with return. The first four are
                        // already added at that point, and nothing after the loop runs.
                        if (count > 4) {
                            return;
                        }
                        View view = inflater.inflate(R.layout.list_item_game_best_vertical, new LinearLayout(mContext));
                        LinearLayout root = view.findViewById(R.id.game_group_item_root);
                        ImageView icon = view.findViewById(R.id.img_group_vertical);
                        TextView title = view.findViewById(R.id.name_group_vertical);
                        TextView download = view.findViewById(R.id.size_or_people_group_vertical);
                        TextProgressBar startBtn = view.findViewById(R.id.game_group_start);
                        ImageLoader.loadImage(mContext, item.getIconurl(), icon);
                        title.setText(item.getShowname());
                        int gameType = item.getH5game();
                        if (FragmentGame.GAME_TYPE_DOWNLOAD == gameType) {
                            double dSize = item.getMainpacksize().intValue() / (1024.0 * 1024.0);
                            String size = String.format("%.2f", dSize);
                            download.setText(size + "MB");
                            startBtn.setText(101, R.string.game_item_download);
                            // For a download game, updateStartBtn may replace the label set just
                            // above with the installed or download state.
                            updateStartBtn(startBtn, item);
                        } else {
                            download.setText(String.format(mContext.getString(R.string.game_play_number), item.getDowntimes()));
                            startBtn.setText(101, R.string.game_item_start);
                        }

                        startBtn.setTag(item);
                        startBtn.setOnClickListener(clickListener);
                        root.setTag(item);
                        root.setOnClickListener(clickListener);
                        groupContent.addView(view, itemLp);
                        // 上报游戏曝光
                        String groupId = String.valueOf(item.getAppid());
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_01,
                                StatisticsManager.addExtParameter("G_appId_show", groupId));

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    }

    /**
     * 游戏中心最亮点RPG
     */
    private class gameRPGHolder extends BaseViewHolder<GameConfig> {
        private LinearLayout groupContent;
        private TextView groupTitle;
        private TextView btnMore;

        private gameRPGHolder(View itemView) {
            super(itemView);
            groupTitle = itemView.findViewById(R.id.title_group);
            groupContent = itemView.findViewById(R.id.layout_group_content);
            // Children are stacked vertically and, unlike gameBeatHolder, every sub-entry is added
            // with no cap.
            groupContent.setOrientation(LinearLayout.VERTICAL);
            btnMore = itemView.findViewById(R.id.text_more);
        }

        @Override
        public void bindViewData(GameConfig data, int position) {
            try {
                if (groupContent.getChildCount() > 0) {
                    groupContent.removeAllViews();
                }
                groupTitle.setText(data.getRecommword());
                btnMore.setTag(data);
                btnMore.setOnClickListener(moreOnclick);
                List<GameConfig> subList = data.getSubgroupinfo();
                if (null != subList) {
                    // Full width and wrap-content height, so each child takes one full-width line.
                    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(-1, -2);
                    int count = 0;
                    for (GameConfig item : subList) {
                        count++;
                        // attachToRoot is false here, so inflate returns the layout itself rather
                        // than the temporary LinearLayout; the wrapper only supplies layout
                        // parameters during inflation.
                        View view = inflater.inflate(R.layout.list_item_game_rpg_horizontal, new LinearLayout(mContext), false);
                        LinearLayout root = view.findViewById(R.id.game_group_item_root);
                        ImageView icon = view.findViewById(R.id.img_group_horizontal);
                        TextView title = view.findViewById(R.id.name_group_horizontal);
                        View lineGap = view.findViewById(R.id.line_gap);
                        // The divider is hidden under the last child only. With three entries,
                        // count runs 1, 2, 3, and the gap shows after the first two.
                        if (count == subList.size()) {
                            lineGap.setVisibility(View.GONE);
                        } else {
                            lineGap.setVisibility(View.VISIBLE);
                        }

                        TextView desc = view.findViewById(R.id.desc_group_horizontal);
                        TextView download = view.findViewById(R.id.size_or_people_group_horizontal);
                        TextProgressBar startBtn = view.findViewById(R.id.game_group_start);
                        ImageLoader.loadImage(mContext, item.getIconurl(), icon);
                        title.setText(item.getShowname());
                        desc.setText(item.getRecommword());
                        int gameType = item.getH5game();
                        if (FragmentGame.GAME_TYPE_DOWNLOAD == gameType) {
                            double dSize = item.getMainpacksize().intValue() / (1024.0 * 1024.0);
                            String size = String.format("%.2f", dSize);
                            download.setText(size + "MB");
                            startBtn.setText(101, R.string.game_item_download);
                            updateStartBtn(startBtn, item);
                        } else {
                            download.setText(String.format(mContext.getString(R.string.game_play_number), item.getDowntimes()));
                            startBtn.setText(101, R.string.game_item_start);
                        }
                        TextView type = view.findViewById(R.id.game_type);
                        // Applies the same first-word rule as commonHandler to the flag label.
                        if (TextUtils.isEmpty(item.getRecommflagword())) {
                            type.setVisibility(View.GONE);
                        } else {
                            type.setVisibility(View.VISIBLE);
                            String word = item.getRecommflagword();
                            if (word.contains(",")) {
                                word = word.split(",")[0];
                            }
                            type.setText(word);
                        }

                        startBtn.setTag(item);
                        startBtn.setOnClickListener(clickListener);
                        root.setTag(item);
                        root.setOnClickListener(clickListener);
                        groupContent.addView(view, itemLp);
                        // 上报游戏曝光
                        String groupId = String.valueOf(item.getAppid());
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_01,
                                StatisticsManager.addExtParameter("G_appId_show", groupId));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }

        }
    }

    /**
     * Opens GameMoreActivity for the group stored in the tapped view's tag, passing its jump group
     * id and its recommendation text as the screen title. It then sends a report request with two
     * fixed codes and a statistics event. A view without a GameConfig tag is ignored.
     */
    private View.OnClickListener moreOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (null != tag && tag instanceof GameConfig) {
                Intent intent = new Intent(mContext, GameMoreActivity.class);
                GameConfig config = (GameConfig) tag;
                intent.putExtra("group_id", config.getJumpgroupid());
                intent.putExtra("title", config.getRecommword());
                mContext.startActivity(intent);
                new GameReportRequest(ContextManager.getAppContext()).request(config, "60009", "7");
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_08);
            }
        }
    };


    /**
     * 多图的情况
     */
    private class gameMultiImageHolder extends BaseViewHolder<GameConfig> {
        private TextView type;
        private TextView title;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private TextView des;

        private ImageView gameIcon;

        private TextView gameSize;

        private TextProgressBar btnStart;

        private LinearLayout layoutBottomClick;

        private RelativeLayout layoutTopClick;

        private gameMultiImageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.top_text);
            img1 = itemView.findViewById(R.id.images_one);
            img2 = itemView.findViewById(R.id.images_two);
            img3 = itemView.findViewById(R.id.images_three);
            type = itemView.findViewById(R.id.game_type);
            des = itemView.findViewById(R.id.game_des);
            btnStart = itemView.findViewById(R.id.game_start);

            gameIcon = itemView.findViewById(R.id.game_icon);

            gameSize = itemView.findViewById(R.id.game_size_or_people);
            layoutBottomClick = itemView.findViewById(R.id.layout_click_bottom);
            layoutTopClick = itemView.findViewById(R.id.layout_click_top);
        }

        @Override
        public void bindViewData(GameConfig data, int position) {
            try {
                title.setText(data.getRecommword());

                String listUrl = data.getAdspicurl();
                // All three slots are cleared first, so a recycled row does not keep images from
                // an earlier entry when the new entry has fewer URLs or none.
                for (ImageView img : new ImageView[]{img1, img2, img3}) {
                    if (img != null) {
                        img.setImageDrawable(null);
                    }
                }
                if (!TextUtils.isEmpty(listUrl)) {
                    String[] urls = listUrl.split(",");
                    if (urls.length > 0) {
                        // At most three URLs are used, in order. Any further entries are ignored,
                        // and image slots past the number of URLs stay empty.
                        for (int i = 0; i < urls.length; i++) {
                            if (i == 0 && img1 != null) {
                                ImageLoader.loadImage(ContextManager.getAppContext(), urls[0], img1);
                            } else if (i == 1 && img2 != null) {
                                ImageLoader.loadImage(ContextManager.getAppContext(), urls[1], img2);
                            } else if (i == 2 && img3 != null) {
                                ImageLoader.loadImage(ContextManager.getAppContext(), urls[2], img3);
                            }
                        }
                    }
                }
                // commonHandler fills in the rest of the row and sets up both click areas.
                commonHandler(data, type, des, gameIcon, btnStart, gameSize, layoutTopClick, layoutBottomClick);
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    }

    /**
     * 上文下图
     */
    private class gameTopImageHolder extends BaseViewHolder<GameConfig> {
        private TextView type;
        private TextView title;
        private ImageView img1;
        private TextView des;

        private ImageView gameIcon;

        private TextView gameSize;

        private TextProgressBar btnStart;

        private LinearLayout layoutBottomClick;

        private RelativeLayout layoutTopClick;

        private gameTopImageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.top_text);
            img1 = itemView.findViewById(R.id.big_img);
            type = itemView.findViewById(R.id.game_type);
            des = itemView.findViewById(R.id.game_des);
            btnStart = itemView.findViewById(R.id.game_start);

            gameIcon = itemView.findViewById(R.id.game_icon);

            gameSize = itemView.findViewById(R.id.game_size_or_people);
            layoutBottomClick = itemView.findViewById(R.id.layout_click_bottom);
            layoutTopClick = itemView.findViewById(R.id.layout_click_top);
        }

        @Override
        public void bindViewData(GameConfig data, int position) {
            // This bind has no try block of its own; an exception reaches onBindViewHolder, which
            // logs it, and commonHandler is then skipped for the entry.
            title.setText(data.getRecommword());
            String url = data.getAdspicurl();
            if (!TextUtils.isEmpty(url)) {
                // Only the first of the comma-separated URLs is loaded; "a.png,b.png" loads a.png.
                String[] urls = url.split(",");
                if (urls.length > 0) {
                    ImageLoader.loadImage(ContextManager.getAppContext(), urls[0], img1);
                }
            }
            commonHandler(data, type, des, gameIcon, btnStart, gameSize, layoutTopClick, layoutBottomClick);
        }
    }

    /**
     * 左图的情况
     */
    private class gameLeftImageHolder extends BaseViewHolder<GameConfig> {

        private TextView type;
        private TextView title;
        private ImageView img1;
        private TextView des;

        private ImageView gameIcon;

        private TextView gameSize;

        private TextProgressBar btnStart;

        private LinearLayout layoutBottomClick;

        private RelativeLayout layoutTopClick;

        private gameLeftImageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.top_text);
            img1 = itemView.findViewById(R.id.left_image);
            type = itemView.findViewById(R.id.game_type);
            des = itemView.findViewById(R.id.game_des);
            btnStart = itemView.findViewById(R.id.game_start);

            gameIcon = itemView.findViewById(R.id.game_icon);

            gameSize = itemView.findViewById(R.id.game_size_or_people);
            layoutBottomClick = itemView.findViewById(R.id.layout_click_bottom);
            layoutTopClick = itemView.findViewById(R.id.layout_click_top);
        }

        @Override
        public void bindViewData(GameConfig data, int position) {
            // Exceptions are caught inside this method, so a failure before commonHandler skips it
            // for this entry without onBindViewHolder seeing any error.
            try {
                title.setText(data.getRecommword());
                String url = data.getAdspicurl();
                if (!TextUtils.isEmpty(url)) {
                    String[] urls = url.split(",");
                    if (urls.length > 0) {
                        // Same first-URL rule as the top-image row, but the image is loaded with
                        // the adapter's context rather than the application context.
                        ImageLoader.loadImage(mContext, urls[0], img1);
                    }
                }
                commonHandler(data, type, des, gameIcon, btnStart, gameSize, layoutTopClick, layoutBottomClick);
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }

        }
    }
}
