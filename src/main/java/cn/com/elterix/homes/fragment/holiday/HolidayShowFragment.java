/*
 * Shows the current holiday's departure and return date and time, plus a paged device list, inside
 * HolidayActivity, and lets the user cancel or edit the holiday. All data and paging state live on
 * the host activity. refreshView copies holidayActivity.thermostatBeen into six text views and
 * holidayActivity.thermostatBeens into the adapter. Pull-to-refresh and load-more adjust pageNum,
 * totalPage and tatalSize there and ask the activity to fetch. HolidayShowFragment_ViewBinding
 * fills the view fields through ButterKnife.bind in onCreateView and nulls them in onDestroyView,
 * so view access only works between those two calls.
 */
package cn.com.elterix.homes.fragment.holiday;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.app_setting.HolidayActivity;
import cn.com.elterix.homes.adapter.HolidayAdapter;
import cn.com.elterix.homes.adapter.RecycleViewDivider;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.DateUtil;
import cn.com.elterix.homes.utils.LogUtil;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class HolidayShowFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener{
    private Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Host activity, set by the cast in onAttach; it owns the holiday data, the paging counters
     * and every request this fragment triggers.
     */
    HolidayActivity holidayActivity;
    private String mParam1;
    private String mParam2;
    HolidayAdapter holidayAdapter;

    TextView departDay;
    TextView departMonYear;
    TextView departureTime;
    TextView returnDay;
    TextView returnMonYear;
    TextView returnTime;
    LinearLayout holidayDisplay;
    RecyclerView recyclerView;
    /**
     * Called by the debounced listeners that HolidayShowFragment_ViewBinding attaches to the
     * cancel_holiday and edit_holiday buttons; any other id falls through with no action. Editing
     * passes this fragment to switchContent so the activity can swap it out.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_holiday:
                holidayActivity.updateDevicesHoliday(ConstantsAPI.RequestCode.SET_HOLIDAY_MODE_CANCEL, false, true);
                break;

            case R.id.edit_holiday:
                holidayActivity.switchContent(this, 1, ConstantsAPI.HOLIDAYEDIT_CANCEL_SAVE_VIEW);
                break;
        }
    }
    public Button editHoliday;
    Button cancelHoliday;
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Stores both values in the argument bundle, which the framework keeps across fragment
     * recreation; onCreate reads them back into mParam1 and mParam2.
     */
    public static HolidayShowFragment newInstance(String param1, String param2) {
        HolidayShowFragment fragment = new HolidayShowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HolidayShowFragment() {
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
        View view = inflater.inflate(R.layout.fragment_holiday_show, container, false);
        // ButterKnife.bind locates HolidayShowFragment_ViewBinding for this class and fills the
        // view fields; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter starts with a null list; rows arrive only when refreshView passes
        // holidayActivity.thermostatBeens.
        holidayAdapter = new HolidayAdapter(null, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(holidayAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.zj_grey)));
        // This fragment handles both gestures, so pulling down runs onRefresh and the load-more
        // state runs onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch(newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Direction 1 means downward. Once scrolling stops and the list cannot
                        // move further down, the layout is switched into its load-more state,
                        // which reaches onLoadMore without the user pulling up.
                        if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                            swipeToLoadLayout.setLoadingMore(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }

        ;
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why refreshView checks departMonYear before
        // touching the views.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts unconditionally, so hosting this fragment in any other activity throws
        // ClassCastException here.
        holidayActivity = (HolidayActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 刷新视图数据
     */
    public void setVisibility() {
        // Public hook for the activity; it does exactly what refreshView does.
        refreshView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible refreshes, so data fetched while the fragment was hidden
        // appears when it is shown again.
        if (!hidden) {
            refreshView();
        }
    }

    /**
     * 隐藏或显示时候或变化时候刷新相关数据
     */
    public void refreshView() {
        // departMonYear is null before binding and after unbind, so this check skips the update
        // whenever the views do not exist. Without a thermostatBeen, the date texts keep their old
        // values but the list is still replaced.
        if (holidayActivity != null && departMonYear != null) {
            if(holidayActivity.thermostatBeen != null) {
                departMonYear.setText(DateUtil.getHolidayShowDateByTimeStamp(holidayActivity.thermostatBeen.getDepartureTime()));
                returnMonYear.setText(DateUtil.getHolidayShowDateByTimeStamp(holidayActivity.thermostatBeen.getReturnTime()));
                // The time and day helpers take the timestamp as a String, hence the + ""
                // conversions; the month-year helper takes the raw value.
                departureTime.setText(DateUtil.getTimeByTimeStamp(holidayActivity.thermostatBeen.getDepartureTime() + ""));
                returnTime.setText(DateUtil.getTimeByTimeStamp(holidayActivity.thermostatBeen.getReturnTime() + ""));
                departDay.setText(DateUtil.getDayByTimeStamp(holidayActivity.thermostatBeen.getDepartureTime() + ""));
                returnDay.setText(DateUtil.getDayByTimeStamp(holidayActivity.thermostatBeen.getReturnTime() + ""));
            }
            holidayAdapter.setList(holidayActivity.thermostatBeens);
        }

    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page with no known totals, so later load-more decisions start
        // over from the fresh response.
        if (holidayActivity != null) {
            holidayActivity.pageNum = 1;
            holidayActivity.totalPage = 0;
            holidayActivity.tatalSize = 0;
            holidayActivity.requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH, false, holidayActivity.pageNum);
        }
    }

    @Override
    public void onLoadMore() {
        LogUtil.i("onLoadMore", "onLoadMore");
        if (holidayActivity != null) {
            // Clamps pageNum to totalPage first. Example with totalPage 3: pageNum 2 asks for page
            // 3 as load-more. pageNum 3 with pageSize 10 and tatalSize 30 means the last page was
            // full, so page 4 is requested. With tatalSize 25, page 3 is fetched again using
            // GET_ALL_DEVICES_DATA_THIS. With totalPage 0, a positive pageNum is lowered to 0 and
            // that page is requested with the refresh code.
            if (holidayActivity.pageNum > holidayActivity.totalPage) {
                holidayActivity.pageNum = holidayActivity.totalPage;
            }
            // currentRequestPage is a local copy; apart from the clamp above, pageNum is not
            // advanced here, only the requested page number is.
            int currentRequestPage = holidayActivity.pageNum;
            if (holidayActivity.totalPage == 0) {
                holidayActivity.requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONREFRESH, false, currentRequestPage);
            } else if (holidayActivity.pageNum < holidayActivity.totalPage) {
                currentRequestPage = currentRequestPage + 1;

                holidayActivity.requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE, false, currentRequestPage);
            } else if (holidayActivity.pageNum == holidayActivity.totalPage) {
                if (holidayActivity.pageSize * holidayActivity.pageNum == holidayActivity.tatalSize) {
                    currentRequestPage = currentRequestPage + 1;
                    holidayActivity.requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_ONLOADMORE, false, currentRequestPage);
                    LogUtil.i("onLoadMore", "onLoadMore----------------");
                } else {
                    holidayActivity.requestAllDeviceData(ConstantsAPI.RequestCode.GET_ALL_DEVICES_DATA_THIS, false, currentRequestPage);
                }
            }
        }
    }
}
