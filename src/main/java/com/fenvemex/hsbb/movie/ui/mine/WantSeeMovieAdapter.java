package com.fenvemex.hsbb.movie.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.BaseBindViewHolder;
import com.fenvemex.hsbb.common.base.BaseBindingAdapter;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.databinding.ItemWantMovieBinding;
import com.fenvemex.hsbb.movie.ui.movie.FilmDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the Film list held here; the type parameter T is only passed through to the base
 * adapter.
 */
public class WantSeeMovieAdapter<T> extends BaseBindingAdapter<T, BaseBindViewHolder> {
    /**
     * The adapter's own copy of the rows; updateData replaces its contents rather than keeping the
     * caller's list.
     */
    private List<Film> listData = new ArrayList<>();
    private Context mContext;
    /**
     * Receives long-press events; it is called without a null check, so it must be set before a
     * row can be long-pressed.
     */
    private onLongClickListener mListener;

    public interface onLongClickListener{
        void showRemoveMovieDialog(String showId);
    }

    public void setOnLongClickListener(onLongClickListener listener){
        mListener = listener;
    }

    public WantSeeMovieAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Clears first, so a null or empty argument leaves the list empty; the whole list is then
     * redrawn through notifyDataSetChanged.
     */
    public void updateData(List<Film> data){
        listData.clear();
        if (ObjectUtils.isNotEmpty(data)){
            listData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseBindViewHolder onCreateVH(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_want_movie, parent, false);
        return new BaseBindViewHolder(binding);
    }

    @Override
    public void onBindVH(BaseBindViewHolder holder, int i) {
        // Any exception while binding, such as a failed binding cast, is printed and swallowed, so
        // that row may stay partly filled.
        try {
            if (ObjectUtils.isNotEmpty(listData)){
                // An empty poster still goes to the loader as an empty string, so every bind makes
                // a load call for the row's image view.
                if (!TextUtils.isEmpty(listData.get(i).getPoster())){
                    ImageLoader.loadImage(mContext, listData.get(i).getPoster(), ((ItemWantMovieBinding)holder.getBinding()).imgMoviePhoto);
                }else{
                    ImageLoader.loadImage(mContext, "", ((ItemWantMovieBinding)holder.getBinding()).imgMoviePhoto);
                }
                Film bean = listData.get(i);
                String name = bean.getShowName();
                String version = bean.getShowVersion();
                int hopeCount = bean.getHopeCnt();
                String director = bean.getDirector();
                String leading = bean.getLeadingRole();
                String showId = bean.getShowId();

                ((ItemWantMovieBinding)holder.getBinding()).showName.setText(name);
                // The version label is hidden when there is no version, so no blank badge is
                // shown.
                if (!TextUtils.isEmpty(version)){
                    ((ItemWantMovieBinding)holder.getBinding()).showVersion.setVisibility(View.VISIBLE);
                    ((ItemWantMovieBinding)holder.getBinding()).showVersion.setText(version);
                }else{
                    ((ItemWantMovieBinding)holder.getBinding()).showVersion.setVisibility(View.GONE);
                }
                ((ItemWantMovieBinding)holder.getBinding()).wantMovieNum.setText(String.format(mContext.getString(R.string.want_movie_number), String.valueOf(hopeCount)));
                ((ItemWantMovieBinding)holder.getBinding()).director.setText(String.format(mContext.getString(R.string.movie_director), director));
                ((ItemWantMovieBinding)holder.getBinding()).leadingRole.setText(String.format(mContext.getString(R.string.movie_leadingRole), leading));
                // The Film captured for this position is what the detail screen opens, even if the
                // row is later rebound.
                holder.itemView.setOnClickListener(view -> {
                    FilmDetailActivity.start(mContext, bean);
                });
                // Returning true consumes the long press, so the row's normal click does not also
                // fire.
                holder.itemView.setOnLongClickListener(view -> {
                    mListener.showRemoveMovieDialog(showId);
                    return true;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from listData only, so it stays zero until updateData adds rows.
        return listData.size();
    }

}
