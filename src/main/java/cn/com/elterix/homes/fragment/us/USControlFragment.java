/*
 * Drives the thermostat control screen for one device. It shows the setpoints and the system, fan
 * and run modes from a ThermostatBean, and sends user changes to the server through NetworkHelp.
 * Setpoint buttons clamp values through setTemp and setTempAuto, and updateTemp then debounces
 * them into modifyTemperature; mode pickers go through onItemClick into switchSystemModeOrFanMode
 * or switchMoreMode. Each change request records its messageId in modifyDeviceMsgIdMap and queues
 * a timeout on the shared handler; whichever of hanldDeviceReply or that timeout finds the id
 * first removes it and reports the result. resetPageData redraws from a fresh bean, while device
 * status replies are handed to DispatchPushMessage.
 */
package cn.com.elterix.homes.fragment.us;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.us.USHeatFragmentActivity;
import cn.com.elterix.homes.activity.us.view.AlertViewUS;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.ScheduleUSABean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.bean.USMoreBean;
import cn.com.elterix.homes.listener.BoostListener;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.widget.CheckableImageView;

import com.bigkoo.alertview.AlertViewNew;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.alertview.SystemMode;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Temperatures here are integers in tenths of a degree: a displayed 72 is 720 internally, and each
 * button press moves a setpoint by 10, one whole degree.
 */
public class USControlFragment extends Fragment implements NetworkReturnDataListener, BoostListener, OnItemClickListener, OnDismissListener {


    /**
     * Bundle key used by newInstance; init reads the same key from the host activity's intent
     * extras rather than from the fragment arguments.
     */
    private static final String ARG_PARAM1 = "ThermostatBean";

    TextView mInsideTempTv;
    TextView show_work_mode;
    TextView heat_temp;
    TextView cool_temp;
    Button minus;
    Button plus;
    Button minus_auto;
    LinearLayout auto_plus_minus;
    Button plus_auto;
    Button run_schedule_bt;
    TextView device_is_off;
    LinearLayout center_us;
    LinearLayout us_bottom_ll;
    TextView us_current_tv;
    RadioButton us_run_mode;
    RadioButton us_fan_mode;
    RadioButton us_system_mode;
    RadioButton us_more_mode;
    CheckableImageView checkableImageView;
    CheckableImageView fanImageView;
    NetworkHelp networkHelp;
    ThermostatBean thermostatBean;
    AlertViewNew moreAlert;
    AlertViewUS moreUsAlert;
    private OptionsPickerView pvCustomOptions;
    private OptionsPickerView pvOptions;

    //设备重复请求的消息code
    Map<String, Integer> modifyDeviceMsgIdMap = new HashMap<>();


    /**
     * Set when the user changes a setpoint, and cleared by hanldRequestResult or by temperature
     * and boost failures in onNotData; while true, resetPageData leaves the shown setpoints alone
     * so a status update cannot overwrite an edit in progress.
     */
    public boolean isModifyTemp = false;

    /**
     * Assigned in onAttach; supplies token, user_id and device_id for every request and shows the
     * loading dialog and toasts.
     */
    USHeatFragmentActivity heatFragmentActivity;
    private Unbinder unbinder;
    /**
     * Request codes for system and fan changes; switchMoreMode reuses them, and neither code has a
     * case in the failure switches of onNotData or onError.
     */
    public static final int switch_system_mode = 810;
    public static final int switch_fan_mode = 820;
    /**
     * Request codes that get lock and unlock failure toasts; nothing in this class sends requests
     * with them.
     */
    public static final int lock_screen_code = 222;
    public static final int unlock_screen_code = -222;

    /**
     * Handler what for the per-request timeout; its message carries the request's messageId in
     * obj.
     */
    private final int what_requestCode = 8888;
    private final String TAG = getClass().getName();
//  旋钮参数1.2秒后请求。
    private final int what_wheel_plus_minus = 222;
    /**
     * Handler what that starts PushService again after onSuccessful has stopped it.
     */
    private final int WHAT_STRAT_TCP = 18889;

