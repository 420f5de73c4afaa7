/*
 * Shows one thermostat's control tab and turns the user's actions into commands. State comes in
 * through resetPageData, first with the activity's bean when the view is created, and
 * refreshDeviceStatus asks for it again on each resume. Setpoint changes from the buttons and the
 * dial go through setTemp and updateTemp, whose delayed handler message sends one command after
 * the last change; mode taps, the dialogs and the lock switch call sendCommand directly. Each
 * command's messageId stays in modifyDeviceMsgIdMap until a device reply, a failed request or its
 * timeout removes it. Each of these paths then calls hanldRequestResult, which hides the loading
 * view and, on failure, shows a toast and reloads the work mode.
 */
package cn.com.elterix.homes.fragment.heat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.HeatFragmentActivity;
import cn.com.elterix.homes.base.BaseFragment;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.ScheduleBean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.listener.BoostListener;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.DateUtil;
import cn.com.elterix.homes.view.MyBoostDialogFragment;
import cn.com.elterix.homes.view.MyDialogFragment;
import cn.com.elterix.homes.view.SeekArc;
import cn.com.elterix.homes.widget.CheckableImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The control tab of a thermostat: work mode (schedule / manual / off), the setpoint (minus, plus
 * and the dial, sent once the user stops for 1.2 s), boost, holiday and the screen lock. Each
 * command waits for the device's reply (a push echoing its messageId) or fails after
 * HTTP_TCP_TIMEOUT.
 */
public class ControlFragment extends BaseFragment implements NetworkReturnDataListener, BoostListener {

    public ImageView outdoor_iv;
    public RelativeLayout outdoor_temp_rl;
    public TextView outdoor_temp_tv;
    public LinearLayout lock_screen_ll;
    public Switch lock_screen_switch;
    public RadioButton mScheduleRb;
    public RadioButton mManualRb;
    public RadioButton mOffRb;
    public TextView mInsideTempTv;
    public RelativeLayout mBoostRl;
    public ImageView boostAnim;
    public TextView mBoostTv;
    public TextView mBoostTitleTv;
    public TextView mHolidayTv;
    public TextView mTemp;
    public ImageButton minus;
    public ImageButton plus;
    public RelativeLayout nextTempRl;
    public TextView nextScheduleTempTv;
    public TextView heatScheduleTv;
    public CheckableImageView checkableImageView;
    public TextView nextScheduleTv;
    public SeekArc mTempPicker;

    /**
     * Request codes of the lock switch, chosen from its new state; hanldRequestResult picks the
     * lock or unlock failure message from them.
     */
    public static final int lock_screen_code = 222;
    public static final int unlock_screen_code = -222;
    /** Setpoint limits and step, tenths of a degree. */
    protected int minTemp = 50;
    protected int maxTemp = 350;
    protected int stepTemp = 5;

    /**
     * Handler message codes: a command's timeout, the queued setpoint send, and the push service
     * restart.
     */
    private final int what_requestCode = 8888;
    protected final int what_wheel_plus_minus = 8889;
    private final int WHAT_STRAT_TCP = 18889;

    protected HeatFragmentActivity heatFragmentActivity;
    protected ThermostatBean thermostatBean;
    NetworkHelp networkHelp;
    private Unbinder unbinder;
    /** Pending commands: messageId to request code, until the device replies or time runs out. */
    Map<String, Integer> modifyDeviceMsgIdMap = new HashMap<>();
    /** A setpoint the user set is on its way: the device's older one is not shown meanwhile. */
    public boolean isModifyTemp = false;
    /** The setpoint shown, tenths of a degree. */
    protected int setTemp;

