/*
 * Edits one US schedule period in place. The period object read from the intent is changed
 * directly by the time picker and by the plus and minus buttons, and after each change showPeriod
 * redraws the time and setpoint texts. Setpoints are whole numbers that move in steps of 10 and
 * are shown divided by 10. Cancelling leaves without a result, while saving returns the edited
 * object.
 */
package cn.com.elterix.homes.activity.us;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.ScheduleUSABean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.utils.ConstantsAPI;

/**
 * Edits one period of a US schedule day ("ScheduleUSABean" extra; "day" is the day code, 1-7 plus
 * 0 heat, 10 cool, 20 auto): its start and end time (the radio buttons choose which one the time
 * picker sets) and its setpoints, kept within the device's limits ("ThermostatBean") and, in an
 * auto schedule, 3 degrees apart. Save hands the period back as the result.
 */
public class USEditAddScheduleActivity extends BaseToolBarActivity {

    /**
     * Not assigned in this class, yet initData uses several of these views, so they must be set
     * before it runs.
     */
    LinearLayout edit_times;
    TextView head_cool;
    RelativeLayout button_rl;
    TextView mStartTimeTv;
    TextView mEndTimeTv;
    RadioButton startScheduleBtn;
    RadioButton endScheduleBtn;
    TextView currentWeekDayTv;
    LinearLayout auto_plus_minus;
    TextView heat_temp;
    TextView cool_temp;
    Button minus;
    Button plus;
    Button minus_auto;
    Button plus_auto;
    Button mTitleLeft;
    Button mTitleright;

