/*
 * Hosts a thermostat's weekly schedule as up to seven day tabs whose count and names follow the
 * programme mode in the host activity's bean. resetMode rebuilds everything: it removes the old
 * day pages, shows and names the tabs, and selects today's tab, which reaches showDay either
 * directly or through onCheckedChanged. showDay hides every child page and shows or adds the page
 * tagged "day" plus the tab index. freshen later pushes the host's ten day lists into each page,
 * choosing the list by mode and tab. Subclasses change the layout, tab names, page type and page
 * filling through the protected hooks.
 */
package cn.com.elterix.homes.fragment.heat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.heat.CopyScheduleActivity;
import cn.com.elterix.homes.activity.heat.HeatFragmentActivity;
import cn.com.elterix.homes.base.BaseFragment;
import cn.com.elterix.homes.bean.ScheduleDayBean;
import cn.com.elterix.homes.utils.ConstantsAPI;
import cn.com.elterix.homes.utils.DateUtil;

import java.util.List;

/**
 * The schedule tab: one tab per day the programme mode has (seven days, Monday-Friday and
 * Saturday-Sunday, or every day), each showing that day's list (ScheduleMiddleFragment).
 */
public class ScheduleFragment extends BaseFragment {

    public TextView scheduleNameTv;
    public RadioButton tabRb1;
    public RelativeLayout tabRl1;
    public RadioButton tabRb2;
    public RelativeLayout tabRl2;
    public RadioButton tabRb3;
    public RelativeLayout tabRl3;
    public RadioButton tabRb4;
    public RelativeLayout tabRl4;
    public RadioButton tabRb5;
    public RelativeLayout tabRl5;
    public RadioButton tabRb6;
    public RelativeLayout tabRl6;
    public RadioButton tabRb7;
    public RelativeLayout tabRl7;
    public LinearLayout weekRl;
    ListView mRulesListView;
    public TextView tvEmpty;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public View lineView;

