/*
 * Shows up to four schedule entries for one day slot of a thermostat and opens an editor when one
 * is tapped. The list comes from saved state or arguments in onActivityCreated, or, if the field
 * is still null when the view is built, from the hosting activity's ten-day list. Its state is
 * written back into the arguments on view destruction and on instance save, and read back from
 * there on the next creation. The hosting activity pushes fresh lists through freshenAdapter, and
 * is asked to refresh when the fragment becomes visible or the user pulls to refresh.
 */
package cn.com.elterix.homes.fragment.heat.s725;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.EditScheduleActivity;
import cn.com.elterix.homes.activity.heat.HeatFragment_S725_Activity;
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

public class ScheduleMiddle_s725_Fragment extends BaseFragment{
    /**
     * Sent to the editor under CURRENT_TAG; nothing in this class changes it from 0.
     */
    int tag = 0;

    private Unbinder unbinder;

    @BindView(R.id.rules_listView)
    ListView mRulesListView;

    SwipeRefreshLayout mSwipeRefreshLayout;

    TextView tvEmpty;

    List<ScheduleBean> scheduleBeens;

    CommonAdapter<ScheduleBean> adapter;

    private int currentMode = 1;

    private boolean isCool;

    /**
     * Bundle most recently written to or read from the arguments under the internal state key.
     */
    Bundle savedState;

    /**
     * Day slot read from the LAYOUT_MANAGER_POSITION argument in initAdapter; it picks the entry
     * in the activity's ten-day list and the next-day label of the last row.
     */
    public int fragmentIndex;

    /**
     * Colour strings from resources, indexed by parsValue; they must be loaded before the adapter
     * draws any row.
     */
    String[] mTempColorArray;