    public static USControlFragment newInstance(ThermostatBean param1) {


        USControlFragment fragment = new USControlFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    public USControlFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {

        // The cast requires the host to be a USHeatFragmentActivity; any other activity throws
        // ClassCastException here.
        heatFragmentActivity = (USHeatFragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_heat_uscontrol, container, false);
        // Binds the @OnClick handler to the views in this layout; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops any queued debounce, timeout, backup refresh and service restart so none of them
        // runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the host run its resume work, then asks for device status with no messageId, so the
        // reply is dispatched by onSuccessful without being tracked in the pending map.
        if (heatFragmentActivity != null) {
            heatFragmentActivity.framentOnResume();

        }
        refreshDeviceStatus(null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, before onResume makes its first refreshDeviceStatus call with it.
        networkHelp = new NetworkHelp();
        init();

    }

    private void init() {
        // Reads the bean from the host activity's intent, not from getArguments; without that
        // extra the calls below throw NullPointerException.
        thermostatBean = getActivity().getIntent().getExtras().getParcelable("ThermostatBean");
        // Seeds both setpoint labels through the clamping setters, with limit toasts turned off.
        setTemp(thermostatBean.getCurrent_temprature(), false);
        setTempAuto(thermostatBean.getAutoTemp(), false);
    }


    /**
     * Only the last call within 1.2 s reaches the server, because removeMessages cancels the
     * earlier queued one. Example: three plus presses 0.5 s apart send one request 1.2 s after the
     * third, carrying heat and cool in tenths and the unit code, 00 for Celsius and 01 otherwise.
     */
    public void updateTemp(int heat, int cool) {
        isModifyTemp = true;
        Message message = Message.obtain();
        message.what = what_wheel_plus_minus;
        message.arg1 = heat;
        message.arg2 = cool;
        message.obj = thermostatBean.isUSCelsius() ? "00" : "01";
        handler.removeMessages(what_wheel_plus_minus);
        handler.sendMessageDelayed(message, 1200);
    }

    @OnClick({R.id.minus, R.id.plus, R.id.minus_auto, R.id.plus_auto, R.id.run_schedule_bt, R.id.us_system_mode, R.id.us_fan_mode, R.id.us_run_mode, R.id.us_more_mode})
    public void onClick(View v) {
        // Setpoint buttons compute a target one degree away, let manualHeat or manualCool clamp
        // it, and compare the shown value before and after; only a real change schedules a send.
        // Example: with heat at a 600 minimum, minus asks for 590, setTemp clamps back to 600,
        // both reads give 600, and nothing is sent.
        switch (v.getId()) {
            case R.id.us_system_mode:
                showSystemSwitchMode();
                break;
            case R.id.us_fan_mode:
                showSystemSwitchFan();
                break;
            case R.id.us_run_mode:
                showRunSwitchMode();
                break;
            case R.id.us_more_mode:
                showMore();
                break;
            case R.id.minus:
                int bfHeat = getHeatTxt();
                int toHeatTemp = bfHeat - 10;//减少一度
                // In auto, manualHeat may also push the cool setpoint up, which is why cool is
                // read again for the send rather than reused.
                manualHeat(toHeatTemp, true);
                int afHeat = getHeatTxt();
                if (bfHeat != afHeat) {
                    updateTemp(afHeat, getCoolTxt());
                }
                break;
            case R.id.plus:
                bfHeat = getHeatTxt();
                toHeatTemp = bfHeat + 10;//增加一度
                manualHeat(toHeatTemp, true);
                afHeat = getHeatTxt();
                if (bfHeat != afHeat) {
                    updateTemp(afHeat, getCoolTxt());
                }
                break;
            case R.id.minus_auto:
                bfHeat = getCoolTxt();
                toHeatTemp = bfHeat - 10; //减少一度
                // The cool buttons reuse the bfHeat, toHeatTemp and afHeat variables to hold the
                // cool setpoint.
                manualCool(toHeatTemp, true);
                afHeat = getCoolTxt();
                if (bfHeat != afHeat) {
                    updateTemp(getHeatTxt(), afHeat);
                }
                break;
            case R.id.plus_auto:
                bfHeat = getCoolTxt();
                toHeatTemp = bfHeat + 10;
                manualCool(toHeatTemp, true);
                afHeat = getCoolTxt();
                if (bfHeat != afHeat) {
                    updateTemp(getHeatTxt(), afHeat);
                }
                break;
            case R.id.run_schedule_bt:
                // work_mode 0 asks the device to follow its schedule again, which resetPageData
                // shows as Following Schedule.
                modifyTemperature(getHeatTxt(), getCoolTxt(), ConstantsAPI.RequestCode.WORK_MODE_SCHEDULE, thermostatBean.isUSCelsius() ? "00" : "01", "0");
                break;
        }
    }

    /**
     * Redraws the screen from a new bean and returns early when the bean is null or
     * checkableImageView is still null.
     */
    public void resetPageData(ThermostatBean thermostatBean, Map<String, List<ScheduleUSABean>> schedule) {
        if (thermostatBean == null || checkableImageView == null) {
            return;
        }
        this.thermostatBean = thermostatBean;
        // Th_work "0" shows the relay icon unchecked; any other value, including null, checks it.
        if ("0".equals(thermostatBean.getTh_work())) {
            checkableImageView.setChecked(false);
        } else {
            checkableImageView.setChecked(true);
        }
        refreshData();
        String tempureUnit = thermostatBean.isUSCelsius() ? "°C" : "°F";
        // Inside temperature arrives in tenths and is rounded to whole degrees: 725 becomes 72.5f
        // and then 73.
        mInsideTempTv.setText(Math.round(thermostatBean.getInside_temparature() / 10f) + tempureUnit);
        // Setpoints come from the bean only when no debounced send is queued and no change is in
        // flight, so a status update cannot undo a value the user just set.
        if (!handler.hasMessages(what_wheel_plus_minus) && !isModifyTemp) {
            setTemp(thermostatBean.getCurrent_temprature(), false);
            setTempAuto(thermostatBean.getAutoTemp(), false);
        }
        // Work mode "1" is temporary and "4" or "5" is hold; both show the run-schedule button so
        // the user can return to the schedule, and only "1" clears the host's isSchedule flag. Any
        // other value shows the schedule label.
        if ("1".equals(thermostatBean.getWork_mode())) {
            heatFragmentActivity.isSchedule = false;
            show_work_mode.setText(R.string.control_temporary_mode);
            run_schedule_bt.setVisibility(View.VISIBLE);
        } else if ("4".equals(thermostatBean.getWork_mode()) || "5".equals(thermostatBean.getWork_mode())) {
            show_work_mode.setText(R.string.control_Hold_mode);
            run_schedule_bt.setVisibility(View.VISIBLE);
        } else {
            run_schedule_bt.setVisibility(View.INVISIBLE);
            //0代表跟随time schedule工作
            show_work_mode.setText("Following Schedule");
        }


    }

    /**
     * Sends both setpoints, the unit code and the work mode in one request. The messageId is
     * stored with msgCode in modifyDeviceMsgIdMap, and a timeout carrying the same id is queued,
     * so the timeout, hanldDeviceReply, onError and onSuccessful can each tell whether this
     * request is still pending.
     */
    public void modifyTemperature(int heatTxt, int coolTxt, int msgCode, String rangeType, String work_mode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", heatFragmentActivity.token);
        params.put("user_id", heatFragmentActivity.user_id);
        params.put("work_mode", work_mode);
        params.put("device_id", heatFragmentActivity.device_id);

        String messageId = ConstantsAPI.createMessageId();
        params.put("messageId", messageId);
        if (heatFragmentActivity != null) {
            heatFragmentActivity.showAVLoading();
        }
        // The timeout and the map entry are both set up before requestNet, so any callback from it
        // finds the entry; a timeout that fires after the entry is gone does nothing.
        Message message = Message.obtain();
        message.obj = messageId;
        message.what = what_requestCode;
        handler.sendMessageDelayed(message, ConstantsAPI.HTTP_TCP_TIMEOUT);
        modifyDeviceMsgIdMap.put(messageId, msgCode);
        params.put("temp_f_c", rangeType);
        params.put("current_temprature", heatTxt + "");
        params.put("auto_temprature", coolTxt + "");

        networkHelp.requestNet(ConstantsAPI.SETTHERMOSTATWORKMODEUS, params, USControlFragment.this, BaseMessage.class, msgCode, true, messageId);
    }

    // 温度参数等参数变化时，立即刷新设备状态。
    public void refreshDeviceStatus(String messagId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", heatFragmentActivity.token);
        params.put("user_id", heatFragmentActivity.user_id);
        if (messagId != null) {
            params.put("messageId", messagId);

        }
        params.put("device_id", heatFragmentActivity.device_id);
        // The reply returns through onSuccessful under getDeviceStatus_code with no result class;
        // a null messagId leaves the messageId key out.
        networkHelp.requestNet(ConstantsAPI.getDeviceStatus, params, USControlFragment.this, null, ConstantsAPI.getDeviceStatus_code, false, messagId);


    }

    /**
     * Built without a Looper argument, so it runs on the thread that creates the fragment,
     * normally the main thread; every callback below, map change and view update happens there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case what_wheel_plus_minus:
                    // An adjustment made while in hold (4 or 5) keeps hold by sending 5; otherwise
                    // the change is sent as temporary mode 1.
                    String workMode = "5".equals(thermostatBean.getWork_mode()) || "4".equals(thermostatBean.getWork_mode()) ? "5" : "1";
                    modifyTemperature(msg.arg1, msg.arg2, ConstantsAPI.RequestCode.MODIFY_SCHEDULE_TEMP, msg.obj.toString(), workMode);
                    break;
                case what_requestCode:
                    // A timeout firing once the fragment has left its screen is dropped.
                    if (!isAdded()) {
                        break;
                    }
                    String messageId = msg.obj.toString();
                    // Only a request that is still pending is reported as failed; if a reply
                    // already removed the id, this timeout does nothing. After the failure the
                    // host's getWorkMode is called.
                    if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                        int requestCode = modifyDeviceMsgIdMap.get(messageId);
                        modifyDeviceMsgIdMap.remove(messageId);
                        hanldRequestResult(false, requestCode);
                        if (heatFragmentActivity != null) {
                            heatFragmentActivity.getWorkMode();
                        }
                    }
                    break;
                case WHAT_STRAT_TCP:
                    Intent intentService = new Intent(getContext(), PushService.class);
                    // From Android O on, a service started while the app may be in the background
                    // must use startForegroundService; older versions use startService.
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
    public void onSuccessful(Object object, int msgCode, boolean hiddenDialog, String msgID) {

        switch (msgCode) {

            case ConstantsAPI.getDeviceStatus_code:
                // Status replies of 18 characters or fewer are ignored; longer ones are passed as
                // text to DispatchPushMessage.
                if (object != null && object.toString().length() > 18) {
                    DispatchPushMessage.dispatchMessage(getContext(), object.toString());
                }
                break;
            default:
                // An HTTP success for a pending change does not end it; only the device reply or
                // the timeout does. The 2.5 s refresh runs only if the id is still pending, while
                // the 6 s refresh always runs.
                if (modifyDeviceMsgIdMap.containsKey(msgID)) {
                    // 2.5秒后做一次备份刷新，6秒后再做一次备份刷新
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (modifyDeviceMsgIdMap.containsKey(msgID)) {
                                refreshDeviceStatus(null);

                            }
                        }
                    }, 2500);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            refreshDeviceStatus(null);

                        }
                    }, 6000);
                }
                break;
        }
        // When the reply's tcp code equals this value, PushService is stopped and started again
        // 500 ms later; removeMessages first means several such replies in a row cause one
        // restart.
        if (object instanceof BaseMessage && ((BaseMessage) object).getTcpCode() == -75191) {
            Intent intent = new Intent(getActivity(), PushService.class);
            getActivity().stopService(intent);
            handler.removeMessages(WHAT_STRAT_TCP);
            handler.sendEmptyMessageDelayed(WHAT_STRAT_TCP, 500);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onNotData(int msgCode, boolean hiddenDialog, String msgID) {
        // Does nothing without a host. Unlike onError, it clears every pending entry with the same
        // msgCode, not only msgID, so two queued temperature changes both end here.
        if (heatFragmentActivity == null) {
            return;
        }

        if (hiddenDialog) {
            heatFragmentActivity.dismissAVLoading();
        }
        Iterator<Map.Entry<String, Integer>> iterator = modifyDeviceMsgIdMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            int code = entry.getValue();
            if (code == msgCode) {
                iterator.remove();
            }
        }
        // isModifyTemp is reset below only for temperature and boost codes, which lets status
        // updates redraw the setpoints again.
        heatFragmentActivity.getWorkMode();
        switch (msgCode) {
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
                isModifyTemp = false;
                heatFragmentActivity.showToast(R.string.update_temperature_fail);
                break;
            case ConstantsAPI.RequestCode.MODIFY_SCHEDULE_BOOST_ENABLE:
                isModifyTemp = false;
                heatFragmentActivity.showToast(R.string.open_boost_fail);
                break;
            case ConstantsAPI.RequestCode.MODIFY_SCHEDULE_BOOST_UNENABLE:
                isModifyTemp = false;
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

    }

    @Override
    public void onError(int errorCode, String message, int msgCode, boolean hiddenDialog, String msgID) {
        if (heatFragmentActivity == null) {
            return;
        }
        
        // Errors for requests that are no longer pending are ignored, so an error arriving after
        // the device reply or the timeout shows no toast.
        if (!modifyDeviceMsgIdMap.containsKey(msgID)) {
            return;
        }

        heatFragmentActivity.dismissAVLoading();

        modifyDeviceMsgIdMap.remove(msgID);
        if (hiddenDialog) {
            heatFragmentActivity.dismissAVLoading();
        }
        // The system and fan codes 810 and 820 have no case here, so their errors close the dialog
        // without a toast.
        switch (msgCode) {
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
    }

    /**
     * Takes the messageId of a device reply; the first of this method and the timeout to find the
     * id removes it, so each request is reported at most once.
     */
    public void hanldDeviceReply(String messageId) {
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            int requestCode = modifyDeviceMsgIdMap.get(messageId);
            modifyDeviceMsgIdMap.remove(messageId);
            hanldRequestResult(true, requestCode);
        }
    }

    /**
     * Ends a change: clears isModifyTemp, closes the loading dialog and shows a fixed success or
     * failure toast; requestCode plays no part in the message.
     */
    public void hanldRequestResult(boolean isDev, int requestCode) {
        isModifyTemp = false;
        if (heatFragmentActivity != null) {
            heatFragmentActivity.dismissAVLoading();
            if (isDev) {
                heatFragmentActivity.showToast("Change success");
            } else {
                heatFragmentActivity.showToast("Change failed");
            }
        }
    }

    @Override
    public void didClickedButton(int clickedButtonIndex, int alertRequestCode, int style, int subFunModeCode) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position -1 is ignored. A row from AlertViewNew is turned into its SystemMode type and
        // mode, and a row from AlertViewUS passes its position and the dialog's flag to
        // switchMoreMode.
        if (position == -1) {
            return;
        }

        if (o != null) {
            if (o instanceof AlertViewNew) {

                AlertViewNew alertView = (AlertViewNew) o;
                if (alertView != null) {
                    ArrayList<SystemMode> systemModes = alertView.getmDatas();
                    // The size check skips a position that lies past the end of the list.
                    if (systemModes != null && systemModes.size() > position) {
                        SystemMode systemMode = systemModes.get(position);
                        switchSystemModeOrFanMode(systemMode.getType(), systemMode.getMode());
                        if (alertView.isShowing()) {
                            alertView.dismiss();
                        }
                    }

                }
            } else if (o instanceof AlertViewUS) {
                AlertViewUS usAlert = (AlertViewUS) o;
                switchMoreMode(position, usAlert.flag);
                usAlert.dismiss();

            }

        }


    }

