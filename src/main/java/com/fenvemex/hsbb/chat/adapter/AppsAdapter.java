/*
 * Shows each AppBean as an icon and a label in a grid. A tap on a cell posts an ImageEvent on the
 * default EventBus, and the event code is chosen by comparing the bean's function name with fixed
 * label strings. The adapter displays and forwards only: whatever subscribes to ImageEvent does
 * the work.
 */
package com.fenvemex.hsbb.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.entity.AppBean;
import com.fenvemex.hsbb.chat.entity.ImageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty so that a null list from the constructor gives a count of 0. A non-null list is
     * the caller's own list, held by reference and not copied.
     */
    private ArrayList<AppBean> mDdata = new ArrayList<AppBean>();

    public AppsAdapter(Context context, ArrayList<AppBean> ddata) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        if (ddata != null) {
            this.mDdata = ddata;
        }
    }

    @Override
    public int getCount() {
        return mDdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mDdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different bean once the list changes.
        return position;
    }

    class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Inflates only when there is no recycled view, and caches the looked-up children in the
        // tag so that reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_app, null);
            holder.iv_icon = (ImageView)view.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView)view.findViewById(R.id.tv_name);
            view.setTag(holder);//缓存

        } else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }
        final AppBean bean = mDdata.get(position);
        // For a null bean nothing is rebound, so a recycled row keeps the previous icon, text and
        // click listener.
        if (bean != null) {
            holder.iv_icon.setImageResource(bean.getIcon());
            holder.tv_name.setText(bean.getFuncName());
            // A new listener is attached on every bind so that it captures this position's bean
            // rather than the one the recycled view last showed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Matching labels post codes 1, 2, 3 and 6. The other two branches and any
                    // unmatched label post nothing.
                    if (bean.getFuncName().equals("图片")) {
                        EventBus.getDefault().post(new ImageEvent(1));
                    } else if (bean.getFuncName().equals("拍摄")) {
                        EventBus.getDefault().post(new ImageEvent(2));
                    } else if (bean.getFuncName().equals("位置")) {
                        EventBus.getDefault().post(new ImageEvent(3));
                    } else if (bean.getFuncName().equals("文件") || bean.getFuncName().equals("视频")) {
                        // 无操作
                    } else if (bean.getFuncName().equals("语音")) {
                        EventBus.getDefault().post(new ImageEvent(6));
                    } else if (bean.getFuncName().equals("名片")) {
                        // 无操作
                    }
                }
            });
        }
        return view;
    }
}
