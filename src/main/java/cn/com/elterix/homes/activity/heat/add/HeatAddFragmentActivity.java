package cn.com.elterix.homes.activity.heat.add;

import cn.com.elterix.homes.activity.heat.HeatFragmentActivity;
import cn.com.elterix.homes.fragment.heat.ControlFragment;
import cn.com.elterix.homes.fragment.heat.ScheduleFragment;
import cn.com.elterix.homes.fragment.heat.add.ControlAddFragment;
import cn.com.elterix.homes.fragment.heat.add.ScheduleAddFragment;

/**
 * A thermostat of type 22: the default screen, whose schedule tab adds and deletes periods.
 */
public class HeatAddFragmentActivity extends HeatFragmentActivity {

    @Override
    protected ControlFragment newControlFragment() {
        return new ControlAddFragment();
    }

    @Override
    protected ScheduleFragment newScheduleFragment() {
        return new ScheduleAddFragment();
    }
}