    /**
     * Type 1 sends system_mode with code 810 and type 2 sends fan_mode with code 820. Any other
     * type becomes a work mode change through modifyTemperature, with mode as the work_mode
     * string, and returns before the request below is built.
     */
    public void switchSystemModeOrFanMode(int type, int mode) {
        String url = null;
        Map<String, String> params = new HashMap<>();
        params.put("token", heatFragmentActivity.token);
        params.put("user_id", heatFragmentActivity.user_id);
        int requestCode = 0;
        switch (type) {
            case 1:
                params.put("system_mode", mode + "");
                requestCode = switch_system_mode;
                break;
            case 2:
                params.put("fan_mode", mode + "");
                requestCode = switch_fan_mode;
                break;

            default:
                modifyTemperature(getHeatTxt(), getCoolTxt(), ConstantsAPI.RequestCode.WORK_MODE_SCHEDULE, thermostatBean.isUSCelsius() ? "00" : "01", mode + "");
                return;
        }
        params.put("device_id", heatFragmentActivity.device_id);
        String messageId = ConstantsAPI.createMessageId();
        params.put("messageId", messageId);
        url = ConstantsAPI.SYSTEMMODEANDFANMODE;
        if (heatFragmentActivity != null) {
            heatFragmentActivity.showAVLoading();
        }
        Message message = Message.obtain();
        message.obj = messageId;
        message.what = what_requestCode;
        // Same pending-request bookkeeping as modifyTemperature: timeout queued and entry stored
        // before the request goes out.
        handler.sendMessageDelayed(message, ConstantsAPI.HTTP_TCP_TIMEOUT);
        modifyDeviceMsgIdMap.put(messageId, requestCode);
        networkHelp.requestNet(url, params, USControlFragment.this, BaseMessage.class, requestCode, true, messageId);
    }

