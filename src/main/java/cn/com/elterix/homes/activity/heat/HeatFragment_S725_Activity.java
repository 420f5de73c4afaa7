package cn.com.elterix.homes.activity.heat;

import cn.com.elterix.homes.fragment.heat.ControlFragment;
import cn.com.elterix.homes.fragment.heat.ControlFragmentS725;
import cn.com.elterix.homes.fragment.heat.ScheduleFragment;
import cn.com.elterix.homes.fragment.heat.s725.Schedule_s725_Fragment;

/**
 * A thermostat of type 07 (S725), which heats and cools: the default screen with the S725's
 * control and its heating and cooling schedules.
 */
public class HeatFragment_S725_Activity extends HeatFragmentActivity {

    @Override
    protected ControlFragment newControlFragment() {
        return new ControlFragmentS725();
    }

    @Override
    protected ScheduleFragment newScheduleFragment() {
        return new Schedule_s725_Fragment();
    }
}
