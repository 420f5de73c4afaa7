/*
 * RecyclerView adapter that shows the thermostats in a holiday list. Each row shows the device
 * name and a state text picked from the ThermostatBean. Both the constructor and setList swap a
 * null list for an empty one, so the count and binding always have a list to read. setList also
 * redraws every row.
 */
package cn.com.elterix.homes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.utils.ConstantsAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the thermostats a holiday applies to: each one's name, and whether it is on holiday or
 * offline.
 */
public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.ViewHolder> {

    private List<ThermostatBean> list;
    private Context context;

    public HolidayAdapter(List<ThermostatBean> list, Context context) {
        // A null list is replaced with an empty one here, so getItemCount never reads from null.
        this.list = list == null ? new ArrayList<ThermostatBean>() : list;
        this.context = context;
    }

    public void setList(List<ThermostatBean> list) {
        this.list = list == null ? new ArrayList<ThermostatBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_holiday_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ThermostatBean bean = list.get(position);
        holder.name.setText(bean.getDevice_name());
        // Being offline is checked first. An offline thermostat whose work mode is TH_HOLIDAY
        // still shows as offline.
        if (!bean.isOnline()) {
            holder.state.setText(R.string.holiday_device_offline);
        } else if (ConstantsAPI.TH_HOLIDAY.equals(bean.getWork_mode())) {
            holder.state.setText(R.string.holiday_device_on_holiday);
        } else {
            // Clears any text that a reused holder still shows from the device it showed before.
            holder.state.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.holiday_device_name_tv);
            state = itemView.findViewById(R.id.holiday_device_state_tv);
        }
    }
}
