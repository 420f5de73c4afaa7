/*
 * Connects DeviceUSSettingActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's field, and gives the four unit rows and the offset row a click listener
 * that forwards to target.onClick. unbind reverses this by clearing the fields and detaching the
 * listeners, and it can run only once per binding.
 */
package cn.com.elterix.homes.activity.us;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

/**
 * Extends the toolbar binding, so the base class's views are bound first and released last.
 */
public class DeviceUSSettingActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private DeviceUSSettingActivity target;

    /**
     * Clicked views are kept only so unbind can remove their listeners; the offset row's view is
     * stored here and in no activity field.
     */
    private View view2131296569;
    private View view2131296570;
    private View view2131296403;
    private View view2131296404;
    private View view2131296909;

    public DeviceUSSettingActivity_ViewBinding(DeviceUSSettingActivity target) {
        // Binds against the window's decor view, which holds the whole content of the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceUSSettingActivity_ViewBinding(final DeviceUSSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has another type, so the layout and the fields must agree.
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
        target.heat_max_temp_tv_c = Utils.findRequiredViewAsType(source, R.id.heat_max_temp_tv_c, "field 'heat_max_temp_tv_c'", TextView.class);
        target.heat_max_temp_tv_f = Utils.findRequiredViewAsType(source, R.id.heat_max_temp_tv_f, "field 'heat_max_temp_tv_f'", TextView.class);
        target.cool_min_temp_tv_c = Utils.findRequiredViewAsType(source, R.id.cool_min_temp_tv_c, "field 'cool_min_temp_tv_c'", TextView.class);
        target.cool_min_temp_tv_f = Utils.findRequiredViewAsType(source, R.id.cool_min_temp_tv_f, "field 'cool_min_temp_tv_f'", TextView.class);
        target.temp_offset_tv = Utils.findRequiredViewAsType(source, R.id.temp_offset_tv, "field 'temp_offset_tv'", TextView.class);
        target.d_12_24_hr_tv = Utils.findRequiredViewAsType(source, R.id.d_12_24_hr_tv, "field 'd_12_24_hr_tv'", TextView.class);
        // The row is needed both as a field and as a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.heat_max_temp_rrl_c, "field 'heat_max_temp_rrl_c' and method 'onClick'");
        target.heat_max_temp_rrl_c = Utils.castView(view, R.id.heat_max_temp_rrl_c, "field 'heat_max_temp_rrl_c'", RelativeLayout.class);
        view2131296569 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a row
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.heat_max_temp_rrl_f, "field 'heat_max_temp_rrl_f' and method 'onClick'");
        target.heat_max_temp_rrl_f = Utils.castView(view, R.id.heat_max_temp_rrl_f, "field 'heat_max_temp_rrl_f'", RelativeLayout.class);
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cool_min_temp_rrl_c, "field 'cool_min_temp_rrl_c' and method 'onClick'");
        target.cool_min_temp_rrl_c = Utils.castView(view, R.id.cool_min_temp_rrl_c, "field 'cool_min_temp_rrl_c'", RelativeLayout.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cool_min_temp_rrl_f, "field 'cool_min_temp_rrl_f' and method 'onClick'");
        target.cool_min_temp_rrl_f = Utils.castView(view, R.id.cool_min_temp_rrl_f, "field 'cool_min_temp_rrl_f'", RelativeLayout.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // This row has no field; it is wired only to onClick, which tells it apart by id.
        view = Utils.findRequiredView(source, R.id.temp_offset, "method 'onClick'");
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceUSSettingActivity target = this.target;
        // A second unbind fails fast instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeToLoadLayout = null;
        target.heat_max_temp_tv_c = null;
        target.heat_max_temp_tv_f = null;
        target.cool_min_temp_tv_c = null;
        target.cool_min_temp_tv_f = null;
        target.temp_offset_tv = null;
        target.d_12_24_hr_tv = null;
        target.heat_max_temp_rrl_c = null;
        target.heat_max_temp_rrl_f = null;
        target.cool_min_temp_rrl_c = null;
        target.cool_min_temp_rrl_f = null;

        // Detaching the listeners drops the views' references to the activity, and nulling the
        // fields drops the activity's references to the views.
        view2131296569.setOnClickListener(null);
        view2131296569 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131296909.setOnClickListener(null);
        view2131296909 = null;

        // The base binding is released last, mirroring the constructor, which binds it first.
        super.unbind();
    }
}
