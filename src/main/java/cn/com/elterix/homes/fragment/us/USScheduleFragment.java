/*
 * Shows one schedule day at a time from a cache the host activity owns: mode and day choices set
 * offset and day, and showDay looks up their two-digit hex code in the activity's scheduleMap. On
 * a cache miss, showDay asks the activity to fetch that day. The list adapter reads the shared
 * periods list, which showDay refills in place. Pull-to-refresh drops the cached day so the next
 * showDay fetches it again. The views are bound in onCreateView and unbound in onDestroyView, so
 * setup must wait until onViewCreated.
 */
package cn.com.elterix.homes.fragment.us;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.CopyUSScheduleActivity;
import cn.com.elterix.homes.activity.us.EditScheduleUSActivity;
import cn.com.elterix.homes.activity.us.USHeatFragmentActivity;
import cn.com.elterix.homes.bean.ScheduleUSABean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The schedule tab of a US thermostat: heat, cool or auto and a day of the week choose one
 * schedule day (day code = day 1-7 plus 0 heat, 10 cool, 20 auto, sent as two hex digits), whose
 * periods are listed. A period opens the day in the editor; copy offers the day to other days.
 */
public class USScheduleFragment extends Fragment {

    RadioButton mCoolRb;
    RadioButton mHeatRb;
    RadioButton mAutoRb;
    RadioGroup system_mode_rl;
    TextView scheduleNameTv;
    RadioButton tabRb1;
    RelativeLayout tabRl1;
    RadioButton tabRb2;
    RelativeLayout tabRl2;
    RadioButton tabRb3;
    RelativeLayout tabRl3;
    RadioButton tabRb4;
    RelativeLayout tabRl4;
    RadioButton tabRb5;
    RelativeLayout tabRl5;
    RadioButton tabRb6;
    RelativeLayout tabRl6;
    RadioButton tabRb7;
    RelativeLayout tabRl7;
    LinearLayout weekRl;
    ListView mRulesListView;
    TextView tvEmpty;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View lineView;

    private Unbinder unbinder;
    private USHeatFragmentActivity heatFragmentActivity;
    private List<RadioButton> tabs;
    private RadioButton modeRb;
    /**
     * The chosen weekday, 1 to 7, taken from the tab's position plus one.
     */
    private int day = 1;
    /**
     * 0 for heat, 10 for cool, 20 for auto. Added to day, it gives the day code that names one
     * schedule.
     */
    private int offset = 0;
    /**
     * Final and only ever cleared and refilled, so the adapter created in onViewCreated keeps the
     * same list for the fragment's life.
     */
    private final ArrayList<ScheduleUSABean> periods = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_us_schedule, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        heatFragmentActivity = (USHeatFragmentActivity) getActivity();
        // The list order fixes the day numbers: tabRb1 is day 1 and tabRb7 is day 7.
        tabs = Arrays.asList(tabRb1, tabRb2, tabRb3, tabRb4, tabRb5, tabRb6, tabRb7);
        String[] weekDays = getResources().getStringArray(R.array.us_week_days);
        for (int i = 0; i < tabs.size(); i++) {
            // The week-day array needs at least seven names of three or more characters each,
            // because substring(0, 3) throws on a shorter one.
            tabs.get(i).setText(weekDays[i].substring(0, 3));
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return periods.size();
            }

            @Override
            public ScheduleUSABean getItem(int position) {
                return periods.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_us_schedule, parent, false);
                }
                ScheduleUSABean bean = getItem(position);
                ((TextView) convertView.findViewById(R.id.us_period_time)).setText(periodTime(bean));
                ((TextView) convertView.findViewById(R.id.us_period_temp)).setText(periodTemp(bean, offset == 20));
                return convertView;
            }
        };
        mRulesListView.setEmptyView(tvEmpty);
        mRulesListView.setAdapter(adapter);
        mRulesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), EditScheduleUSActivity.class);
                // A copy of the whole day goes to the editor, not just the clicked period, so the
                // editor's changes do not reach this list.
                intent.putExtra("ScheduleBean", new ArrayList<>(periods));
                intent.putExtra("device_id", heatFragmentActivity.device_id);
                // Sent as a plain integer such as 13, unlike the hex text used as the cache key.
                intent.putExtra("day", day + offset);
                intent.putExtra("ThermostatBean", heatFragmentActivity.thermostatBean);
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removing the cached day makes the following showDay miss the cache and request
                // the day from the device.
                heatFragmentActivity.scheduleMap.remove(getWeek());
                showDay();
                // The spinner stops after two seconds whether or not an answer has come. A cache
                // hit in showDay stops it sooner.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field can be null by the time the delayed task runs, once the view
                        // has been unbound.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 2000);
            }
        });
        view.findViewById(R.id.copy_schedule_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CopyUSScheduleActivity.class);
                intent.putExtra("day", day + offset);
                intent.putExtra("device_id", heatFragmentActivity.device_id);
                startActivity(intent);
            }
        });
        // Both checks must come after the adapter and listeners are set up. The day tab is checked
        // first, so showDay's modeRb guard skips that call and the heat check makes the first
        // load.
        tabRb1.setChecked(true);
        mHeatRb.setChecked(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** "06:00 - 08:00" */
    public static String periodTime(ScheduleUSABean bean) {
        // Start and end are treated as minutes since midnight: a start of 390 and an end of 480
        // give "06:30 - 08:00".
        return String.format("%02d:%02d - %02d:%02d", bean.getStartTime() / 60, bean.getStartTime() % 60,
                bean.getEndTime() / 60, bean.getEndTime() % 60);
    }

    /** Whole degrees: "68°", or heat and cool "68° / 78°" in an auto schedule. */
    public static String periodTemp(ScheduleUSABean bean, boolean auto) {
        // Each stored value is divided by ten before it is shown. The part after the slash is
        // appended only when auto is true.
        return bean.getTemp() / 10 + "°" + (auto ? " / " + bean.getAutoTemp() / 10 + "°" : "");
    }

    private String getWeek() {
        // The day code as two lowercase hex digits: Wednesday cool, 3 + 10 = 13, gives "0d", and
        // Saturday auto, 7 + 20 = 27, gives "1b".
        return String.format("%02x", day + offset);
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking a button also lands here, including the tabs unchecked below, and those calls
        // change nothing.
        if (!isChecked) {
            return;
        }
        switch (button.getId()) {
            case R.id.heat_rb:
                offset = 0;
                modeRb = mHeatRb;
                break;
            case R.id.cool_rb:
                offset = 10;
                modeRb = mCoolRb;
                break;
            case R.id.auto_rb:
                offset = 20;
                modeRb = mAutoRb;
                break;
            default:
                // The day tabs are unchecked by hand here, so only the tab just chosen stays
                // checked.
                for (RadioButton tab : tabs) {
                    if (tab != button) {
                        tab.setChecked(false);
                    }
                }
                day = tabs.indexOf(button) + 1;
                break;
        }
        showDay();
    }

    /** Lists the chosen day's periods as the device reported them, or asks the device for them. */
    public void showDay() {
        // Nothing is shown until a mode has been chosen, or once the view is gone.
        if (modeRb == null || scheduleNameTv == null) {
            return;
        }
        scheduleNameTv.setText(modeRb.getText() + " - " + tabs.get(day - 1).getText());
        List<ScheduleUSABean> list = heatFragmentActivity.scheduleMap.get(getWeek());
        // The list is cleared even on a cache miss, so the empty view shows until showDay runs
        // again with the day cached.
        periods.clear();
        if (list == null) {
            heatFragmentActivity.refreshSchedule(getWeek());
        } else {
            periods.addAll(list);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();
    }
}