    /**
     * Turns a More dialog row into one setting key. Rows 0 and 1 send a bit as 1 or 0 from flag;
     * row 2 sends 00 when flag is set and 01 otherwise; 100 and 101 set one bit to 1 and 0. Types
     * from 200 up send (type - 205) * 10, so 207 gives 20 and 203 gives -20; any other type sends
     * only the common keys.
     */
    public void switchMoreMode(int type, boolean flag) {
        String url = null;
        Map<String, String> params = new HashMap<>();
        params.put("token", heatFragmentActivity.token);
        params.put("user_id", heatFragmentActivity.user_id);
        int requestCode = 0;
        switch (type) {
            case 0:
                params.put("KEY_50_fg1_bit_02", flag ? "1" : "0");
                requestCode = switch_system_mode;
                break;
            case 1:
                params.put("KEY_50_fg1_bit_01", flag ? "1" : "0");
                requestCode = switch_fan_mode;
                break;
            case 2:
                params.put("KEY_50_fg8", flag ? "00" : "01");
                requestCode = switch_fan_mode;
                break;
            case 100:
                params.put("KEY_50_fg1_bit_04", "1");
                requestCode = switch_system_mode;
                break;
            case 101:
                params.put("KEY_50_fg1_bit_04", "0");
                requestCode = switch_system_mode;
                break;
            default:
                if (type >= 200) {
                    int val = (type - 200 - 5) * 10;
                    params.put("KEY_50_fg2", String.valueOf(val));

                }
                requestCode = switch_system_mode;
                break;
        }
        params.put("device_id", heatFragmentActivity.device_id);
        String messageId = ConstantsAPI.createMessageId();
        params.put("messageId", messageId);
        url = ConstantsAPI.USMORE;
        if (heatFragmentActivity != null) {
            heatFragmentActivity.showAVLoading();
        }
        Message message = Message.obtain();
        message.obj = messageId;
        message.what = what_requestCode;
        // Same timeout and pending-map bookkeeping as modifyTemperature, before requestNet.
        handler.sendMessageDelayed(message, ConstantsAPI.HTTP_TCP_TIMEOUT);
        modifyDeviceMsgIdMap.put(messageId, requestCode);
        networkHelp.requestNet(url, params, USControlFragment.this, BaseMessage.class, requestCode, true, messageId);
    }