    /**
     * The period is changed in place on every edit and returned as a whole on save.
     */
    ScheduleUSABean period;
    ThermostatBean thermostatBean;
    /**
     * The tens digit is the mode (0 heat, 1 cool, 2 auto) and the units digit is the weekday, 1 to
     * 7.
     */
    int day;
    TimePicker timePicker;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_us_edit_add_schedule;
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.edit_schedule);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    @Override
    protected void initData() {
        period = (ScheduleUSABean) getIntent().getSerializableExtra("ScheduleUSABean");
        thermostatBean = getIntent().getParcelableExtra("ThermostatBean");
        // A missing extra gives 1, which means heat on the first weekday.
        day = getIntent().getIntExtra("day", 1);
        String[] weekDays = getResources().getStringArray(R.array.us_week_days);
        String[] modes = {getString(R.string.us_heat), getString(R.string.us_cool), getString(R.string.us_auto)};
        // Worked case: day 23 gives modes[2] (auto) and weekDays[2], the third weekday. The units
        // digit must be 1-7, otherwise the index falls outside the array.
        currentWeekDayTv.setText(modes[day / 10] + " - " + weekDays[day % 10 - 1]);
        // Auto covers 21-27; only in that case are the second setpoint row and the cool heading
        // shown.
        boolean auto = day > 20;
        auto_plus_minus.setVisibility(auto ? View.VISIBLE : View.GONE);
        head_cool.setVisibility(auto ? View.VISIBLE : View.GONE);
        timePicker = (TimePicker) findViewById(R.id.us_time_picker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // If neither radio button is checked, the time is ignored but the texts are still
                // redrawn.
                if (startScheduleBtn.isChecked()) {
                    // Times are stored as minutes since midnight; for example, 7:30 becomes 450.
                    period.setStartTime(hourOfDay * 60 + minute);
                } else if (endScheduleBtn.isChecked()) {
                    period.setEndTime(hourOfDay * 60 + minute);
                }
                showPeriod();
            }
        });
        showPeriod();
    }

    private void showPeriod() {
        // Minutes are split back into hours and minutes, so 450 prints as "07:30".
        mStartTimeTv.setText(String.format("%02d:%02d", period.getStartTime() / 60, period.getStartTime() % 60));
        mEndTimeTv.setText(String.format("%02d:%02d", period.getEndTime() / 60, period.getEndTime() % 60));
        // Integer division drops the last digit, so 215 shows as "21".
        heat_temp.setText(period.getTemp() / 10 + "");
        cool_temp.setText(period.getAutoTemp() / 10 + "");
    }

    /** Shows the time being set in the picker. */
    private void pickTime(int time) {
        timePicker.setVisibility(View.VISIBLE);
        // The stored minutes are split for the picker; for example, 450 sets hour 7 and minute 30.
        timePicker.setHour(time / 60);
        timePicker.setMinute(time % 60);
    }

    /** The setpoint (heat, or cool in a cool schedule) moved to temp within the limits. */
    private void setTemp(int temp) {
        // Cool covers 11-19. Heat and auto schedules both use the heat limits for this setpoint.
        boolean cool = day > 10 && day < 20;
        int min = cool ? thermostatBean.getUSCurrentModeCoolMinTemp() : thermostatBean.getUSCurrentModeHeatMinTemp();
        int max = cool ? thermostatBean.getUSCurrentModeCoolMaxTemp() : thermostatBean.getUSCurrentModeHeatMaxTemp();
        // In auto, the heat maximum is capped at the cool maximum minus the interval, so a cool
        // setpoint can always fit above it.
        if (day > 20) {
            max = Math.min(max, thermostatBean.getUSCurrentModeCoolMaxTemp() - ConstantsAPI.US_HEAT_COOL_INTERVAL);
        }
        // The value is clamped to the limits; for example, with min 50 and max 300, a value of 310
        // becomes 300.
        temp = Math.max(min, Math.min(max, temp));
        period.setTemp(temp);
        // If raising the heat setpoint would bring cool within the interval, cool is pushed up to
        // heat plus the interval.
        if (day > 20 && period.getAutoTemp() < temp + ConstantsAPI.US_HEAT_COOL_INTERVAL) {
            period.setAutoTemp(temp + ConstantsAPI.US_HEAT_COOL_INTERVAL);
        }
    }

    /** The cool setpoint of an auto schedule moved to temp within the limits. */
    private void setTempAuto(int temp) {
        // The cool minimum is at least the heat minimum plus the interval, so the heat setpoint
        // pushed down below never drops under its own minimum.
        int min = Math.max(thermostatBean.getUSCurrentModeCoolMinTemp(), thermostatBean.getUSCurrentModeHeatMinTemp() + ConstantsAPI.US_HEAT_COOL_INTERVAL);
        temp = Math.max(min, Math.min(thermostatBean.getUSCurrentModeCoolMaxTemp(), temp));
        period.setAutoTemp(temp);
        // If cool would come within the interval of heat, heat is pushed down to cool minus the
        // interval.
        if (period.getTemp() > temp - ConstantsAPI.US_HEAT_COOL_INTERVAL) {
            period.setTemp(temp - ConstantsAPI.US_HEAT_COOL_INTERVAL);
        }
    }

    /**
     * The setpoint buttons step by 10. Every case except the two title buttons falls through to
     * showPeriod.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_schedule_btn:
                pickTime(period.getStartTime());
                break;
            case R.id.end_schedule_btn:
                pickTime(period.getEndTime());
                break;
            case R.id.minus:
                setTemp(period.getTemp() - 10);
                break;
            case R.id.plus:
                setTemp(period.getTemp() + 10);
                break;
            case R.id.minus_auto:
                setTempAuto(period.getAutoTemp() - 10);
                break;
            case R.id.plus_auto:
                setTempAuto(period.getAutoTemp() + 10);
                break;
            case R.id.zj_title_left:
                // No result is set, so the caller gets RESULT_CANCELED and receives no period.
                finish();
                return;
            case R.id.zj_title_right:
                Intent intent = new Intent();
                // The edited period goes back as a Serializable extra under the same key it came
                // in with.
                intent.putExtra("ScheduleUSABean", period);
                setResult(RESULT_OK, intent);
                finish();
                return;
        }
        showPeriod();
    }
}
