/*
 * Replaces the parent's per-day child pages with a single swipe-menu list of the shown day's
 * periods, filled from the host activity's ten day lists. showDay only records the tab and refills
 * the adapter through freshen, and week() turns mode and tab into the list index that both display
 * and delete use. Adding or editing opens an editor activity with a copy of the day's periods.
 * Deleting posts the shortened day to the server and, on success, asks the host to reload the
 * lists; failures end in a toast.
 */
package cn.com.elterix.homes.fragment.heat.add;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.add.EditAddScheduleActivity;
import cn.com.elterix.homes.adapter.CommonAdapter;
import cn.com.elterix.homes.adapter.ViewHolder;
import cn.com.elterix.homes.bean.BaseMessage;
import cn.com.elterix.homes.bean.ScheduleBean;
import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.fragment.heat.ScheduleFragment;
import cn.com.elterix.homes.fragment.heat.ScheduleMiddleFragment;
import cn.com.elterix.homes.listener.NetworkReturnDataListener;
import cn.com.elterix.homes.net.NetworkHelp;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.DateUtil;
import cn.com.elterix.homes.view.MySwipMenuLv;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The schedule tab of the model whose days hold any number of periods (type 22): the day's
 * periods in one list; the fab adds a period, a tap edits one, swiping one left offers to delete
 * it.
 */
public class ScheduleAddFragment extends ScheduleFragment implements NetworkReturnDataListener {

    public Button fab;
    /**
     * Hides the parent's ListView field of the same name; the code here uses this swipe-menu list.
     */
    public MySwipMenuLv mRulesListView;

    CommonAdapter<ScheduleBean> adapter;
    String[] mTempColorArray;
    NetworkHelp networkHelp = new NetworkHelp();
    Handler handler = new Handler();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_schedule_add;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTempColorArray = getResources().getStringArray(R.array.temperature_color);
        adapter = new CommonAdapter<ScheduleBean>(getActivity(), new ArrayList<ScheduleBean>(), R.layout.item_schedule_add) {
            @Override
            public void convert(ViewHolder holder, ScheduleBean item) {
                double temp = item.getTargetTemperature() / 10.0;
                // Colour index counts half-degree steps above 5°: 21.5° gives (21.5 - 5) * 2 = 33,
                // then it is clamped to the array's bounds, so below 5° uses the first colour.
                int color = (int) ((temp - 5) * 2);
                holder.setText(R.id.schedule_time_tv, DateUtil.intToTime(item.getStartTime()) + " - " + DateUtil.intToTime(item.getEndTime()))
                        .setText(R.id.schedule_icon_tv, String.format(Locale.US, "%.1f\u00B0", temp))
                        .setBackgroundColor(R.id.schedule_temp_rl, Color.parseColor(mTempColorArray[Math.max(0, Math.min(mTempColorArray.length - 1, color))]));
                // The delete view stays hidden in the row; its id is handed to the list below as
                // the swipe menu.
                holder.getView(R.id.schedule_delete_tv).setVisibility(View.GONE);
            }
        };
        mRulesListView.setEmptyView(tvEmpty);
        mRulesListView.setAdapter(adapter);
        mRulesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edit(false, position);
            }
        });
        mRulesListView.setMenu(R.id.schedule_delete_tv, new MySwipMenuLv.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                delete(position);
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new period's position is the current count, one past the last row.
                edit(true, adapter.getCount());
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner after 2000 ms whatever the reload does; onDestroyView drops
                // this if the view goes first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 2000);
                host().onRefreshScheduleMiddleFragment();
            }
        });
        // Called last because the parent's resetMode ends in showDay, which here needs the adapter
        // already built.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending spinner stop so it does not run after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** The device's list of the day shown. */
    int week() {
        // Same list index as the parent's freshenPage: tab 1 in 5+2 mode gives 8, the every-day
        // mode always 9.
        return mode == ConstantsAPI.SINGLE_DAY_MODE ? dayIndex : mode == ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE ? dayIndex + 7 : 9;
    }

    @Override
    protected void showDay(int day) {
        // Unlike the parent there is no page transaction and no same-tab check; each call refills
        // the one list.
        dayIndex = day;
        freshen(host().tenDayScheduleDayBeens);
    }

    @Override
    public void freshen(List<ScheduleDayBean> tenDayScheduleDayBeens) {
        // adapter is null until onViewCreated; a null period list shows as empty.
        if (adapter == null) {
            return;
        }
        List<ScheduleBean> periods = tenDayScheduleDayBeens.get(week()).getScheduleBeens();
        adapter.setData(periods == null ? new ArrayList<ScheduleBean>() : periods);
    }

    /** Opens the editor on a period of the day shown, or on a new one. */
    void edit(boolean isAdd, int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ScheduleMiddleFragment.IS_ADD, isAdd);
        bundle.putInt(ScheduleMiddleFragment.POSITION, position);
        bundle.putInt(ScheduleMiddleFragment.DAY_INDEX, dayIndex);
        bundle.putInt(ScheduleMiddleFragment.PROGRAMME_MODE, mode);
        bundle.putString(ScheduleMiddleFragment.DEVICE_ID, host().device_id);
        // The editor gets a copy of the day's periods, so its changes do not touch the adapter's
        // list; it is opened with request code 1.
        bundle.putSerializable(ConstantsAPI.KEY_SCHEDULEBEAN_LIST, new ArrayList<>(adapter.getData()));
        bundle.putParcelable("ThermostatBean", host().thermostatBean);
        startActivityForResult(new Intent(getActivity(), EditAddScheduleActivity.class).putExtras(bundle), 1);
    }

    /** Sends the day without the period; the device's lists are asked for again once it took it. */
    void delete(int position) {
        // Works on a copy so the list shown is unchanged until the lists are reloaded; a day left
        // with no periods is refused with a toast and nothing is sent.
        ArrayList<ScheduleBean> periods = new ArrayList<>(adapter.getData());
        periods.remove(position);
        if (periods.isEmpty()) {
            host().showToast(R.string.invalid_schedule);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", host().token);
        params.put("user_id", host().user_id);
        params.put("device_id", host().device_id);
        params.put("week", String.valueOf(week()));
        // The whole remaining day is sent as JSON under the list index from week().
        params.put("scheduleBeens", new Gson().toJson(periods));
        params.put("messageId", ConstantsAPI.createMessageId());
        host().showAVLoading();
        networkHelp.requestNet(ConstantsAPI.SETPROGRAMMEBYDAY, params, this, BaseMessage.class, ConstantsAPI.RequestCode.SETPROGRAMMEBYMODE, true);
    }

    @Override
    public void onSuccessful(Object object, int requestCode, boolean hiddenDialog, String messageId) {
        host().dismissAVLoading();
        // A reply whose status is false counts as a failure.
        if (((BaseMessage) object).isStatus()) {
            host().onRefreshScheduleMiddleFragment();
        } else {
            host().showToast(R.string.modify_schedule_fail);
        }
    }

    @Override
    public void onError(int retCode, String errorMsg, int requestCode, boolean hiddenDialog, String messageId) {
        // Errors share onNotData's handling.
        onNotData(requestCode, hiddenDialog, messageId);
    }

    @Override
    public void onNotData(int requestCode, boolean hiddenDialog, String messageId) {
        // Without an activity host() returns null, so a reply arriving after detach is ignored.
        if (getActivity() != null) {
            host().dismissAVLoading();
            host().showToast(R.string.modify_schedule_fail);
        }
    }
}