    /**
     * Rebuilds the mode buttons, icons and setpoint rows from the current bean.
     */
    public void refreshData() {
        int systemMode = thermostatBean.getUsSystemMode();
        String systemStr = ThermostatBean.getUsSystemModeStr(getContext(), systemMode);
        us_system_mode.setText(systemStr);
        Drawable drawable = getResources().getDrawable(ThermostatBean.getUsSystemModeRes(getContext(), systemMode));
        // setCompoundDrawables draws nothing for a drawable without bounds, so each drawable gets
        // setBounds before it is attached.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        us_system_mode.setCompoundDrawables(null, drawable, null, null);

        String runModeStr = thermostatBean.getUsRunModeStr(getContext());
        us_run_mode.setText(runModeStr);
        Drawable drawable2;
        drawable2 = getResources().getDrawable(thermostatBean.getUsRunModeRes(getContext()));
        drawable2.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        us_run_mode.setCompoundDrawables(null, drawable2, null, null);

        // System mode 1 shows the off message, hides the setpoint controls and relay icon, and
        // greys out and disables the run mode button.
        if (systemMode == 1) {
            device_is_off.setVisibility(View.VISIBLE);
            center_us.setVisibility(View.INVISIBLE);
            checkableImageView.setVisibility(View.INVISIBLE);
            us_bottom_ll.setVisibility(View.INVISIBLE);
            us_run_mode.setClickable(false);
            us_run_mode.setAlpha(0.5f);
        } else {
            device_is_off.setVisibility(View.GONE);
            center_us.setVisibility(View.VISIBLE);
            checkableImageView.setVisibility(View.VISIBLE);
            us_bottom_ll.setVisibility(View.VISIBLE);
            us_run_mode.setAlpha(1);
            us_run_mode.setClickable(true);
        }
        boolean isRunning = thermostatBean.isUsRelayOn();
        checkableImageView.setImageResource(ThermostatBean.getUsRelayRes(getContext(), systemMode, isRunning));

        // Modes 3 and 4 show both setpoint rows and label the first Heat; mode 0 labels it Heat,
        // mode 2 Cool, and other modes leave the label as it was.
        if (systemMode == 4 || systemMode == 3) {
            us_current_tv.setText("Heat");
            auto_plus_minus.setVisibility(View.VISIBLE);
        } else {
            auto_plus_minus.setVisibility(View.GONE);
            if (systemMode == 0) {
                us_current_tv.setText("Heat");
            } else if (systemMode == 2) {
                us_current_tv.setText("Cool");
            }

        }

        int fanMode = thermostatBean.getUsFanMode();
        String fanStr = ThermostatBean.getUsFanModeStr(getContext(), fanMode);
        us_fan_mode.setText(fanStr);
        fanImageView.setImageResource(ThermostatBean.getUsFanRelayRes(getContext(), fanMode, thermostatBean.getUsFanRelay()));
        drawable2 = getResources().getDrawable(ThermostatBean.getUsFanModeRes(getContext(), fanMode, thermostatBean.getUsFanRelay()));
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        us_fan_mode.setCompoundDrawables(null, drawable2, null, null);
    }

