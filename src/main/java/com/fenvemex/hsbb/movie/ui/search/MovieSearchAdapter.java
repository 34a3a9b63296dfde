/*
 * Shows film search results as data-bound rows. updateData replaces the adapter's own Film list
 * and remembers the keyword. Each bind fills in the poster, name, version, score, director and
 * lead actor, and a tap opens FilmDetailActivity. The type parameter T only reaches
 * BaseBindingAdapter, while the rows are built from the Film list.
 */
package com.fenvemex.hsbb.movie.ui.search;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.BaseBindViewHolder;
import com.fenvemex.hsbb.common.base.BaseBindingAdapter;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.databinding.ItemSearchFilmLayoutBinding;
import com.fenvemex.hsbb.movie.ui.movie.FilmDetailActivity;
import com.fenvemex.hsbb.movie.utils.TextUtilTools;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchAdapter<T> extends BaseBindingAdapter<T, BaseBindViewHolder> {

    /**
     * Own copy of the results; the item count and every bind read from it.
     */
    private List<Film> listData;
    private Context mContext;
    private String mSearchKey;

    public MovieSearchAdapter(Context context) {
        super(context);
        listData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Clears and copies the data. The keyword is stored only when the data is non-empty, so an
     * empty update keeps the previous one.
     */
    public void updateData(List<Film> data, String searchKey) {
        listData.clear();
        if (ObjectUtils.isNotEmpty(data)) {
            listData.addAll(data);
            mSearchKey = searchKey;
        }

        notifyDataSetChanged();
    }

    @Override
    public BaseBindViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ItemSearchFilmLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_search_film_layout, parent, false);
        return new BaseBindViewHolder(binding);
    }

    @Override
    public void onBindVH(BaseBindViewHolder holder, final int position) {
        try {
            if (ObjectUtils.isNotEmpty(listData)) {
                if (!TextUtils.isEmpty(listData.get(position).getPoster())) {
                    ImageLoader.loadImage(mContext, listData.get(position).getPoster(), ((ItemSearchFilmLayoutBinding) holder.getBinding()).imgMoviePhoto);
                } else {
                    ImageLoader.loadImage(mContext, "", ((ItemSearchFilmLayoutBinding) holder.getBinding()).imgMoviePhoto);
                }

                Film items = listData.get(position);
                String showName = items.getShowName();
                String showVersion = items.getShowVersion();
                String remark = items.getRemark();
                String director = items.getDirector();
                String leadingRole = items.getLeadingRole();

                // split("") breaks the keyword into single characters, for example "abc" becomes
                // a, b, c, and these go to TextUtilTools with the name, whose result becomes the
                // name text.
                SpannableStringBuilder spannableStringBuilder = TextUtilTools.matcherSearchContent(showName,mSearchKey.split(""));
                ((ItemSearchFilmLayoutBinding) holder.getBinding()).showName.setText(spannableStringBuilder);
                // The version label is hidden when the film has no version text.
                if (!TextUtils.isEmpty(showVersion)) {
                    ((ItemSearchFilmLayoutBinding) holder.getBinding()).showVersion.setVisibility(View.VISIBLE);
                    ((ItemSearchFilmLayoutBinding) holder.getBinding()).showVersion.setText(showVersion);
                } else {
                    ((ItemSearchFilmLayoutBinding) holder.getBinding()).showVersion.setVisibility(View.GONE);
                }

                // A remark of "0" counts as no score: "0" shows the no_remark text, while "8.5"
                // shows 8.5 in the score format.
                if (!TextUtils.isEmpty(remark) && !remark.equals("0")) {
                    ((ItemSearchFilmLayoutBinding) holder.getBinding()).score.setText(String.format(mContext.getString(R.string.movie_search_score), remark));
                } else {
                    ((ItemSearchFilmLayoutBinding) holder.getBinding()).score.setText(String.format(mContext.getString(R.string.movie_search_score), mContext.getString(R.string.no_remark)));
                }

                ((ItemSearchFilmLayoutBinding) holder.getBinding()).director.setText(String.format(mContext.getString(R.string.movie_director), director));
                ((ItemSearchFilmLayoutBinding) holder.getBinding()).leadingRole.setText(String.format(mContext.getString(R.string.movie_leadingRole), leadingRole));

                // The lambda captures this row's Film, so a tap opens details for the film bound
                // here.
                holder.itemView.setOnClickListener(v -> {
                    FilmDetailActivity.start(mContext, items);
                });

            }
        } catch (Exception e) {
            // Any binding error is only logged, which can leave the row partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

}
