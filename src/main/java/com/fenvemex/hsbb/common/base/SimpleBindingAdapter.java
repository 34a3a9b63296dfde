/*
 * RecyclerView adapter that inflates one layout for every item and binds each item to the binding
 * variable brId. It can replace, clear or append items in mDataList, sending the matching change
 * notification each time. Optional click and long-click listeners are attached to a view chosen
 * through ItemViewClick, and addListener is a hook for subclasses.
 */
package com.fenvemex.hsbb.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

public class SimpleBindingAdapter<T> extends BaseBindingAdapter<T, BaseBindViewHolder> {

    /**
     * Binding variable id that receives each item in onBindVH.
     */
    private int brId;
    private int defaultLayout;
    private ItemViewClick<T> viewClick;

    public interface ItemViewClick<T> {
        void onViewClick(int position, T bean);

        void onLongClick(int position, T bean);

        /**
         * 需要监听的view
         *
         * @param binding
         * @return
         */
        View getClickView(ViewDataBinding binding);
    }

    public SimpleBindingAdapter(Context context, int layoutId, int brId){
        super(context);
        this.defaultLayout = layoutId;
        this.brId = brId;
    }

    public SimpleBindingAdapter(Context context, int layoutId, int brId, ItemViewClick<T> viewClick){
        super(context);
        this.defaultLayout = layoutId;
        this.brId = brId;
        this.viewClick = viewClick;
    }

    @Override
    public int getItemLayout(T t) {
        // Every item uses the same layout, and onCreateVH inflates defaultLayout whatever the
        // viewType.
        return defaultLayout;
    }

    public void onItemDatasChanged(List<T> datas) {
        // A null or empty list leaves the current items in place, but the adapter is still
        // refreshed.
        if (ObjectUtils.isNotEmpty(datas)) {
            mDataList.clear();
            mDataList.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void onItemDataClear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void addItem(T data){
        mDataList.add(data);
        // After the add, the new item's index is size minus one.
        notifyItemInserted(mDataList.size() - 1);
    }

    public void addItem(List<T> datas){
        // The size is read before addAll. Example: with 3 items, adding 2 calls
        // notifyItemRangeInserted(3, 2).
        int oldSize = mDataList.size();
        mDataList.addAll(datas);
        notifyItemRangeInserted(oldSize, datas.size());
    }

    @Override
    public BaseBindViewHolder onCreateVH(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), defaultLayout, parent, false);
        return new BaseBindViewHolder(binding);
    }

    @Override
    public void onBindVH(BaseBindViewHolder holder, int position) {
        holder.getBinding().setVariable(brId, mDataList.get(position));
        // The subclass hook runs before executePendingBindings, and receives the item root and the
        // item itself.
        addListener(holder.getBinding().getRoot(), mDataList.get(position), position);
        holder.getBinding().executePendingBindings();

        // getClickView is asked again for each listener, and the listeners keep the position
        // passed to this bind call.
        if (viewClick != null && viewClick.getClickView(holder.getBinding()) != null) {
            viewClick.getClickView(holder.getBinding()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewClick.onViewClick(position, mDataList.get(position));
                }
            });

            viewClick.getClickView(holder.getBinding()).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    viewClick.onLongClick(position, mDataList.get(position));
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    public void addListener(View view, T bean, int position) {
    }
}
