/*
 * Finishes adding a device through the device's own access point. A background task checks that
 * the phone is joined to the device's AP, reads identifiers from its SSID and posts the user's
 * Wi-Fi name and password to the device over HTTP. The activity then keeps asking the server to
 * bind the device to the user until the server gives a final answer or a two-minute countdown
 * ends. One Handler carries the retry loop. The countdown's end and every server callback end in
 * SearchDeviceFinish, which stops the timer, animation and queued messages and swaps the searching
 * panel for a success or failure panel.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.HeatDevicesListActivity;
import cn.com.elterix.homes.activity.add_devices.ConnectFailureActivity;
import cn.com.elterix.homes.activity.add_devices.ConnectSuccessActivity;
import cn.com.elterix.homes.activity.add_devices.WlanConnectInputActivity;
import cn.com.elterix.homes.activity.add_devices.device855.WlanConnectInput855Activity;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.LogUtil;
import cn.com.elterix.homes.utils.NetUtils;
import cn.com.elterix.homes.utils.SystemUtil;
import cn.com.elterix.homes.utils.WifiUtils;
import cn.com.elterix.homes.view.SeekArc;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * It is its own listener for the binding request's network callbacks and for taps on the location
 * alert view.
 */
public class SearchAPDeviceActivity extends BaseToolBarActivity implements NetworkReturnDataListener, OnItemClickListener {

