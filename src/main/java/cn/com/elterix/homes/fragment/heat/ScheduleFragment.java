package cn.com.elterix.homes.fragment.heat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.HeatFragmentActivity;
import cn.com.elterix.homes.base.BaseFragment;
import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.utils.DateUtil;

import java.util.List;

/**
 * The schedule tab: one tab per day the programme mode has (seven days, Monday-Friday and
 * Saturday-Sunday, or every day), each showing that day's list (ScheduleMiddleFragment).
 */
public class ScheduleFragment extends BaseFragment {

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
    RadioButton[] tabRbs;
    RelativeLayout[] tabRls;
    /** ConstantsAPI.SINGLE_DAY_MODE, FIVE_ADD_TWO_DAYS_MODE or ALL_DAYS_MODE. */
    int mode = -1;
    /** The day shown, 0-based within the mode's tabs. */
    public int dayIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        unbinder = ButterKnife.bind(this, view);
        tabRbs = new RadioButton[]{tabRb1, tabRb2, tabRb3, tabRb4, tabRb5, tabRb6, tabRb7};
        tabRls = new RelativeLayout[]{tabRl1, tabRl2, tabRl3, tabRl4, tabRl5, tabRl6, tabRl7};
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetMode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    HeatFragmentActivity host() {
        return (HeatFragmentActivity) getActivity();
    }

    /** Shows the tabs of the device's programme mode, on today's day. */
    public void resetMode() {
        if (tabRbs == null) {
            return;
        }
        String programMode = host().thermostatBean.getProgram_mode();
        mode = programMode == null ? 0 : Integer.parseInt(programMode);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment day : getChildFragmentManager().getFragments()) {
            transaction.remove(day);
        }
        transaction.commitNow();
        String[] names;
        if (mode == 0) {
            names = getResources().getStringArray(R.array.week_days);
        } else if (mode == 1) {
            names = getResources().getStringArray(R.array.schedule_five_two_days);
        } else {
            names = new String[]{getString(R.string.schedule_every_day)};
        }
        scheduleNameTv.setText(getResources().getStringArray(R.array.schedule_mode_names)[mode]);
        for (int i = 0; i < 7; i++) {
            tabRls[i].setVisibility(i < names.length ? View.VISIBLE : View.GONE);
            if (i < names.length) {
                tabRbs[i].setText(names[i]);
            }
        }
        // Monday = 0
        int today = (DateUtil.getWeek(DateUtil.getDeviceTime(host().thermostatBean.getDevice_Time())) + 5) % 7;
        int day = mode == 0 ? today : mode == 1 ? (today < 5 ? 0 : 1) : 0;
        dayIndex = -1;
        if (tabRbs[day].isChecked()) {
            showDay(day);
        } else {
            tabRbs[day].setChecked(true);
        }
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            if (tabRbs[i] == button) {
                showDay(i);
            } else {
                tabRbs[i].setChecked(false);
            }
        }
    }

    void showDay(int day) {
        if (day == dayIndex) {
            return;
        }
        dayIndex = day;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment page : getChildFragmentManager().getFragments()) {
            transaction.hide(page);
        }
        Fragment page = getChildFragmentManager().findFragmentByTag("day" + day);
        if (page == null) {
            transaction.add(R.id.schedule_day_container, ScheduleMiddleFragment.newInstance(mode, day, null), "day" + day);
        } else {
            transaction.show(page);
        }
        transaction.commit();
    }

    /** Puts the host's day lists into the day pages. */
    public void freshen(List<ScheduleDayBean> tenDayScheduleDayBeens) {
        if (!isAdded()) {
            return;
        }
        for (Fragment page : getChildFragmentManager().getFragments()) {
            ScheduleMiddleFragment day = (ScheduleMiddleFragment) page;
            int slot = mode == 0 ? day.getFragmentIndex() : mode == 1 ? day.getFragmentIndex() + 7 : 9;
            day.freshenAdapter(tenDayScheduleDayBeens.get(slot).getScheduleBeens(), mode);
        }
    }
}