    /**
     * Handles message 1, posted two seconds after a pull-to-refresh, and stops the spinner only
     * when the fragment is resumed; otherwise the message is dropped and onPause has already
     * stopped it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!isResumed()) {
                    //onResume还没执行，isResumed为false，直接返回
                    return;
                } else {
                    //onResume执行完，isResumed为true，执行下面代码正常更新界面
                    if (mSwipeRefreshLayout.isRefreshing()) {

                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

            }
        }
    };

    public static final String PROGRAMME_MODE = "PROGRAMME_MODE";

    public static final String CURRENT_TAG = "tag";

    public static final String DAY_INDEX = "Day_index";

    public static final String IS_ADD = "isAdd";

    public static final String POSITION = "position";

    public static final String DEVICE_ID = "device_id";

    public static final String SCHEDULE = "schedule";

    public static final String DEVICE_TYPE = "device_type";

    public static final String ISCENTIGRADE = "isCentigrade";
    public static final String ISCOOL = "COOL";

    /**
     * The list is stored as a Serializable through an ArrayList cast, so a non-null list that is
     * not an ArrayList throws ClassCastException here; a null list simply leaves the key out.
     */
    public static Fragment newInstance(boolean isCool, int dayIndex, List<ScheduleBean> scheduleBeens) {
        ScheduleMiddle_s725_Fragment fragment = new ScheduleMiddle_s725_Fragment();
        Bundle args = new Bundle();
        args.putBoolean("COOL", isCool);
        args.putInt("LAYOUT_MANAGER_POSITION", dayIndex);
        if (scheduleBeens != null) {
            args.putSerializable("ScheduleBeans", (ArrayList) scheduleBeens);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved bundle in the arguments wins; without one, the list given to newInstance is
        // used, which may be null.
        if (!restoreStateFromArguments()) {
            //首次创建初始化
            scheduleBeens = (ArrayList) getArguments().getSerializable("ScheduleBeans");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing into the arguments lets the list outlive the view, because the arguments stay
        // with the fragment instance.
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
        // Clears the bound list view field; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * saveState always returns a bundle, so the key is overwritten on every call.
     */
    private void saveStateToArguments() {
        savedState = saveState();
        if (savedState != null) {
            getArguments().putBundle("internalSavedViewState8954201239547", savedState);
        }
    }

    /**
     * Returns true whenever a saved bundle exists, even one without a list, in which case
     * scheduleBeens becomes null and initAdapter fills it from the activity.
     */
    private boolean restoreStateFromArguments() {
        savedState = getArguments().getBundle("internalSavedViewState8954201239547");
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private void restoreState() {
        if (savedState != null) {
            scheduleBeens = (ArrayList) savedState.getSerializable("ScheduleBeans");
        }
    }

    /**
     * Saves the adapter's current data rather than the field, so lists pushed through
     * freshenAdapter are kept; with no adapter or no data the bundle stays empty.
     */
    private Bundle saveState() { /* called either from onDestroyView() or onSaveInstanceState() */
        Bundle state = new Bundle();
        if (adapter != null && adapter.getData() != null) {
            state.putSerializable("ScheduleBeans", (ArrayList) adapter.getData());
        }
        return state;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.schedule_middle, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after it was hidden asks the activity to push fresh data.
        if (hidden == false) {
            HeatFragment_S725_Activity activity = (HeatFragment_S725_Activity) getActivity();
            if (activity != null) {
                activity.freshenScheduleMiddleFragment();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTempColorArray = getActivity().getResources().getStringArray(R.array.temperature_color);
        initAdapter(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible to the user triggers the same activity refresh as onHiddenChanged.
        if (getUserVisibleHint()) {
            HeatFragment_S725_Activity activity = (HeatFragment_S725_Activity) getActivity();
            if (activity != null) {
                activity.freshenScheduleMiddleFragment();
            }
        }
    }

    private void initAdapter(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout);
        tvEmpty = view.findViewById(R.id.empty_view);
        fragmentIndex = getArguments().getInt("LAYOUT_MANAGER_POSITION");
        isCool = getArguments().getBoolean("COOL");

        mRulesListView = view.findViewById(R.id.rules_listView);

        // Fallback: cool schedules sit five places after heat schedules in the ten-day list, so
        // slot 1 cool reads index 6; an index outside 0 to 9 leaves the list null.
        if (scheduleBeens == null) {
            HeatFragment_S725_Activity activity = (HeatFragment_S725_Activity) getActivity();
            if (activity != null) {
                int index = fragmentIndex;
                if (isCool) {
                    index += 5;
                }
                if (index > -1 && index < 10) {
                    scheduleBeens = activity.tenDayScheduleDayBeens.get(index).getScheduleBeens();
                }

            }
        }
        // A first entry starting at -100 marks a list with no real data, so it is swapped for an
        // empty list and the empty view shows.
        if (scheduleBeens == null) {
            scheduleBeens = new ArrayList<>();
        } else if (scheduleBeens.size() > 0 && scheduleBeens.get(0).getStartTime() == -100) {
            scheduleBeens = new ArrayList<>();
        }
        adapter = new CommonAdapter<ScheduleBean>(getActivity(), scheduleBeens, R.layout.item_schedule_middle) {
            @Override
            public int getCount() {
                int count = super.getCount();
                return count > 4 ? 4 : count;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int tempColor;
                ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId,
                        position);

                final ScheduleBean dto = getItem(position);
                // Target temperature is held in tenths, and integer division drops the fraction:
                // 215 becomes 21.
                int temp = dto.getTargetTemperature() / 10;
                String unit;
                HeatFragment_S725_Activity activity = (HeatFragment_S725_Activity) ScheduleMiddle_s725_Fragment.this.getActivity();
                Date date;
                // Uses the thermostat's reported time when available, else the phone clock.
                if (activity != null && activity.thermostatBean != null) {
                    date = DateUtil.getDeviceTime(activity.thermostatBean.getDevice_Time());
                } else {
                    date = new Date();
                }
                int weekIndex = DateUtil.getWeek(date);
                int endTime = dto.getEndTime();
                String weekStr = "";
                if (activity != null && activity.thermostatBean != null) {
                    //最后一个闹钟
                    if (getCount() - 1 == position) {
                        int weekday = DateUtil.getWeek(DateUtil.getDeviceTime(activity.thermostatBean.getDevice_Time()));
                        if (fragmentIndex == 0) {
                            if (weekday >= 2 && weekday <= 5) {
                                endTime = getItem(0).getStartTime();
                                weekStr = DateUtil.getNextWeekStr_07(0, ScheduleMiddle_s725_Fragment.this.getContext());
                            } else {
                                weekStr = DateUtil.getNextWeekStr_07(1, ScheduleMiddle_s725_Fragment.this.getContext());
                            }
                        } else if (fragmentIndex == 2) {
                            weekStr = DateUtil.getNextWeekStr_07(0, ScheduleMiddle_s725_Fragment.this.getContext());
                        } else if (fragmentIndex == 1) {
                            weekStr = DateUtil.getNextWeekStr_07(2, ScheduleMiddle_s725_Fragment.this.getContext());
                        }
                    }
                    // Picks the row colour from the whole-degree temperature and the thermostat's
                    // unit; without a thermostat the colour is left as the layout sets it.
                    tempColor = Color.parseColor(mTempColorArray[ScheduleMiddle_s725_Fragment.this.parsValue(temp, activity.thermostatBean)]);
                    holder.setBackgroundColor(R.id.schedule_temp_rl, tempColor);
                    if (activity.thermostatBean.isCentigrade()) {
                        unit = temp + "℃";
                    } else {
                        unit = temp + "℉";
                    }
                } else {
                    unit = temp + "℃";
                }
                // An end time of -100 is shown as 450 in intToTime form.
                if (endTime == -100) {
                    endTime = 450;
                }
                holder.setText(R.id.schedule_icon_tv, unit);
                holder.setText(R.id.schedule_time_tv, DateUtil.intToTime(dto.getStartTime()) + " - " + DateUtil.intToTime(endTime) + " " + weekStr);
                return holder.getConvertView();
            }

            @Override
            public void convert(final ViewHolder holder, final ScheduleBean schedule) {
                int temperature = schedule.getTargetTemperature();
            }
        };
        mRulesListView.setEmptyView(tvEmpty);
        mRulesListView.setAdapter(adapter);
        // Opens the editor for the tapped row with its position, day slot, cool flag, device id,
        // unit and full list, and waits for a result with request code 1.
        mRulesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt(CURRENT_TAG, tag);
                bundle.putBoolean(IS_ADD, false);
                bundle.putInt(POSITION, position);
                bundle.putInt(DAY_INDEX, fragmentIndex);
                bundle.putInt(PROGRAMME_MODE, -1);
                bundle.putBoolean(ISCOOL, isCool);
                // Device data comes from the activity's launch intent, not from
                // activity.thermostatBean.
                ThermostatBean thermostatBean = getActivity().getIntent().getExtras().getParcelable("ThermostatBean");
                if (thermostatBean != null){
                    bundle.putString(DEVICE_ID, thermostatBean.getDevice_id());
                }
                HeatFragment_S725_Activity activity = (HeatFragment_S725_Activity) getActivity();
                if (activity != null && activity.thermostatBean != null) {
                    bundle.putBoolean(ISCENTIGRADE, activity.thermostatBean.isCentigrade());
                }
                bundle.putString(DEVICE_TYPE, ConstantsAPI.DEVICE_TYPE_07);
                // Passes the whole list, including rows beyond the four shown.
                bundle.putSerializable(ConstantsAPI.KEY_SCHEDULEBEAN_LIST, (ArrayList) adapter.getData());
                bundle.putParcelable("ThermostatBean", thermostatBean);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), EditScheduleActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 通知Activity刷新，获取数据，更新界面。
                handler.sendEmptyMessageDelayed(1, 2000);
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof HeatFragment_S725_Activity) {
                    ((HeatFragment_S725_Activity) activity).onRefreshScheduleMiddleFragment();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner here because the delayed message is ignored once the fragment is no
        // longer resumed.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Ignored before the view and adapter exist; a list whose first entry starts at -100 is
     * ignored entirely, keeping both the old data and the old cool flag.
     */
    public void freshenAdapter(List<ScheduleBean> list, boolean isCool) {
        if (adapter == null) {
            return;
        }
        //首项起始时间为-100时忽略该数据
        if (list != null && list.size() > 0 && list.get(0).getStartTime() == -100) {
            return;
        }
        adapter.setData(list);
        this.isCool = isCool;
    }

    /**
     * Maps a whole-degree temperature to a colour index: Celsius spans 7 to 32 (26 steps),
     * Fahrenheit 44 to 90 (47 steps). For 21 ℃ with a 26-colour array, r = (210 - 70) / 10 = 14
     * and the index is 15 * 26 / 26 - 1 = 14.
     */
    public int parsValue(double value, ThermostatBean thermostatBean) {
        // 温度 7 to 32
        int min = 7;
        int max = 32;
        int count = 1; // = max - min + 1
        // With no thermostat the count stays 1, so any value from 7 upward gives at least length -
        // 1 and is clamped to the last colour.
        if (thermostatBean != null) {
            if (thermostatBean.isCentigrade()) {
                min = 7;
                max = 32;
            } else {
                min = 44;
                max = 90;
            }
            count = max - min + 1;
        }
        double startValue = min * 10;
        double valueGap = 10;
        double tempValue = value * 10;
        double r = (tempValue - startValue) / valueGap;
        // The multiplication comes before the integer division so that small step counts are not
        // truncated to zero first.
        int valueStep = (((int) r) + 1) * mTempColorArray.length / (count) - 1;
        // Keeps the index inside the array for temperatures outside the range.
        if (valueStep >= mTempColorArray.length) {
            valueStep = mTempColorArray.length - 1;
        } else if (valueStep < 0) {
            valueStep = 0;
        }
        return valueStep;
    }

    /**
     * Maps in half-degree steps from 5: 21.5 gives (21.5 - 5) * 2 = 33.
     */
    public int parsValue(double value) {
        return (int) ((value - 5) * 2);
    }

}
