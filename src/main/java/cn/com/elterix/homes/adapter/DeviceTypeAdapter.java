/*
 * RecyclerView adapter that shows one row per DeviceTypyList, with its image and name taken from
 * the bean. Each bound row gets a click handler that reports the row's current adapter position
 * through the same alertview OnItemClickListener type that the sheets use, passing the row's view
 * as the first argument.
 */
package cn.com.elterix.homes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.bean.DeviceTypyList;

import com.bigkoo.alertview.OnItemClickListener;

import java.util.List;

/**
 * Rows of device kinds, each with its picture and name; a tap hands the row's position on.
 */
public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.ViewHolder> {

    private List<DeviceTypyList> list;
    private Context context;
    private OnItemClickListener listener;

    public DeviceTypeAdapter(List<DeviceTypyList> list, Context context, OnItemClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates the view with the parent's layout params but leaves adding it to
        // the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DeviceTypyList item = list.get(position);
        // getImage holds a drawable resource id, not a bitmap.
        holder.image.setImageResource(item.getImage());
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound, so it stays
                // right after rows are inserted or removed. RecyclerView gives NO_POSITION (-1)
                // for a row that is being removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.device_type_iv);
            name = itemView.findViewById(R.id.device_type_tv);
        }
    }
}