    public static ControlFragment newInstance(ThermostatBean thermostatBean) {
        ControlFragment fragment = new ControlFragment();
        Bundle args = new Bundle();
        args.putParcelable("ThermostatBean", thermostatBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        heatFragmentActivity = (HeatFragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected int getLayoutResource() {
        return R.layout.fragment_heat_control;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        networkHelp = new NetworkHelp();
        // The dial counts steps, not tenths: (350 - 50) / 5 = 60 positions, where 0 means 5.0° and
        // 60 means 35.0°.
        mTempPicker.setMax((maxTemp - minTemp) / stepTemp);
        mTempPicker.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Only user moves that land on a new value take effect. For example, progress 31
                // gives 50 + 31 * 5 = 205, which is shown as 20.5° and queued for sending.
                if (fromUser && minTemp + progress * stepTemp != setTemp) {
                    setTemp(minTemp + progress * stepTemp);
                    updateTemp(setTemp);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }
        });
        // Shows the activity's copy of the device at once, before any status reply arrives.
        resetPageData(heatFragmentActivity.thermostatBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        heatFragmentActivity.framentOnResume();
        // A null messageId asks for the whole state rather than for one command's reply.
        refreshDeviceStatus(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the queued setpoint send, the command timeouts and any push restart, so none of
        // them runs against unbound views. A setpoint still inside its 1.2 s delay is then never
        // sent.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /** Shows the device's state. */
    public void resetPageData(ThermostatBean thermostatBean) {
        // Until the views are bound the call is ignored, and the bean is not stored either.
        if (thermostatBean == null || checkableImageView == null) {
            return;
        }
        this.thermostatBean = thermostatBean;
        String workMode = thermostatBean.getWork_mode();
        // Any th_work other than "0", null included, shows the heating mark.
        checkableImageView.setChecked(!"0".equals(thermostatBean.getTh_work()));
        mInsideTempTv.setText(degrees(thermostatBean.getInside_temparature()));
        // While a setpoint send is queued, or a sent one has not yet ended, the device's older
        // setpoint must not overwrite the one the user chose.
        if (!handler.hasMessages(what_wheel_plus_minus) && !isModifyTemp) {
            setTemp(thermostatBean.getCurrent_temprature());
        }
        boolean off = ConstantsAPI.TH_OFF.equals(workMode) || ConstantsAPI.TH_OFF_BOOST.equals(workMode);
        boolean manual = ConstantsAPI.TH_MANUAL.equals(workMode) || ConstantsAPI.TH_MANUAL_BOOST.equals(workMode);
        boolean holiday = ConstantsAPI.TH_HOLIDAY.equals(workMode);
        // Any code not listed above, null included, counts as schedule.
        boolean schedule = !off && !manual && !holiday;
        heatFragmentActivity.isSchedule = schedule;
        // the three are one radio group; on holiday none is checked
        RadioButton modeRb = off ? mOffRb : manual ? mManualRb : schedule ? mScheduleRb : null;
        if (modeRb == null) {
            ((RadioGroup) mScheduleRb.getParent()).clearCheck();
        } else {
            modeRb.setChecked(true);
        }

        // The server-time estimate serves as the clock for working out what is left of boost and
        // holiday.
        long now = ThermostatBean.getServiceTime();
        if (ConstantsAPI.isBoost(workMode)) {
            boostAnim.setVisibility(View.VISIBLE);
            long left = boostMinutesLeft(now);
            // Hours and minutes: 95 minutes left shows "1:35".
            mBoostTv.setText(String.format(Locale.US, "%d:%02d", left / 60, left % 60));
        } else {
            boostAnim.setVisibility(View.INVISIBLE);
            mBoostTv.setText("");
        }
        if (holiday) {
            mHolidayTv.setText(getString(R.string.control_holiday_days, holidayDaysLeft(now)));
        } else {
            mHolidayTv.setText(R.string.control_holiday);
        }
        lock_screen_switch.setChecked(thermostatBean.isLockScreen());
        showNextSchedule(schedule);
    }

    long boostMinutesLeft(long now) {
        try {
            // The end is the start in milliseconds plus the duration in minutes times 60000. A
            // missing or unparseable value throws, and the method returns 0.
            long end = Long.parseLong(thermostatBean.getBoost_start()) + Long.parseLong(thermostatBean.getBoost_duration()) * 60000;
            // Rounds up to whole minutes: 61 s left gives (61000 + 59999) / 60000 = 2, and an end
            // already past gives 0.
            return Math.max(0, (end - now + 59999) / 60000);
        } catch (Exception e) {
            return 0;
        }
    }

    long holidayDaysLeft(long now) {
        // Counts whole days, rounded up: 1 ms before the return time still counts as 1 day, and 25
        // hours counts as 2. A return time already past gives 0.
        return Math.max(0, (thermostatBean.getReturnTime() - now + 86399999) / 86400000);
    }

    /** In schedule mode, the next period of today's list: its start and temperature. */
    protected void showNextSchedule(boolean schedule) {
        // Hidden first, so every early return below leaves it hidden.
        nextTempRl.setVisibility(View.INVISIBLE);
        if (!schedule) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Uses the device's own clock, not the phone's, to find today and the time of day.
        calendar.setTime(DateUtil.getDeviceTime(thermostatBean.getDevice_Time()));
        // Converts Calendar's Sunday = 1 .. Saturday = 7 to Monday = 0: Monday gives (2 + 5) % 7 =
        // 0 and Sunday gives (1 + 5) % 7 = 6.
        int today = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        List<ScheduleBean> periods = heatFragmentActivity.tenDayScheduleDayBeens.get(todaySlot(today)).getScheduleBeens();
        // A first period that starts at -100 is read as an empty day.
        if (periods == null || periods.isEmpty() || periods.get(0).getStartTime() == -100) {
            return;
        }
        ScheduleBean next = periods.get(0);
        // Takes the first period, in list order, that starts after now; if none does, the first
        // period stays chosen. With periods at 360, 480 and 1020 minutes, 9:30 (570) shows 17:00
        // and 22:00 shows 6:00.
        for (ScheduleBean period : periods) {
            if (period.getStartTime() > minutes) {
                next = period;
                break;
            }
        }
        nextTempRl.setVisibility(View.VISIBLE);
        nextScheduleTv.setText(getString(R.string.control_next_schedule, DateUtil.intToTime(next.getStartTime())));
        nextScheduleTempTv.setText(degrees(next.getTargetTemperature()));
    }

    /** The device's list in force today (0 = Monday). */
    protected int todaySlot(int today) {
        String programMode = thermostatBean.getProgram_mode();
        // Under DAY_5_2, Monday to Friday (0-4) use list 7 and the weekend uses list 8. DAY_24HR
        // uses list 9 every day; any other mode uses the weekday's own list, 0-6.
        return ConstantsAPI.ProgramMode.DAY_5_2.equals(programMode) ? (today < 5 ? 7 : 8)
                : ConstantsAPI.ProgramMode.DAY_24HR.equals(programMode) ? 9 : today;
    }

    protected String degrees(int tenths) {
        // Tenths to one decimal place with a degree sign, always with a dot: 215 becomes "21.5°".
        return String.format(Locale.US, "%.1f\u00B0", tenths / 10.0);
    }

    /** Shows a setpoint within the limits, on the text and the dial. */
    protected void setTemp(int temp) {
        // Clamps first, so 355 becomes 350. The dial gets whole steps by integer division, so 212
        // shows "21.2°" as text but progress 32 (21.0°) on the dial.
        setTemp = Math.max(minTemp, Math.min(maxTemp, temp));
        mTemp.setText(degrees(setTemp));
        mTempPicker.setProgress((setTemp - minTemp) / stepTemp);
    }

    /** Sends the setpoint once the user has stopped changing it for 1.2 s. */
    public void updateTemp(int temp) {
        // Each call drops the queued message and starts the 1.2 s delay again. Three quick plus
        // taps from 200 therefore send a single command with 215.
        isModifyTemp = true;
        Message message = Message.obtain();
        message.what = what_wheel_plus_minus;
        message.arg1 = temp;
        handler.removeMessages(what_wheel_plus_minus);
        handler.sendMessageDelayed(message, 1200);
    }

    public void onClick(View v) {
        String workMode = thermostatBean.getWork_mode();
        switch (v.getId()) {
            case R.id.minus:
            case R.id.plus:
                // At a limit the clamp leaves the value unchanged, so a tap there sends nothing.
                int before = setTemp;
                setTemp(setTemp + (v.getId() == R.id.plus ? stepTemp : -stepTemp));
                if (before != setTemp) {
                    updateTemp(setTemp);
                }
                break;
            case R.id.schedule_rb:
                // Only the exact code is compared, so a variant of the same mode (such as manual
                // with boost) still sends the switch.
                if (!ConstantsAPI.TH_SCHEDUL.equals(workMode)) {
                    switchWorkMode(ConstantsAPI.TH_SCHEDUL, ConstantsAPI.RequestCode.WORK_MODE_SCHEDULE);
                }
                break;
            case R.id.manual_rb:
                if (!ConstantsAPI.TH_MANUAL.equals(workMode)) {
                    switchWorkMode(ConstantsAPI.TH_MANUAL, ConstantsAPI.RequestCode.WORK_MODE_MANUAL);
                }
                break;
            case R.id.off_rb:
                if (!ConstantsAPI.TH_OFF.equals(workMode)) {
                    switchWorkMode(ConstantsAPI.TH_OFF, ConstantsAPI.RequestCode.WORK_MODE_OFF);
                }
                break;
            case R.id.control_boost_rl:
                // The dialog starts from the minutes left while boosting (0 otherwise) and from
                // the setpoint in degrees, so 215 becomes "21.5".
                long left = ConstantsAPI.isBoost(workMode) ? boostMinutesLeft(ThermostatBean.getServiceTime()) : 0;
                MyBoostDialogFragment boost = MyBoostDialogFragment.newInstance(left, String.valueOf(setTemp / 10.0), thermostatBean.getDevice_type());
                boost.setBoostListener(this);
                boost.show(getChildFragmentManager(), "boost");
                break;
            case R.id.control_holiday_tv:
                // Minutes until return while on holiday, else 0. A holiday temperature of 0 or
                // below falls back to the shown setpoint.
                long differ = ConstantsAPI.TH_HOLIDAY.equals(workMode) ? (thermostatBean.getReturnTime() - ThermostatBean.getServiceTime()) / 60000 : 0;
                int holidayTemp = thermostatBean.getHolidayTemparature() > 0 ? thermostatBean.getHolidayTemparature() : setTemp;
                MyDialogFragment holiday = MyDialogFragment.newInstance(differ, String.valueOf(holidayTemp));
                holiday.setBoostListener(this);
                holiday.show(getChildFragmentManager(), "holiday");
                break;
            case R.id.lock_screen_switch:
                Map<String, String> params = new HashMap<>();
                // Reads the switch after its toggle, so the command asks for the new state; the
                // request code tells lock from unlock for the failure message.
                params.put("lockScreen", lock_screen_switch.isChecked() ? "1" : "0");
                sendCommand(ConstantsAPI.SETDEVICELOCKSCREEN, params, lock_screen_switch.isChecked() ? lock_screen_code : unlock_screen_code);
                break;
        }
    }

    /** Off disables the setpoint; a tap sends in onClick, as a device reply also checks these. */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the off button matters here: checking it disables minus, plus and the dial, and
        // unchecking it enables them again.
        if (button == mOffRb) {
            minus.setEnabled(!isChecked);
            plus.setEnabled(!isChecked);
            mTempPicker.setEnabled(!isChecked);
        }
    }

    @Override
    public void didClickedButton(int hour, int temp, int button, int type) {
        Map<String, String> params = new HashMap<>();
        // For boost, hour is in hours and goes out as minutes (2 becomes 120); for holiday it is
        // the number of days. A cancel sends only the flag, as "0".
        boolean confirm = button == CONFIRM;
        if (type == TYPE_BOOST) {
            params.put("boost", confirm ? "1" : "0");
            if (confirm) {
                params.put("boost_duration", String.valueOf(hour * 60));
                params.put("current_temprature", String.valueOf(temp));
            }
            sendCommand(ConstantsAPI.SETTHERMOSTATBOOSTMODENEW, params, confirm ? ConstantsAPI.RequestCode.MODIFY_SCHEDULE_BOOST_ENABLE
                    : ConstantsAPI.RequestCode.MODIFY_SCHEDULE_BOOST_UNENABLE);
        } else {
            params.put("holiday", confirm ? "1" : "0");
            if (confirm) {
                params.put("days", String.valueOf(hour));
                params.put("holidayTemparature", String.valueOf(temp));
            }
            sendCommand(ConstantsAPI.SETDEVICEHOLIDAY, params, confirm ? ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_ACTION
                    : ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_CANCEL);
        }
    }

    protected void switchWorkMode(String workMode, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("work_mode", workMode);
        // A mode switch also carries the shown setpoint.
        params.put(setpointParam(), String.valueOf(setTemp));
        sendCommand(ConstantsAPI.SETTHERMOSTATWORKMODENEW, params, requestCode);
    }

    /** The name the setpoint shown is sent under. */
    protected String setpointParam() {
        // Subclasses can override this to send the setpoint under another name.
        return "current_temprature";
    }

    /** A setpoint change: a temporary change in schedule mode, kept in manual mode. */
    protected void modifyTemperature(int temp) {
        String workMode = thermostatBean.getWork_mode();
        // In manual mode (plain or boost) the new value stays manual; in any other mode it is sent
        // as a temporary change.
        boolean manual = ConstantsAPI.TH_MANUAL.equals(workMode) || ConstantsAPI.TH_MANUAL_BOOST.equals(workMode);
        Map<String, String> params = new HashMap<>();
        params.put("work_mode", manual ? ConstantsAPI.TH_MANUAL : ConstantsAPI.TH_TEMP_MANUAL);
        params.put(setpointParam(), String.valueOf(temp));
        sendCommand(ConstantsAPI.SETTHERMOSTATWORKMODENEW, params, manual ? ConstantsAPI.RequestCode.MODIFY_MALUAL_TEMP
                : ConstantsAPI.RequestCode.MODIFY_SCHEDULE_TEMP);
    }

    /**
     * Sends a command to the device. Its messageId waits in modifyDeviceMsgIdMap for the device's
     * reply; whichever of the reply and the timeout comes first reports the result.
     */
    protected void sendCommand(String url, Map<String, String> params, int requestCode) {
        params.put("token", heatFragmentActivity.token);
        params.put("user_id", heatFragmentActivity.user_id);
        params.put("device_id", heatFragmentActivity.device_id);
        // A fresh messageId for each command ties the device's reply, the timeout and the error
        // callbacks to that one command.
        String messageId = ConstantsAPI.createMessageId();
        params.put("messageId", messageId);
        heatFragmentActivity.showAVLoading();
        Message message = Message.obtain();
        message.obj = messageId;
        message.what = what_requestCode;
        // The timeout message carries the messageId, so the handler can tell which command ran out
        // of time.
        handler.sendMessageDelayed(message, ConstantsAPI.HTTP_TCP_TIMEOUT);
        modifyDeviceMsgIdMap.put(messageId, requestCode);
        networkHelp.requestNet(url, params, this, BaseMessage.class, requestCode, true, messageId);
    }

    /** Asks for the device's state; a messageId given asks for the reply to that command. */
    public void refreshDeviceStatus(String messageId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", heatFragmentActivity.token);
        params.put("user_id", heatFragmentActivity.user_id);
        if (messageId != null) {
            params.put("messageId", messageId);
        }
        params.put("device_id", heatFragmentActivity.device_id);
        // No result class is given, so the raw reply reaches onSuccessful and is dispatched from
        // there.
        networkHelp.requestNet(ConstantsAPI.getDeviceStatus, params, this, null, ConstantsAPI.getDeviceStatus_code, false, messageId);
    }

    /**
     * Handles three kinds of delayed message: the debounced setpoint send, a command's timeout and
     * the push service restart.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case what_wheel_plus_minus:
                    modifyTemperature(msg.arg1);
                    break;
                case what_requestCode:
                    String messageId = msg.obj.toString();
                    // A missing entry means a reply or an error has already ended the command, so
                    // the timeout stays silent.
                    if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                        int requestCode = modifyDeviceMsgIdMap.remove(messageId);
                        hanldRequestResult(false, requestCode);
                    }
                    break;
                case WHAT_STRAT_TCP:
                    Intent intentService = new Intent(getContext(), PushService.class);
                    // From Android O on, the service is started as a foreground service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        getActivity().startForegroundService(intentService);
                    } else {
                        getActivity().startService(intentService);
                    }
                    break;
            }
        }
    };

    @Override
    public void onSuccessful(Object object, int msgCode, boolean hiddenDialog, final String msgID) {
        // the cloud has no push channel of this phone: start it again
        if (object instanceof BaseMessage && ((BaseMessage) object).getTcpCode() == -75191) {
            getActivity().stopService(new Intent(getActivity(), PushService.class));
            handler.removeMessages(WHAT_STRAT_TCP);
            // Removing any queued restart first means that repeated codes within 500 ms restart
            // the service only once.
            handler.sendEmptyMessageDelayed(WHAT_STRAT_TCP, 500);
        }
        if (msgCode == ConstantsAPI.getDeviceStatus_code) {
            // Replies of 18 characters or fewer are dropped; longer ones go through the push
            // dispatcher.
            if (object != null && object.toString().length() > 18) {
                DispatchPushMessage.dispatchMessage(getContext(), object.toString());
            }
            return;
        }
        // A refused command takes the same path as a request that returned no data.
        if (!((BaseMessage) object).isStatus()) {
            onNotData(msgCode, hiddenDialog, msgID);
            return;
        }
        // accepted; if the device's reply has not come by push, ask for it
        if (modifyDeviceMsgIdMap.containsKey(msgID)) {
            // Polls once after 2.5 s if the command is still pending; the polled state arrives
            // through the getDeviceStatus branch above.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (modifyDeviceMsgIdMap.containsKey(msgID)) {
                        refreshDeviceStatus(null);
                    }
                }
            }, 2500);
        }
    }

    @Override
    public void onNotData(int msgCode, boolean hiddenDialog, String msgID) {
        // No messageId is used here: every pending command with this request code is dropped, so
        // two queued setpoint commands both end with a single failure message.
        Iterator<Map.Entry<String, Integer>> iterator = modifyDeviceMsgIdMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == msgCode) {
                iterator.remove();
            }
        }
        hanldRequestResult(false, msgCode);
    }

    @Override
    public void onError(int retCode, String errorMsg, int msgCode, boolean hiddenDialog, String msgID) {
        // Reports only if the command is still pending, so an error that arrives after a reply or
        // a timeout is not reported twice.
        if (modifyDeviceMsgIdMap.remove(msgID) != null) {
            hanldRequestResult(false, msgCode);
        }
    }

    /** The device confirmed a command of this screen. */
    public void hanldDeviceReply(String messageId) {
        // Replies to commands not sent from this tab are not in the map and are ignored.
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            int requestCode = modifyDeviceMsgIdMap.remove(messageId);
            hanldRequestResult(true, requestCode);
        }
    }

    public void hanldRequestResult(boolean isDev, int requestCode) {
        heatFragmentActivity.dismissAVLoading();
        // Any end of a setpoint command, success or failure, lets resetPageData show the device's
        // setpoint again.
        if (requestCode == ConstantsAPI.RequestCode.MODIFY_SCHEDULE_TEMP || requestCode == ConstantsAPI.RequestCode.MODIFY_MALUAL_TEMP) {
            isModifyTemp = false;
        }
        // On success nothing more happens: no toast and no reload.
        if (isDev) {
            return;
        }
        // Codes without a case show no toast but still reload the work mode.
        switch (requestCode) {
            case ConstantsAPI.RequestCode.WORK_MODE_SCHEDULE:
                heatFragmentActivity.showToast(R.string.switch_schedule_fail);
                break;
            case ConstantsAPI.RequestCode.WORK_MODE_MANUAL:
                heatFragmentActivity.showToast(R.string.switch_manual_fail);
                break;
            case ConstantsAPI.RequestCode.WORK_MODE_OFF:
                heatFragmentActivity.showToast(R.string.switch_off_fail);
                break;
            case ConstantsAPI.RequestCode.MODIFY_SCHEDULE_TEMP:
            case ConstantsAPI.RequestCode.MODIFY_MALUAL_TEMP:
                heatFragmentActivity.showToast(R.string.update_temperature_fail);
                break;
            case ConstantsAPI.RequestCode.MODIFY_SCHEDULE_BOOST_ENABLE:
                heatFragmentActivity.showToast(R.string.open_boost_fail);
                break;
            case ConstantsAPI.RequestCode.MODIFY_SCHEDULE_BOOST_UNENABLE:
                heatFragmentActivity.showToast(R.string.cancel_boost_fail);
                break;
            case ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_ACTION:
                heatFragmentActivity.showToast(R.string.set_vacation_mode_failed);
                break;
            case ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_CANCEL:
                heatFragmentActivity.showToast(R.string.cancel_vacation_mode_failed);
                break;
            case lock_screen_code:
                heatFragmentActivity.showToast(R.string.lock_screen_fail);
                break;
            case unlock_screen_code:
                heatFragmentActivity.showToast(R.string.unlock_screen_fail);
                break;
        }
        // show the device's state again in place of what the failed command showed
        heatFragmentActivity.getWorkMode();
    }
}
