/*
 * Shows the user's thermostat devices in a RecyclerView with paging and pull-to-refresh, and keeps
 * that list in step with server replies and pushed updates. Pull-to-refresh and reaching the
 * bottom call onRefreshmy and onLoadMore, which send page requests through NetworkHelp. Replies
 * come back in onSuccessful, onNotData or onError under the request code that was sent; those
 * methods merge the devices into the shared `list`, with `previous` holding the pages before the
 * last one loaded, and pass it to the adapter. onResume either reloads from page one or re-queries
 * only the visible rows by start index and count. Tapping a row opens a detail screen chosen by
 * device type, and the row menu leads to settings or to a delete alert whose confirm button
 * unbinds the device. The nested BroadcastReceiver changes `list` in place from pushed messages.
 */
package cn.com.elterix.homes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.com.elterix.homes.MyApplication;
import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.add_devices.device855.Device855ConfiStep01Activity;
import cn.com.elterix.homes.activity.heat.HeatFragmentActivity;
import cn.com.elterix.homes.activity.heat.HeatFragment_S725_Activity;
import cn.com.elterix.homes.activity.heat.add.HeatAddFragmentActivity;
import cn.com.elterix.homes.activity.us.USHeatFragmentActivity;
import cn.com.elterix.homes.adapter.RecycleViewDivider;
import cn.com.elterix.homes.adapter.RefreshAdapter;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.DeviceBeans;
import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.listener.OnItemActionListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.push.PushService;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.DensityUtil;
import cn.com.elterix.homes.utils.LogUtil;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:温控设备列表
 */
public class HeatDevicesListActivity extends BaseToolBarActivity implements NetworkReturnDataListener, OnItemClickListener, OnDismissListener, OnItemActionListener {

    /**
     * The device list view; its layout manager is the LinearLayoutManager built in initData, which
     * the position lookups below cast to and read.
     */
    RecyclerView listView;
    /**
     * Sends every request from this screen; results come back through this activity's
     * NetworkReturnDataListener methods under the request code passed in.
     */
    NetworkHelp networkHelp;

    /**
     * alert方式弹窗
     */
    private AlertView deleteAlert;



    RelativeLayout activityHeatingControl;//RelativeLayout包住的区域
    RelativeLayout HeatAddDeviceRl;//中央“去添加"
    SwipeRefreshLayout swipeToLoadLayout;

    PopupMenu popup;
    ThermostatBean thermostatBean;
    /**
     * Comma-separated device type codes sent as the device_type parameter by both
     * requestScreenData and requestAllDeviceData.
     */
    public String requestDeviceType = "01,02,04,05,06,07,22,08,25,39";
    public String DEVICE_APP_TEPE_1 = "07";
    private RefreshAdapter deviceAdpter;//列表适配器

    //popmenu
    public final static int DEVICE_SETTING_RESULTCODE = 33;
    public final static String GOOGLE_REFRESH_TYPE = "google_refresh_type";

