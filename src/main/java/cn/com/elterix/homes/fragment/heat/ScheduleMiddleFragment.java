/*
 * Shows one day's list of heating schedule periods, each row giving a time range, a target
 * temperature and a colour picked from a temperature scale. The list comes from a state bundle
 * saved inside the fragment arguments, then from the original arguments, and otherwise from the
 * hosting HeatFragmentActivity's ten-day list chosen by mode and day position; the host can later
 * push new data through freshenAdapter. Tapping a row opens EditScheduleActivity with the whole
 * list, and pull-to-refresh asks the host to reload while a delayed handler message stops the
 * spinner. The list survives view destruction because the adapter data is written back into the
 * arguments.
 */
package cn.com.elterix.homes.fragment.heat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.EditScheduleActivity;
import cn.com.elterix.homes.activity.heat.HeatFragmentActivity;
import cn.com.elterix.homes.adapter.CommonAdapter;
import cn.com.elterix.homes.adapter.ViewHolder;
import cn.com.elterix.homes.base.BaseFragment;
import cn.com.elterix.homes.bean.ScheduleBean;
import cn.com.elterix.homes.bean.ThermostatBean;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleMiddleFragment extends BaseFragment {
    /**
     * Bundle keys shared with the editing screen. onItemClick writes IS_ADD, POSITION, DAY_INDEX,
     * PROGRAMME_MODE and DEVICE_ID, and CURRENT_TAG equals the literal "tag" key it also writes.
     */
    public static final String SCHEDULE = "schedule";
    public static final String CURRENT_TAG = "tag";
    public static final String IS_ADD = "isAdd";
    public static final String POSITION = "position";
    public static final String DAY_INDEX = "Day_index";
    public static final String DEVICE_ID = "device_id";
    public static final String PROGRAMME_MODE = "PROGRAMME_MODE";
    public static final String IS_12 = "is12";
    public static final String IS_LAST = "IS_LAST";
    public static final String IS_AUTO = "IS_AUTO";
    CommonAdapter<ScheduleBean> adapter;
    Bundle savedState;
    /**
     * Periods for this day. They may come from the arguments, the saved state or the host
     * activity, and become the adapter's backing list when the view is built.
     */
    List<ScheduleBean> scheduleBeens;
    ListView mRulesListView;
    /**
     * Sent as the "tag" extra on every row tap.
     */
    int tag = 0;
    /**
     * Programme mode: 0 reads day slots 0 to 6 of the host list, 1 adds 7, and anything else adds
     * 9; the mode also picks the weekday label rule in getView.
     */
    private int currentMode = ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE;

    SwipeRefreshLayout mSwipeRefreshLayout;

    TextView tvEmpty;
    String[] mTempColorArray;
    private Unbinder unbinder;
    /**
     * mode becomes currentMode and dayIndex becomes fragmentIndex once
     * initAdapter reads them back. A non-null scheduleBeens must be an ArrayList or the cast throws
     * ClassCastException; a null list leaves the key out.
     */
    public static Fragment newInstance(int mode, int dayIndex, List<ScheduleBean> scheduleBeens) {
        ScheduleMiddleFragment scheduleMiddleFragment = new ScheduleMiddleFragment();
        Bundle args = new Bundle();
        args.putInt("LAYOUT_MANAGER_TYPE", mode);
        args.putInt("LAYOUT_MANAGER_POSITION", dayIndex);
        if (scheduleBeens != null) {
            args.putSerializable("ScheduleBeans", (ArrayList<ScheduleBean>) scheduleBeens);
        }
        scheduleMiddleFragment.setArguments(args);
        return scheduleMiddleFragment;
    }

   public int  fragmentIndex;
    public int getFragmentIndex(){
        return fragmentIndex;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefers the list saved by saveStateToArguments. On a first creation that bundle is
        // absent, so the list passed to newInstance, possibly null, is used instead.
        if(!restoreStateFromArguments())
            scheduleBeens = (ArrayList<ScheduleBean>) getArguments().getSerializable("ScheduleBeans");
        // the view was built before: it shows this list, when there is one
        if (scheduleBeens != null)
            freshenAdapter(scheduleBeens, currentMode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving into the arguments rather than outState keeps the list for the next view of this
        // same fragment instance as well as after recreation, since the arguments bundle is
        // restored with the fragment.
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind so the adapter's current list, including anything pushed through
        // freshenAdapter, is stored while the adapter still exists.
        saveStateToArguments();
        unbinder.unbind();
    }

    /**
     * Saves the state of the fragment into its arguments.
     */
    private void saveStateToArguments() {

        // saveState always returns a Bundle, so the null check never skips. An empty Bundle is
        // stored when the adapter is missing or has no data, and restoreState then reads a null
        // list from it.
        savedState = saveState();
        if (savedState != null)
            this.getArguments().putBundle("internalSavedViewState8954201239547", savedState);
    }

    /**
     * Restores the state of the fragment from its arguments.
     *
     * @return true if state is restored, false otherwise
     */
    private boolean restoreStateFromArguments() {
        // A stored but empty Bundle still counts as restored, so the newInstance list is not
        // consulted and scheduleBeens ends up null.
        savedState = getArguments().getBundle("internalSavedViewState8954201239547");
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private void restoreState() {
        if (savedState != null) {
            scheduleBeens = (ArrayList<ScheduleBean>) savedState.getSerializable("ScheduleBeans");
        }
    }

    private Bundle saveState() {
        /* save state*/
        Bundle state = new Bundle();
        // adapter.getData() must be an ArrayList for the cast to succeed.
        if (adapter != null && adapter.getData() != null) {
            state.putSerializable("ScheduleBeans", (ArrayList<ScheduleBean>) adapter.getData());
        }
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_middle, container, false);
        // Only mRulesListView is bound by the binder; the other views are looked up by hand in
        // initAdapter.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called when the hidden state (as returned by isHidden()) of
     * the fragment has changed.  Fragments start out not hidden;
     * this will be called whenever the fragment changes state from
     * that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming shown asks the host to refresh this fragment's data; the cast requires the host
        // to be a HeatFragmentActivity.
        if (!hidden) {
            HeatFragmentActivity act = ((HeatFragmentActivity)getActivity());
            if(act != null)
                act.freshenScheduleMiddleFragment();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row colours are indexed through parsValue, so the array must be loaded before
        // initAdapter creates rows.
        mTempColorArray = getActivity().getResources().getStringArray(R.array.temperature_color);
        initAdapter(view);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Refreshes the schedule when the fragment becomes visible to the user.
     *
     * @param isVisibleToUser whether the fragment is visible to the user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same refresh as onHiddenChanged, driven by the visibility hint; when this runs before
        // the fragment is attached, getActivity() is null and the refresh is skipped.
        if (getUserVisibleHint()) {
            HeatFragmentActivity act = ((HeatFragmentActivity)getActivity());
            if(act != null)
                act.freshenScheduleMiddleFragment();
        }
    }
    private void initAdapter(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        tvEmpty = (TextView) view.findViewById(R.id.empty_view);
        fragmentIndex = getArguments().getInt("LAYOUT_MANAGER_POSITION");
        currentMode = getArguments().getInt("LAYOUT_MANAGER_TYPE");
        mRulesListView = (ListView) view.findViewById(R.id.rules_listView);
        // Maps mode and day to a slot of the host's ten-day list: mode 0 day 3 gives 3, mode 1 day
        // 1 gives 8, mode 2 day 0 gives 9. Any result outside 0 to 9, such as mode 2 day 1 giving
        // 10, leaves scheduleBeens null.
        int index = -1;
        if (scheduleBeens == null) {
            HeatFragmentActivity act = ((HeatFragmentActivity) getActivity());
            if (act != null) {
                if (currentMode == ConstantsAPI.SINGLE_DAY_MODE) {
                    index = fragmentIndex;
                } else if (currentMode == ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE) {
                    index = fragmentIndex + 7;
                } else {
                    index = fragmentIndex + 9;
                }
                if (index > -1 && index < 10)
                    scheduleBeens = act.tenDayScheduleDayBeens.get(index).getScheduleBeens();
            }
        }
        // A list whose first period starts at -100, as built by getScheduleData, is treated as
        // having no schedule and replaced by an empty list, so the empty view shows.
        if (scheduleBeens == null) {
            scheduleBeens = new ArrayList<>();
        } else if (scheduleBeens.size() > 0) {
            if (scheduleBeens.get(0).getStartTime() == -100) scheduleBeens = new ArrayList<>();
        }
        adapter = new CommonAdapter<ScheduleBean>(getActivity(), scheduleBeens, R.layout.item_schedule_middle) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
                ScheduleBean bean = getItem(position);
                // Temperatures are stored in tenths of a degree: 215 shows as 21.5.
                double mtemp = (double) bean.getTargetTemperature() / 10;
                String wek = "";
                int endTime = bean.getEndTime();
                int weekday;
                // The weekday comes from the thermostat's reported time when one is available,
                // otherwise from the phone's clock.
                HeatFragmentActivity act = ((HeatFragmentActivity)getActivity());
                if(act == null || act.thermostatBean == null)
                    weekday = DateUtil.getWeek(new Date());
                else
                    weekday = DateUtil.getWeek(DateUtil.getDeviceTime(act.thermostatBean.getDevice_Time()));
                // Only the last row gets a day label, and in some cases its end time is replaced
                // by the first period's start. Mode 1 day 0 with weekday 2 to 5 uses label weekday
                // - 1 and the first start; otherwise it uses label 5. Mode 1 on other days uses
                // label 6 and the first start on weekday 7, else label 0. Mode 0 labels the next
                // day, wrapping day 6 to 0. Mode 2 uses weekday - 1, or 0 when the weekday is 1.
                if (getCount() - 1 == position) {
                    if (currentMode == ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE) {

                        if (fragmentIndex == 0) {
                            if(weekday > 1 && weekday < 6) {
                                endTime = getItem(0).getStartTime();
                                wek = DateUtil.getNextWeekStr(weekday - 1, ScheduleMiddleFragment.this.getContext());
                            }else{
                                wek = DateUtil.getNextWeekStr(5, ScheduleMiddleFragment.this.getContext());
                            }
                        } else {
                            if( weekday == 7){
                                wek = DateUtil.getNextWeekStr(6, ScheduleMiddleFragment.this.getContext());
                                endTime = getItem(0).getStartTime();
                            }else {
                                wek = DateUtil.getNextWeekStr(0, ScheduleMiddleFragment.this.getContext());
                            }
                        }
                    } else if (currentMode == ConstantsAPI.SINGLE_DAY_MODE) {
                        wek = DateUtil.getNextWeekStr(fragmentIndex + 1, ScheduleMiddleFragment.this.getContext());
                        if (fragmentIndex == 6)
                            wek = DateUtil.getNextWeekStr(0, ScheduleMiddleFragment.this.getContext());
                    } else if (currentMode == ConstantsAPI.ALL_DAYS_MODE) {
                        if(weekday == 1){
                            wek = DateUtil.getNextWeekStr(0, ScheduleMiddleFragment.this.getContext());
                        }else
                            wek = DateUtil.getNextWeekStr(weekday-1, ScheduleMiddleFragment.this.getContext());
                    }
                }
                // An end time of -100 is shown as 450, the same value getScheduleData writes as 7
                // * 60 + 30.
                if(endTime == -100) endTime = 450;
                viewHolder.setText(R.id.schedule_time_tv, DateUtil.intToTime(bean.getStartTime()) + " - " +
                        DateUtil.intToTime(endTime) + " " + wek)
                .setText(R.id.schedule_icon_tv, (mtemp + "\u00B0"))
                    .setBackgroundColor(R.id.schedule_temp_rl, Color.parseColor(mTempColorArray[parsValue(mtemp)]));
                return viewHolder.getConvertView();
            }

            @Override
            public void convert(ViewHolder helper, ScheduleBean item) {
                double mtemp = (double) item.getTargetTemperature() / 10;
            }
        };
        // Setting the empty view before the adapter makes tvEmpty appear whenever the list has no
        // rows.
        mRulesListView.setEmptyView(tvEmpty);
        mRulesListView.setAdapter(adapter);
        mRulesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("tag", tag);
                bundle.putBoolean(IS_ADD, false);
                bundle.putInt(POSITION, position);
                bundle.putInt(DAY_INDEX,fragmentIndex);
                bundle.putInt(PROGRAMME_MODE, currentMode);
                // The thermostat comes from the hosting activity's launch extras. When it is
                // absent, no device id is sent and a null ThermostatBean extra is passed on.
                ThermostatBean bean = getActivity().getIntent().getExtras().getParcelable("ThermostatBean");
                if(bean != null) {
                    bundle.putString(DEVICE_ID,bean.getDevice_id());
                }
                // The editor receives the complete list plus the tapped position and is started
                // with request code 1.
                bundle.putSerializable(ConstantsAPI.KEY_SCHEDULEBEAN_LIST, (ArrayList<ScheduleBean>) adapter.getData());
                bundle.putParcelable("ThermostatBean", bean);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), EditScheduleActivity.class);
                startActivityForResult(intent,1);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner after two seconds through the handler below, whatever the
                // reload does.
                handler.sendEmptyMessageDelayed(1, 2000);
                FragmentActivity act = getActivity();
                if(act != null && act instanceof  HeatFragmentActivity)
                    ((HeatFragmentActivity)act).onRefreshScheduleMiddleFragment();
            }
        });
    }

    /**
     * Called when the Fragment is no longer resumed.  This is
     * generally tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Cancels a running spinner here; the pending handler message is then ignored because the
        // fragment is no longer resumed.
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public int parsValue(double value){
        // Maps degrees to a colour slot at two slots per degree, starting at 5 degrees. For
        // example, 20.0 gives 30 and 19.75 truncates 29.5 to 29. Anything below 5 gives 0, and
        // anything past the array end gives the last index.
        int index = (int)((value - 5) * 2);
        if(index < 0) return 0;
        if(index >= mTempColorArray.length) return mTempColorArray.length-1;
        return index;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Messages that arrive after onPause are dropped, since the spinner was already
                // cleared there.
                if(!isResumed()){
                    return;
                }
                if(mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    };

    public void freshenAdapter(List<ScheduleBean> data, int currentMode){
        if(adapter == null) return;

        // Data whose first period starts at -100 is rejected whole, leaving both the list and
        // currentMode unchanged; null or empty data is passed to the adapter as it is.
        if(data != null && data.size() > 0){
            if (data.get(0).getStartTime() == -100) return;
        }
        adapter.setData(data);
        this.currentMode = currentMode;
    }

    /**
     * Builds sample periods in minutes since midnight: four periods for any index, and six when
     * index is 6, the last running from 22 * 60 + 30 to 7 * 60 + 30 across midnight. The first
     * period starts at -100, so initAdapter and freshenAdapter treat the whole list as having no
     * schedule.
     */
    public static ArrayList<ScheduleBean> getScheduleData(int index) {
        ArrayList<ScheduleBean> beans = new ArrayList<>();
        ScheduleBean bean = new ScheduleBean();
        bean.setStartTime(-100);
        bean.setEndTime(9 * 60 + 40);
        bean.setTargetTemperature(20 * 10);
        beans.add(bean);
        ScheduleBean b2 = new ScheduleBean();
        b2.setStartTime(9 * 60 + 40);
        b2.setEndTime(11 * 60 + 30);
        b2.setTargetTemperature(30 * 10);
        beans.add(b2);
        ScheduleBean b3 = new ScheduleBean();
        b3.setStartTime(11 * 60 + 30);
        b3.setEndTime(13 * 60 + 30);
        // 19.5 degrees is stored as 195 tenths; the int cast truncates the double product.
        b3.setTargetTemperature((int) (19.5 * 10));
        beans.add(b3);
        ScheduleBean b4 = new ScheduleBean();
        b4.setStartTime(13 * 60 + 30);
        b4.setEndTime(16 * 60 + 30);
        b4.setTargetTemperature(215);
        beans.add(b4);
        if(index == 6){
            ScheduleBean b5 = new ScheduleBean();
            b5.setStartTime(16 * 60 + 30);
            b5.setEndTime(22 * 60 + 30);
            b5.setTargetTemperature(305);
            beans.add(b5);
            ScheduleBean b6 = new ScheduleBean();
            b6.setStartTime(22 * 60 + 30);
            b6.setEndTime( 7 * 60 + 30);
            b6.setTargetTemperature(285);
            beans.add(b6);
        }
        return beans;
    }
}
