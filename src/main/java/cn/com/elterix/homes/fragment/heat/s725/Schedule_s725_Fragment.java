package cn.com.elterix.homes.fragment.heat.s725;

import android.support.v4.app.Fragment;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.fragment.heat.ScheduleFragment;
import cn.com.elterix.homes.utils.DateUtil;

import java.util.List;

/**
 * The schedule tab of the S725 (type 07): heating and cooling lists for Monday-Friday, Saturday
 * and Sunday, each on its tab (ScheduleMiddle_s725_Fragment). The device's lists 0-4 are heating,
 * 5-9 cooling.
 */
public class Schedule_s725_Fragment extends ScheduleFragment {

    @Override
    protected boolean canCopy() {
        return false;
    }

    /** Heating Monday-Friday, Saturday, Sunday, then cooling the same. */
    @Override
    protected String[] tabNames() {
        scheduleNameTv.setText(R.string.schedule_heat_cool);
        String[] names = new String[6];
        for (int i = 0; i < 6; i++) {
            names[i] = getString(i < 3 ? R.string.schedule_heat_day : R.string.schedule_cool_day, DateUtil.getNextWeekStr_07(i % 3, getContext()));
        }
        return names;
    }

    @Override
    protected int today(int weekday) {
        return weekday < 5 ? 0 : weekday - 4;
    }

    @Override
    protected Fragment newDayPage(int day) {
        return ScheduleMiddle_s725_Fragment.newInstance(day >= 3, day % 3, null);
    }

    @Override
    protected void freshenPage(Fragment page, List<ScheduleDayBean> tenDayScheduleDayBeens) {
        boolean cool = Integer.parseInt(page.getTag().substring(3)) >= 3;
        ScheduleMiddle_s725_Fragment day = (ScheduleMiddle_s725_Fragment) page;
        day.freshenAdapter(tenDayScheduleDayBeens.get(day.getFragmentIndex() + (cool ? 5 : 0)).getScheduleBeens(), cool);
    }
}