    /**
     * Visible window of the list, read from the layout manager; requestScreenData uses
     * firstItemPosition as the start index and the gap to lastItemPosition as the count.
     */
    int lastItemPosition = 0;
    private int mPageNum;
    private int mType;
    private int clickMorePosition = 0;
    /**
     * Copy of `list` taken just before the newest load-more page was appended; a
     * GET_ALL_DEVICES_DATA_THIS reply rebuilds `list` as this copy plus the re-fetched last page.
     */
    List<ThermostatBean> previous = new ArrayList<>();
    /**
     * The one list handed to the adapter; every reply and push handler edits it in place and then
     * calls setList with it.
     */
    List<ThermostatBean> list = new ArrayList<>();
    /**
     * Highest page merged so far. onRefreshmy sets it to 1, onLoadMore can clamp it down to
     * totalPage, and it only goes up when a load-more reply succeeds.
     */
    private int pageNum = 1;
    private int pageSize = 12;
    /**
     * Page count from the last successful page reply, rounded up: a device count of 25 with
     * pageSize 12 gives 3. A value of 0 means no count is known yet.
     */
    private int totalPage = 0;
    /**
     * Device count reported by the server with the last successful page reply; onLoadMore compares
     * it with pageSize * pageNum to see whether the last page is full.
     */
    private int tatalSize = 0;
    private LinearLayoutManager mLinearLayoutManager;
    int firstItemPosition;
    /**
     * Starts idle and gates the handler's visible-window refresh, which runs only while this reads
     * SCROLL_STATE_IDLE.
     */
    private int listViewScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Message code for the handler: re-query the visible rows.
     */
    private final int WHAT_GET_ALL_DEVICES_DATA_SPECIFY = 1111;


    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. Messages that arrive after isRuning turns false are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isRuning) {
                return;
            }
            switch (msg.what) {
                case 0:
                    showDeleteDeviceAlert();
                    break;
                case 1:
                    break;

                // Runs only while the list is idle. The count sent is last minus first, so visible
                // rows 2 to 7 give startIndex 2 and count 5; the "E" push path adds one to that
                // count.
                case WHAT_GET_ALL_DEVICES_DATA_SPECIFY:
                    if (listViewScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshListViewPosion();
                        requestScreenData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_SPECIFY, firstItemPosition, lastItemPosition-firstItemPosition, false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_heat_device_listl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so it exists before onResume sends the first request.
        networkHelp = new NetworkHelp();
    }

    @Override
    protected void initData() {

        // The receiver instance is kept in a field; its onReceive ignores broadcasts once isRuning
        // is false.
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();

        // Starts with no data; the list appears only when a reply handler calls setList.
        deviceAdpter = new RefreshAdapter(getApplicationContext(), null);
        int space = DensityUtil.dip2px(this, 0.6f);
        // Divider thickness is 0.6dp converted to pixels for this screen's density.
        listView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, space, getResources().getColor(R.color.zj_grey), Color.WHITE));
        listView.setAdapter(deviceAdpter);

        // The scroll listener and every visible-position lookup in this class depend on this
        // vertical LinearLayoutManager.
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mLinearLayoutManager);
        listView.setHasFixedSize(true);
        listView.setAdapter(deviceAdpter);
        // Puts the adapter's more-status to 2 at start; the scroll listener switches it to 1 just
        // before each onLoadMore call.
        deviceAdpter.changeMoreStatus(2);

        // The adapter takes an AdapterView-style listener, and this one only forwards to
        // onItemClickList.
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickList(parent, view, position, id);
            }
        };

        deviceAdpter.setOnItemClickListener(itemClickListener);
        // Row action callbacks from the adapter arrive in OnItemClick and OnItemMore.
        deviceAdpter.setOnItemActionListener(this);

        //下拉刷新进度条颜色
        swipeToLoadLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A pull gesture resets paging and reloads from page one through onRefreshmy.
        swipeToLoadLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshmy();
            }
        });

        initLoadMoreListener();
    }

    /**
     * Loads more once scrolling comes to rest with the adapter's final position on screen. With 13
     * adapter items, lastVisibleItem 12 gives 12 + 1 == 13, which triggers the load.
     */
    private void initLoadMoreListener() {

        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event, so the idle check reads the position from the most
            // recent movement.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == deviceAdpter.getItemCount()) {
                    deviceAdpter.changeMoreStatus(1);
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Recorded here because onScrollStateChanged gives only the new state, not
                // positions.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 设备列表类的选中事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    public void onItemClickList(AdapterView<?> parent, View view, int position, long id) {
        // Rejects negative positions and the adapter's final position, which is not treated as a
        // device. With 13 items, only positions 0 to 11 pass.
        if (position < 0 || position > deviceAdpter.getItemCount() - 1 - 1) {
            return;
        }

        ThermostatBean deviceBean = deviceAdpter.getItem(position);
        // An offline device opens nothing and shows a toast instead.
        if (!deviceBean.isOnline()) {
            showToast(R.string.device_not_online);
            return;
        }
        Intent intent = null;
        // The type checks run in order and the first match picks the screen; any device that
        // matches none of them opens HeatFragmentActivity.
        if (ConstantsAPI.isDeviceTyep07(deviceBean)) {
            intent = new Intent(HeatDevicesListActivity.this, HeatFragment_S725_Activity.class);
        } else if (ConstantsAPI.isDeviceTyep22(deviceBean)) {
            intent = new Intent(HeatDevicesListActivity.this, HeatAddFragmentActivity.class);
        } else if (ConstantsAPI.isDeviceTyep39(deviceBean)) {
            intent = new Intent(HeatDevicesListActivity.this, USHeatFragmentActivity.class);
        } else {
            intent = new Intent(HeatDevicesListActivity.this, HeatFragmentActivity.class);
        }

        Bundle bundle = new Bundle();
        // The device travels under the key "ThermostatBean", the same key onActivityResult reads
        // back.
        bundle.putParcelable("ThermostatBean", deviceBean);
        intent.putExtras(bundle);
        // onActivityResult does not look at this request code 100; it reacts only to result code
        // DEVICE_SETTING_RESULTCODE.
        startActivityForResult(intent, 100);
    }

    /**
     * Needs thermostatBean to be set first, which showPop and showSettingPopWindow do. The alert
     * has a cancel button and one confirm button; this activity is both its item listener and its
     * dismiss listener, and onItemClick treats position 0 as the confirm that starts the unbind.
     */
    public void showDeleteDeviceAlert() {
        String device_name = thermostatBean.getDevice_name();
        String string = getString(R.string.sure_you_want_delete);
        deleteAlert = new AlertView(null,
                "\n" + string + " " + device_name + " ?",
                getString(R.string.zj_cancel), null,
                new String[]{getString(R.string.zj_confirm)},
                this, AlertView.Style.Alert, this, 20);
        deleteAlert.show();

    }

    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.serverURL = 1;
        Intent intentStartPushService = new Intent(this, PushService.class);
        // On Android 8.0 and later the push service is started with startForegroundService, which
        // requires that service to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intentStartPushService);
        } else {
            startService(intentStartPushService);
        }
        // When nothing is loaded yet, or only page one is, the whole list reloads with the spinner
        // showing. Otherwise only the rows on screen are re-queried, so later pages and the scroll
        // position stay as they are.
        if (list.size() == 0 || pageNum == 1) {
            // Posting to the layout's queue lets setRefreshing run after the view is attached, so
            // the spinner shows.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                    onRefreshmy();
                }
            });
        } else {
            // Reads the current first and last visible rows just before they are used as the start
            // index and count.
            refreshListViewPosion();
            requestScreenData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_SPECIFY, firstItemPosition, lastItemPosition-firstItemPosition, false);
        }
        zjToolbar.setNavigationIcon(R.drawable.selector_back);
        zjToolbar.getNavigationIcon().setVisible(true, true);
    }


    /**
     * Stores the visible window in the two fields. LinearLayoutManager returns -1 (NO_POSITION)
     * for both when no item is shown, and that gives a count of 0.
     */
    public void refreshListViewPosion() {
        try {
            lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            LogUtil.i("devpush",lastItemPosition + "   "+ firstItemPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void clickNavigation(View view) {
        finish();
    }

    /**
     * Only the add-device area is handled. It passes on the caller's in_SearchDeviceActivity
     * extra, defaulting to 0, and an empty QR_Code to the first configuration step.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heat_add_device_rl:
                MyApplication.device_index = 3;
                Bundle bundle = new Bundle();
                bundle.putInt("in_SearchDeviceActivity", getIntent().getIntExtra("in_SearchDeviceActivity", 0));
                bundle.putString("QR_Code", "");
                openActivity(Device855ConfiStep01Activity.class, bundle);
                break;
        }
    }


    /**
     * 按指定位置查询
     */
    public void requestScreenData(int type, int page, int curentPageSize, boolean isShowloading) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("token", token);
        stringStringMap.put("user_id", user_id);
        stringStringMap.put("startIndex", page +"");
        stringStringMap.put("totalSize", curentPageSize + "");
        stringStringMap.put("device_type", requestDeviceType);
        stringStringMap.put("online", "1");
        // Logs the paging field pageNum, not the start index or count sent in this request.
        LogUtil.i("devlist", "----pageNum:" + pageNum);
        String url = ConstantsAPI.GETSPECIFYDEVICELIST;
        networkHelp.requestNet(url, stringStringMap, HeatDevicesListActivity.this, DeviceBeans.class, type, isShowloading);
    }

    /**
     * 获取全部设备
     *
     * @param pageNum1
     */
    public void requestAllDeviceData(int type, int pageNum1) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("token", token);
        stringStringMap.put("user_id", user_id);
        stringStringMap.put("pageNum", pageNum1 + "");
        stringStringMap.put("pageSize", pageSize + "");
        stringStringMap.put("online", "1");
        stringStringMap.put("device_type", requestDeviceType);

        String url = ConstantsAPI.GETDEVICELIST;
        networkHelp.requestNet(url, stringStringMap, HeatDevicesListActivity.this, DeviceBeans.class, type, false);
    }


    /**
     * 解绑
     */
    public void requestUnbindingDevice() {
        if (MyApplication.isDemo) {
            showToast("The test account cannot be deleted.");
            return;
        }
        showAVLoading();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", user_id);
        // Unbinds the device most recently chosen through a row menu, held in thermostatBean.
        map.put("device_id", thermostatBean.getDevice_id());

        String url = ConstantsAPI.UNBINDINGDEVICE;
        networkHelp.requestNet(url, map, this, BaseMessage.class, ConstantsAPI.RequestCode.UNBINDINGDEVICE, true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner when the screen pauses so it is not left running; onResume starts it
        // again when it reloads page one.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Replies that arrive after isRuning turns false are dropped. The three page codes share the
     * merge below: ONREFRESH replaces the list, ONLOADMORE appends a page, and THIS rebuilds the
     * list as previous plus the re-fetched last page.
     */
    @Override
    public void onSuccessful(Object obj, int requestCode, boolean isShow, String messageId) {
        if (!isRuning) {
            return;
        }
        if (isShow)
            dismissAVLoading();
        switch (requestCode) {
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE:
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH:
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_THIS:
                if (swipeToLoadLayout.isRefreshing())
                    swipeToLoadLayout.setRefreshing(false);
                DeviceBeans deviceBeans = (DeviceBeans) obj;
                if (deviceBeans.isStatus()) {
                    List<ThermostatBean> devices = new ArrayList<>();
                    List<ThermostatBean> allDevices = deviceBeans.getDevices();

                    if (allDevices != null) {
                        int listSize = 0;
                        // Duplicate checks only look at the tail of the list: the last pageSize +
                        // 4 = 16 entries. With 30 entries listSize is 14, so indexes 14 to 29 are
                        // compared. For THIS the same start index is used, but the loop runs over
                        // previous.
                        if (list.size() > pageSize + 4) {
                            listSize = list.size() - pageSize -4;
                        }
                        for (int i = 0; i < allDevices.size(); i++) {
                            boolean retain = false;
                            // ONLOADMORE drops devices already in that tail of list, THIS drops
                            // those found in previous, and ONREFRESH keeps every returned device.
                            if (requestCode == ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE) {
                                for (int j = listSize; j < list.size(); j++) {
                                    if (list.get(j).getDevice_id().equals(allDevices.get(i).getDevice_id())) {
                                        retain = true;
                                    }
                                }
                            } else if (requestCode == ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_THIS) {
                                for (int j = listSize; j < previous.size(); j++) {
                                    if (previous.get(j).getDevice_id().equals(allDevices.get(i).getDevice_id())) {
                                        retain = true;
                                    }
                                }
                            }
                            //不重复则添加
                            if (!retain) {
                                devices.add(allDevices.get(i));
                            }
                        }
                    }
                    // Only the new batch is sorted, so after a load-more the list is each page's
                    // sorted block in the order the pages arrived.
                    Collections.sort(devices, new ThermostatBean.ComparatorThermostatBean());
                    if (requestCode == ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH) {
                        previous.clear();
                        list.clear();
                        list.addAll(devices);
                    }else if(requestCode == ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE) {
                        LogUtil.i("devlist","pageNum++:"+pageNum);
                        // pageNum moves forward only here, after a successful load-more reply, so
                        // a failed or empty page leaves it unchanged and the next scroll asks for
                        // the same page again.
                        pageNum++;
                        if(pageNum>1){
                            // previous becomes the list as it was before this page is appended,
                            // which is the base a later THIS reply builds on.
                            previous.clear();
                            previous.addAll(list);
                        }
                        list.addAll(devices);
                    }else if(requestCode == ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_THIS){
                        // Replaces the last page: list becomes previous plus the freshly fetched
                        // last-page devices that are not already in previous.
                        list.clear();
                        list.addAll(previous);
                        list.addAll(devices);
                    }
                    // Rounds up: 25 devices give 25 / 12 + 1 = 3 pages, and 24 devices give
                    // exactly 2.
                    if(deviceBeans.getDevicesCount() % pageSize!=0){
						totalPage = deviceBeans.getDevicesCount() / pageSize + 1;
					}else{
						totalPage = deviceBeans.getDevicesCount() / pageSize ;
					}
                    tatalSize = deviceBeans.getDevicesCount();
                    deviceAdpter.setList(list);
                } else {
                    // When the server status is false, the current list is shown again unchanged.
                    deviceAdpter.setList(list);
                }

                break;

            // Builds a sorted copy of the reply and returns early when it equals list, which uses
            // List.equals and so ThermostatBean.equals element by element; on success, list itself
            // is not changed here.
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_RECYCLER:
                DeviceBeans deviceBeans3 = (DeviceBeans) obj;
                if (deviceBeans3.isStatus()) {
                    List<ThermostatBean> devices = new ArrayList<>();
                    List<ThermostatBean> allDevices = deviceBeans3.getDevices();
                    if (allDevices != null) {
                        for (int i = 0; i < allDevices.size(); i++) {
                            devices.add(allDevices.get(i));
                        }
                    }
                    Collections.sort(devices, new ThermostatBean.ComparatorThermostatBean());
                    if (list.equals(devices)) {   //防止内容没改变重复刷新
                        return;
                    }
                } else {
                    deviceAdpter.setList(list);
                }

                break;

            // Merges a window query. Every returned device replaces the entry with the same
            // device_id or is appended. Then rows from firstItemPosition up to, but not including,
            // lastItemPosition are removed if the reply lacks them. The result is sorted and
            // becomes list.
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_SPECIFY:
                DeviceBeans deviceBeans2 = (DeviceBeans) obj;
                if (deviceBeans2.isStatus()) {
                    List<ThermostatBean> allDevices = deviceBeans2.getDevices();
                    if (allDevices != null) {
                        int startIndex = deviceBeans2.getStartIndex();
                        List<ThermostatBean> listTemp = new ArrayList<>();
                        listTemp.addAll(list);

                        // The positions are read again when the reply arrives, so the removal
                        // window matches what is on screen now, not what was on screen when the
                        // request was sent.
                        firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                        lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();

                        for (int k = 0; k < allDevices.size(); k++) {
                            boolean isExist = false;
                            for (int j = 0; j < listTemp.size(); j++) {
                                if (listTemp.get(j).getDevice_id().equals(allDevices.get(k).getDevice_id())) {
                                    isExist = true;
                                    listTemp.set(j, allDevices.get(k));
                                    break;
                                }
                            }
                            if (!isExist) {
                                listTemp.add(allDevices.get(k));
                            }
                        }
                        //如果当前list在 firstItemPosition位置没null， 则删除不存在的item项
                        if(listTemp.size() > firstItemPosition) {
                            for (int i = firstItemPosition; i < listTemp.size(); i++) {
                                // The window is half-open: with first 3 and last 8, indexes 3 to 7
                                // are checked and row 8 is kept as it is.
                                if(i >= lastItemPosition){
                                    break;
                                }
                                boolean isExist = false;
                                for (int k = 0; k < allDevices.size(); k++) {
                                    if (listTemp.get(i).getDevice_id().equals(allDevices.get(k).getDevice_id())) {
                                        isExist = true;
                                        listTemp.set(i, allDevices.get(k));
                                        break;
                                    }
                                }
                                if (!isExist) {
                                    // After a removal the next row moves into index i, so i--
                                    // makes the loop check that same index again.
                                    listTemp.remove(i);
                                    i--;
                                }
                            }
                        }

                        Collections.sort(listTemp, new ThermostatBean.ComparatorThermostatBean());
                        list.clear();
                        list.addAll(listTemp);
                        deviceAdpter.setList(list);
                    }
                }
                break;


            // A successful unbind removes every entry whose device_id has the same first 10
            // characters as the unbound one, not only that one device. The toast shows those 10
            // characters.
            case ConstantsAPI.RequestCode.UNBINDINGDEVICE:
                BaseMessage baseMessage502 = (BaseMessage) obj;
                if (baseMessage502.isStatus()) {
                    showToast(String.format(getString(R.string.unbind_successful), "[" + thermostatBean.getDevice_id().substring(0, 10) + "] "));
                    if (list != null) {
                        // Works on a copy and steps back after each removal so that neighbouring
                        // matches are not skipped, then puts the result back into list.
                        List<ThermostatBean> datas = new ArrayList<>(list);
                        String gatwayPreviousDeviceId10 = thermostatBean.getDevice_id().substring(0, 10);
                        for (int l = 0; l < datas.size(); l++) {
                            String gatwayLaterDeviceId10 = datas.get(l).getDevice_id().substring(0, 10);
                            if (gatwayLaterDeviceId10.equals(gatwayPreviousDeviceId10)) {
                                datas.remove(l);
                                l--;
                            }
                        }
                        list.clear();
                        list.addAll(datas);
                        deviceAdpter.setList(list);
                    }

                } else {
                    // On failure the toast names the device by its name, not its id.
                    showToast(String.format(getString(R.string.unbind_fail), "[" + thermostatBean.getDevice_name() + "] "));
                }
                break;

            default:
                break;
        }
    }


    /**
     * For the page codes, an empty ONREFRESH reply shows an empty list, while an empty ONLOADMORE
     * or THIS reply keeps what is already loaded.
     */
    @Override
    public void onNotData(int requestCode, boolean isShow, String messageId) {
        if (isShow)
            dismissAVLoading();

        switch (requestCode) {
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE:
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH:
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_THIS:
                if (swipeToLoadLayout.isRefreshing())
                    swipeToLoadLayout.setRefreshing(false);

                //显示空列表; a page loaded more keeps the ones before it
                deviceAdpter.setList(requestCode == ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH ? null : list);
                break;

            // An empty RECYCLER reply clears the list, unless it is already empty, in which case
            // the adapter is not touched.
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_RECYCLER:
                if (list == null || list.isEmpty()) {
                    return;
                }
                list.clear();
                deviceAdpter.setList(list);
                break;

            case ConstantsAPI.RequestCode.UNBINDINGDEVICE:
                showToast(String.format(getString(R.string.unbind_fail), "[" + thermostatBean.getDevice_name() + "] "));
                break;
            default:
                break;

        }

    }

    /**
     * Errors on page requests stop the spinner and show the text from retDetail for the code; list
     * and paging fields stay as they were.
     */
    @Override
    public void onError(int code, String msg, int requestCode, boolean isShow, String messageId) {
        if (!isRuning) {
            return;
        }
        if (isShow)
            dismissAVLoading();
        switch (requestCode) {
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE:
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH:
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_THIS:
                if (swipeToLoadLayout.isRefreshing())
                    swipeToLoadLayout.setRefreshing(false);
                showToast(retDetail(code));
                break;


            // Same as an empty reply: a non-empty list is cleared and shown empty.
            case ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_RECYCLER:
                if (list == null || list.isEmpty())
                    return;
                list.clear();
                deviceAdpter.setList(list);
                break;

            case ConstantsAPI.RequestCode.UNBINDINGDEVICE:
                showToast(String.format(getString(R.string.unbind_fail), "[" + thermostatBean.getDevice_name() + "] "));
                break;
            default:
                break;

        }

    }

    /**
     * Called by the delete AlertView. Position 0 is the confirm button, which starts the unbind
     * request; any other position does nothing.
     */
    @Override
    public void onItemClick(Object o, int position) {
        switch (position) {
            case 0:
                requestUnbindingDevice();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(Object o) {
    }

    /**
     * The title is fixed text whatever the device_type extra holds.
     */
    @Override
    protected void setTitleText() {
        divider.setVisibility(View.VISIBLE);
        int device_type = getIntent().getIntExtra("device_type", 2);
        zjTitle.setText("Thermostat");
    }


    /**
     * Closes any open delete alert at once, without its animation, when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (deleteAlert != null && deleteAlert.isShowing()) {
            deleteAlert.dismissImmediately();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press while the alert is open closes the alert and returns without calling
        // super, so that press does not go on to the default back handling in onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (deleteAlert != null && deleteAlert.isShowing()) {
                deleteAlert.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    //-----------------------下拉刷新
    public void onRefreshmy() {
        // Resets all paging state, and the ONREFRESH code means the reply clears previous and list
        // before it fills the list again.
        pageNum = 1;
        totalPage = 0;
        tatalSize = 0;
        requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH, pageNum);
    }

    //上拉加载更多
    public void onLoadMore() {
        // Caps pageNum at totalPage. While totalPage is still 0, this sets pageNum to 0, and the
        // refresh-coded request below then asks for page 0.
        if(pageNum>totalPage){
			pageNum = totalPage;
		}
		// Works on a local copy, so pageNum changes only when a load-more reply succeeds.
		int pageNum_current = pageNum;
		LogUtil.i("devlist","pageNum:"+pageNum);
        if (totalPage == 0) {
            requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH, pageNum_current);
        } else {
        	// With 25 devices, totalPage is 3: from pageNum 1 this asks for page 2 as ONLOADMORE,
        	// and at pageNum 3 the last page is not full (12 * 3 != 25), so page 3 is fetched
        	// again as THIS. With 24 devices and pageNum 2 the last page is full, so page 3 is
        	// requested as ONLOADMORE.
        	if (pageNum < totalPage) {
        		//进行分页加载
                pageNum_current++;
                requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE, pageNum_current);
            } else if(pageNum == totalPage) {
                if (pageSize * pageNum == tatalSize) {   //看可整除
                    pageNum_current++;
                    requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE, pageNum_current);
                }else{//加载最后一页
                    requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_THIS, pageNum_current);
                }
            }
        }

    }

    //popmenu 参数回传显示
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 33 with an Intent is handled. The returned device's presets temperature
        // and on/off state are copied into the first list entry with the same device_id, and the
        // list is shown again.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == DEVICE_SETTING_RESULTCODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ThermostatBean bean = bundle.getParcelable("ThermostatBean");
                if (bean != null) {
                    for (int i = 0; i < list.size(); i++) {
                        ThermostatBean thermostatBean = list.get(i);
                        if (bean.getDevice_id().equals(thermostatBean.getDevice_id())) {
                            thermostatBean.setPresetsTemp(bean.getPresetsTemp());
                            thermostatBean.setDisOnOff(bean.getDisOnOff());

                            if (deviceAdpter != null) {
                                deviceAdpter.setList(list);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * A new menu is built on every showPop call.
     */
    private TopRightMenu mTopRightMenu;

    /**
     * Row action from the adapter's OnItemActionListener; it differs from the AlertView
     * onItemClick above only in case.
     */
    @Override
    public void OnItemClick(int position, View view) {
        showPop(position, view);
    }

    @Override
    public void OnItemMore(int position) {

    }


    public void checkShowDevice() {
    }



    /**
     * Same bounds rule as onItemClickList, since the final adapter position is rejected. The
     * chosen device is kept in thermostatBean for both menu actions and the delete alert.
     */
    public void showPop(int position, View view) {
        if (position < 0 || position >= deviceAdpter.getItemCount() - 1) {
            return;
        }
        thermostatBean = deviceAdpter.getItem(position);
        //显示右上角菜单
        mTopRightMenu = new TopRightMenu(this);

        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.drawable.ic_power_icon_1, getString(R.string.heanting_control_settings)));
        menuItems.add(new MenuItem(R.drawable.ic_power_icon_1, getString(R.string.delete)));
        int height = listView.getHeight();
        int itemHeight = view.getHeight();
        lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

        // 靠近列表底部的条目把菜单向上偏移
        int rawY = -20;
        // Visible rows are counted as height / itemHeight rounded up. With a 900px list and 200px
        // rows that gives 5, and a row at realPosition 5 moves the menu up by 400px, at 4 by
        // 200px, and anywhere else by 20px, so menus near the bottom stay on screen.
        int visibleRows = (int) Math.ceil(height * 1.0 / itemHeight);
        // realPosition is 1-based within the screen: position 7 with firstItemPosition 3 gives 5.
        int realPosition = position - firstItemPosition + 1;
        if (realPosition == visibleRows) {
            rawY = -itemHeight * 2;
        } else if (realPosition == visibleRows - 1) {
            rawY = -itemHeight * 1;
        }

        // 50dp is used only when the popup window is not available; otherwise the menu content's
        // measured width replaces it.
        int popMenuWidth = DensityUtil.dip2px(this, 50);

        mTopRightMenu
                .setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Item 0 opens the settings screen with request code 101, and its result
                        // comes back through onActivityResult. Item 1 asks for delete
                        // confirmation, except for devices that pass isDeviceTyep08 and report
                        // isLockScreen, which show a toast instead.
                        switch (position) {

                            case 0:  //设置
                                if (thermostatBean == null) return;
                                Intent in = new Intent(HeatDevicesListActivity.this,
                                        DeviceSettingActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("ThermostatBean", thermostatBean);
                                in.putExtras(bundle);
                                startActivityForResult(in, 101);
                                break;

                            case 1:   //解绑

                                if (thermostatBean == null) return;
                                //门锁的温控状态不能解绑
                                if (thermostatBean.isLockScreen() && ConstantsAPI.isDeviceTyep08(thermostatBean)) {
                                    showToast("The device is in the lock screen state and cannot be unbundled.");
                                    return;
                                }
                                showDeleteDeviceAlert();
                                break;
                        }
                    }
                });
        PopupWindow popupWindow = mTopRightMenu.getPopupWindow();
		if (popupWindow != null) {
			View contentView = popupWindow.getContentView();
			// Measuring with UNSPECIFIED gives the menu's natural width before it is shown, since
			// it has no layout size yet.
			contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        	popMenuWidth = popupWindow.getContentView().getMeasuredWidth();
		}

        // The x offset puts the menu's right edge at the row's centre: with a 1000px row and a
        // 300px menu the offset is 200, so the menu spans 200 to 500.
        mTopRightMenu.showAsDropDown(view, view.getWidth()/2 - popMenuWidth, rawY);
    }

    /**
     * showSettingPopWindow
     */
    public void showSettingPopWindow(int position, View view) {
        // A simpler popup for the same row actions, using the same bounds check, with delete,
        // setting and exit views; each click closes the popup after it acts.
        if (position < 0 || position >= deviceAdpter.getItemCount() - 1) {
            return;
        }
        thermostatBean = deviceAdpter.getItem(position);
        final View outerView = getLayoutInflater().inflate(R.layout.item_device_setting, null);

        final PopupWindow mPopWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because older PopupWindow versions need one before touches
        // outside the popup dismiss it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View deleteView = outerView.findViewById(R.id.delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDeviceAlert();
                mPopWindow.dismiss();
            }
        });

        View settingView = outerView.findViewById(R.id.setting);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(HeatDevicesListActivity.this,
                        DeviceSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ThermostatBean", thermostatBean);
                in.putExtras(bundle);
                startActivityForResult(in, 101);
                mPopWindow.dismiss();
            }
        });
        View exitView = outerView.findViewById(R.id.exit);
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.showAsDropDown(view);
    }



    /**
     * 广播接收器
     */
    class LocalBroadcastReceiver extends BroadcastReceiver {
        /**
         * Handles only the one broadcast action below, reading the pushed data from the "pushKey"
         * bundle and branching on its message_type. Every branch edits the shared list in place
         * before refreshing the adapter.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Broadcasts received after isRuning turns false are ignored.
                if (!isRuning) return;
                String action = intent.getAction();
                if ("cn.com.ocstat.home.tcp.updata".equals(action)) {
                    Bundle pushData = intent.getBundleExtra("pushKey");
                    if (pushData == null) return;
                    String message_type = pushData.getString("message_type");
                    if (message_type == null) return;
                    switch (message_type) {
                        // Group update: the first pushed device's first 10 id characters select
                        // the existing entries of that group. Existing entries missing from the
                        // push are removed, matched ones take the pushed work state, inside
                        // temperature and online flag, and pushed ids not yet present are
                        // appended.
                        case "1":  //新设备入网，删掉原设备数据，添加成新设备数据
                        case "M":
                        case "H":
                            List<ThermostatBean> listDevice = pushData.getParcelableArrayList("ListDevice");//推送的设备数据
                            if (listDevice == null || listDevice.size() <= 0) return;


                            // Only the first pushed device's prefix is used, so every pushed
                            // device is treated as belonging to that one group.
                            String strDeviceID = listDevice.get(0).getDevice_id().substring(0, 10);
                            List<ThermostatBean> listOrigialDevice = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                String strListID = list.get(i).getDevice_id().substring(0, 10);
                                if (strListID.equals(strDeviceID)) {
                                    listOrigialDevice.add(list.get(i));//获取原有数据
                                }
                            }

                            //1.找不到原来的device_id,直接添加
                            if (listOrigialDevice.size() == 0) {
                                // An entry with an empty name is shown under its device_id; the
                                // append loop below does the same for new devices.
                                for (int i = 0; i < listDevice.size(); i++) {
                                    ThermostatBean thermostatBean = listDevice.get(i);
                                    String lastChar = listDevice.get(i).getDevice_id().substring(thermostatBean.getDevice_id().length() - 1);
                                    if (lastChar != null && thermostatBean.getDevice_name().equals("")) {
                                        thermostatBean.setDevice_name(thermostatBean.getDevice_id());
                                    }
                                }
                            } else {//2.找到原来的device_id
                                for (int j = 0; j < listOrigialDevice.size(); j++) {
                                    boolean isExist = false;
                                    ThermostatBean thermostatOrigial = listOrigialDevice.get(j);
                                    ThermostatBean thermostatBean = null;
                                    // After the break, thermostatBean holds the pushed entry that
                                    // matched; when nothing matched it holds the last one checked,
                                    // but isExist is false then.
                                    for (int i = 0; i < listDevice.size(); i++) {
                                        thermostatBean = listDevice.get(i);
                                        if (thermostatBean.getDevice_id().equals(thermostatOrigial.getDevice_id())) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                    //1). 在新的listDevice里找不到就删掉
                                    if (!isExist) {
                                        if (list != null) {
                                            // remove(Object) takes out the first element equal to
                                            // that entry.
                                            list.remove(thermostatOrigial);
                                        }
                                    } else {    //2). 在新的listDevice里找到了，就更新用新的里面的数据
                                        if (thermostatBean != null) {
                                            thermostatOrigial.setTh_work(thermostatBean.getTh_work());
                                            thermostatOrigial.setInside_temparature(thermostatBean.getInside_temparature());
                                            thermostatOrigial.setOnline(thermostatBean.isOnline());
                                            // The device type is copied only for "M" messages and
                                            // only when the pushed type is "07".
                                            if (message_type.equals("M") && thermostatBean.getDevice_type().equals("07")) {
                                                thermostatOrigial.setDevice_type(thermostatBean.getDevice_type());
                                            }
                                        }
                                    }
                                }
                            }

                            //3.把listDevice里面的给添加进list
                            for (int k = 0; k < listDevice.size(); k++) {
                                boolean isNew = true;
                                ThermostatBean thermostat_new = listDevice.get(k);
                                for (ThermostatBean origialObj : listOrigialDevice) {
                                    if (origialObj.getDevice_id().equals(thermostat_new.getDevice_id())) {
                                        isNew = false;
                                    }
                                }
                                if (isNew) {
                                    if (thermostat_new.getDevice_name().equals("")) {
                                        String lastChar = thermostat_new.getDevice_id().substring(thermostat_new.getDevice_id().length() - 1);
                                        if (lastChar != null) {
                                            thermostat_new.setDevice_name(thermostat_new.getDevice_id());
                                        }
                                    }
                                    list.add(thermostat_new);
                                }
                            }
                            Collections.sort(list, new ThermostatBean.ComparatorThermostatBean());

                            // setList is called only when at least one existing entry matched;
                            // devices appended for a wholly new group stay in list until the next
                            // setList. If the group's removals leave the list empty, the whole
                            // list is reloaded instead.
                            if (listOrigialDevice.size() > 0 && deviceAdpter != null) {
                                if (list.size() == 0) {//加载空数据
                                    swipeToLoadLayout.setRefreshing(true);
                                    onRefreshmy();
                                } else {
                                    deviceAdpter.setList(list);
                                }
                            }
                            break;

                        // Deletes every entry whose device_id starts with the pushed gatewayId,
                        // which must be exactly 10 characters; if the list ends up empty, the
                        // whole list is reloaded.
                        case "7":   //删除该网关下的全部设备
                            String deviceId = pushData.getString("gatewayId");
                            if (deviceId == null || deviceId.length() != 10) return;
                            List<ThermostatBean> devices = new ArrayList<ThermostatBean>(list);
                            int findNumber = 0;
                            for (int i = 0; i < devices.size(); i++) {
                                String gatewayId = devices.get(i).getDevice_id().substring(0, 10);
                                if (gatewayId.equals(deviceId)) {
                                    // Stepping i back after each removal keeps the next element
                                    // from being skipped.
                                    devices.remove(i);
                                    i--;
                                    findNumber++;
                                }
                            }
                            list.clear();
                            list.addAll(devices);
                            if (findNumber > 0 && deviceAdpter != null) {
                                if (list.size() == 0) {//加载空数据
                                    swipeToLoadLayout.setRefreshing(true);
                                    onRefreshmy();
                                } else {
                                    deviceAdpter.setList(list);
                                }
                            }
                            break;

                        // Status upload for one device: the matching entry's type and
                        // superDeviceType are first copied onto the pushed bean, then the pushed
                        // status fields are copied into the entry. Only the first match is
                        // changed, and the list is not sorted again.
                        case "c001":
                            ThermostatBean uploadBean = pushData.getParcelable("device");
                            if (uploadBean != null) {
                                for (int j = 0; j < list.size(); j++) {
                                    ThermostatBean thermostatBean = list.get(j);
                                    String id = list.get(j).getDevice_id();
                                    if (id.equals(uploadBean.getDevice_id())) {
                                        uploadBean.setDevice_type(thermostatBean.getDevice_type());
                                        uploadBean.setSuperDeviceType(thermostatBean.getSuperDeviceType());  //设备型号重新赋值

                                        thermostatBean.setDisOnOff(uploadBean.getDisOnOff());
                                        thermostatBean.setCommand_type1(uploadBean.getCommand_type1());
                                        thermostatBean.setCommand_type2(uploadBean.getCommand_type2());
                                        thermostatBean.setReservedText(uploadBean.getReservedText());
                                        thermostatBean.setInside_temparature(uploadBean.getInside_temparature());
                                        thermostatBean.setWork_mode(uploadBean.getWork_mode());
                                        thermostatBean.setTh_work(uploadBean.getTh_work());
                                        thermostatBean.setBoost_start(uploadBean.getBoost_start());
                                        thermostatBean.setBoost_duration(uploadBean.getBoost_duration());
                                        thermostatBean.setProgram_mode(uploadBean.getProgram_mode());
                                        thermostatBean.setEvent_count(uploadBean.getEvent_count());
                                        thermostatBean.setCurrent_temprature(uploadBean.getCurrent_temprature());
                                        thermostatBean.setAutoTemp(uploadBean.getAutoTemp());

                                        thermostatBean.setLockScreen(uploadBean.isLockScreen()); //门锁是否在锁屏状态
                                        if (deviceAdpter != null) {
                                            deviceAdpter.setList(list);
                                        }
                                        break;
                                    }
                                }
                            }
                            break;

                        // Work-mode update for one device. When the pushed work_mode is "0", the
                        // pushed current temperature is also stored as its autoTemp.
                        case "2":   //工作模式更新
                            ThermostatBean modeBean = pushData.getParcelable("device");
                            if (modeBean != null) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getDevice_id().equals(modeBean.getDevice_id())) {
                                        list.get(j).setWork_mode(modeBean.getWork_mode());
                                        list.get(j).setCurrent_temprature(modeBean.getCurrent_temprature());
                                        list.get(j).setBoost_start(modeBean.getBoost_start());
                                        if ("0".equals(modeBean.getWork_mode())) {
                                            list.get(j).setAutoTemp(modeBean.getCurrent_temprature());
                                        }
                                        list.get(j).setBoost_duration(modeBean.getBoost_duration());
                                        deviceAdpter.setList(list);
                                        break;
                                    }
                                }
                            }
                            break;

                        // Online-state push: the id must be exactly 12 characters, and it is split
                        // into a 10-character prefix and a 2-character suffix. Going online
                        // changes only the exact id. Going offline with suffix "00" marks every
                        // entry sharing the prefix offline; any other suffix marks only the exact
                        // id. The list is sorted again afterwards.
                        case "6":
                            uploadBean = pushData.getParcelable("device");
                            if (uploadBean != null) {
                                String uploadDeviceID = uploadBean.getDevice_id();
                                if (uploadDeviceID == null || uploadDeviceID.length() != 12) return;

                                String strUploadDeviceID = uploadBean.getDevice_id().substring(0, 10);
                                String strUploadCanalNumber = uploadBean.getDevice_id().substring(10);

                                for (int j = 0; j < list.size(); j++) {
                                    if (uploadBean.isOnline()) {
                                        String id = list.get(j).getDevice_id();
                                        if (id.equals(uploadDeviceID)) {
                                            list.get(j).setOnline(true);
                                        }
                                    } else {
                                        if ("00".equals(strUploadCanalNumber)) {
                                            String strListDeviceID = list.get(j).getDevice_id().substring(0, 10);
                                            if (strListDeviceID.equals(strUploadDeviceID)) {
                                                list.get(j).setOnline(false);
                                            }
                                        } else {
                                            String id = list.get(j).getDevice_id();
                                            if (id.equals(uploadDeviceID)) {
                                                list.get(j).setOnline(false);
                                            }
                                        }
                                    }
                                }
                                Collections.sort(list, new ThermostatBean.ComparatorThermostatBean());

                                if (deviceAdpter != null) {
                                    deviceAdpter.setList(list);
                                }
                            }
                            break;

                        case "9":  //周程序
                        case "4":
                        case "A":    //一周
                        case "a":
                            // The schedule bean is read, but list and adapter are left unchanged
                            // for these message types.
                            ScheduleDayBean scheduleEventBean = (ScheduleDayBean) pushData.getSerializable("ScheduleDayBean");//周程序 和一周程序

                            break;
                        case "E":
                            refreshListViewPosion();
                            // Re-queries the visible rows with the inclusive count last - first +
                            // 1: first 2 and last 7 send startIndex 2 and count 6.
                            requestScreenData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_SPECIFY, firstItemPosition, lastItemPosition - firstItemPosition +1, false);
                            break;
                        default:

                            break;
                    }

                }
            } catch (Exception e) {
                // Any exception while applying a message, such as substring on an id shorter than
                // 10 characters, is printed and the rest of that message is dropped.
                e.printStackTrace();
            }
        }
    }
}
