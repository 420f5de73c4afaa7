package cn.com.elterix.homes.activity.heat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.ScheduleBean;
import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.fragment.heat.ScheduleMiddleFragment;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.DateUtil;
import cn.com.elterix.homes.view.SchedulePickerView;
import cn.com.elterix.homes.view.SeekArc;
import cn.com.elterix.homes.view.TimePickerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Edits one period of a day's schedule: its start and end (on the time wheels) and its temperature
 * (minus / plus / dial, 0.5 degree steps). Saving sends the whole day to the device and waits for
 * its "P" reply, or fails after HTTP_TCP_TIMEOUT; either way the screen ends with result 1.
 */
public class EditScheduleActivity extends BaseToolBarActivity implements NetworkReturnDataListener {

    TimePickerView mTimePickerView;
    TextView mStartTimeTv;
    TextView mEndTimeTv;
    RadioButton startScheduleBtn;
    RadioButton endScheduleBtn;
    TextView currentWeekDayTv;
    TextView mTemp;
    SeekArc mTempPicker;
    ImageButton minus;
    ImageButton plus;
    Button mTitleLeft;
    Button mTitleright;

    public static final int MIN_TEMP = 50;
    public static final int MAX_TEMP = 350;
    public static final int STEP_TEMP = 5;

    ArrayList<ScheduleBean> scheduleBeans;
    int position;
    int dayIndex;
    int programmeMode;
    String device_id;
    /** The period being edited: minutes since midnight, tenths of a degree. */
    int startTime;
    int endTime;
    int temperature;

    NetworkHelp networkHelp = new NetworkHelp();
    Map<String, Integer> modifyDeviceMsgIdMap = new HashMap<>();
    private final int what_requestCode = 1113;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (what_requestCode == msg.what) {
                String messageId = msg.obj.toString();
                if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                    int requestCode = modifyDeviceMsgIdMap.remove(messageId);
                    hanldRequestResult(false, requestCode);
                }
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_schedule;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        scheduleBeans = (ArrayList<ScheduleBean>) bundle.getSerializable(ConstantsAPI.KEY_SCHEDULEBEAN_LIST);
        position = bundle.getInt(ScheduleMiddleFragment.POSITION);
        dayIndex = bundle.getInt(ScheduleMiddleFragment.DAY_INDEX);
        programmeMode = bundle.getInt(ScheduleMiddleFragment.PROGRAMME_MODE);
        device_id = bundle.getString(ScheduleMiddleFragment.DEVICE_ID);
        ScheduleBean period = scheduleBeans.get(position);
        startTime = period.getStartTime();
        endTime = period.getEndTime();
        temperature = period.getTargetTemperature();

        if (programmeMode == ConstantsAPI.SINGLE_DAY_MODE) {
            currentWeekDayTv.setText(DateUtil.getNextWeekStr(dayIndex, this));
        } else if (programmeMode == ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE) {
            currentWeekDayTv.setText(getResources().getStringArray(R.array.schedule_five_two_days)[dayIndex]);
        } else {
            currentWeekDayTv.setText(R.string.schedule_every_day);
        }
        mStartTimeTv.setText(DateUtil.intToTime(startTime));
        mEndTimeTv.setText(DateUtil.intToTime(endTime));
        mTimePickerView.onSelectTime(new SchedulePickerView.OnSelectTimeListener() {
            @Override
            public void setHourTime(String hour) {
                setPickedTime();
            }

            @Override
            public void setMinutesTime(String minutes) {
                setPickedTime();
            }
        });
        startScheduleBtn.setChecked(true);
        loadPicker(startTime);

