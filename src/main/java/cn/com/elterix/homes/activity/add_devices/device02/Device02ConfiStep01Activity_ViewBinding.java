/*
 * Wires a Device02ConfiStep01Activity to its layout with ButterKnife. The constructor fills the
 * activity's bindingIv and tv_prompt fields and sends clicks on btn_no and btn_yes to the
 * activity's onClick, and unbind undoes each of these steps. Every lookup is required, so binding
 * must happen after the activity's content view is set. unbind may run only once.
 */
package cn.com.elterix.homes.activity.add_devices.device02;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;

public class Device02ConfiStep01Activity_ViewBinding extends BaseToolBarActivity_ViewBinding {
    private Device02ConfiStep01Activity target;

    /**
     * Kept only so unbind can detach the click listeners it installed.
     */
    private View viewBtnNo;
    private View viewBtnYes;

    public Device02ConfiStep01Activity_ViewBinding(Device02ConfiStep01Activity target) {
        // With no explicit root, views are searched in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public Device02ConfiStep01Activity_ViewBinding(final Device02ConfiStep01Activity target, View source) {
        super(target, source);
        this.target = target;

        target.bindingIv = Utils.findRequiredViewAsType(source, R.id.device_binding_iv, "field 'bindingIv'", ImageView.class);
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClick'");
        viewBtnNo = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
        // once.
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
        Device02ConfiStep01Activity target = this.target;
        // A second unbind fails loudly instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bindingIv = null;
        target.tv_prompt = null;

        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;
        viewBtnYes.setOnClickListener(null);
        viewBtnYes = null;

        super.unbind();
    }
}
