/*
 * Shows and changes the state of a thermostat that can both heat and cool. resetPageData copies a
 * ThermostatBean into the views while the showing flag is raised, so the radio buttons it checks
 * send no commands back. onCheckedChanged sends a system or fan mode change only when the user's
 * choice differs from the bean's, and hanldRequestResult shows a failure toast for those two
 * request codes. The setpoint, its picker limits and the preset rows work in tenths of a degree in
 * the device's unit. In cool mode both the setpoint shown and the parameter name it is sent under
 * switch to the cooling value.
 */
package cn.com.elterix.homes.fragment.heat;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.widget.CheckableImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The control tab of the S725 (type 07), which heats and cools: the default control (schedule /
 * manual, the setpoint in whole degrees) plus the system mode (cool / off / heat / emergency
 * heat), the fan (on / auto) and three preset setpoints. In cool mode the setpoint is the cooling
 * one (autoTemp).
 */
public class ControlFragmentS725 extends ControlFragment {

    RelativeLayout mInsideTempRl;
    TextView mTemperature7tv;
    RelativeLayout mTemperature7rl;
    TextView mTemperature10tv;
    RelativeLayout mTemperature10rl;
    TextView mTemperature20Tv;
    RelativeLayout mTemperature20rl;
    CheckableImageView system_cool_civ;
    CheckableImageView fan_device_civ;
    TextView system_cool_run_tv;
    RadioButton mFan_on;
    RadioButton mFan_auto;
    RadioButton mSystem_cool;
    RadioButton mSystem_off;
    RadioButton mSystem_heat;
    RadioButton mSystem_em_heat;

    /** The device's system modes and fan modes. */
    public static final int SYSTEM_HEAT = 0;
    public static final int SYSTEM_OFF = 1;
    public static final int SYSTEM_COOL = 2;
    public static final int SYSTEM_EM_HEAT = 3;
    public static final int FAN_AUTO = 0;
    public static final int FAN_ON = 1;
    /**
     * Request codes passed to sendCommand and matched again in hanldRequestResult to pick which
     * failure toast to show.
     */
    public static final int switch_system_mode = 810;
    public static final int switch_fan_mode = 820;
    /** The preset rows' setpoints, whole degrees Celsius and Fahrenheit. */
    static final int[] PRESETS_C = {7, 10, 20};
    /**
     * Same order as PRESETS_C; resetPageData and onClick pick one array by the bean's unit, so the
     * first row shows 7℃ or 45℉.
     */
    static final int[] PRESETS_F = {45, 50, 68};