        mTempPicker.setMax((MAX_TEMP - MIN_TEMP) / STEP_TEMP);
        mTempPicker.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                if (fromUser) {
                    setTemperature(MIN_TEMP + progress * STEP_TEMP);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }
        });
        setTemperature(temperature);
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
    }

    @Override
    protected void onResume() {
        zjToolbar.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.edit_schedule);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    /** Puts a time (minutes since midnight) on the wheels. */
    void loadPicker(int minutes) {
        minutes = minutes < 0 ? 0 : minutes % (24 * 60);
        mTimePickerView.setPicker(minutes / 60, minutes % 60 / 10);
    }

    /** The wheels' time goes to the start or the end, whichever button is checked. */
    void setPickedTime() {
        int minutes = mTimePickerView.getSelectedHour() * 60 + mTimePickerView.getSelectedMinute();
        if (startScheduleBtn.isChecked()) {
            startTime = minutes;
            mStartTimeTv.setText(DateUtil.intToTime(startTime));
        } else {
            endTime = minutes;
            mEndTimeTv.setText(DateUtil.intToTime(endTime));
        }
    }

    void setTemperature(int temp) {
        temperature = Math.max(MIN_TEMP, Math.min(MAX_TEMP, temp));
        mTemp.setText(String.format(Locale.US, "%.1f\u00B0", temperature / 10.0));
        mTempPicker.setProgress((temperature - MIN_TEMP) / STEP_TEMP);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_schedule_btn:
                endScheduleBtn.setChecked(false);
                loadPicker(startTime);
                break;
            case R.id.end_schedule_btn:
                startScheduleBtn.setChecked(false);
                loadPicker(endTime);
                break;
            case R.id.minus:
                setTemperature(temperature - STEP_TEMP);
                break;
            case R.id.plus:
                setTemperature(temperature + STEP_TEMP);
                break;
            case R.id.zj_title_left:
                finish();
                break;
            case R.id.zj_title_right:
                save();
                break;
        }
    }

    /**
     * The day with the edited period; its neighbours move with it, so the day stays one run of
     * periods. Null when a period would not start before it ends (only the last one may run past
     * midnight).
     */
    ArrayList<ScheduleBean> editedDay() {
        ArrayList<ScheduleBean> day = new ArrayList<>();
        for (ScheduleBean bean : scheduleBeans) {
            ScheduleBean copy = new ScheduleBean();
            copy.setStartTime(bean.getStartTime());
            copy.setEndTime(bean.getEndTime());
            copy.setTargetTemperature(bean.getTargetTemperature());
            day.add(copy);
        }
        ScheduleBean period = day.get(position);
        period.setStartTime(startTime);
        period.setEndTime(endTime);
        period.setTargetTemperature(temperature);
        if (position > 0) {
            day.get(position - 1).setEndTime(startTime);
        }
        if (position < day.size() - 1) {
            day.get(position + 1).setStartTime(endTime);
        }
        for (int i = 0; i < day.size(); i++) {
            ScheduleBean bean = day.get(i);
            if (i < day.size() - 1 ? bean.getStartTime() >= bean.getEndTime() : bean.getStartTime() == bean.getEndTime()) {
                return null;
            }
        }
        return day;
    }

    /** The device's list this day is: 0-6 single days, 7-8 Monday-Friday / Saturday-Sunday, 9 every day. */
    int week() {
        if (programmeMode == ConstantsAPI.SINGLE_DAY_MODE) {
            return dayIndex;
        }
        return programmeMode == ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE ? dayIndex + 7 : 9;
    }

    void save() {
        List<ScheduleBean> day = editedDay();
        if (day == null) {
            showToast(R.string.invalid_schedule);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("device_id", device_id);
        params.put("week", String.valueOf(week()));
        params.put("scheduleBeens", new Gson().toJson(day));
        String messageId = ConstantsAPI.createMessageId();
        params.put("messageId", messageId);
        Message message = Message.obtain();
        message.obj = messageId;
        message.what = what_requestCode;
        handler.sendMessageDelayed(message, ConstantsAPI.HTTP_TCP_TIMEOUT);
        modifyDeviceMsgIdMap.put(messageId, ConstantsAPI.RequestCode.SETPROGRAMMEBYMODE);
        showAVLoading();
        networkHelp.requestNet(ConstantsAPI.SETPROGRAMMEBYDAY, params, this, BaseMessage.class, ConstantsAPI.RequestCode.SETPROGRAMMEBYMODE, true, messageId);
    }

    /** Asks for this day's list again; the answer carries the device's reply if it has not come by push. */
    void refreshSchedule() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("week", String.valueOf(week()));
        params.put("device_id", device_id);
        networkHelp.requestNet(ConstantsAPI.getScheduleTcp, params, this, null, 666, false, null);
    }

    public void hanldDeviceReply(String messageId) {
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            int requestCode = modifyDeviceMsgIdMap.remove(messageId);
            hanldRequestResult(true, requestCode);
        }
    }

    public void hanldRequestResult(boolean isSuccess, int requestCode) {
        dismissAVLoading();
        showToast(isSuccess ? R.string.modify_schedule_success : R.string.modify_schedule_fail);
        Intent intent = getIntent();
        intent.putExtra("day", dayIndex);
        setResult(1, intent);
        finish();
    }

    @Override
    public void onSuccessful(Object object, int requestCode, boolean hiddenDialog, final String messageId) {
        if (requestCode == 666) {
            if (object != null && object.toString().length() > 18) {
                DispatchPushMessage.dispatchMessage(this, object.toString());
            }
            return;
        }
        if (!((BaseMessage) object).isStatus()) {
            if (modifyDeviceMsgIdMap.remove(messageId) != null) {
                hanldRequestResult(false, requestCode);
            }
            return;
        }
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                        refreshSchedule();
                    }
                }
            }, 2500);
        }
    }

    @Override
    public void onError(int retCode, String errorMsg, int requestCode, boolean hiddenDialog, String messageId) {
    }

    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isRuning) {
                return;
            }
            Bundle bundle = intent.getBundleExtra(ConstantsAPI.TCP_PUSH_KEY);
            if (bundle == null || bundle.getString(ConstantsAPI.TCP_MESSAGE_TYPE) == null) {
                return;
            }
            switch (bundle.getString(ConstantsAPI.TCP_MESSAGE_TYPE)) {
                case "P":
                    ScheduleDayBean day = (ScheduleDayBean) bundle.getSerializable(ConstantsAPI.TCP_SCHEDULEDAYBEAN);
                    String messageId = bundle.getString(ConstantsAPI.TCP_MESSAGE_ID);
                    if (day != null && device_id.equals(day.getDevice_id()) && messageId != null) {
                        hanldDeviceReply(messageId);
                    }
                    break;
                case "1":
                case "H":
                case "N":
                case "M":
                    // the device was switched off: its schedule cannot be changed now
                    List<ThermostatBean> devices = bundle.getParcelableArrayList(ConstantsAPI.TCP_LIST_DEVICE);
                    if (devices == null) {
                        return;
                    }
                    for (ThermostatBean device : devices) {
                        if (device_id.equals(device.getDevice_id()) && device.isOff()) {
                            showToast(R.string.invalid_schedule);
                            finish();
                        }
                    }
                    break;
            }
        }
    }
}