    private Unbinder unbinder;
    View copyBtn;
    RadioButton[] tabRbs;
    RelativeLayout[] tabRls;
    /** ConstantsAPI.SINGLE_DAY_MODE, FIVE_ADD_TWO_DAYS_MODE or ALL_DAYS_MODE. */
    protected int mode = -1;
    /** The day shown, 0-based within the mode's tabs. */
    public int dayIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Built after binding so index i is tab i+1; resetMode and onCheckedChanged walk both
        // arrays by index.
        tabRbs = new RadioButton[]{tabRb1, tabRb2, tabRb3, tabRb4, tabRb5, tabRb6, tabRb7};
        tabRls = new RelativeLayout[]{tabRl1, tabRl2, tabRl3, tabRl4, tabRl5, tabRl6, tabRl7};
        return view;
    }

    protected int getLayoutResource() {
        return R.layout.fragment_schedule;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // copies the day shown (1 = Monday) to other days
        copyBtn = view.findViewById(R.id.schedule_copy_btn);
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CopyScheduleActivity.class);
                intent.putExtra("day", dayIndex + 1);
                intent.putExtra("device_id", host().device_id);
                startActivity(intent);
            }
        });
        resetMode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected HeatFragmentActivity host() {
        return (HeatFragmentActivity) getActivity();
    }

    /** Shows the tabs of the device's programme mode, on today's day. */
    public void resetMode() {
        // tabRbs is null until onCreateView has run, so a call before the view exists does
        // nothing.
        if (tabRbs == null) {
            return;
        }
        String programMode = host().thermostatBean.getProgram_mode();
        // A missing programme mode falls back to the 7-day mode; a non-numeric one throws
        // NumberFormatException.
        mode = programMode == null ? ConstantsAPI.SINGLE_DAY_MODE : Integer.parseInt(programMode);
        // Old pages are removed with commitNow so they are gone at once; otherwise
        // findFragmentByTag in showDay could return a page built for the previous mode under the
        // same tag.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment day : getChildFragmentManager().getFragments()) {
            transaction.remove(day);
        }
        transaction.commitNow();
        String[] names = tabNames();
        copyBtn.setVisibility(canCopy() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < 7; i++) {
            // Tabs past the mode's name count are hidden, so two names show only the first two
            // tabs.
            tabRls[i].setVisibility(i < names.length ? View.VISIBLE : View.GONE);
            if (i < names.length) {
                tabRbs[i].setText(names[i]);
            }
        }
        // The week value is shifted by five and wrapped modulo 7 into the 0 = Monday weekday that
        // today() expects, then mapped to a tab index.
        int day = today((DateUtil.getWeek(DateUtil.getDeviceTime(host().thermostatBean.getDevice_Time())) + 5) % 7);
        // Resetting dayIndex forces showDay to act even for an unchanged tab; if today's tab is
        // already checked, setChecked would fire no change, so showDay is called directly.
        dayIndex = -1;
        if (tabRbs[day].isChecked()) {
            showDay(day);
        } else {
            tabRbs[day].setChecked(true);
        }
    }

    /** Days can be copied to others in the 7-day mode. */
    protected boolean canCopy() {
        return mode == ConstantsAPI.SINGLE_DAY_MODE;
    }

    /** The tabs' names, and the mode's name above them. */
    protected String[] tabNames() {
        // Also sets the header text as a side effect.
        scheduleNameTv.setText(getResources().getStringArray(R.array.schedule_mode_names)[mode]);
        if (mode == ConstantsAPI.SINGLE_DAY_MODE) {
            return getResources().getStringArray(R.array.week_days);
        } else if (mode == ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE) {
            return getResources().getStringArray(R.array.schedule_five_two_days);
        }
        return new String[]{getString(R.string.schedule_every_day)};
    }

    /** The tab of today (0 = Monday). */
    protected int today(int weekday) {
        // In 5+2 mode weekdays 0-4 go to tab 0 and 5-6 to tab 1, e.g. 5 gives 1; the every-day
        // mode has only tab 0.
        return mode == ConstantsAPI.SINGLE_DAY_MODE ? weekday : mode == ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE ? (weekday < 5 ? 0 : 1) : 0;
    }

    /** The page of a tab's day list. */
    protected Fragment newDayPage(int day) {
        return ScheduleMiddleFragment.newInstance(mode, day, null);
    }

    /** Puts the day list of the device's list slot into a page. */
    protected void freshenPage(Fragment page, List<ScheduleDayBean> tenDayScheduleDayBeens) {
        ScheduleMiddleFragment day = (ScheduleMiddleFragment) page;
        // Lists 0-6 are single days, 7-8 the 5+2 groups and 9 the every-day list, so tab 1 in 5+2
        // mode reads list 8; the list passed must hold at least ten entries.
        int slot = mode == ConstantsAPI.SINGLE_DAY_MODE ? day.getFragmentIndex() : mode == ConstantsAPI.FIVE_ADD_TWO_DAYS_MODE ? day.getFragmentIndex() + 7 : 9;
        day.freshenAdapter(tenDayScheduleDayBeens.get(slot).getScheduleBeens(), mode);
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        // Every other tab is unchecked by hand, keeping one tab checked; the unchecked events this
        // fires return at the top.
        for (int i = 0; i < 7; i++) {
            if (tabRbs[i] == button) {
                showDay(i);
            } else {
                tabRbs[i].setChecked(false);
            }
        }
    }

    protected void showDay(int day) {
        // Selecting the tab already shown does nothing.
        if (day == dayIndex) {
            return;
        }
        dayIndex = day;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment page : getChildFragmentManager().getFragments()) {
            transaction.hide(page);
        }
        // Pages are kept per tab under "day" plus the index, so switching back shows the same page
        // instead of making a new one.
        Fragment page = getChildFragmentManager().findFragmentByTag("day" + day);
        if (page == null) {
            transaction.add(R.id.schedule_day_container, newDayPage(day), "day" + day);
        } else {
            transaction.show(page);
        }
        // Unlike commitNow in resetMode this commit runs later, so a freshen right after may not
        // yet see a newly added page.
        transaction.commit();
    }

    /** Puts the host's day lists into the day pages. */
    public void freshen(List<ScheduleDayBean> tenDayScheduleDayBeens) {
        // Does nothing while the fragment is not added, since the child fragment manager is used
        // below.
        if (!isAdded()) {
            return;
        }
        for (Fragment page : getChildFragmentManager().getFragments()) {
            freshenPage(page, tenDayScheduleDayBeens);
        }
    }
}