    /** Set while the device's state is shown, so the radio buttons' changes send nothing. */
    boolean showing;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_heat_control_s725;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        boolean centigrade = heatFragmentActivity.thermostatBean.isCentigrade();
        // Limits and step are in tenths of a degree: 70-320 is 7.0-32.0 in Celsius, 440-900 is
        // 44.0-90.0 in Fahrenheit, moved one whole degree per step.
        minTemp = centigrade ? 70 : 440;
        maxTemp = centigrade ? 320 : 900;
        stepTemp = 10;
        // The fan radio buttons get a listener that forwards to this fragment's onCheckedChanged,
        // where fan and system changes are told apart by button.
        CompoundButton.OnCheckedChangeListener fan = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                ControlFragmentS725.this.onCheckedChanged(button, isChecked);
            }
        };
        mFan_on.setOnCheckedChangeListener(fan);
        mFan_auto.setOnCheckedChangeListener(fan);
        super.onViewCreated(view, savedInstanceState);
    }

    boolean isCool() {
        return thermostatBean.getUsSystemMode() == SYSTEM_COOL;
    }

    @Override
    public void resetPageData(ThermostatBean thermostatBean) {
        // Returns before the views exist (checkableImageView still null), and in that case the
        // bean passed in is not kept.
        if (thermostatBean == null || checkableImageView == null) {
            return;
        }
        this.thermostatBean = thermostatBean;
        // Raised for the whole refresh so that each setChecked below that fires onCheckedChanged
        // returns at once instead of sending the shown mode back to the device.
        showing = true;
        int system = thermostatBean.getUsSystemMode();
        // Any th_work value other than "0", null included, counts as running; the heating icon
        // lights when running in any non-cool mode, the cooling icon only when running in cool
        // mode.
        boolean running = !"0".equals(thermostatBean.getTh_work());
        checkableImageView.setChecked(running && system != SYSTEM_COOL);
        system_cool_civ.setChecked(running && system == SYSTEM_COOL);
        system_cool_run_tv.setText(running && system == SYSTEM_COOL ? R.string.control_cooling : R.string.control_not_cooling);
        fan_device_civ.setChecked(thermostatBean.getUsFanRelay() != 0);
        mInsideTempTv.setText(degrees(thermostatBean.getInside_temparature()));
        // The setpoint is left alone while a plus/minus message is pending or the user is editing
        // it, so a refresh does not overwrite a value being chosen.
        if (!handler.hasMessages(what_wheel_plus_minus) && !isModifyTemp) {
            setTemp(isCool() ? thermostatBean.getAutoTemp() : thermostatBean.getCurrent_temprature());
        }
        // Both the scheduled and the temporary manual work modes show as schedule; any other work
        // mode, null included, shows as manual.
        boolean schedule = ConstantsAPI.TH_SCHEDUL.equals(thermostatBean.getWork_mode()) || ConstantsAPI.TH_TEMP_MANUAL.equals(thermostatBean.getWork_mode());
        heatFragmentActivity.isSchedule = schedule;
        (schedule ? mScheduleRb : mManualRb).setChecked(true);
        RadioButton[] systems = {mSystem_heat, mSystem_off, mSystem_cool, mSystem_em_heat};
        // The array order matches the SYSTEM_ values (heat 0, off 1, cool 2, emergency heat 3), so
        // the mode indexes it directly; a mode outside 0-3 throws ArrayIndexOutOfBoundsException.
        systems[system].setChecked(true);
        (thermostatBean.getUsFanMode() == FAN_ON ? mFan_on : mFan_auto).setChecked(true);
        int[] presets = thermostatBean.isCentigrade() ? PRESETS_C : PRESETS_F;
        // Presets are whole degrees and degrees() takes tenths, so they are scaled: 20 becomes 200
        // and shows as 20℃.
        mTemperature7tv.setText(degrees(presets[0] * 10));
        mTemperature10tv.setText(degrees(presets[1] * 10));
        mTemperature20Tv.setText(degrees(presets[2] * 10));
        // With the system off the setpoint controls are disabled and no next schedule is shown.
        boolean off = system == SYSTEM_OFF;
        minus.setEnabled(!off);
        plus.setEnabled(!off);
        mTempPicker.setEnabled(!off);
        showNextSchedule(schedule && !off);
        showing = false;
    }

    /** Whole degrees, in the device's unit. */
    @Override
    protected String degrees(int tenths) {
        // Rounds tenths to whole degrees, e.g. 215 gives 21.5 which rounds to 22; with no bean yet
        // the unit falls back to Celsius.
        return Math.round(tenths / 10f) + (thermostatBean == null || thermostatBean.isCentigrade() ? "\u2103" : "\u2109");
    }

    /** Today's heating or cooling list: 0 Monday-Friday, 1 Saturday, 2 Sunday (+5 cooling). */
    @Override
    protected int todaySlot(int today) {
        // Weekday 0-4 maps to list 0, 5 to 1, 6 to 2; cool mode adds 5, so day 6 in cool mode
        // gives 7.
        return (today < 5 ? 0 : today - 4) + (isCool() ? 5 : 0);
    }

    @Override
    public void onClick(View v) {
        int[] presets = thermostatBean.isCentigrade() ? PRESETS_C : PRESETS_F;
        switch (v.getId()) {
            case R.id.control_temperature_7_rl:
                preset(presets[0]);
                break;
            case R.id.control_temperature_10_rl:
                preset(presets[1]);
                break;
            case R.id.control_temperature_20_rl:
                preset(presets[2]);
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Converts whole degrees to tenths and sets them, then passes the setTemp field to
     * modifyTemperature; the 10 preset in Celsius gives 100.
     */
    void preset(int degrees) {
        setTemp(degrees * 10);
        modifyTemperature(setTemp);
    }

    /** In cool mode the setpoint is the cooling one. */
    @Override
    protected String setpointParam() {
        // In cool mode the setpoint goes out as auto_temprature; other modes keep the parent's
        // parameter name.
        return isCool() ? "auto_temprature" : super.setpointParam();
    }

    /** The user chose a system mode or a fan mode. */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Ignores the state refresh and the unchecked half of each radio switch, so one user tap
        // sends at most one command.
        if (showing || !isChecked) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (button == mFan_on || button == mFan_auto) {
            int fan = button == mFan_on ? FAN_ON : FAN_AUTO;
            // Only a change from the bean's current fan mode is sent; choosing the current one
            // again sends nothing.
            if (fan != thermostatBean.getUsFanMode()) {
                params.put("fan_mode", String.valueOf(fan));
                sendCommand(ConstantsAPI.SYSTEMMODEANDFANMODE, params, switch_fan_mode);
            }
            return;
        }
        // Any button that is not cool, off or heat is taken as emergency heat.
        int system = button == mSystem_cool ? SYSTEM_COOL : button == mSystem_off ? SYSTEM_OFF
                : button == mSystem_heat ? SYSTEM_HEAT : SYSTEM_EM_HEAT;
        if (system != thermostatBean.getUsSystemMode()) {
            params.put("system_mode", String.valueOf(system));
            sendCommand(ConstantsAPI.SYSTEMMODEANDFANMODE, params, switch_system_mode);
        }
    }

    @Override
    public void hanldRequestResult(boolean isDev, int requestCode) {
        // The toast appears only when isDev is false and the code is one of this class's two;
        // every result still goes on to the parent.
        if (!isDev && (requestCode == switch_system_mode || requestCode == switch_fan_mode)) {
            heatFragmentActivity.showToast(requestCode == switch_system_mode ? R.string.switch_system_mode_fail : R.string.switch_fan_mode_fail);
        }
        super.hanldRequestResult(isDev, requestCode);
    }
}