    /**
     * Closes any open picker before building a new one, so only one is shown at a time; the chosen
     * row arrives in onItemClick.
     */
    public void showSystemSwitchMode() {
        if (moreAlert != null && moreAlert.isShowing()) {
            moreAlert.dismiss();
        }

        SystemMode[] range = thermostatBean.usGetSystemAdRange(getContext());
        SystemMode cancel = new SystemMode("cancel", 0, false, -1, 1);
        moreAlert = new AlertViewNew("System Mode", null, cancel, null, range, getContext(), AlertViewNew.Style.ActionSheet, this);
        moreAlert.setCancelable(true);
        moreAlert.show();
    }


    public void showSystemSwitchFan() {
        if (moreAlert != null && moreAlert.isShowing()) {
            moreAlert.dismiss();
        }

        SystemMode[] range = thermostatBean.usGetFanRange(getContext());
        SystemMode cancel = new SystemMode("cancel", 0, false, -1, 2);
        moreAlert = new AlertViewNew("Fan Mode", null, cancel, null, range, getContext(), AlertViewNew.Style.ActionSheet, this);
        moreAlert.show();
        moreAlert.setCancelable(true);
        moreAlert.show();
    }

    /**
     * Both dialog kinds are closed first. The four rows are positions 0 to 3 in onItemClick and
     * switchMoreMode.
     */
    public void showMore() {
        if (moreAlert != null && moreAlert.isShowing()) {
            moreAlert.dismiss();
        }

        if (moreUsAlert != null && moreUsAlert.isShowing()) {
            moreUsAlert.dismiss();
        }
        USMoreBean[] range = {new USMoreBean("Continuous backlight", "Backlight will remain on at all times", thermostatBean, "description"),
                new USMoreBean("Morning recovery", "morning recovery", thermostatBean, "description"),
                new USMoreBean("Time display", "Use 24-hour format", thermostatBean, "description"),
                new USMoreBean("Temperature display", "description", thermostatBean, "description")};
        USMoreBean cancel = new USMoreBean("cancel", "cancel", thermostatBean, "cancel");
        moreUsAlert = new AlertViewUS("More Settting", null, cancel, null, range, getContext(), AlertViewUS.Style.ActionSheet, this);
        moreUsAlert.setCancelable(true);
        moreUsAlert.show();
    }


