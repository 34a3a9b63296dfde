/*
 * Shows film comments in a RecyclerView, one inflated row per comment. Callers push a list through
 * updateData, which keeps at most the first 200 entries in the adapter's own list.
 * onBindViewHolder then reads that list by position to fill each row's user name, date, text and
 * rating.
 */
package com.fenvemex.hsbb.movie.ui.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.FilmComment;

import java.util.ArrayList;
import java.util.List;

public class FilmCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * The adapter's own copy of the comments, and the only source for getItemCount and binding.
     */
    private List<FilmComment> filmCommentList = new ArrayList<>();
    
    private LayoutInflater inflater;
    
    private Context context;
    
    public FilmCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    public void updateData(List<FilmComment> list) {
        // A null or empty list is ignored, so the comments already shown stay on screen instead of
        // being cleared.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<FilmComment> temp = list;
        // For example, 250 comments become the first 200; the sublist is copied by addAll below.
        if (list.size() > 200) {
            temp = list.subList(0, 200);
        }
        filmCommentList.clear();
        filmCommentList.addAll(temp);
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return
                new FilmCommentwHolder(inflater.inflate(R.layout.item_film_comment_layout, viewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FilmComment filmComment = filmCommentList.get(position);
        // The cast holds because onCreateViewHolder only creates this holder type.
        FilmCommentwHolder holder = (FilmCommentwHolder) viewHolder;
        // Every row gets the same fixed head image; no icon is taken from the comment.
        holder.userIcon.setImageResource(R.drawable.app_head_big_img);
        holder.userName.setText(filmComment.getNickName());
        holder.commentDate.setText(filmComment.getCommentTime());
        holder.commentContent.setText(filmComment.getContent());
        // The remark is halved to give the bar's rating, e.g. a remark of 7 gives 3.5 and 10 gives
        // 5.
        float grade = (float) filmComment.getRemark() / 2;
        holder.filmGrade.setRating(grade);
    }
    
    @Override
    public int getItemCount() {
        return filmCommentList.size();
    }
    
    private class FilmCommentwHolder extends RecyclerView.ViewHolder {
        
        ImageView userIcon;
        
        TextView userName;
        
        TextView commentDate;
        
        TextView commentContent;
        
        RatingBar filmGrade;
        
        public FilmCommentwHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.img_user_icon);
            userName = itemView.findViewById(R.id.tv_user_name);
            commentDate = itemView.findViewById(R.id.tv_comment_date);
            commentContent = itemView.findViewById(R.id.tv_comment_contnet);
            filmGrade = itemView.findViewById(R.id.rb_film_grade);
        }
    }
}
