/*
 * Shows a movie list for either the now-playing or the coming-soon tab in a RecyclerView. Its list
 * mixes String entries, drawn as date group headers, with Film entries, drawn as movie rows, and
 * an empty list is shown as a single placeholder row. The tab type set in the constructor decides
 * how the action button looks and what tapping it does: it either opens cinema selection or sends
 * a request that adds the film to, or removes it from, the user's want-to-see list. A successful
 * want-to-see change updates the Film in place, rewrites the stored id list and redraws all rows.
 */
package com.fenvemex.hsbb.movie.ui.movie.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.request.HopeModityRequest;
import com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaActivity;
import com.fenvemex.hsbb.movie.ui.movie.FilmDetailActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private Context context;
    
    /**
     * Compared with NOW_PLAYING; any other value takes the coming-soon branches in binding and
     * clicks.
     */
    private int currentType;
    
    public static final int NOW_PLAYING = 1;
    
    public static final int COMEING_SOON = 2;
    
    /**
     * Holds String headers and Film items in display order; updateData replaces it as a whole.
     */
    private List<Object> filmList = new ArrayList<>();
    
    private static final int TYPE_GROUP = 0;
    
    private static final int TYPE_CHILD = 1;
    
    /**
     * Used only when filmList is empty, for the single placeholder row.
     */
    private static final int TYPE_EMPTY = 2;
    
    public MovieAdapter(Context context, int currentType) {
        this.context = context;
        this.currentType = currentType;
    }
    
    public void
    updateData(List<Object> list) {
        // A null list is ignored, while an empty list clears the rows and switches to the
        // placeholder.
        if (list != null) {
            filmList.clear();
            filmList.addAll(list);
            notifyDataSetChanged();
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // With no data, position 0 is the placeholder row reported by getItemCount.
        if (filmList.size() == 0) {
            return TYPE_EMPTY;
        }
        // Any non-String entry is treated as a movie row and is later cast to Film in
        // setMovieData.
        if (filmList.get(position) instanceof String) {
            return TYPE_GROUP;
        }
        return TYPE_CHILD;
    }
    
    @Override
    public int getItemCount() {
        if (filmList.size() == 0) {
            // One row is reported for an empty list so that the placeholder view is drawn.
            return 1;
        } else {
            return filmList.size();
        }
    }
    
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case TYPE_CHILD:
                holder = new MovieViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_movie,
                        viewGroup,
                        false));
                break;
            case TYPE_GROUP:
                holder = new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_movie_group,
                        viewGroup,
                        false));
                break;
            case TYPE_EMPTY:
                View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_movie_empty_view,
                        viewGroup,
                        false);
                // ViewHolder is abstract, so an empty anonymous subclass wraps the placeholder
                // view, which needs no binding.
                holder = new RecyclerView.ViewHolder(view) {
                };
                break;
            default:
                break;
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The placeholder holder matches neither type and is left as it was inflated.
        if (viewHolder instanceof GroupViewHolder || viewHolder instanceof MovieViewHolder) {
            if (filmList.size() == 0) {
                return;
            }
            Object object = filmList.get(position);
            if (object == null) {
                return;
            }
            // The view type is recomputed from the entry to choose between row binding and header
            // binding.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_CHILD:
                    setMovieData(object, viewHolder, position);
                    break;
                case TYPE_GROUP:
                    String date = (String) object;
                    ((GroupViewHolder) viewHolder).dateText.setText(date);
                    break;
                default:
                    break;
                
            }
        }
    }
    
    /**
     * Fills a movie row and then attaches its click listeners. The listeners are replaced on every
     * bind, so they always point at the Film now in this position.
     */
    private void setMovieData(Object object, RecyclerView.ViewHolder viewHolder, int position) {
        final Film film = (Film) object;
        MovieViewHolder holder = (MovieViewHolder) viewHolder;
        // The play icon appears only when the film has a trailer URL.
        holder.playIcon.setVisibility(TextUtils.isEmpty(film.getTrailerUrl()) ? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(context, film.getPoster(), holder.posterImage);
        holder.nameText.setText(film.getShowName());
        if (TextUtils.isEmpty(film.getShowVersion())) {
            // INVISIBLE rather than GONE keeps the row layout stable when there is no version
            // text.
            holder.typeText.setVisibility(View.INVISIBLE);
        } else {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(film.getShowVersion());
        }
        // An empty remark or the string "0" shows the label followed by the fixed no-rating text;
        // otherwise the label is followed by the remark, e.g. "8.5".
        String grade = TextUtils.isEmpty(film.getRemark()) || film.getRemark().equals("0") ?
                context.getString(R.string.film_remark) + "暂无评分" : context.getString(R.string.film_remark) +
                film.getRemark();
        holder.gradeText.setText(grade);
        holder.directorText.setText(context.getString(R.string.director) + film.getDirector());
        holder.protagonistText.setText(context.getString(R.string.protagonist) + film.getLeadingRole());
        // Resource ids filled in by the branches below; each branch assigns both of them.
        int background = 0;
        int textColor = 0;
        // Now-playing rows show a floor price and only restyle the button; its text is not set
        // here.
        if (currentType == 1) {
            float price = film.getPrice();
            BigDecimal one = new BigDecimal(price);
            BigDecimal other = new BigDecimal(100);
            
            // The price is divided by 100 with scale 2 and rounding mode 4,
            // BigDecimal.ROUND_HALF_UP. For example, 3999 gives 39.99, and 3850 gives 38.50, which
            // doubleValue prints as 38.5.
            BigDecimal remark = one.divide(other, 2, 4);
            double result = remark.doubleValue();
            textColor = R.color.movie_white;
            holder.priceText.setText(result + context.getString(R.string.floor_price));
            background = R.drawable.movie_btn_red_bg;
        } else {
            // Coming-soon rows show the want-to-see count instead of a price.
            holder.priceText.setText(film.getHopeCnt() + context.getString(R.string.want_to_see));
            // Presale is checked first, so a presale film shows the presale button even if the
            // user has marked it as wanted.
            if (film.getIsAdvanceSale()) {
                holder.buyTicketButton.setText(context.getString(R.string.presell));
                textColor = R.color.movie_white;
                background = R.drawable.movie_btn_red_bg;
            } else {
                // The marked state uses the gray hollow style and the unmarked state the red
                // hollow style, matching the toggle in click.
                if (film.getIsHope()) {
                    holder.buyTicketButton.setText(context.getString(R.string.wanted_to_see));
                    textColor = R.color.movie_txt_gray_99;
                    background = R.drawable.movie_btn_hollow_gray_99_bg;
                } else {
                    holder.buyTicketButton.setText(context.getString(R.string.want_to_see));
                    textColor = R.color.movie_txt_red_56;
                    background = R.drawable.movie_btn_hollow_red_56_bg;
                }
            }
        }
        holder.buyTicketButton.setBackgroundResource(background);
        // The color is resolved with the application context rather than the adapter's context.
        holder.buyTicketButton.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), textColor));
        // The divider is hidden when the next row is a date header, so the header separates the
        // groups; the last row always keeps it.
        if (position + 1 < filmList.size()) {
            if (getItemViewType(position + 1) == TYPE_GROUP) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        click(film, viewHolder);
    }
    
    /**
     * Attaches both listeners of a movie row. Besides the navigation or request it triggers, each
     * listener sends a statistics event with the film's name, remark and price.
     */
    private void click(final Film film, RecyclerView.ViewHolder viewHolder) {
        MovieViewHolder holder = (MovieViewHolder) viewHolder;
        holder.buyTicketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the now-playing tab the button opens cinema selection for this film.
                if (currentType == MovieAdapter.NOW_PLAYING) {
                    ChooseCinemaActivity.start(context, film);
                    //购票  统计
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),
                            StatisticsEvenMgr.appmovie_03,
                            StatisticsManager.addExtParameter("way", "0",
                                    "mname", film.getShowName(), "score", film.getRemark(), "price", film.getPrice()));
                } else {
                    // On the coming-soon tab, a presale film also opens cinema selection, under a
                    // separate event code.
                    if (film.getIsAdvanceSale()) {
                        ChooseCinemaActivity.start(context, film);
                        //预售  统计
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),
                                StatisticsEvenMgr.appmovie_06,
                                StatisticsManager.addExtParameter("way", "0",
                                        "mname", film.getShowName(), "score", film.getRemark(), "price",
                                        film.getPrice()));
                    } else {
                        // Status 2 removes the film from want-to-see and status 1 adds it; only
                        // the add sends a statistics event.
                        if (film.getIsHope()) {
                            changeWantToSeeStatus(film, 2);
                        } else {
                            changeWantToSeeStatus(film, 1);
                            //想看  统计
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),
                                    StatisticsEvenMgr.appmovie_08,
                                    StatisticsManager.addExtParameter("way", "0",
                                            "mname", film.getShowName(), "score", film.getRemark(), "price", film.getPrice()));
                        }
                    }
                }
            }
        });
        // Tapping the row opens the film detail; the event code depends on the tab.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilmDetailActivity.start(context, film);
                
                String eventCode = currentType == MovieAdapter.NOW_PLAYING ?
                        StatisticsEvenMgr.appmovie_04 : StatisticsEvenMgr.appmovie_07;
                //统计
                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                        eventCode,
                        StatisticsManager.addExtParameter("way", "0",
                                "mname", film.getShowName(), "score", film.getRemark(), "price", film.getPrice()));
                
            }
        });
    }
    
    /**
     * Posts the want-to-see change for the film's show id; local state changes only after the
     * server reports success.
     */
    private void changeWantToSeeStatus(final Film film, int status) {
        HopeModityRequest request = new HopeModityRequest(context);
        request.addParams(film.getShowId(), status);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase responseData) {
                // A response that is not a success changes nothing and shows no message.
                if (responseData.isSuccess()) {
                    String showId = film.getShowId();
                    if (status == 1) {
                        addSuccess(film, showId);
                        ToastUtils.showShort(ContextManager.getString(R.string.add_wante_to_see));
                    } else {
                        removeSuccess(film, showId);
                        ToastUtils.showShort(ContextManager.getString(R.string.remove_wante_to_see));
                    }
                    // A full refresh is used because this film's button style, button text and
                    // count all change.
                    notifyDataSetChanged();
                }
            }
            
            @Override
            public void onReponseFailure(HSCMSBase failureModel) {
                // On failure only the returned result message is shown; the Film and the stored
                // list are untouched.
                ToastUtils.showShort(failureModel.getResultMsg());
            }
            
        });
    }
    
    private class GroupViewHolder extends RecyclerView.ViewHolder {
        
        TextView dateText;
        
        public GroupViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_film_date);
        }
    }
    
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        
        RelativeLayout itemLayout;
        
        View divider;
        
        ImageView posterImage;
        
        ImageView playIcon;
        
        TextView nameText;
        
        TextView typeText;
        
        TextView gradeText;
        
        TextView directorText;
        
        TextView protagonistText;
        
        TextView priceText;
        
        TextView buyTicketButton;
        
        public MovieViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            divider = itemView.findViewById(R.id.line_one);
            posterImage = itemView.findViewById(R.id.img_movie);
            playIcon = itemView.findViewById(R.id.img_play);
            nameText = itemView.findViewById(R.id.tv_film_name);
            typeText = itemView.findViewById(R.id.tv_film_type);
            gradeText = itemView.findViewById(R.id.tv_grade);
            directorText = itemView.findViewById(R.id.tv_director);
            protagonistText = itemView.findViewById(R.id.tv_protagonist);
            priceText = itemView.findViewById(R.id.tv_price);
            buyTicketButton = itemView.findViewById(R.id.tv_buy_ticket);
        }
    }
    
    /**
     * Marks the film as wanted locally, raises its count and appends its show id to a JSON string
     * list kept in settings under the request class's name.
     */
    private void addSuccess(Film film, String showId) {
        film.setIsHope(1);
        film.setHopeCnt(film.getHopeCnt() + 1);
        String hopeString =
                AppSettingUtil.getInstant().readString(HopeModityRequest.class.getName(), "");
        // When nothing is stored yet, a new one-element list is saved; otherwise the id is
        // appended without a duplicate check.
        if (hopeString.isEmpty()) {
            List<String> list = new ArrayList<>();
            list.add(showId);
            AppSettingUtil.getInstant().saveString(HopeModityRequest.class.getName(),
                    JsonBuilder.getStringFromModel(list));
        } else {
            List<String> hopelist =
                    JsonBuilder.getObjectLstFromJsonString(hopeString,
                            String.class);
            hopelist.add(showId);
            AppSettingUtil.getInstant().saveString(HopeModityRequest.class.getName(),
                    JsonBuilder.getStringFromModel(hopelist));
        }
    }
    
    
    /**
     * Reverses addSuccess: it clears the mark, lowers the count and drops the id from the stored
     * list.
     */
    private void removeSuccess(Film film, String showId) {
        film.setIsHope(0);
        film.setHopeCnt(film.getHopeCnt() - 1);
        // Clamps the count at zero, so a count of 0 stays 0 instead of going to -1.
        if (film.getHopeCnt() < 0) {
            film.setHopeCnt(0);
        }
        String hopeString =
                AppSettingUtil.getInstant().readString(HopeModityRequest.class.getName(), "");
        // When nothing is stored there is no list to update, so only the Film is changed.
        if (!hopeString.isEmpty()) {
            List<String> list = JsonBuilder.getObjectLstFromJsonString(hopeString,
                    String.class);
            // List.remove(Object) removes only the first occurrence of the id.
            list.remove(showId);
            AppSettingUtil.getInstant().saveString(HopeModityRequest.class.getName(),
                    JsonBuilder.getStringFromModel(list));
        }
    }
}
