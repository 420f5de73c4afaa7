/*
 * Lists the periods of one US schedule day. Each row shows the time and setpoint text built by
 * USScheduleFragment, with the setpoint depending on activity.isAutoSchedule(). expandPosition
 * holds the single open row, or -1 for none. A tap on a row's head changes it and redraws every
 * row through notifyDataSetChanged, and the edit button passes the row's position to
 * activity.editPeriod.
 */
package cn.com.elterix.homes.activity.us.expandList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.us.EditScheduleUSActivity;
import cn.com.elterix.homes.bean.ScheduleUSABean;
import cn.com.elterix.homes.fragment.us.USScheduleFragment;

import java.util.List;

/**
 * The periods of a US schedule day, one row each. Tapping a row opens it (its setpoints and an
 * edit button) and closes the row open before, so one row at a time is open.
 */
public class OneExpandAdapter extends BaseAdapter {

    private final EditScheduleUSActivity activity;
    /**
     * Stored as given; a null list yields a count of 0.
     */
    private final List<ScheduleUSABean> list;
    private int expandPosition = -1;

    public OneExpandAdapter(EditScheduleUSActivity activity, List<ScheduleUSABean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ScheduleUSABean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, and their listeners are set again below so they capture this
        // row's position.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_us_period_expand, parent, false);
        }
        ScheduleUSABean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.us_period_time)).setText(USScheduleFragment.periodTime(bean));
        ((TextView) convertView.findViewById(R.id.us_period_temp)).setText(USScheduleFragment.periodTemp(bean, activity.isAutoSchedule()));
        // Visibility is set on every call, because a recycled view may still be open from another
        // row.
        convertView.findViewById(R.id.us_period_detail).setVisibility(position == expandPosition ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.us_period_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row closes it; for example, with row 2 open, tapping 2 gives
                // -1, and tapping 4 opens 4 and closes 2.
                expandPosition = expandPosition == position ? -1 : position;
                notifyDataSetChanged();
            }
        });
        convertView.findViewById(R.id.us_period_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.editPeriod(position);
            }
        });
        return convertView;
    }
}
