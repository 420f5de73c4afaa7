/*
 * Lets the user copy one weekday's device schedule to other weekdays and then waits for the device
 * to confirm. onResume reads the source day from the "day" extra and splits off an offset of 10 or
 * 20 into weeeUs. copySchedule builds hex day codes from the checked boxes, records a message id
 * in modifyDeviceMsgIdMap, arms a timeout on handler and sends the request. A "c000" broadcast for
 * this device that carries the pending id reports success, and the timeout reports failure.
 * Whichever of the two removes the id first shows its toast and closes the screen.
 */
package cn.com.elterix.homes.activity.heat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.ScheduleUSA;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.DispatchPushMessage;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CopyUSScheduleActivity extends BaseToolBarActivity implements NetworkReturnDataListener {

    /**
     * The confirm button starts the copy and the cancel button closes the screen; both are handled
     * in onViewClicked.
     */
    @BindView(R.id.schedule_confirm_btn)
    Button scheduleConfirmBtn;
    @BindView(R.id.schedule_cancel_btn)
    Button scheduleCancelBtn;
    /**
     * Day n uses weekCbn as its tick box and weekLln as the row whose click toggles that box, for
     * n from 1 to 7.
     */
    @BindView(R.id.week_cb_1)
    CheckBox weekCb1;
    @BindView(R.id.week_ll_1)
    LinearLayout weekLl1;
    @BindView(R.id.week_cb_2)
    CheckBox weekCb2;
    @BindView(R.id.week_ll_2)
    LinearLayout weekLl2;
    @BindView(R.id.week_cb_3)
    CheckBox weekCb3;
    @BindView(R.id.week_ll_3)
    LinearLayout weekLl3;
    @BindView(R.id.week_cb_4)
    CheckBox weekCb4;
    @BindView(R.id.week_ll_4)
    LinearLayout weekLl4;
    @BindView(R.id.week_cb_5)
    CheckBox weekCb5;
    @BindView(R.id.week_ll_5)
    LinearLayout weekLl5;
    @BindView(R.id.week_cb_6)
    CheckBox weekCb6;
    @BindView(R.id.week_ll_6)
    LinearLayout weekLl6;
    @BindView(R.id.week_cb_7)
    CheckBox weekCb7;
    @BindView(R.id.week_ll_7)
    LinearLayout weekLl7;
    /**
     * Labels for days 1 to 7; onResume shows the source day's label in red at 20 dip.
     */
    @BindView(R.id.week_tv_1)
    TextView weekTv1;
    @BindView(R.id.week_tv_2)
    TextView weekTv2;
    @BindView(R.id.week_tv_3)
    TextView weekTv3;
    @BindView(R.id.week_tv_4)
    TextView weekTv4;
    @BindView(R.id.week_tv_5)
    TextView weekTv5;
    @BindView(R.id.week_tv_6)
    TextView weekTv6;
    @BindView(R.id.week_tv_7)
    TextView weekTv7;

    /**
     * Created in onCreate and used for both the copy request and the follow-up schedule query.
     */
    NetworkHelp networkHelp;

    /**
     * Message ids still waiting for a device reply, mapped to a request type; copySchedule only
     * ever stores 1. An id is removed by the reply or by the timeout, whichever comes first, so
     * only one result is reported.
     */
    Map<String, Integer> modifyDeviceMsgIdMap = new HashMap<>();
    /**
     * The what code that marks the timeout messages sent by copySchedule.
     */
    private final int what_requestCode = 1113;
    // reports failure when the device has not replied before the timeout
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Only timeout messages reach this check; the Runnable posted in onSuccessful runs on
            // the same handler but does not go through handleMessage.
            if (what_requestCode == message.what) {
                String messageId = message.obj.toString();
                // If the id is no longer pending, the device already answered and this late
                // timeout is ignored.
                if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                    int requestTpe = modifyDeviceMsgIdMap.get(messageId);
                    modifyDeviceMsgIdMap.remove(messageId);
                    hanldRequestResult(false, requestTpe);
                }
            }
        }
    };

    /**
     * cbs[i] and tvs[i] hold the views for day i + 1 and are filled in onCreate.
     */
    CheckBox[] cbs = new CheckBox[7];
    TextView[] tvs = new TextView[7];
    /**
     * week is the source day, which lies in 1 to 7 after onResume strips the offset; weeeUs is
     * that offset (0, 10 or 20) and is added back whenever day codes are built.
     */
    int week = 1;
    int weeeUs = 0;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_copy_schedule;
    }

    /**
     * Called by the broadcast receiver with a device message id. It reports success only if the id
     * is still pending, and it removes the id first so the timeout cannot report a second result.
     */
    public void hanldDeviceReply(String messageId) {
        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
            int requestTpe = modifyDeviceMsgIdMap.get(messageId);
            modifyDeviceMsgIdMap.remove(messageId);
            hanldRequestResult(true, requestTpe);
        }


    }

    /**
     * requestType is not used; both outcomes hide the loading view, show a toast and close the
     * screen.
     */
    public void hanldRequestResult(boolean isSuccess, int requestType) {
        if (isSuccess) {
            dismissAVLoading();
            Toast.makeText(this, R.string.copy_schedule_success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            dismissAVLoading();
            Toast.makeText(this, R.string.copy_schedule_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bound view fields, so those fields must already be set when this runs; the
        // arrays let later code index the days by number.
        cbs[0] = weekCb1;
        cbs[1] = weekCb2;
        cbs[2] = weekCb3;
        cbs[3] = weekCb4;
        cbs[4] = weekCb5;
        cbs[5] = weekCb6;
        cbs[6] = weekCb7;
        tvs[0] = weekTv1;
        tvs[1] = weekTv2;
        tvs[2] = weekTv3;
        tvs[3] = weekTv4;
        tvs[4] = weekTv5;
        tvs[5] = weekTv6;
        tvs[6] = weekTv7;
        networkHelp = new NetworkHelp();

    }

    @Override
    protected void initData() {
        // The receiver passes device replies to hanldDeviceReply and ignores broadcasts while
        // isRuning is false.
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
    }

    String device_id = "";

    @Override
    protected void onResume() {
        super.onResume();
        // The "day" extra defaults to 1 when it is absent.
        week = getIntent().getIntExtra("day", 1);
        // day codes of 10 and above or 20 and above carry an offset, kept in weeeUs
        if (week >= 20) {
            // For example, day 13 gives week 3 and weeeUs 10, and day 25 gives week 5 and weeeUs
            // 20; the resulting week must lie in 1 to 7 for the array lookups below.
            week -= 20;
            weeeUs = 20;
        } else if (week >= 10) {
            week -= 10;
            weeeUs = 10;
        }
        device_id = getIntent().getStringExtra("device_id");
        // The source day cannot be a copy target, so its box is hidden and its label highlighted;
        // copySchedule also skips that index.
        cbs[week - 1].setVisibility(View.INVISIBLE);
        tvs[week - 1].setTextColor(getResources().getColor(R.color.red));
        tvs[week - 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.schedule_copy);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void clickNavigation(View view) {
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Builds the copy request from the checked days, registers its id for both the reply and the
     * timeout, and then sends it; with no day ticked it only shows a hint.
     */
    public void copySchedule() {
        Map<String, String> params = new HashMap<>();
        StringBuilder todays = new StringBuilder();
        boolean hasChecked = false;
        // Each checked target day is written as two lowercase hex digits plus "|". For example,
        // weeeUs 10 with boxes 2 and 4 checked gives "0c|0e", once the trailing bar is dropped.
        for (int i = 0; i < 7; i++) {
            // The source day is skipped even if its hidden box is checked.
            if (i == week - 1) {
                continue;
            }
            if (cbs[i].isChecked()) {
                hasChecked = true;
                todays.append(String.format("%02x", (i + weeeUs+1)).toLowerCase() + "|");
            }
        }
        if (!hasChecked) {
            showToast(R.string.copy_day);
            return;
        }

        // Drops the trailing "|"; hasChecked guarantees that at least one entry exists.
        params.put("todays", todays.substring(0, todays.length() - 1));
        // Source day code: a day extra of 13 gives week 3 plus weeeUs 10, which makes 13 and is
        // sent as "0d". The targets use the same scheme through i + weeeUs + 1.
        params.put("fromday", String.format("%02x", (week + weeeUs)).toLowerCase());
        params.put("device_id", device_id);
        params.put("user_id", user_id);
        params.put("token", token);
        // The same id keys the pending map, rides on the timeout message and is passed with the
        // request.
        String messageID = ConstantsAPI.createMessageId();
        params.put("messageId", messageID);
        Message message = Message.obtain();
        message.obj = messageID;
        message.what = what_requestCode;
        // The timeout and the map entry are both set before the request goes out, so a fast device
        // reply already finds the id pending.
        handler.sendMessageDelayed(message, ConstantsAPI.HTTP_TCP_TIMEOUT);
        modifyDeviceMsgIdMap.put(messageID, 1);
        showAVLoading();
        networkHelp.requestNet(ConstantsAPI.COPYPROGRAMMEUS, params, this, BaseMessage.class, ConstantsAPI.RequestCode.COPY_SCHEDULE, true, messageID);
    }


    /**
     * Asks for the schedule of one day code, defaulting to the source day's code. Request code 666
     * marks its reply in onSuccessful, and messageId is sent only when one is given.
     */
    public void refreshSchedule(String messageID, String weekCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_id", user_id);
        if (weekCode == null) {
            params.put("week", String.format("%02x", (week + weeeUs)).toLowerCase());
        } else {
            params.put("week", weekCode);
        }
        if (messageID != null) {
            params.put("messageId", messageID);
        }
        params.put("device_id", device_id);
        networkHelp.requestNet(ConstantsAPI.getUSSchudelTcp, params, this, null, 666, false, messageID);
    }

    @Override
    public void onSuccessful(Object obj, int requestType, boolean hiddenDialog, String messageId) {
        // Replies to the schedule query, and any reply without a message id, are passed on as push
        // text when they are longer than 18 characters; other replies belong to the copy request.
        if (requestType == 666 || messageId == null) {
            if (obj != null && obj.toString().length() > 18) {
                DispatchPushMessage.dispatchMessage(this, obj.toString());
            }
        } else {
            if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                LogUtil.d("devlog", "messageid: 1-->" + messageId);
                // If the copy is still pending, the schedule is queried after 2500 ms, unless a
                // device reply or the timeout has cleared the id by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (modifyDeviceMsgIdMap.containsKey(messageId)) {
                            refreshSchedule(null, null);
                        }
                    }
                }, 2500);
            }
        }
    }


    /**
     * Nothing is done here; a pending copy still ends through the timeout in handler, which
     * reports failure.
     */
    @Override
    public void onError(int errorCode, String errorMsg, int requestTpe, boolean hiddenDialog, String messageId) {

    }

    @Override
    public void onNotData(int requestType, boolean hiddenDialog, String messageId) {

    }


    /**
     * A row click toggles its day's box, so the whole row acts as a tap target; confirm starts the
     * copy and cancel closes the screen.
     */
    @OnClick({R.id.schedule_confirm_btn, R.id.schedule_cancel_btn, R.id.week_ll_1, R.id.week_ll_2,
            R.id.week_ll_3, R.id.week_ll_4, R.id.week_ll_5, R.id.week_ll_6, R.id.week_ll_7,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.schedule_confirm_btn:
                copySchedule();
                break;
            case R.id.schedule_cancel_btn:
                finish();
                break;
            case R.id.week_ll_1:
                weekCb1.setChecked(!weekCb1.isChecked());
                break;
            case R.id.week_ll_2:
                weekCb2.setChecked(!weekCb2.isChecked());
                break;
            case R.id.week_ll_3:
                weekCb3.setChecked(!weekCb3.isChecked());
                break;
            case R.id.week_ll_4:
                weekCb4.setChecked(!weekCb4.isChecked());
                break;
            case R.id.week_ll_5:
                weekCb5.setChecked(!weekCb5.isChecked());
                break;
            case R.id.week_ll_6:
                weekCb6.setChecked(!weekCb6.isChecked());
                break;
            case R.id.week_ll_7:
                weekCb7.setChecked(!weekCb7.isChecked());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout and any delayed schedule query, so neither one runs after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isRuning) {
                return;
            }
            // Only the update action is handled, and only its "c000" message type.
            if ("cn.com.ocstat.home.tcp.updata".equals(intent.getAction())) {
                Bundle bundle = intent.getBundleExtra("pushKey");
                if (bundle != null) {
                    String message_type = bundle.getString("message_type");
                    if (message_type != null) {
                        switch (message_type) {
                            case "c000":
                                ScheduleUSA scheduleDayBean = (ScheduleUSA) bundle.getSerializable("ScheduleDayBean");
                                if (scheduleDayBean != null) {
                                    // Replies that belong to other devices are dropped.
                                    if (!scheduleDayBean.getDevice_id().equals(CopyUSScheduleActivity.this.device_id)) {
                                        return;
                                    }
                                    // The reply's message id is matched against the pending copy;
                                    // hanldDeviceReply ignores any id it does not hold.
                                    String messageId = bundle.getString("tcp_message_id");
                                    if (messageId != null) {
                                        hanldDeviceReply(messageId);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

}