    /**
     * Builds the run mode picker from the bean's range; a chosen row reaches
     * switchSystemModeOrFanMode through onItemClick.
     */
    public void showRunSwitchMode() {
        if (moreAlert != null && moreAlert.isShowing()) {
            moreAlert.dismiss();
        }

        SystemMode[] range = thermostatBean.usGetRunModeRange(getContext());
        String runTitile = getString(R.string.run_mode_title);
        String cancelStr = getString(R.string.cancel);
        SystemMode cancel = new SystemMode(cancelStr, 0, false, -1, 1);
        moreAlert = new AlertViewNew(runTitile, null, cancel, null, range, getContext(), AlertViewNew.Style.ActionSheet, this);
        moreAlert.setCancelable(true);
        moreAlert.show();
    }

    @Override
    public void onDismiss(Object o) {

    }


    /**
     * Closes at most one open dialog, checking the mode picker before the More dialog, and returns
     * whether it closed one.
     */
    public boolean getIsShowPop() {
        if (moreAlert != null && moreAlert.isShowing()) {
            moreAlert.dismiss();
            return true;
        }
        if (moreUsAlert != null && moreUsAlert.isShowing()) {
            moreUsAlert.dismiss();
            return true;
        }
        return false;
    }


    /**
     * Reads the shown whole degrees back as tenths: " 72" trims to 72 and returns 720. If parsing
     * fails, -1 remains and the bean's current_temprature is used.
     */
    public int getHeatTxt() {
        int curTemp = -1;
        try {
            float tem = Float.parseFloat(heat_temp.getText().toString().trim());
            curTemp = (int) (tem * 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (curTemp == -1) {
            curTemp = thermostatBean.getCurrent_temprature();
        }
        return curTemp;
    }


    /**
     * Same as getHeatTxt for the cool label, falling back to the bean's getAutoTemp.
     */
    public int getCoolTxt() {
        int autoTemp = -1;
        try {
            float tem = Float.parseFloat(cool_temp.getText().toString().trim());
            autoTemp = (int) (tem * 10);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (autoTemp == -1) {
            autoTemp = thermostatBean.getAutoTemp();
        }
        return autoTemp;
    }


    /**
     * Clamps a tenths value to the limits of the current mode and shows it in whole degrees. In
     * system mode 2 the cool limits apply, otherwise the heat limits; isToast decides whether
     * hitting a limit shows a toast.
     */
    public void setTemp(int temp, boolean isToast) {
        if (thermostatBean.getUsSystemMode() == 2) {
            if (temp > thermostatBean.getUSCurrentModeCoolMaxTemp()) {
                temp = thermostatBean.getUSCurrentModeCoolMaxTemp();
                if (isToast && heatFragmentActivity != null) {
                    heatFragmentActivity.showToast("The maximum temperature is " + temp / 10 + "°");
                }
            } else if (temp < thermostatBean.getUSCurrentModeCoolMinTemp()) {
                temp = thermostatBean.getUSCurrentModeCoolMinTemp();
                if (isToast && heatFragmentActivity != null) {
                    heatFragmentActivity.showToast("The lowest temperature is " + temp / 10 + "°");
                }
            }

            // In auto, the value is also kept at least one interval above the heat minimum.
            if (thermostatBean.isUSSystemAuto() && temp < thermostatBean.getUSCurrentModeHeatMinTemp() + ConstantsAPI.US_HEAT_COOL_INTERVAL) {
                temp = thermostatBean.getUSCurrentModeHeatMinTemp() + ConstantsAPI.US_HEAT_COOL_INTERVAL;
            }
            // Integer division drops the tenths: 725 shows as 72. This branch has no padding,
            // unlike the %2d format below.
            heat_temp.setText(temp / 10 + "");
        } else {
            if (temp > thermostatBean.getUSCurrentModeHeatMaxTemp()) {
                temp = thermostatBean.getUSCurrentModeHeatMaxTemp();
                if (isToast && heatFragmentActivity != null) {
                    heatFragmentActivity.showToast("The maximum temperature is " + temp / 10 + "°");
                }
            } else if (temp < thermostatBean.getUSCurrentModeHeatMinTemp()) {
                temp = thermostatBean.getUSCurrentModeHeatMinTemp();
                if (isToast && heatFragmentActivity != null) {
                    heatFragmentActivity.showToast("The lowest temperature is " + temp / 10 + "°");
                }
            }

            // In auto, heat stays at least one interval below the cool maximum, so there is room
            // for cool above it.
            if (thermostatBean.isUSSystemAuto() && temp > thermostatBean.getUSCurrentModeCoolMaxTemp() - ConstantsAPI.US_HEAT_COOL_INTERVAL) {
                temp = thermostatBean.getUSCurrentModeCoolMaxTemp() - ConstantsAPI.US_HEAT_COOL_INTERVAL;
            }

            // %2d pads a single digit with a leading space, which getHeatTxt trims before parsing.
            heat_temp.setText(String.format("%2d", temp / 10));
        }


    }


    /**
     * Clamps the cool setpoint to the cool limits and, in auto, to at least one interval above the
     * heat minimum, then shows whole degrees.
     */
    public void setTempAuto(int autoTemp, boolean isToast) {

        if (autoTemp > thermostatBean.getUSCurrentModeCoolMaxTemp()) {
            autoTemp = thermostatBean.getUSCurrentModeCoolMaxTemp();
            if (isToast && heatFragmentActivity != null) {
                heatFragmentActivity.showToast("The maximum temperature is " + autoTemp / 10 + "°");
            }
        } else if (autoTemp < thermostatBean.getUSCurrentModeCoolMinTemp()) {
            autoTemp = thermostatBean.getUSCurrentModeCoolMinTemp();
            if (isToast && heatFragmentActivity != null) {
                heatFragmentActivity.showToast("The lowest temperature is " + autoTemp / 10 + "°");
            }
        }
        if (thermostatBean.isUSSystemAuto() && autoTemp < thermostatBean.getUSCurrentModeHeatMinTemp() + ConstantsAPI.US_HEAT_COOL_INTERVAL) {
            autoTemp = thermostatBean.getUSCurrentModeHeatMinTemp() + ConstantsAPI.US_HEAT_COOL_INTERVAL;
        }
        cool_temp.setText(String.format("%2d", autoTemp / 10));
    }


    /**
     * 手动给heat赋值
     */
    public void manualHeat(int heatValue, boolean isToast) {
        setTemp(heatValue, isToast);
        int manualHeatTemp = getHeatTxt();
        {
            // In auto, a heat value closer than one interval below cool pushes cool to heat plus
            // the interval. Example: heat raised to 750 with cool at 760 triggers this for any
            // interval over 10, and cool becomes 750 plus the interval before setTempAuto clamps
            // it.
            if (thermostatBean.isUSSystemAuto() && manualHeatTemp > getCoolTxt() - ConstantsAPI.US_HEAT_COOL_INTERVAL) {
                manualHeatTemp = manualHeatTemp + ConstantsAPI.US_HEAT_COOL_INTERVAL;
                setTempAuto(manualHeatTemp, false);
            }

        }
    }

    /**
     * 手动给cool赋值
     */
    public void manualCool(int coolValue, boolean isToast) {
        setTempAuto(coolValue, isToast);
        int manualCoolTemp = getCoolTxt();
        // Mirror of manualHeat: a cool value closer than one interval above heat pulls heat down
        // to cool minus the interval, which setTemp then clamps without a toast.
        if (thermostatBean.isUSSystemAuto() && manualCoolTemp < getHeatTxt() + ConstantsAPI.US_HEAT_COOL_INTERVAL) {
            manualCoolTemp = manualCoolTemp - ConstantsAPI.US_HEAT_COOL_INTERVAL;
            setTemp(manualCoolTemp, false);
        }
    }
}
