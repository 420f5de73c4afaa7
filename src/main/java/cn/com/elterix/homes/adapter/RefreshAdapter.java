/*
 * RecyclerView adapter for the paged device list. It holds its own copy of the thermostats and
 * always shows one more row than there are devices: the footer at index list.size(). The footer's
 * loading text follows moreStatus, which changeMoreStatus sets and setList puts back to idle. Item
 * rows choose their state text and colour from online and th_work, and send taps to the two
 * listeners that can be set.
 */
package cn.com.elterix.homes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.listener.OnItemActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The thermostat rows of the device list, and a footer row after them that shows while more are
 * loading. A tap on a row goes to the OnItemClickListener, a tap on its more button to the
 * OnItemActionListener with the row's view.
 */
public class RefreshAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: getItemViewType returns TYPE_FOOTER only for the position just after the last
     * device.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /** Footer: 1 = loading more, 2 = idle. */
    private static final int LOADING_MORE = 1;

    private Context context;
    private List<ThermostatBean> list = new ArrayList<>();
    /**
     * Starts at 2 (idle), so the footer's loading text is hidden until
     * changeMoreStatus(LOADING_MORE) is called.
     */
    private int moreStatus = 2;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnItemActionListener onItemActionListener;

    public RefreshAdapter(Context context, List<ThermostatBean> list) {
        this.context = context;
        // Copies the items into the adapter's own list, so later changes to the caller's list
        // don't change the rows shown.
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /** Shows these devices (none for null); the footer goes back to idle. */
    public void setList(List<ThermostatBean> list) {
        // A fresh list, not clear() on the old one, so a list handed in earlier is never changed
        // here.
        this.list = new ArrayList<>();
        if (list != null) {
            this.list.addAll(list);
        }
        moreStatus = 2;
        notifyDataSetChanged();
    }

    public ThermostatBean getItem(int position) {
        return list.get(position);
    }

    public void changeMoreStatus(int status) {
        moreStatus = status;
        // The footer sits at index list.size(), so only that row is redrawn, not the whole list.
        notifyItemChanged(list.size());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        onItemActionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 devices, positions 0 to 2 are items and position 3 is the footer.
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_device_list_footer, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_device_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).loading.setVisibility(moreStatus == LOADING_MORE ? View.VISIBLE : View.GONE);
            return;
        }
        ItemHolder item = (ItemHolder) holder;
        // Only item holders get here, so position is below list.size().
        ThermostatBean bean = list.get(position);
        item.name.setText(bean.getDevice_name());
        int state;
        if (!bean.isOnline()) {
            state = R.string.list_device_offline;
            item.state.setTextColor(context.getResources().getColor(R.color.list_device_offline));
        } else if ("0".equals(bean.getTh_work()) || bean.getTh_work() == null) {
            state = R.string.list_device_idle;
            item.state.setTextColor(context.getResources().getColor(R.color.list_device_idle));
        } else {
            state = R.string.list_device_heating;
            item.state.setTextColor(context.getResources().getColor(R.color.list_device_heating));
        }
        item.state.setText(state);
        // Both temperatures come in tenths of a degree: 215 / 10f gives 21.5. The inside
        // temperature is the first format argument and the current one is the second.
        item.temperature.setText(context.getString(R.string.list_device_temperature,
                bean.getInside_temparature() / 10f, bean.getCurrent_temprature() / 10f));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // There is no AdapterView here, so the parent argument is null. The position
                    // is read when the row is tapped.
                    onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        item.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemActionListener != null) {
                    // The row's own view is passed, not the more button, so a menu opened by the
                    // listener can be anchored to the row.
                    onItemActionListener.OnItemClick(holder.getAdapterPosition(), holder.itemView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The + 1 is the footer, so an empty list still has one row.
        return list.size() + 1;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView state;
        TextView temperature;
        TextView more;

        ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.list_device_name_tv);
            state = itemView.findViewById(R.id.list_device_state_tv);
            temperature = itemView.findViewById(R.id.list_device_temp_tv);
            more = itemView.findViewById(R.id.list_device_more_tv);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        TextView loading;

        FooterHolder(View itemView) {
            super(itemView);
            loading = itemView.findViewById(R.id.list_footer_loading_tv);
        }
    }
}
