package cn.com.elterix.homes.activity.heat.add;

import cn.com.elterix.homes.activity.heat.EditScheduleActivity;
import cn.com.elterix.homes.bean.ScheduleBean;
import cn.com.elterix.homes.fragment.heat.ScheduleMiddleFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The period editor of the model whose days hold any number of periods (type 22): it edits a
 * period or adds a new one. A period may not run past midnight nor overlap another; the day is
 * kept in the order of the periods' starts.
 */
public class EditAddScheduleActivity extends EditScheduleActivity {

    @Override
    protected ScheduleBean period() {
        if (!getIntent().getBooleanExtra(ScheduleMiddleFragment.IS_ADD, false)) {
            return super.period();
        }
        // a new hour at noon, at 20 degrees
        ScheduleBean period = new ScheduleBean();
        period.setStartTime(12 * 60);
        period.setEndTime(13 * 60);
        period.setTargetTemperature(200);
        return period;
    }

    @Override
    protected ArrayList<ScheduleBean> editedDay() {
        ArrayList<ScheduleBean> day = new ArrayList<>(scheduleBeans);
        if (getIntent().getBooleanExtra(ScheduleMiddleFragment.IS_ADD, false)) {
            day.add(new ScheduleBean());
        }
        ScheduleBean period = new ScheduleBean();
        period.setStartTime(startTime);
        period.setEndTime(endTime);
        period.setTargetTemperature(temperature);
        day.set(position, period);
        if (startTime >= endTime) {
            return null;
        }
        for (ScheduleBean other : day) {
            if (other != period && startTime < other.getEndTime() && other.getStartTime() < endTime) {
                return null;
            }
        }
        Collections.sort(day, new Comparator<ScheduleBean>() {
            @Override
            public int compare(ScheduleBean o1, ScheduleBean o2) {
                return o1.getStartTime() - o2.getStartTime();
            }
        });
        return day;
    }
}
