/*
 * Lets the user pick a day on a calendar and a time on a picker, then either returns the timestamp
 * to the caller or sends it to the server as a device's local time. The intent's type chooses the
 * mode: the depart and return types finish with result code 1 and the timestamp, while the
 * device-time type posts a formatted date under request code 3 and stays open unless the reply
 * succeeds. The start of the current day is kept in a static field because the static decorator
 * that disables past days reads it. initData must run before any selection is read, since it sets
 * the type, the selection and the picker.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.DeviceBeans;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.LogUtil;
import cn.com.elterix.homes.view.DeviceTimePickerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EditTimeActivity extends BaseToolBarActivity implements DatePicker.OnDateChangedListener, OnDateSelectedListener, NetworkReturnDataListener {

    @BindView(R.id.time_picerview)
    DeviceTimePickerView mTimePickerView;

    @BindView(R.id.zj_title_left)
    Button mTitleLeft;

    @BindView(R.id.zj_title_right)
    Button mTitleright;

    @BindView(R.id.edit_time_calendarView)
    MaterialCalendarView editTimeCalendarView;

    /**
     * Disables days before today.
     */
    private static class DisablePastDaysDecorator implements DayViewDecorator {


        @Override
        public boolean shouldDecorate(CalendarDay day) {

            LogUtil.i("devuser", "zero-->"+zero);
            // Only days strictly before today's start are disabled; today itself starts exactly at
            // zero and stays selectable.
            return day.getDate().getTime()<zero;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);

        }
    }


    Date date = new Date();


    /**
     * 选时间的requestCode 1
     */
    private int resultCodeDeparturn = 1;
    private int resultCodeture = 2;

    private int type = TYPE_DEPARTDATE;

    public static final int TYPE_DEPARTDATE = 1;
    public static final int TYPE_RETURNDATE = 2;
    public static final int TYPE_DEVICE_TIME = 3;
    public static final String DEVICE_ID = "device_id";

    private ArrayList<String> mOptions1Items = new ArrayList<>();

    /**
     * Static so the static nested decorator can read it; it is rewritten in each initData.
     */
    static long zero;

    private NetworkHelp networkHelp;

    String device_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkHelp=new NetworkHelp();
    }

    /**
     * Combines the calendar's selected day with the picker's hour and minute into epoch
     * milliseconds.
     */
    private long getSelectedTimeStamp() {
        CalendarDay calendarDay = editTimeCalendarView.getSelectedDate();
        // With no day selected the current time is returned and the picker is ignored.
        if (calendarDay == null)
            return new Date().getTime();

        Calendar calendar = Calendar.getInstance();


        // Calendar.set leaves seconds and milliseconds at the current clock values, so a pick of
        // 14:05 taken at 37 seconds past the minute yields 14:05:37 plus the current milliseconds.
        calendar.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay(), mTimePickerView.getSelectedHour(), mTimePickerView
                .getSelectedMinute());
        LogUtil.i("devuser", calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.HOUR_OF_DAY) + "-" +
                calendar.get(Calendar.MINUTE) + "---time" + calendar.getTimeInMillis());
        return calendar.getTimeInMillis();
    }


    @Override
    protected void initData() {
        // start of the current local day, as the calendar's days start
        zero = CalendarDay.from(date).getDate().getTime();
        // Without a type extra the screen acts as the depart-date picker.
        type = getIntent().getIntExtra("type", TYPE_DEPARTDATE);
        // Without a time extra the start of today is used, which also keeps the past-day decorator
        // off below.
        long time = getIntent().getLongExtra("time", zero);
        getIntent().getIntExtra("temp", 14);
        editTimeCalendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        // Past days are disabled only when the given time is after today's start and the mode is
        // not device time.
        if (time > zero && type!=TYPE_DEVICE_TIME)
            editTimeCalendarView.addDecorator(new DisablePastDaysDecorator());
        // This local date shadows the field, so the calendar and picker start at the passed-in
        // time rather than now.
        Date date = new Date(time);

        editTimeCalendarView.setCurrentDate(date);
        editTimeCalendarView.setSelectedDate(date);

        // The picker starts at the given time's hour and minute, which getSelectedTimeStamp later
        // reads back.
        mTimePickerView.setPicker(date.getHours(), date.getMinutes());

        switch (type) {
            case TYPE_DEPARTDATE:
                zjTitle.setText(R.string.set_depart_time);
                break;
            case TYPE_RETURNDATE:
                zjTitle.setText(R.string.set_return_time);
                break;
            case TYPE_DEVICE_TIME:
                // Only the device-time mode reads a device id, which setDeviceTime then sends.
                device_id=getIntent().getStringExtra(DEVICE_ID);
                zjTitle.setText(R.string.setting_edit_device_time);
                break;
        }


        editTimeCalendarView.setOnDateChangedListener(this);
        mTimePickerView.onSelectTime(new DeviceTimePickerView.OnSelectTimeListener() {
            @Override
            public void setHourTime(String time) {

            }

            @Override
            public void setMinutesTime(String time) {

            }
        });


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_time;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar is hidden on each resume, and INVISIBLE keeps its space in the layout.
        zjToolbar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setTitleText() {
        divider.setVisibility(View.VISIBLE);

    }

    @Override
    protected void clickNavigation(View v) {

    }

    @OnClick({R.id.zj_title_left, R.id.zj_title_right})
    public void onClick(View v) {
        switch (v.getId()) {

            // The left title button closes without setting a result.
            case R.id.zj_title_left:
                LogUtil.i("devuser", new Date(getSelectedTimeStamp()).toString());

                finish();
                break;
            case R.id.zj_title_right:
                // In device-time mode the screen stays open until the server reply arrives; the
                // other modes return at once.
                if(type==TYPE_DEVICE_TIME){
                    setDeviceTime();
                }else {
                    LogUtil.i("devuser", new Date(getSelectedTimeStamp()).toString());
                    // The caller receives the type it passed and the selected time in milliseconds
                    // under selectedTimeStamp.
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    intent.putExtra("selectedTimeStamp", getSelectedTimeStamp());
                    // Result code 1 marks a confirmed choice; the left button finishes with no
                    // result set.
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

    }

    @Override
    public void onSuccessful(Object object, int requestCode, boolean isCancel, String messageId) {
        // The progress indicator is dismissed only when the isCancel flag is set.
        if (isCancel)
            dismissKProgressHUD();
        BaseMessage message = (BaseMessage) object;
        // The only request this activity sends is code 3, so the reply is read as a status message
        // without checking the code.
        if (message.isStatus()) {
            showToast(R.string.modify_devicetime_success);
            finish();
        } else {
            showToast(R.string.modify_devicetime_fail);
        }
    }

    @Override
    public void onNotData(int requestCode, boolean isCancel, String messageId) {
        // Failure replies are ignored once isRuning is false, so no toast is shown for a screen
        // that is gone.
        if(!isRuning)return;
        if (isCancel)
            dismissKProgressHUD();
        showToast(R.string.modify_devicetime_fail);
    }

    @Override
    public void onError(int errType, String errMsg, int requestCode, boolean isCancel, String messageId) {
        if(!isRuning)return;
        if (isCancel)
            dismissKProgressHUD();
        showToast(R.string.modify_devicetime_fail);
    }

    /**
     * Sends the chosen day and time as the device's local time, with the indicator shown until a
     * callback dismisses it.
     */
    private void setDeviceTime() {
        showKProgressHUD(true);
        Map<String,String> params=new HashMap<>();
        params.put("token",token);
        params.put("user_id",user_id);
        params.put("device_id",device_id);

        System.currentTimeMillis();

        // If no day is selected, or formatting throws, the request still goes out with this empty
        // value.
        String localDate="";

        CalendarDay calendarDay = editTimeCalendarView.getSelectedDate();
        if (calendarDay != null) {

            try {
                Calendar calendar = Calendar.getInstance();
                // Built the same way as in getSelectedTimeStamp, so the current seconds also end
                // up in the formatted text.
                calendar.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay(), mTimePickerView.getSelectedHour(), mTimePickerView
                        .getSelectedMinute());
                calendar.getTimeInMillis();
                // The pattern gives a 24-hour text such as 2-digit month, day, hour, minute and
                // second separated by slashes, a space and colons.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                localDate = simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.put("localDate", localDate);
        // Request code 3 is the one the callbacks above handle.
        networkHelp.requestNet(ConstantsAPI.SETDEVICETIME, params, this, DeviceBeans.class, 3, true);


    }

}
