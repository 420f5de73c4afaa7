/*
 * Connects HolidayShowFragment to its inflated layout. The constructor looks up eleven views by
 * id, assigns them to the fragment's fields, and routes clicks on the cancel and edit buttons to
 * the fragment's onClick. unbind reverses this by clearing the fields and both click listeners,
 * and it may run only once per binding.
 */
package cn.com.elterix.homes.fragment.holiday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class HolidayShowFragment_ViewBinding implements Unbinder {
    private HolidayShowFragment target;

    /**
     * Kept only so unbind can detach the click listeners set below.
     */
    private View cancelHolidayClickView;
    private View editHolidayClickView;

    public HolidayShowFragment_ViewBinding(final HolidayShowFragment target, View source) {
        this.target = target;

        // The list is found under swipe_target, the id SwipeToLoadLayout uses for its scrolling
        // content. Each required lookup throws if the id is absent, naming the field in its
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_holiday, "field 'cancelHoliday' and method 'onClick'");
        target.cancelHoliday = Utils.castView(view, R.id.cancel_holiday, "field 'cancelHoliday'", Button.class);
        cancelHolidayClickView = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_holiday, "field 'editHoliday' and method 'onClick'");
        target.editHoliday = Utils.castView(view, R.id.edit_holiday, "field 'editHoliday'", Button.class);
        editHolidayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.departDay = Utils.findRequiredViewAsType(source, R.id.show_departure_day, "field 'departDay'", TextView.class);
        target.departMonYear = Utils.findRequiredViewAsType(source, R.id.show_departure_mon_year, "field 'departMonYear'", TextView.class);
        target.departureTime = Utils.findRequiredViewAsType(source, R.id.show_departure_time, "field 'departureTime'", TextView.class);
        target.returnDay = Utils.findRequiredViewAsType(source, R.id.show_return_day, "field 'returnDay'", TextView.class);
        target.returnMonYear = Utils.findRequiredViewAsType(source, R.id.show_return_mon_year, "field 'returnMonYear'", TextView.class);
        target.returnTime = Utils.findRequiredViewAsType(source, R.id.show_return_time, "field 'returnTime'", TextView.class);
        target.holidayDisplay = Utils.findRequiredViewAsType(source, R.id.holiday_display, "field 'holidayDisplay'", LinearLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        HolidayShowFragment target = this.target;
        // A second unbind call fails here, because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.cancelHoliday = null;
        target.editHoliday = null;
        target.departDay = null;
        target.departMonYear = null;
        target.departureTime = null;
        target.returnDay = null;
        target.returnMonYear = null;
        target.returnTime = null;
        target.holidayDisplay = null;
        target.swipeToLoadLayout = null;

        // Removing the listeners drops their references to the fragment, which they hold through
        // the final target parameter.
        cancelHolidayClickView.setOnClickListener(null);
        cancelHolidayClickView = null;
        editHolidayClickView.setOnClickListener(null);
        editHolidayClickView = null;
    }
}
