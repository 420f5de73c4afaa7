/*
 * At start, the current holiday and the first page of the user's devices are requested side by
 * side, and each answer comes back through onSuccessful under its request code. Holiday codes
 * choose which fragment is shown, holiday-setting codes trigger a reload, and every other code is
 * treated as a page of devices. Both fragments are added hidden, and only switchContent ever shows
 * one.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.DeviceBeans;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.fragment.holiday.HolidayEditFragment;
import cn.com.elterix.homes.fragment.holiday.HolidayShowFragment;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.ConstantsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The holiday of the user's thermostats: the show page (the holiday's dates and its devices) while
 * one is set, otherwise the edit page to start one. The devices come in pages, as in the device
 * list.
 */
public class HolidayActivity extends BaseToolBarActivity implements NetworkReturnDataListener {

    /** The current holiday (a device on holiday), or null. */
    public ThermostatBean thermostatBeen;
    /**
     * Every device read so far, in page order; it is rebuilt on each page answer from previous
     * plus the newly read page.
     */
    public List<ThermostatBean> thermostatBeens = new ArrayList<>();
    /** An online device not on holiday, whose time is the reference "now". */
    public ThermostatBean thermostatBeen_noHolOrUnonlie;
    /**
     * The last page number read; it goes up by one only when a load-more answer arrives with
     * devices.
     */
    public int pageNum = 1;
    /**
     * Derived from tatalSize on each device answer, rounding up: 23 devices at 10 a page gives (23
     * + 9) / 10 = 3 pages.
     */
    public int totalPage;
    public int tatalSize;
    public int pageSize = 10;
    /** The devices before the last page read. */
    private List<ThermostatBean> previous = new ArrayList<>();
    private HolidayShowFragment holidayShowFragment;
    private HolidayEditFragment holidayEditFragment;
    private NetworkHelp networkHelp;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_holiday;
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.holiday_title);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    @Override
    protected void initData() {
        networkHelp = new NetworkHelp();
        holidayShowFragment = HolidayShowFragment.newInstance("", "");
        holidayEditFragment = HolidayEditFragment.newInstance("", "");
        // Both pages are added and hidden at once, so switchContent only toggles visibility and
        // each fragment keeps its state; nothing shows until the holiday answer arrives.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.holiday_content, holidayShowFragment)
                .add(R.id.holiday_content, holidayEditFragment, HolidayEditFragment.HOLIDAY_TAG)
                .hide(holidayShowFragment)
                .hide(holidayEditFragment)
                .commit();
        // Only the holiday request opens the loading view; the device list is requested without
        // one.
        requestHoliday(ConstantsAPI.RequestCode.GETHOLIDAY);
        requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH, false, pageNum);
    }

    private void requestHoliday(int requestCode) {
        showAVLoading();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", user_id);
        networkHelp.requestNet(ConstantsAPI.GETHOLIDAY, map, this, DeviceBeans.class, requestCode, true);
    }

    /** 302 (and 1112) reads the first page anew, 301 adds page pageNum, 304 reads the last page again. */
    public void requestAllDeviceData(int requestCode, boolean showLoading, int pageNum) {
        if (showLoading) {
            showAVLoading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // The same showLoading flag is handed to requestNet, matching whether a loading view was
        // opened here.
        networkHelp.requestNet(ConstantsAPI.GETHOLIDAYDEVICELIST, map, this, DeviceBeans.class, requestCode, showLoading);
    }

    /** Sets (isHoliday) or cancels the holiday of all the user's devices: 602 cancel, 603 save, 604 start. */
    public void updateDevicesHoliday(int requestCode, boolean isHoliday, boolean showLoading, long departureTime, long returnTime, long temperature) {
        Map<String, String> map = new HashMap<>();
        map.put("departureTime", departureTime + "");
        map.put("returnTime", returnTime + "");
        map.put("holidayTemparature", temperature + "");
        setHoliday(map, requestCode, isHoliday, showLoading);
    }

    /** As above, keeping the holiday's times and temperature. */
    public void updateDevicesHoliday(int requestCode, boolean isHoliday, boolean showLoading) {
        setHoliday(new HashMap<String, String>(), requestCode, isHoliday, showLoading);
    }

    /**
     * Shared by both overloads: it adds the credentials and the holiday flag (1 to set the
     * holiday, 0 to cancel it) to whatever fields the caller has already put in map.
     */
    private void setHoliday(Map<String, String> map, int requestCode, boolean isHoliday, boolean showLoading) {
        if (showLoading) {
            showAVLoading();
        }
        map.put("token", token);
        map.put("user_id", user_id);
        map.put("holiday", isHoliday ? "1" : "0");
        networkHelp.requestNet(ConstantsAPI.SETHOLIDAY, map, this, BaseMessage.class, requestCode, showLoading);
    }

    /** toIndex 0 is the show page, 1 the edit page; editViewType goes to HolidayEditFragment.switchView (-1 keeps it). */
    public void switchContent(Fragment from, int toIndex, int editViewType) {
        // Any index other than 0 means the edit page.
        Fragment to = toIndex == 0 ? holidayShowFragment : holidayEditFragment;
        if (to == holidayEditFragment) {
            if (editViewType != -1) {
                holidayEditFragment.switchView(editViewType);
            }
            // The edit page is refreshed with the current holiday, which may be null, each time it
            // is shown.
            holidayEditFragment.refreshView(thermostatBeen);
        }
        // commitAllowingStateLoss lets the switch go through even when a network answer arrives
        // after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
    }

    @Override
    public void onSuccessful(Object object, int requestCode, boolean hiddenDialog, String messageId) {
        if (hiddenDialog) {
            dismissAVLoading();
        }
        switch (requestCode) {
            case ConstantsAPI.RequestCode.GETHOLIDAY:
            case ConstantsAPI.RequestCode.GETHOLIDAY_BY_CANCEL:
            case ConstantsAPI.RequestCode.GETHOLIDAY_BY_SAVE:
            case ConstantsAPI.RequestCode.GETHOLIDAY_BY_ACTION:
                DeviceBeans holiday = (DeviceBeans) object;
                List<ThermostatBean> devices = holiday.getDevices();
                // A holiday counts as set only when the status is true and the answer lists at
                // least one device, and its first device stands for the holiday; otherwise the
                // edit page opens on its activate view.
                thermostatBeen = holiday.isStatus() && devices != null && devices.size() > 0 ? devices.get(0) : null;
                if (thermostatBeen != null) {
                    switchContent(holidayEditFragment, 0, -1);
                } else {
                    switchContent(holidayShowFragment, 1, ConstantsAPI.HOLIDAYEDIT_ACTIVATE_VIEW);
                }
                break;
            case ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_CANCEL:
            case ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_SAVE:
            case ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_ACTION:
                if (((BaseMessage) object).isStatus()) {
                    // After a successful change, the holiday is read again under a code matching
                    // the action, and the device list is reloaded from page one without a loading
                    // view.
                    requestHoliday(requestCode == ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_CANCEL ? ConstantsAPI.RequestCode.GETHOLIDAY_BY_CANCEL
                            : requestCode == ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_SAVE ? ConstantsAPI.RequestCode.GETHOLIDAY_BY_SAVE
                            : ConstantsAPI.RequestCode.GETHOLIDAY_BY_ACTION);
                    // pageNum must be reset along with the reload, or a later load-more would
                    // count on from the old page.
                    pageNum = 1;
                    requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH, false, pageNum);
                } else {
                    // On a false status nothing is reloaded, and both pages stay as they were.
                    showToast(R.string.holiday_set_fail);
                }
                break;
            default:
                // Both spinners stop before the status check, so they also stop when the answer
                // carries no devices.
                holidayShowFragment.swipeToLoadLayout.setRefreshing(false);
                holidayShowFragment.swipeToLoadLayout.setLoadingMore(false);
                DeviceBeans deviceBeans = (DeviceBeans) object;
                if (deviceBeans.isStatus() && deviceBeans.getDevices() != null) {
                    // Load-more keeps every device read so far as previous and counts one more
                    // page. A reread of the last page (THIS) keeps previous unchanged, so only
                    // that page is replaced, and a refresh empties previous. Example: with 20
                    // devices over two pages, load-more appends page three after all 20, while
                    // THIS replaces devices 11 to 20 with the new page two.
                    if (requestCode == ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE) {
                        pageNum++;
                        previous.clear();
                        previous.addAll(thermostatBeens);
                    } else if (requestCode != ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_THIS) {
                        previous.clear();
                    }
                    thermostatBeens.clear();
                    thermostatBeens.addAll(previous);
                    thermostatBeens.addAll(deviceBeans.getDevices());
                    tatalSize = deviceBeans.getDevicesCount();
                    totalPage = (tatalSize + pageSize - 1) / pageSize;
                    // It is reset before the scan so that a list with no online, non-holiday
                    // device leaves it null rather than stale; the first match in list order wins.
                    thermostatBeen_noHolOrUnonlie = null;
                    for (ThermostatBean bean : thermostatBeens) {
                        if (bean.isOnline() && !ConstantsAPI.TH_HOLIDAY.equals(bean.getWork_mode())) {
                            thermostatBeen_noHolOrUnonlie = bean;
                            break;
                        }
                    }
                }
                // Runs even when the status is false, so the show page redraws with whatever list
                // it already had.
                holidayShowFragment.refreshView();
                break;
        }
    }

    @Override
    public void onError(int retCode, String errorMsg, int requestCode, boolean hiddenDialog, String messageId) {
        // Errors are treated as no data: loading view, spinner and toast are handled the same way.
        onNotData(requestCode, hiddenDialog, messageId);
    }

    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {
        if (hiddenDialog) {
            dismissAVLoading();
        }
        // Only the refresh spinner is stopped here, and only when the fragment's view already
        // exists.
        if (holidayShowFragment.swipeToLoadLayout != null) {
            holidayShowFragment.swipeToLoadLayout.setRefreshing(false);
        }
        showToast(R.string.forpwd_fail);
    }
}
