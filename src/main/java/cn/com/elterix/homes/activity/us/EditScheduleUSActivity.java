/*
 * Lets the user edit one day's schedule periods for a single device and send the whole day back to
 * it. initData reads the periods, device id and day index from the launching intent and shows them
 * through OneExpandAdapter. editPeriod opens USEditAddScheduleActivity for one row, and
 * onActivityResult writes the edited row back and calls saveSchedule. Each save puts its message
 * id in modifyDeviceMsgIdMap, then waits for a matching "c000" broadcast (success) or the delayed
 * handler message (failure). The first of these clears the id, reports the result and closes the
 * screen with result code 1 and the day index.
 */
package cn.com.elterix.homes.activity.us;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.us.expandList.OneExpandAdapter;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.ScheduleUSA;
import cn.com.elterix.homes.bean.ScheduleUSABean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.utils.ConstantsAPI;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditScheduleUSActivity extends BaseToolBarActivity implements NetworkReturnDataListener {


    /**
     * Filled by EditScheduleUSActivity_ViewBinding from R.id.rules_listView.
     */
    @BindView(R.id.rules_listView)
    ListView mRulesListView;

    /**
     * The day's periods as passed in under "ScheduleBean". editPeriod reads from this list,
     * onActivityResult replaces entries in place, and saveSchedule sends the whole list as JSON.
     */
    ArrayList<ScheduleUSABean> scheduleBeans;

    OneExpandAdapter adapter;


    private String device_id;

    /**
     * Day number from the "day" extra. It is sent as two hex digits in "week", returned to the
     * caller in the result intent, and tested against 20 by isAutoSchedule.
     */
    private int dayIndex;

    /**
     * Pending saves, keyed by message id and mapped to the request code 1 set in saveSchedule. An
     * id leaves the map on the first of device reply or timeout, so whichever comes second finds
     * nothing and does no work.
     */
    Map<String, Integer> modifyDeviceMsgIdMap = new HashMap<String, Integer>();

    /**
     * The what value of the timeout message queued by saveSchedule.
     */
    private final int what_requestCode = 1113;

    /**
     * Runs on the looper of the thread that creates the activity. It receives the timeout messages
     * and the delayed refresh runnables posted in onSuccessful.
     */
    Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {

            // A timeout for an id that is still pending counts as a failed save. If a reply
            // already removed the id, nothing happens.
            if (what_requestCode == msg.what) {
                String id = msg.obj.toString();
                if (modifyDeviceMsgIdMap.containsKey(id)) {
                    int requestCode = modifyDeviceMsgIdMap.get(id);

                    // Removing the id before reporting means a later device reply for the same id
                    // finds no entry.
                    modifyDeviceMsgIdMap.remove(id);
                    hanldRequestResult(false, requestCode);


                }


            }
        }
    };

    /**
     * 处理设备回复
     */
    public void hanldDeviceReply(String messageId) {
        // Called from the broadcast receiver with the tcp_message_id of a "c000" reply. Unknown
        // ids and ids that already timed out are ignored.
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            int requestCode = modifyDeviceMsgIdMap.get(messageId);

            modifyDeviceMsgIdMap.remove(messageId);
            hanldRequestResult(true, requestCode);


        }


    }

    /**
     * 处理请求结果
     */
    public void hanldRequestResult(boolean isSuccess, int requestCode) {
        // Both outcomes dismiss the loading view, show a toast and put the current day into the
        // launching intent under "day". That intent goes back with result code 1 before finishing,
        // so the caller receives the same result code in either case.
        if (isSuccess) {
            dismissAVLoading();
            showToast(R.string.modify_schedule_success);

            Intent intent = getIntent();
            intent.getExtras();
            intent.putExtra("day", dayIndex);
            setResult(1, intent);
            finish();

        } else {
            dismissAVLoading();
            showToast(R.string.modify_schedule_fail);

            Intent intent = getIntent();
            intent.getExtras();
            intent.putExtra("day", dayIndex);
            setResult(1, intent);
            finish();

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initData() {
        // Reads the launching intent's extras, then creates the receiver and NetworkHelp.
        // initAdapter needs scheduleBeans already set, so it runs last.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            scheduleBeans = (ArrayList<ScheduleUSABean>) bundle.getSerializable("ScheduleBean");
            device_id = bundle.getString("device_id");
            dayIndex = bundle.getInt("day");
            thermostatBean = bundle.getParcelable("ThermostatBean");
        }
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        networkHelp = new NetworkHelp();


        initAdapter();

    }

    @Override
    protected void onResume() {
        // The toolbar is hidden on every resume, before the base class resume runs.
        zjToolbar.setVisibility(View.INVISIBLE);
        super.onResume();
    }

    @Override
    protected void setTitleText() {

        zjTitle.setText(R.string.edit_schedule);
        divider.setVisibility(View.VISIBLE);

    }

    @Override
    protected void clickNavigation(View v) {
        finish();

    }



    class LocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are dropped while isRuning is false.
            if (!isRuning) {
                return;
            }
            // Only this action is handled, and its payload is read from the "pushKey" bundle.
            if ("cn.com.ocstat.home.tcp.updata".equals(intent.getAction())) {
                Bundle bundle = intent.getBundleExtra("pushKey");
                if (bundle != null) {
                    String type = bundle.getString("message_type");
                    if (type != null) {
                        switch (type) {
                            // Type "c000" carries a schedule reply. It only counts when its device id
                            // equals device_id and it has a tcp_message_id.
                            case "c000":
                                ScheduleUSA scheduleDayBean = (ScheduleUSA) bundle.getSerializable("ScheduleDayBean");
                                if (scheduleDayBean != null) {
                                    if (!scheduleDayBean.getDevice_id().equals(device_id)) {
                                        return;
                                    }
                                    String messageId = bundle.getString("tcp_message_id");
                                    if (messageId != null) {
                                        hanldDeviceReply(messageId);
                                    }


                                }
                                break;
                            case "1":
                            case "H":
                            case "N":
                            case "M":
                                // For device list updates, only the first entry's id is checked:
                                // its first 10 characters must match those of device_id. The loop
                                // then acts only on entries whose full id equals device_id.
                                List<ThermostatBean> thermostatBeans = bundle.getParcelableArrayList("ListDevice");
                                if (thermostatBeans != null && thermostatBeans.size() > 0) {
                                    String deviceId = thermostatBeans.get(0).getDevice_id();
                                    int allenghth = 10;
                                    if (!deviceId.substring(0, allenghth).equals(device_id.substring(0, allenghth))) {//不是一个网关的设备不用管
                                        return;
                                    }
                                    for (int i = 0; i < thermostatBeans.size(); i++) {
                                        ThermostatBean thermostatBean = thermostatBeans.get(i);
                                        if (thermostatBean != null) {
                                            if (!thermostatBean.getDevice_id().equals(device_id)) {//不是当前设备不用管
                                                continue;
                                            }
                                            // A fresh bean gets only the reserved text, so isOff
                                            // is decided from that text alone. If it reports off,
                                            // the user is told the schedule is invalid and the
                                            // screen closes.
                                            ThermostatBean thermostatBeanTmp = new ThermostatBean();
                                            thermostatBeanTmp.setReservedText(thermostatBean.getReservedText());
                                            if (thermostatBeanTmp.isOff()) {//关机
                                                Toast.makeText(getApplicationContext(), R.string.invalid_schedule, Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                        }

                                    }
                                }

                                break;
                            default:
                                break;
                        }
                    }


                }


            }


        }


    }

    @Override
    protected int getLayoutResource() {

        return R.layout.activity_edit_schedule_us;
    }

    private void initAdapter() {

        // Requires scheduleBeans and the bound list view. The adapter receives this activity as
        // well as the list.
        adapter = new OneExpandAdapter(this, this.scheduleBeans);
        mRulesListView.setAdapter(adapter);

    }

    /**
     * Empty: a request with no data leaves its id pending until the timeout reports failure.
     */
    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {

    }

    @Override
    public void onSuccessful(Object data, int requestCode, boolean hiddenDialog, String messageId) {
        // Request code 666 is the answer to refreshSchedule. Only bodies longer than 18 characters
        // are passed to DispatchPushMessage.dispatchMessage, with this activity as context.
        if (requestCode == 666) {
            if (data != null && data.toString().length() > 18) {
                DispatchPushMessage.dispatchMessage(this, data.toString());
            }
        } else if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            // accepted, but the device has not answered yet: ask the day again after 2.5 s
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the runnable fires, so a reply or timeout in the meantime
                    // cancels the refresh.
                    if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                        refreshSchedule();
                    }
                }
            }, 2500);
        }
    }

    /**
     * Device state from the "ThermostatBean" extra, forwarded as is to the period editor.
     */
    ThermostatBean thermostatBean;
    NetworkHelp networkHelp;
    private int editPosition;

    /** Whether this is an auto schedule day (heat and cool setpoints). */
    public boolean isAutoSchedule() {
        // Returns true only when dayIndex exceeds 20: 21 gives true, 20 gives false.
        return dayIndex > 20;
    }

    /** Opens the period at position in the period editor. */
    public void editPeriod(int position) {
        // Stored so onActivityResult knows which row the editor's result replaces.
        editPosition = position;
        Intent intent = new Intent(this, USEditAddScheduleActivity.class);
        intent.putExtra("ScheduleUSABean", scheduleBeans.get(position));
        intent.putExtra("day", dayIndex);
        intent.putExtra("ThermostatBean", thermostatBean);
        // Request code 2 is what onActivityResult matches.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as cancelling the editor, leaves both the list and the device
        // unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            scheduleBeans.set(editPosition, (ScheduleUSABean) data.getSerializableExtra("ScheduleUSABean"));
            adapter.notifyDataSetChanged();
            // Every accepted edit starts a save at once; there is no separate save step.
            saveSchedule();
        }
    }

    /** Sends the day's periods to the device; the device answers with "c000". */
    public void saveSchedule() {
        // Builds the request. "week" is dayIndex as two lowercase hex digits (21 becomes "15", 5
        // becomes "05"), and "schedules" is the Gson JSON of the full list.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("device_id", device_id);
        params.put("week", String.format("%02x", dayIndex));
        params.put("schedules", new Gson().toJson(scheduleBeans));
        String messageId = ConstantsAPI.createMessageId();
        params.put("messageId", messageId);
        // The timeout message carries the message id, so the handler can find the pending entry
        // after ConstantsAPI.HTTP_TCP_TIMEOUT.
        Message message = Message.obtain();
        message.obj = messageId;
        message.what = what_requestCode;
        handler.sendMessageDelayed(message, ConstantsAPI.HTTP_TCP_TIMEOUT);
        modifyDeviceMsgIdMap.put(messageId, 1);
        showAVLoading();
        // The request is sent with request code 1701 and the same message id, which onSuccessful
        // looks up in the map.
        networkHelp.requestNet(ConstantsAPI.SETPROGRAMMEBYDAYUS, params, this, BaseMessage.class, 1701, true, messageId);
    }

    /**
     * Asks again for this day's schedule with request code 666 and no message id. onSuccessful
     * handles the answer.
     */
    public void refreshSchedule() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("device_id", device_id);
        params.put("week", String.format("%02x", dayIndex));
        networkHelp.requestNet(ConstantsAPI.getUSSchudelTcp, params, this, null, 666, false, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending timeout and any delayed refresh, so neither runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty: a failed request leaves its id pending, and the queued timeout later reports the
     * failure.
     */
    @Override
    public void onError(int error_code, String message, int requestCode, boolean hiddenDialog, String messageId) {

    }


}
