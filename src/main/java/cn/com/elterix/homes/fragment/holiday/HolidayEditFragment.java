/*
 * A holiday-mode editor screen that lets the user pick departure and return date-times plus a
 * holiday temperature, then sends them to the host HolidayActivity. Clicks on the two time rows
 * open EditTimeActivity for a result; onActivityResult stores the chosen timestamp and a flag, and
 * onResume then writes it into the matching date and hour views. Save and start-holiday read the
 * four text views back, parse them into timestamps, check them against the device clock and the
 * day limit, and call updateDevicesHoliday. refreshView or initDefaultDate fill the views from a
 * ThermostatBean or the device time, and switchView chooses which button bar is shown.
 */
package cn.com.elterix.homes.fragment.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.app_setting.EditTimeActivity;
import cn.com.elterix.homes.activity.app_setting.HolidayActivity;
import cn.com.elterix.homes.base.BaseFragment;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.DateUtil;
import cn.com.elterix.homes.utils.LogUtil;
import cn.com.elterix.homes.view.TempPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HolidayEditFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static HolidayEditFragment newInstance(String param1, String param2) {
        HolidayEditFragment fragment = new HolidayEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views below are only usable
     * between those two callbacks.
     */
    private Unbinder unbinder;

    @BindView(R.id.edit_holiday_display)
    LinearLayout holidayDisplay;
    @BindView(R.id.holiday_depart_date_tv)
    TextView holidayDepartDateTv;
    @BindView(R.id.holiday_depart_hour_tv)
    TextView departHourTv;
    @BindView(R.id.holiday_set_depart_time_ll)
    LinearLayout holidaySetDepartTimeLl;
    @BindView(R.id.holiday_return_date_tv)
    TextView holidayReturnDateTv;
    @BindView(R.id.holiday_return_hour_tv)
    TextView returnHourTV;
    @BindView(R.id.holiday_set_retun_time_ll)
    LinearLayout holidaySetRetunTimeLl;
    @BindView(R.id.holiday_Temp_View)
    TempPicker mTempPicker;
    @BindView(R.id.holiday_start_holiday_btn)
    Button holidayStartHolidayBtn;
    @BindView(R.id.holiday_edit_cancel_save)
    LinearLayout holidayEditCanSaveLl;
    @BindView(R.id.holiday_edit_cancel_btn)
    public Button cancelBtn;
    @BindView(R.id.holiday_edit_save_btn)
    Button saveBtn;

    public static String HOLIDAY_TAG = "Holiday_tag";
    private String mParam1;
    private String mParam2;
    /**
     * Static, so it is shared by every instance of this fragment and is assigned only in onAttach.
     */
    static HolidayActivity holidayActivity;

    private int requestCodeDeparturn = 1;
    private int requestCodeture = 2;

    private int resultCodeDeparturn = 1;


    /**
     * Timestamp and type from the last EditTimeActivity result, held until onResume copies them
     * into the views.
     */
    private long selectedTimeStamp;
    private int type = 0;

    /**
     * Bean last given to refreshView; when non-null, its device time is the reference clock for
     * validation in onClick.
     */
    ThermostatBean holidayBean;

    public HolidayEditFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_holiday_edit, container, false);
        // ButterKnife.bind fills the @BindView fields and wires the click rows and buttons to
        // onClick.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty, so picker changes are only read when a button is clicked,
        // through getSelectedText.
        mTempPicker.OnSelectCurrentListener(new TempPicker.OnSelectCurrentListener() {
            @Override
            public void wheelPlusOrMinus(String currentNum, int plusFlag) {

            }

            @Override
            public void selectValue(String text) {

            }
        });

        mTempPicker.setData("20.0");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners; any later method that touches them
        // directly would hit null.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a HolidayActivity.
        holidayActivity = (HolidayActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {

            // Cancel hands control back to the activity through switchContent with the arguments 0
            // and -1.
            case R.id.holiday_edit_cancel_btn:
                holidayActivity.switchContent(this, 0, -1);
                break;
            case R.id.holiday_edit_save_btn:
                // An empty device list stops the save before any parsing happens.
                if (holidayActivity.thermostatBeens.size() == 0) {
                    holidayActivity.showToast(R.string.no_device_to_holiday);
                    return;
                }
                // Each timestamp is rebuilt by joining the date view and hour view with one space,
                // which is the string that DateUtil.getTimeStampByFormatString parses.
                String resultDepartureTime = holidayDepartDateTv.getText() + " " + departHourTv.getText();
                String resultReturnTime = holidayReturnDateTv.getText() + " " + returnHourTV.getText();

                try {
                    long departureTime = DateUtil.getTimeStampByFormatString(resultDepartureTime);
                    long returnTime = DateUtil.getTimeStampByFormatString(resultReturnTime);

                    // Reference clock, chosen in order: the bean from refreshView, then the
                    // activity's thermostatBeen_noHolOrUnonlie, then
                    // ThermostatBean.getServiceTime().
                    long serviceTime;
                    if (null != holidayBean) {
                        serviceTime = DateUtil.getDeviceTime(holidayBean.getDevice_Time()).getTime();
                    } else if (holidayActivity != null && holidayActivity.thermostatBeen_noHolOrUnonlie != null) {
                        serviceTime = DateUtil.getDeviceTime(holidayActivity.thermostatBeen_noHolOrUnonlie.getDevice_Time()).getTime();
                    } else {
                        serviceTime = ThermostatBean.getServiceTime();
                    }
                    // Checks run in order: return not before device time, return not before
                    // departure, then day span not above HOLIDAY_MAX_DAY; the first failing check
                    // shows a toast and stops.
                    if (returnTime < serviceTime) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.ENGLISH);
                        holidayActivity.showToast("Return time must be greater than the device time " + simpleDateFormat.format(new Date(serviceTime)));
                        return;
                    }

                    if (returnTime < departureTime) {
                        holidayActivity.showToast(R.string.return_time__return_time);
                        return;
                    }
                    if (DateUtil.getBetweenDays(new Date(departureTime), new Date(returnTime)) > ConstantsAPI.HOLIDAY_MAX_DAY) {
                        holidayActivity.showToast(R.string.holiday_not_larger_99);
                        return;
                    }
                    // Temperature is sent in tenths: "20.5" becomes 205, and the cast to long
                    // drops any fraction left over.
                    long temparature = (long) (Double.parseDouble(mTempPicker.getSelectedText()) * 10);
                    holidayActivity.updateDevicesHoliday(ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_SAVE, true, true, departureTime, returnTime, temparature);
                } catch (ParseException e) {
                    // If either view text fails to parse, the shorter updateDevicesHoliday
                    // overload is called, with no times or temperature.
                    holidayActivity.updateDevicesHoliday(ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_SAVE, true, true);
                    e.printStackTrace();
                }
                break;
            case R.id.holiday_set_depart_time_ll:
                bundle = new Bundle();
                resultDepartureTime = holidayDepartDateTv.getText().toString() + " " + departHourTv.getText();

                try {
                    long departureTimeStamp = DateUtil.getTimeStampByFormatString(resultDepartureTime);

                    // Value passed to EditTimeActivity is tenths divided by 5: "20.5" gives 205 /
                    // 5 = 41.0, stored as 41.
                    int temp = (int) (Double.parseDouble(mTempPicker.getSelectedText()) * 10 / 5);

                    bundle.putLong("time", departureTimeStamp);
                    bundle.putInt("temp", temp);
                    // The type extra is what onActivityResult reads back to decide which pair of
                    // views to update.
                    bundle.putInt("type", EditTimeActivity.TYPE_DEPARTDATE);
                    Intent intent = new Intent(getContext(), EditTimeActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, requestCodeture);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.holiday_set_retun_time_ll:
                bundle = new Bundle();
                resultReturnTime = holidayReturnDateTv.getText().toString() + " " + returnHourTV.getText().toString();
                try {
                    long returnTimeStamp = DateUtil.getTimeStampByFormatString(resultReturnTime);
                    int temp = (int) (Double.parseDouble(mTempPicker.getSelectedText()) * 10 / 5);
                    bundle.putLong("time", returnTimeStamp);
                    bundle.putInt("temp", temp);
                    bundle.putInt("type", EditTimeActivity.TYPE_RETURNDATE);
                    Intent intent = new Intent(getContext(), EditTimeActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, requestCodeDeparturn);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.holiday_start_holiday_btn:
                // With no devices, the paging state is reset to page 1 and the device list is
                // requested again, and this click sends nothing.
                if (holidayActivity.thermostatBeens.size() == 0) {
                    holidayActivity.pageNum = 1;
                    holidayActivity.totalPage = 0;
                    holidayActivity.requestAllDeviceData(1112, false, holidayActivity.pageNum);
                    holidayActivity.showToast("No device to set holiday,Retrieve list of devices.");
                    return;
                }
                String departureTime = holidayDepartDateTv.getText() + " " + departHourTv.getText();
                String returnTime = holidayReturnDateTv.getText() + " " + returnHourTV.getText();
                try {
                    long departure = DateUtil.getTimeStampByFormatString(departureTime);
                    long returnTimeStamp = DateUtil.getTimeStampByFormatString(returnTime);
                    // Same tenths conversion as in save: "7.0" becomes 70.
                    long temperture = (long) (Double.parseDouble(mTempPicker.getSelectedText()) * 10);


                    long serviceTime;
                    if (null != holidayBean) {
                        serviceTime = DateUtil.getDeviceTime(holidayBean.getDevice_Time()).getTime();
                    } else if (holidayActivity != null && holidayActivity.thermostatBeen_noHolOrUnonlie != null) {
                        serviceTime = DateUtil.getDeviceTime(holidayActivity.thermostatBeen_noHolOrUnonlie.getDevice_Time()).getTime();
                    } else {
                        serviceTime = ThermostatBean.getServiceTime();
                    }
                    if (returnTimeStamp < serviceTime) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.ENGLISH);
                        holidayActivity.showToast("Return time must be greater than the device time " + simpleDateFormat.format(new Date(serviceTime)));
                        return;
                    }
                    if (returnTimeStamp < departure) {
                        holidayActivity.showToast(R.string.return_time__return_time);
                        return;
                    }

                    if (DateUtil.getBetweenDays(new Date(departure), new Date(returnTimeStamp)) > ConstantsAPI.HOLIDAY_MAX_DAY) {
                        holidayActivity.showToast(R.string.holiday_not_larger_99);
                        return;
                    }

                    // Same validation as save, but sent with SET_HOLIDAY_MODE_ACTION instead of
                    // SET_HOLIDAY_MODE_SAVE.
                    holidayActivity.updateDevicesHoliday(ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_ACTION, true, true, departure, returnTimeStamp, temperture);
                } catch (ParseException e) {
                    holidayActivity.updateDevicesHoliday(ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_ACTION, true, true);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by onActivityResult and cleared here, so each result is applied to the views only
        // once.
        if (resultCodeFlag) {
            resultCodeFlag = false;
            // Only TYPE_DEPARTDATE updates the departure views; every other type value goes to the
            // return views.
            if (type == EditTimeActivity.TYPE_DEPARTDATE) {//DEPARTUREtIME
                holidayDepartDateTv.setText(DateUtil.getDateByTimeStamp(String.valueOf(selectedTimeStamp)));
                departHourTv.setText(DateUtil.getTimeByTimeStamp(String.valueOf(selectedTimeStamp)));
            } else {//return time
                holidayReturnDateTv.setText(DateUtil.getDateByTimeStamp(String.valueOf(selectedTimeStamp)));
                returnHourTV.setText(DateUtil.getTimeByTimeStamp(String.valueOf(selectedTimeStamp)));
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result whose code equals resultCodeDeparturn (1) and which carries data is accepted,
        // whichever request it answers; the views change later in onResume.
        if (resultCode == resultCodeDeparturn && data != null) {
            resultCodeFlag = true;
            type = data.getExtras().getInt("type");
            selectedTimeStamp = data.getExtras().getLong("selectedTimeStamp");
            LogUtil.i("", "type:" + type + "selectedTimeStamp:" + selectedTimeStamp);
        }
    }


    /**
     * Returns 1 when the cancel/save bar is visible, and 0 when it is hidden or the views are not
     * bound.
     */
    public int getType() {
        if (holidayEditCanSaveLl == null) {
            return 0;
        }
        return holidayEditCanSaveLl.getVisibility() == View.VISIBLE ? 1 : 0;
    }

    public void switchView(int type) {
        // Does nothing before binding or after unbinding.
        if (holidayStartHolidayBtn == null || holidayEditCanSaveLl == null) return;
        // HOLIDAYEDIT_ACTIVATE_VIEW shows the start-holiday button; any other value shows the
        // cancel/save bar.
        if (type == ConstantsAPI.HOLIDAYEDIT_ACTIVATE_VIEW) {
            holidayStartHolidayBtn.setVisibility(View.VISIBLE);
            holidayEditCanSaveLl.setVisibility(View.GONE);
        } else {
            holidayStartHolidayBtn.setVisibility(View.GONE);
            holidayEditCanSaveLl.setVisibility(View.VISIBLE);
        }
    }

    public void setVisibility() {
        // Only shows the panel once the fragment has been attached and its views are bound.
        if (holidayActivity != null && holidayDisplay != null) {
            holidayDisplay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i("devuser", "onHiddenChanged" + hidden);
    }

    public void refreshView(ThermostatBean holidayBean) {
        // The bean is stored before the isAdded check, so the device time used by later validation
        // is up to date even if the views are not refreshed.
        this.holidayBean = holidayBean;
        if (!isAdded()) {
            return;
        }
        if (holidayBean != null) {
            holidayDepartDateTv.setText(DateUtil.getDateByTimeStamp(holidayBean.getDepartureTime() + ""));
            departHourTv.setText(DateUtil.getTimeByTimeStamp(holidayBean.getDepartureTime() + ""));

            holidayReturnDateTv.setText(DateUtil.getDateByTimeStamp(holidayBean.getReturnTime() + ""));
            returnHourTV.setText(DateUtil.getTimeByTimeStamp(holidayBean.getReturnTime() + ""));
           try {
               // Temperatures are stored in tenths, so 75 is shown as "7.5".
               mTempPicker.setData(holidayBean.getHolidayTemparature() / 10.0 + "");
               // When work_mode is "6", the holiday temperature just set is replaced by the
               // current temperature.
               if (!"6".equals(holidayBean.getWork_mode())) {
                   return;
               }
               mTempPicker.setData(holidayBean.getCurrent_temprature() / 10.0 + "");
           }catch (Exception e){
               e.printStackTrace();
           }

        } else {

            // With no bean, the defaults come from the device clock instead.
            initDefaultDate();
        }
    }

    /**
     * Departure is set to the reference time, and return is set to one day later at the same hour;
     * the picker starts at 7.0.
     */
    public void initDefaultDate() {
        long serviceTime;
        // Uses the same fallback as onClick except for holidayBean, which is null when this is
        // reached from refreshView.
        if (holidayActivity != null && holidayActivity.thermostatBeen_noHolOrUnonlie != null) {
            serviceTime = DateUtil.getDeviceTime(holidayActivity.thermostatBeen_noHolOrUnonlie.getDevice_Time()).getTime();
        } else {
            serviceTime = ThermostatBean.getServiceTime();
        }
        holidayDepartDateTv.setText(DateUtil.getDateByTimeStamp(serviceTime + ""));
        departHourTv.setText(DateUtil.getTimeByTimeStamp(serviceTime + ""));

        // return defaults to one day after departure
        holidayReturnDateTv.setText(DateUtil.getDateByTimeStamp((serviceTime + 24 * 60 * 60 * 1000) + ""));
        // The hour is taken from serviceTime itself, which matches the hour 24 hours later.
        returnHourTV.setText(DateUtil.getTimeByTimeStamp((serviceTime) + ""));
        mTempPicker.setData(7.0 + "");
    }
}