    @BindView(R.id.search_view)
    SeekArc mSearchView;
    @BindView(R.id.center_image)
    ImageView mCenterImage;
    @BindView(R.id.rb_step_1)
    RadioButton rbStep1;
    @BindView(R.id.pb_step_1)
    ProgressBar pbStep1;
    @BindView(R.id.rb_step_2)
    RadioButton rbStep2;
    @BindView(R.id.pb_step_2)
    ProgressBar pbStep2;
    @BindView(R.id.rb_step_3)
    RadioButton rbStep3;
    @BindView(R.id.pb_step_3)
    ProgressBar pbStep3;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.cancel_config)
    Button mCancel;
    @BindView(R.id.connect_message)
    TextView connect_message;
    @BindView(R.id.bottom_pic_bt)
    Button bottomPicBt;
    @BindView(R.id.rl_search_start)
    RelativeLayout rlSearchStart;
    @BindView(R.id.failure_pic)
    TextView connectFailureTv;
    @BindView(R.id.ll_search_fail)
    LinearLayout llSearchFail;
    @BindView(R.id.failure_no)
    Button failureNo;
    @BindView(R.id.failure_yes)
    Button failureYes;
    @BindView(R.id.rl_search_fail)
    RelativeLayout rlSearchFail;
    @BindView(R.id.failure_prompt_pwd)
    TextView failurePromptPwd;
    @BindView(R.id.failure_prompt_range)
    TextView failurePromptRange;

    /**
     * init takes this frame animation from the center image's background. The MyCount constructor
     * starts it, so the background has to be set before MyCount is created.
     */
    private AnimationDrawable animDrawable;

    /**
     * A two-minute countdown created and started in init and cancelled in cancelCountDown. When it
     * finishes, the search ends in failure.
     */
    private MyCount myCount;
    AlertView locationAlertView;
    LinkTask linkTask;
    WifiUtils mWifiUtils;
    private NetworkHelp networkHelp;
    /**
     * Only MyCount.onFinish sets this. Once it is true, every handler tick and binding callback
     * ends in failure instead of scheduling another attempt.
     */
    boolean rippleAnimationIsFinish;//波纹动画播放标记

    /* 等待配置结果 */
    public static int DELAYMILLIS = 2000;
    private BroadcastReceiver mWifiChangedReceiver;
    /**
     * 读秒时间为两分钟
     **/
    private static final long TWO_MINUTES = 120000;

    /**
     * Handler codes: 101 runs one binding attempt and 102 shows the failure panel. cancelCountDown
     * removes both, so nothing pending fires after the search has ended.
     */
    private static final int WHAT_BINDINGDEVICE = 101;
    private static final int WHAT_TCP_FAIL = 102;

    /**
     * Progress label that moves from "notBound" to "onLinked" in step1 and "onCompleted" in step2.
     * onResume resets it, reSetView reads it, and bindingDevice sends it to the server inside
     * phoneInfo.
     */
    String statu = "notBound";
    /**
     * Read from the AP_SSID extra and used only to remove the device AP's saved Wi-Fi
     * configuration once LinkTask finishes.
     */
    private String apSsidPrefix = "";
    boolean isSuccess = false;
    /**
     * Share of the countdown still remaining, from 100 down toward 0, and used as the arc angle.
     */
    float time = 0;

    private String mSSId = "";
    private String mWifi_Pwd = "";
    /**
     * Defaults to "" when the QR_Code extra is absent. It is sent to the server with "00"
     * appended.
     */
    private volatile String mQrCode = "";

    /**
     * Set true by LinkTask.onPostExecute whatever the outcome, so a later startSmartLink only
     * schedules a binding attempt instead of sending the Wi-Fi details again.
     */
    private boolean isSetWifiComplete = false; // 记录wifi配置是否完毕，用来区分是第一次启动还是后台唤醒
    /**
     * Guards startSmartLink so repeated onResume calls don't start a second LinkTask. It is saved
     * and restored across recreation.
     */
    private boolean mIsConncting = false; // 记录是否正在连接wifi

    private String ISCONNECT_KEY = "connect_key";

    String versionName = "";
    String versionCode = "";
    public String phoneInfo = "";

    /**
     * Comes from the ap_config extra. When true, onResume schedules an early binding attempt after
     * 6 s, and onDestroy closes an enabled hotspot on API levels below 26.
     */
    boolean isAp = false;

    private boolean isConnected = false;
    /**
     * The handler compares this against 4. When it is above 4, the next binding tick shows a
     * timeout toast and the failure panel instead of a request.
     */
    int count = 0;
    boolean isConfig = true;

    /**
     * Created on the main thread, so all of its messages run on the UI thread. Messages that
     * arrive after the activity is destroyed are dropped through the isNotDestroy check.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isNotDestroy) {
                return;
            }
            if (msg.what == WHAT_BINDINGDEVICE) {
                if (isNotDestroy) {
                    // The checks run in order: the timeout count, then the expired countdown, then
                    // a new request. Each tick makes at most one request, and the response
                    // callbacks schedule the next tick.
                    if (count > 4) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.hiflying_smartlinker_timeout),
                                Toast.LENGTH_SHORT).show();
                        /**
                         * 扫描不到待配置设备时播放动画，并在一定时间后显示wifi名称错误、wifi密码错误、用户所在路由器与设备的有效距离内错误
                         **/
                        SearchDeviceFinish(ConnectFailureActivity.class);
                    } else if (rippleAnimationIsFinish) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("error_code", 4);
                        SearchDeviceFinish(ConnectFailureActivity.class, bundle);
                    } else {
                        bindingDevice();
                    }
                }
            } else if (msg.what == WHAT_TCP_FAIL) {
                // A TCP failure ends the search the same way the expired countdown does.
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", 4);
                SearchDeviceFinish(ConnectFailureActivity.class, bundle);
            }
        }
    };

    /**
     * Builds the diagnostic string versionName_versionCode_osVersion_model-brand. For example,
     * version "2.1", code 15, OS "10", model M and brand B give "2.1_15_10_M-B". A null
     * versionName becomes the literal "null". If the package lookup throws, phoneInfo keeps its
     * previous value.
     */
    public String phoneInfo() {
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // 返回版本
                versionName = pi.versionName == null ? "null" : pi.versionName;
                versionCode = pi.versionCode + "";
            }
            phoneInfo = versionName;
            phoneInfo += "_" + versionCode;

            phoneInfo = phoneInfo + "_" + SystemUtil.getSystemVersion() + "";
            phoneInfo = phoneInfo + "_" + SystemUtil.getSystemModel() + "";
            phoneInfo = phoneInfo + "-" + SystemUtil.getDeviceBrand() + "";

        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("homesdev", "an error occured when collect package info", e);
        }

        return phoneInfo;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initBundleData must run before init and before any request, because it supplies the
        // SSID, password and QR code. init starts the countdown here, so the two minutes run from
        // creation, not from onResume.
        super.onCreate(savedInstanceState);
        mWifiUtils = new WifiUtils(this);
        networkHelp = new NetworkHelp();
        initBundleData();
        init();
        phoneInfo();
    }

    @OnClick({R.id.bottom_pic_bt, R.id.cancel_config, R.id.failure_yes, R.id.failure_no})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons return to the device list and close this screen.
            case R.id.bottom_pic_bt:
            case R.id.failure_no:
                Intent mIntentlist = new Intent();
                int mSearchDeviceType = getIntent().getIntExtra("in_SearchDeviceActivity", 0);
                mIntentlist.setClass(SearchAPDeviceActivity.this,
                        HeatDevicesListActivity.class);
                // CLEAR_TOP reuses a device list already on the back stack and closes every screen
                // above it.
                mIntentlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntentlist);
                finish();
                break;
            case R.id.cancel_config:
                finish();
                break;
            case R.id.failure_yes:
                /* 重新配置wifi信息 */
                Intent mIntentWlanConnectInput = new Intent();
                // device_index 3 selects the alternate Wi-Fi input screen. CLEAR_TOP with
                // SINGLE_TOP brings an existing instance back without recreating it, so the user
                // can re-enter the Wi-Fi details.
                if (MyApplication.device_index != 3) {
                    mIntentWlanConnectInput.setClass(SearchAPDeviceActivity.this,
                            WlanConnectInputActivity.class);
                } else {
                    mIntentWlanConnectInput.setClass(SearchAPDeviceActivity.this,
                            WlanConnectInput855Activity.class);
                }
                mIntentWlanConnectInput.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntentWlanConnectInput.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mIntentWlanConnectInput);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        String title = getString(R.string.prompt);
        String message = getString(R.string.opened_ACCESS_COARSE_LOCATION);

        // The alert has a single confirm button. Passing this activity as its listener routes taps
        // to onItemClick, which restarts the search.
        locationAlertView = new AlertView(title, message, null, null, new String[]{getString(R.string.how_config_ok)}, this, AlertView.Style.Alert, this);

        mSearchView.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Progress is in degrees out of 360, so 180 shows "50%" and 90 shows "25%". The
                // cast truncates, so 359 shows "99%".
                tvProgress.setText(((int) (progress / 360.0 * 100.0)) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }
        });

    }

    @Override
    protected void setTitleText() {
        zjTitle.setText("");
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets the status label and keeps the screen on. onDestroy clears the
        // keep-screen-on flag.
        statu = "notBound";
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isAp = getIntent().getBooleanExtra("ap_config", false);
        if (isAp) {
            // Removing before sending keeps repeated resumes from stacking several 6-second
            // binding attempts.
            handler.removeMessages(WHAT_BINDINGDEVICE);
            handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, 6 * 1000);
        }
        // Does nothing once a search is already under way.
        startSmartLink();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != linkTask) {
            // Interrupts the background send if it is still running. Nulling it drops the only
            // reference.
            linkTask.cancel(true);
            linkTask = null;
        }
        mIsConncting = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stops the animation and timer and clears queued attempts, so no handler message or tick
        // touches views after destruction.
        cancelCountDown();

        // The hotspot is closed only when the screen was opened in AP mode, the API level is below
        // 26 and a hotspot is actually on.
        if (isAp && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (mWifiUtils.isWifiApEnabled()) {
                mWifiUtils.closeWifiHotspot();
            }
        }
        super.onDestroy();
    }


    /**
     * 初始化控件
     */
    private void init() {
        // The animation background is set first because MyCount's constructor, called two lines
        // later, starts it.
        setBackgroundResources(mCenterImage, R.drawable.wifi_list_slow_anim);
        animDrawable = (AnimationDrawable) mCenterImage.getBackground();
        // 120000 ms with a 1000 ms interval gives about 120 onTick calls, each lowering the arc.
        myCount = new MyCount(TWO_MINUTES, 1000);
        myCount.start();//开启读秒倒数
        setStateImage(rbStep1, normal);
        setStateImage(rbStep2, normal);
        setStateImage(rbStep3, normal);

        rbStep1.setChecked(false);
        rbStep1.setVisibility(View.VISIBLE);
        pbStep1.setVisibility(View.VISIBLE);

        String searchStep11 = getString(R.string.search_step_11);
        rbStep1.setText(searchStep11);

        String searchStep21 = getString(R.string.search_step_21);
        rbStep2.setText(searchStep21);

        String searchStep31 = getString(R.string.search_step_31);
        rbStep3.setText(searchStep31);

        rbStep2.setChecked(false);
        rbStep3.setChecked(false);
        // At the start only step 1 is shown. Steps 2 and 3 stay INVISIBLE so they keep their
        // space, while their progress bars are GONE.
        rbStep2.setVisibility(View.INVISIBLE);
        rbStep3.setVisibility(View.INVISIBLE);

        pbStep2.setVisibility(View.GONE);
        pbStep3.setVisibility(View.GONE);

    }

    /**
     * 初始化由其他Activity传递过来的数据
     */
    private void initBundleData() {
        // getExtras must not be null here, and the SSId, wifi_pwd and AP_SSID keys are expected.
        // Only QR_Code has a default.
        Bundle bundle = getIntent().getExtras();
        mSSId = bundle.getString("SSId");
        mWifi_Pwd = bundle.getString("wifi_pwd");
        apSsidPrefix = bundle.getString("AP_SSID");
        mQrCode = bundle.getString("QR_Code", "");
        LogUtil.i("homesdev", "二维码数字===" + mQrCode + "==" + mSSId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onRestoreInstanceState runs before onResume, so a recreated activity with this flag set
        // skips startSmartLink and starts no second send.
        outState.putBoolean(ISCONNECT_KEY, mIsConncting);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        mIsConncting = savedInstanceState.getBoolean(ISCONNECT_KEY, false);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 开始搜索
     **/
    private void startSmartLink() {
        // On the first run LinkTask sends the Wi-Fi details. After it has completed, a later call,
        // such as the one from the alert view, only queues a binding attempt 1 s later.
        if (!mIsConncting) {
            rlSearchFail.setVisibility(View.GONE);
            rlSearchStart.setVisibility(View.VISIBLE);
            connect_message.setVisibility(View.GONE);
            bottomPicBt.setVisibility(View.GONE);


            try {
                if (!isSetWifiComplete) {
                    linkTask = new LinkTask();
                    linkTask.execute();
                } else {
                    handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, 1000);
                }
                // Set after the work starts, so further resumes are no-ops until a restored or new
                // instance clears it.
                mIsConncting = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读秒倒数
     **/
    public class MyCount extends CountDownTimer {
        /**
         * Starting the animation here ties it to the countdown's creation, so animDrawable must
         * already hold the image's AnimationDrawable.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            animDrawable.start();
            if (ConstantsAPI.DEVICE_TYPE == 1 || ConstantsAPI.DEVICE_TYPE == 2) {

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isSuccess) {
                // With 60000 ms left, 60000 × 100 / 120000 = 50, so the arc sits at half. Updates
                // stop once isSuccess is true.
                time = (millisUntilFinished * 100.0f) / TWO_MINUTES;
                mSearchView.setAngle(time);
            }
        }

        @Override
        public void onFinish() {
            // The flag is set before the failure panel appears, so binding responses that arrive
            // later also resolve to failure instead of retrying.
            rippleAnimationIsFinish = true;
            //播放动画结束仍未扫到设备
            if (isNotDestroy) {
                SearchDeviceFinish(ConnectFailureActivity.class);
            }
        }
    }

    /**
     * 取消动画，读秒
     **/
    private void cancelCountDown() {
        // Safe to call more than once. It stops the animation only if it is running, cancels the
        // timer and clears both message codes.
        if (animDrawable.isRunning()) {
            animDrawable.stop();
        }
        myCount.cancel();
        handler.removeMessages(WHAT_TCP_FAIL);
        handler.removeMessages(WHAT_BINDINGDEVICE);
    }

    /**
     * 配网结束,找到设备并登陆，绑定成功或失败
     **/
    private void SearchDeviceFinish(Class cls) {
        // The order is: reset the arc, set the step icons, swap the panels, then stop the
        // animation, timer and queued attempts.
        mSearchView.setAngle(0);
        searchFinish(cls);// 恢复下方的文字
        reSetView(cls);
        cancelCountDown();
    }

    /**
     * 设备已被其他账号添加时显示提示
     */
    public void otherUserHaveDevice(Class cls, Bundle bundle) {
        mSearchView.setAngle(0);// 用来控制根据度数画动画
        searchFinish(cls);// 恢复下方的文字
        rlSearchFail.setVisibility(View.VISIBLE);
        rlSearchStart.setVisibility(View.GONE);
        connect_message.setVisibility(View.GONE);
        bottomPicBt.setVisibility(View.GONE);

        String have_device = getString(R.string.other_user_have_device);
        String failureTitle = "";
        if (null != deviceMac && deviceMac.length() == 12) {
            failureTitle = deviceMac + have_device;
        } else {
            failureTitle = have_device;
        }

        connectFailureTv.setText(failureTitle);
        failurePromptPwd.setText(R.string.wifi_fail_1);
        failurePromptRange.setVisibility(View.INVISIBLE);
        cancelCountDown();
    }

    private void SearchDeviceFinish(Class cls, Bundle mBundle) {
        // Runs the same sequence as the one-argument overload.
        mSearchView.setAngle(0);// 用来控制根据度数画动画
        searchFinish(cls);// 恢复下方的文字
        reSetView(cls);
        cancelCountDown();

    }

    /**
     * 恢复界面布局
     */
    public void reSetView(Class cls) {
        // Any class other than ConnectFailureActivity is treated as success.
        if (cls == ConnectFailureActivity.class) {
            rlSearchFail.setVisibility(View.VISIBLE);
            rlSearchStart.setVisibility(View.GONE);
            connect_message.setVisibility(View.GONE);
            bottomPicBt.setVisibility(View.GONE);

            // The failure texts are replaced only when step1 was reached but step2 was not.
            // Otherwise the layout's own texts stay.
            if ("onLinked".equals(statu)) {
                String reconnect = getString(R.string.wifi_fail_titel);
                String failureTitle = "";
                if (null != deviceMac && deviceMac.length() == 12) {
                    failureTitle = deviceMac + " " + reconnect;
                } else {
                    failureTitle = reconnect;
                }

                connectFailureTv.setText(failureTitle);
                failurePromptPwd.setText(R.string.wifi_fail_11);
                failurePromptRange.setText(R.string.wifi_fail_2);
            }
        } else {
            rlSearchFail.setVisibility(View.GONE);
            rlSearchStart.setVisibility(View.GONE);
            failureYes.setVisibility(View.GONE);
            failureNo.setText("OK");

            connect_message.setVisibility(View.VISIBLE);
            bottomPicBt.setVisibility(View.VISIBLE);

            // A QR code of 9 or more characters takes priority over the MAC. For example,
            // "123456789" is shown as "12345678900" above the success text.
            if(mQrCode != null && mQrCode.length() >=9){
                connect_message.setText(mQrCode+"00\n" + getString(R.string.config_success));
            }else if (null != deviceMac && deviceMac.length() == 12) {
                connect_message.setText((deviceMac) + "\n"
                        + getString(R.string.config_success));
            } else {
                connect_message.setText(getString(R.string.config_success));
            }
        }
    }

    /**
     * 配置结束时根据结果设置各步骤的状态布局
     **/
    public void searchFinish(Class cls) {
        if (cls == ConnectFailureActivity.class) {
            // Step 1 is checked only after step1 or step2 ran, so the device was reached and steps
            // 2 and 3 are marked failed.
            if (rbStep1.isChecked()) {
                rbStep3.setChecked(true);
                String searchStep31Fail = getString(R.string.search_step_31);
                rbStep2.getVisibility();
                rbStep3.setVisibility(View.VISIBLE);
                rbStep3.setText(searchStep31Fail);
                pbStep1.setVisibility(View.GONE);
                pbStep2.setVisibility(View.GONE);
                pbStep3.setVisibility(View.GONE);
                rbStep2.setChecked(true);
                rbStep2.setVisibility(View.VISIBLE);
                pbStep2.setVisibility(View.GONE);
                setStateImage(rbStep2, fail);
                setStateImage(rbStep3, fail);
            } else {
                // The failure happened before the device was reached, so step 1 itself gets the
                // fail icon.
                rbStep1.setChecked(true);
                rbStep1.setVisibility(View.VISIBLE);
                pbStep1.setVisibility(View.GONE);
                setStateImage(rbStep1, fail);

                String searchStep31Fail = getString(R.string.search_step_31);
                // A step 2 row that was never revealed is removed entirely instead of showing an
                // empty slot.
                if (rbStep2.getVisibility() != View.VISIBLE) {
                    pbStep2.setVisibility(View.GONE);
                    rbStep2.setVisibility(View.GONE);
                }
                rbStep3.setText(searchStep31Fail);
                rbStep3.setChecked(true);
                rbStep3.setVisibility(View.VISIBLE);
                pbStep3.setVisibility(View.GONE);
                setStateImage(rbStep3, fail);
            }

        } else {
            pbStep1.setVisibility(View.GONE);// 进度条消失
            String searchStep32success = getString(R.string.search_step_31);
            // The success icon goes on step 1 only when step 2 was never shown. When it was shown,
            // step1 or step2 already set that icon.
            if (rbStep2.getVisibility() != View.VISIBLE) {
                setStateImage(rbStep1, success);
                pbStep2.setVisibility(View.GONE);
                rbStep2.setVisibility(View.GONE);
            }
            rbStep3.setText(searchStep32success);
            rbStep3.setChecked(true);
            rbStep3.setVisibility(View.VISIBLE);
            pbStep3.setVisibility(View.GONE);
            setStateImage(rbStep3, success);
        }
    }

    /**
     * The flag is static, so it is shared by every instance. mHandler clears it on any message it
     * receives.
     */
    private static boolean isExit = false;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * 结束搜索对话框，为了防止误操作，在后退键点击后，提示用户2s后点击生效
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first Back press shows a toast, arms the flag and schedules its reset 2000 ms later.
        // A second press within that window goes to the default handling and closes the screen.
        // Other keys pass straight through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                showToast(R.string.search_prompt_exit);

                mHandler.sendEmptyMessageDelayed(0, 2000);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通过设备AP热点向设备发送wifi信息
     **/
    class LinkTask extends AsyncTask<Void, LinkingState, LinkingState> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(LinkingState state) {
            isSetWifiComplete = true;

            // 移除设备AP的wifi配置
            ApLinkWiFiUtil.getInstance(SearchAPDeviceActivity.this).removeWiFi(apSsidPrefix);

            // Only AP_SEND_WIFI_DEVICE counts as success. AP_FOUND, returned when the phone is not
            // on the device AP, and AP_NOT_SEND_WIFI_DEVICE both show the failure panel.
            switch (state) {
                case AP_SEND_WIFI_DEVICE:
                    step2();
                    // step2 has just cleared earlier attempts and queued one at 2 s. This one is
                    // queued afterward, so attempts run at 2 s and at 4 s.
                    handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, 4000);
                    break;
                default:
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("error_code", 2);
                    SearchDeviceFinish(ConnectFailureActivity.class, mBundle);
                    break;
            }
        }

        @Override
        protected void onProgressUpdate(LinkingState... values) {
            // Only a single AP_SEND_WIFI_DEVICE update moves the UI, to step 1. It is published
            // both before and after the send, and step1 simply sets the same state again.
            if (null != values && values.length == 1) {
                LinkingState state = values[0];
                if (state == LinkingState.AP_SEND_WIFI_DEVICE) {
                    step1();
                }
            }
        }

        @Override
        protected LinkingState doInBackground(Void... params) {
            mIsConncting = true;

            // The current SSID must contain one of two fixed substrings. Otherwise the phone is
            // not on a device AP, and the task returns AP_FOUND, which onPostExecute treats as
            // failure.
            if (!NetUtils.getCurentWifiSSID(SearchAPDeviceActivity.this).contains("therm")
                    && !NetUtils.getCurentWifiSSID(SearchAPDeviceActivity.this).contains("OC")) {
                publishProgress(LinkingState.AP_FOUND);
                return LinkingState.AP_FOUND;
            }

            /** get ap site wifi info **/
            String deviceSSID = NetUtils.getCurentWifiSSID(SearchAPDeviceActivity.this);

            // A 10-character SSID keeps its last four characters, indexes 6 to 9, as twoMac, which
            // bindingDevice sends to the server.
            if (deviceSSID.length() == 10) {
                twoMac = deviceSSID.substring(6);
            }

            if (null != deviceSSID) {
                // For example, "abc_0a1b2c3d4e5f" splits into two parts. The 12-character second
                // part becomes deviceMac "0A1B2C3D4E5F". An SSID with no underscore or with
                // several underscores leaves deviceMac unchanged.
                String temps[] = deviceSSID.split("_");
                if (null != temps && temps.length == 2) {
                    String mac = temps[1];
                    if (mac.length() == 12) {
                        deviceMac = temps[1].toUpperCase();
                    }
                }
            }
            /** get ap site wifi info **/

            publishProgress(LinkingState.AP_FOUND);
            publishProgress(LinkingState.AP_CONNECTED);

            /** 4. get device info **/
            MyApLinkConfigLinkResponse.getApConfig(
                    "http://10.10.100.254/status.html",
                    "http://10.10.100.254/");
            /** 5.send user wifi info to device **/
            StringBuffer arg = new StringBuffer();
            try {
                // URL-encoding keeps the values from breaking the form body. "My Net" becomes
                // "My+Net" and "p&ss" becomes "p%26ss".
                String encode_mSSId = URLEncoder.encode(mSSId, "utf-8");
                String encode_mWifi_Pwd = URLEncoder.encode(mWifi_Pwd, "utf-8");

                /** send wifi info to device **/
                arg.append("sta_setting_ssid").append("=").append(encode_mSSId).append("&")
                        .append("sta_setting_wpakey").append("=").append(encode_mWifi_Pwd)
                        .append("&").append("wifi_mode").append("=").append("STA")
                        .append("&").append("restart_time").append("=").append("2000");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                return LinkingState.AP_NOT_SEND_WIFI_DEVICE;
            }
            // Published before the blocking send, so the UI reaches step 1 while the request is in
            // flight.
            publishProgress(LinkingState.AP_SEND_WIFI_DEVICE);
            boolean sendSuccess = MyApLinkConfigLinkResponse
                    .sendWifiToDevice("http://10.10.100.254/do_cmd.html",
                            "http://10.10.100.254/status.html", arg);
            // When the device does not accept the Wi-Fi details, the task ends with
            // AP_NOT_SEND_WIFI_DEVICE, which leads to the failure panel.
            if (!sendSuccess) {
                publishProgress(LinkingState.AP_NOT_SEND_WIFI_DEVICE);
                return LinkingState.AP_NOT_SEND_WIFI_DEVICE;
            }
            publishProgress(LinkingState.AP_SEND_WIFI_DEVICE);
            return LinkingState.AP_SEND_WIFI_DEVICE;
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        // Only taps on the location alert count. Its cancel position is ignored, and any other
        // button restarts the search.
        if (object == locationAlertView) {
            if (position != AlertView.CANCELPOSITION) {
                startSmartLink();
                if (locationAlertView.isShowing())
                    locationAlertView.dismiss();
            }
        }
    }

    /**
     * LinkTask fills both fields from the AP's SSID. Each stays null when the SSID does not match
     * its pattern.
     */
    String twoMac;
    String deviceMac;

    /**
     * Sends one binding request. The response comes back to onSuccessful, onNotData or onError
     * with request code BINDINGDEVICE.
     */
    public void bindingDevice() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("user_id", user_id);
        // The barcode is always the QR code plus "00", so an empty QR code sends "00".
        map.put("barcode", mQrCode + "00");

        // The MAC is added only when the QR code is missing or not exactly 10 characters long.
        if (null == mQrCode || mQrCode.length() != 10) {
            map.put("mac", deviceMac);
        }

        if (null != twoMac) {
            map.put("towMac", twoMac);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date nowTime = new Date();
        String time = dateFormat.format(nowTime);

        // A diagnostic field that joins the app, OS and device string with the QR code, the status
        // label and the AP flag.
        map.put("phoneInfo", phoneInfo + mQrCode + ",statu:" + statu + "-AP:" + isAp);
        map.put("localDate", time);

        networkHelp.requestNet(ConstantsAPI.BINDINGDEVICE, map, this,
                BaseMessage.class, ConstantsAPI.RequestCode.BINDINGDEVICE, false);
    }

    @Override
    public void onSuccessful(Object obj, int what, boolean hiddenDialog, String messageId) {
        if (what == ConstantsAPI.RequestCode.BINDINGDEVICE) {
            BaseMessage mBaseMessage = (BaseMessage) obj;
            // A true status means the server bound the device, so the success panel is shown.
            if (mBaseMessage.isStatus()) {//配置成功

                Bundle bundle = new Bundle();
                bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity", 0));
                bundle.putInt("error_code", 4);
                SearchDeviceFinish(ConnectSuccessActivity.class, bundle);
            } else {
                // Once the countdown has ended, any negative answer resolves to failure whatever
                // its error code.
                if (rippleAnimationIsFinish) {
                    SearchDeviceFinish(ConnectFailureActivity.class);
                } else {
                    if (mBaseMessage.getError_code() == ConstantsAPI.ErrorCode.BINDING_NOT_ALLOWED) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("error_code", 1);
                        SearchDeviceFinish(ConnectFailureActivity.class, bundle);
                    } else if (mBaseMessage.getError_code() == ConstantsAPI.ErrorCode.BINDING_OTHER_HAVE) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("error_code", 2);
                        otherUserHaveDevice(ConnectFailureActivity.class, bundle);
                    } else if (mBaseMessage.getError_code() == ConstantsAPI.ErrorCode.BINDING_CURRENT_BINDING) {
                        SearchDeviceFinish(ConnectSuccessActivity.class);
                    } else {
                        // Any other code keeps polling. Removing first keeps at most one attempt
                        // queued, and the loop stops only when a final answer arrives or the
                        // countdown ends.
                        handler.removeMessages(WHAT_BINDINGDEVICE);
                        handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, DELAYMILLIS);
                    }
                }
            }
        }
    }

    @Override
    public void onNotData(int what, boolean hiddenDialog, String messageId) {
        // An empty response follows the same rule: retry while the countdown runs, fail once it
        // has ended.
        if (what == ConstantsAPI.RequestCode.BINDINGDEVICE) {
            if (rippleAnimationIsFinish) {
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", 4);
                SearchDeviceFinish(ConnectFailureActivity.class, bundle);
            } else {
                handler.removeMessages(WHAT_BINDINGDEVICE);
                handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, DELAYMILLIS);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, int what, boolean hiddenDialog, String messageId) {
        if (what == ConstantsAPI.RequestCode.BINDINGDEVICE) {
            if (rippleAnimationIsFinish) {
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", 4);
                SearchDeviceFinish(ConnectFailureActivity.class, bundle);
            } else {
                // Resets the shared static delay to 2 s before scheduling the retry.
                DELAYMILLIS = 2 * 1000;
                handler.removeMessages(WHAT_BINDINGDEVICE);
                handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, DELAYMILLIS);
            }
        }
    }

    public void setBackgroundResources(ImageView imageview, int background) {
        imageview.setBackgroundResource(background);
    }

    /**
     * State codes passed to setStateImage: no icon, success icon or fail icon.
     */
    private int normal = 0;
    private int success = 1;
    private int fail = 2;

    /**
     * The device AP has been reached: step 1 gets its success icon and step 2 shows a spinner.
     */
    public void step1() {
        statu = "onLinked";
        rbStep1.setChecked(true);
        rbStep1.setVisibility(View.VISIBLE);
        pbStep1.setVisibility(View.GONE);
        setStateImage(rbStep1, success);

        rbStep2.setChecked(true);
        rbStep2.setVisibility(View.VISIBLE);
        pbStep2.setVisibility(View.VISIBLE);
    }

    /**
     * The Wi-Fi details have been delivered: steps 1 and 2 succeed, step 3 spins, and the first
     * binding attempt is queued 2 s out.
     */
    public void step2() {
        statu = "onCompleted";
        rbStep1.setChecked(true);
        rbStep1.setVisibility(View.VISIBLE);
        pbStep1.setVisibility(View.GONE);
        setStateImage(rbStep1, success);

        rbStep2.setChecked(true);
        rbStep2.setVisibility(View.VISIBLE);
        pbStep2.setVisibility(View.GONE);
        setStateImage(rbStep2, success);


        rbStep3.setChecked(true);
        rbStep3.setVisibility(View.VISIBLE);
        pbStep3.setVisibility(View.VISIBLE);


        DELAYMILLIS = 2 * 1000;
        handler.removeMessages(WHAT_BINDINGDEVICE);
        handler.sendEmptyMessageDelayed(WHAT_BINDINGDEVICE, 2 * 1000);
    }

    /**
     * The parameter statu hides the field of the same name. It is compared with normal, success
     * and fail, and any other value changes nothing.
     */
    public void setStateImage(RadioButton button, int statu) {
        Drawable drawable_success, drawable_fail;
        int height = button.getHeight();
        // Before layout the button's height can be 0, so 100 is used instead. The icon bounds then
        // become (10, 0, 100, 100), which is 90 px wide and 100 px tall, placed on the right.
        if (height < 5) {
            height = 100;
        }

        if (statu == normal) {
            button.setCompoundDrawables(null, null, null, null);
        } else if (statu == success) {
            drawable_success = getResources().getDrawable(R.drawable.search_success);
            drawable_success.setBounds(10, 0, height, height);
            button.setCompoundDrawables(null, null, drawable_success, null);
        } else if (statu == fail) {
            drawable_fail = getResources().getDrawable(R.drawable.search_fail);
            drawable_fail.setBounds(10, 0, height, height);
            button.setCompoundDrawables(null, null, drawable_fail, null);
        }
    }
}
