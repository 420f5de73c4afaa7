/*
 * Binds USControlFragment's views. The constructor resolves twenty views by id into the fragment's
 * fields and sets debounced click listeners on nine of them: four RadioButtons for the mode
 * selectors and five Buttons for the schedule and plus/minus controls. All nine listeners forward
 * to the fragment's single onClick. unbind clears the fields and listeners, and it may run only
 * once.
 */
package cn.com.elterix.homes.fragment.us;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.widget.CheckableImageView;

public class USControlFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null to mark the binding as cleared.
     */
    private USControlFragment target;

    /**
     * Nine click views kept only so unbind can remove their listeners; each is the same object as
     * the matching target field.
     */
    private View usSystemModeClickView;
    private View usRunModeClickView;
    private View usFanModeClickView;
    private View usMoreModeClickView;
    private View runScheduleClickView;
    private View minusClickView;
    private View plusClickView;
    private View minusAutoClickView;
    private View plusAutoClickView;

    public USControlFragment_ViewBinding(final USControlFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // RadioButton; both messages quote the field name.
        view = Utils.findRequiredView(source, R.id.us_system_mode, "field 'us_system_mode' and method 'onClick'");
        target.us_system_mode = Utils.castView(view, R.id.us_system_mode, "field 'us_system_mode'", RadioButton.class);
        usSystemModeClickView = view;
        // Every listener calls the same target.onClick, so the fragment tells the controls apart
        // by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.us_run_mode, "field 'us_run_mode' and method 'onClick'");
        target.us_run_mode = Utils.castView(view, R.id.us_run_mode, "field 'us_run_mode'", RadioButton.class);
        usRunModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.us_fan_mode, "field 'us_fan_mode' and method 'onClick'");
        target.us_fan_mode = Utils.castView(view, R.id.us_fan_mode, "field 'us_fan_mode'", RadioButton.class);
        usFanModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.us_more_mode, "field 'us_more_mode' and method 'onClick'");
        target.us_more_mode = Utils.castView(view, R.id.us_more_mode, "field 'us_more_mode'", RadioButton.class);
        usMoreModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views get no listener, so they need no tracking field.
        target.cool_temp = Utils.findRequiredViewAsType(source, R.id.cool_temp, "field 'cool_temp'", TextView.class);
        target.us_current_tv = Utils.findRequiredViewAsType(source, R.id.us_current_tv, "field 'us_current_tv'", TextView.class);
        target.heat_temp = Utils.findRequiredViewAsType(source, R.id.heat_temp, "field 'heat_temp'", TextView.class);
        target.device_is_off = Utils.findRequiredViewAsType(source, R.id.device_is_off, "field 'device_is_off'", TextView.class);
        target.center_us = Utils.findRequiredViewAsType(source, R.id.center_us, "field 'center_us'", LinearLayout.class);
        target.mInsideTempTv = Utils.findRequiredViewAsType(source, R.id.inside_temp_tv, "field 'mInsideTempTv'", TextView.class);
        target.show_work_mode = Utils.findRequiredViewAsType(source, R.id.show_work_mode, "field 'show_work_mode'", TextView.class);
        // From here on the click targets are Buttons rather than RadioButtons; the cast fails if
        // the layout uses another type.
        view = Utils.findRequiredView(source, R.id.run_schedule_bt, "field 'run_schedule_bt' and method 'onClick'");
        target.run_schedule_bt = Utils.castView(view, R.id.run_schedule_bt, "field 'run_schedule_bt'", Button.class);
        runScheduleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'onClick'");
        target.minus = Utils.castView(view, R.id.minus, "field 'minus'", Button.class);
        minusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
        target.plus = Utils.castView(view, R.id.plus, "field 'plus'", Button.class);
        plusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The auto variants are separate views from minus and plus, with their own ids and
        // listeners.
        view = Utils.findRequiredView(source, R.id.minus_auto, "field 'minus_auto' and method 'onClick'");
        target.minus_auto = Utils.castView(view, R.id.minus_auto, "field 'minus_auto'", Button.class);
        minusAutoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plus_auto, "field 'plus_auto' and method 'onClick'");
        target.plus_auto = Utils.castView(view, R.id.plus_auto, "field 'plus_auto'", Button.class);
        plusAutoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field names differ from ids here: checkableImageView comes from heating_run and
        // fanImageView from fan_run.
        target.checkableImageView = Utils.findRequiredViewAsType(source, R.id.heating_run, "field 'checkableImageView'", CheckableImageView.class);
        target.fanImageView = Utils.findRequiredViewAsType(source, R.id.fan_run, "field 'fanImageView'", CheckableImageView.class);
        target.auto_plus_minus = Utils.findRequiredViewAsType(source, R.id.auto_plus_minus, "field 'auto_plus_minus'", LinearLayout.class);
        target.us_bottom_ll = Utils.findRequiredViewAsType(source, R.id.us_bottom_ll, "field 'us_bottom_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        USControlFragment target = this.target;
        // Calling unbind twice throws, because target is nulled straight away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty fields are nulled so the fragment does not keep views of a destroyed layout.
        target.us_system_mode = null;
        target.us_run_mode = null;
        target.us_fan_mode = null;
        target.us_more_mode = null;
        target.cool_temp = null;
        target.us_current_tv = null;
        target.heat_temp = null;
        target.device_is_off = null;
        target.center_us = null;
        target.mInsideTempTv = null;
        target.show_work_mode = null;
        target.run_schedule_bt = null;
        target.minus = null;
        target.plus = null;
        target.minus_auto = null;
        target.plus_auto = null;
        target.checkableImageView = null;
        target.fanImageView = null;
        target.auto_plus_minus = null;
        target.us_bottom_ll = null;

        // Listeners are cleared before the references are dropped, since the anonymous listeners
        // hold the fragment through the final constructor parameter.
        usSystemModeClickView.setOnClickListener(null);
        usSystemModeClickView = null;
        usRunModeClickView.setOnClickListener(null);
        usRunModeClickView = null;
        usFanModeClickView.setOnClickListener(null);
        usFanModeClickView = null;
        usMoreModeClickView.setOnClickListener(null);
        usMoreModeClickView = null;
        runScheduleClickView.setOnClickListener(null);
        runScheduleClickView = null;
        minusClickView.setOnClickListener(null);
        minusClickView = null;
        plusClickView.setOnClickListener(null);
        plusClickView = null;
        minusAutoClickView.setOnClickListener(null);
        minusAutoClickView = null;
        plusAutoClickView.setOnClickListener(null);
        plusAutoClickView = null;
    }
}
