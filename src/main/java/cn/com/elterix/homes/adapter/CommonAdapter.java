/*
 * Base for ListView adapters that use a single row layout. getView fetches or inflates the row
 * through ViewHolder.get, then passes it to the subclass's convert with the item for that
 * position. setData swaps in a new list and asks the list to redraw.
 */
package cn.com.elterix.homes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout: each row's views are held by a ViewHolder, and convert fills
 * a row from its item.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getItem for a row.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is the row the list hands back for reuse; ViewHolder.get reuses its holder
        // or inflates a new one.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        // The list is held by reference, not copied; later changes to it show only after another
        // notifyDataSetChanged.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, T item);
}
