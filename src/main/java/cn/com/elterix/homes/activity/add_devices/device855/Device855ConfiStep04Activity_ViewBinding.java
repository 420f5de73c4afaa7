/*
 * Looks up the step's image, prompt and both buttons in the given view tree and stores them on the
 * target activity's fields. Both buttons are routed to the activity's single onClick, which tells
 * them apart by id. The binding keeps the target and the two button views so that unbind can undo
 * exactly this wiring before handing on to the toolbar base binding.
 */
package cn.com.elterix.homes.activity.add_devices.device855;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

/**
 * Binds the views and two buttons of this step's layout, and detaches them again in unbind.
 */
public class Device855ConfiStep04Activity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private Device855ConfiStep04Activity target;

    private View viewBtnNo;
    private View viewBtnYes;

    public Device855ConfiStep04Activity_ViewBinding(Device855ConfiStep04Activity target) {
        // When no root is given, the activity window's decor view is searched, since it holds the
        // whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public Device855ConfiStep04Activity_ViewBinding(final Device855ConfiStep04Activity target, View source) {
        super(target, source);
        this.target = target;

        target.bindingIv = Utils.findRequiredViewAsType(source, R.id.device_binding_iv, "field 'bindingIv'", ImageView.class);
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
        viewBtnNo = view;
        // Butter Knife's debouncing listener ignores clicks that come in quick succession, so a
        // double tap does not act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
        viewBtnYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        Device855ConfiStep04Activity target = this.target;
        // A second unbind throws instead of passing silently, because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindingIv = null;
        target.tv_prompt = null;

        // The listeners are removed so the views no longer lead back to the activity after
        // unbinding.
        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;
        viewBtnYes.setOnClickListener(null);
        viewBtnYes = null;

        super.unbind();
    }
}
