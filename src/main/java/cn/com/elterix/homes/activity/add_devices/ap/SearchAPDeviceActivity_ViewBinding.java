/*
 * Binds SearchAPDeviceActivity to its layout with ButterKnife and fills twenty view fields. Four
 * buttons are each stored in a field and routed to the activity's single onClick: cancel, the
 * bottom picture button, and the failure no and yes buttons. That onClick has to tell them apart
 * by view id. unbind nulls all twenty fields, detaches the four listeners and then unbinds the
 * base class.
 */
package cn.com.elterix.homes.activity.add_devices.ap;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity_ViewBinding;
import cn.com.elterix.homes.view.SeekArc;

public class SearchAPDeviceActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private SearchAPDeviceActivity target;

  /**
   * These four views are held apart from the target's fields, so unbind can still reach them after
   * the target reference has been cleared.
   */
  private View cancelConfigView;
  private View bottomPicBtView;
  private View failureNoView;
  private View failureYesView;

  /**
   * The decor view is the lookup root, so the content view must already be set.
   */
  public SearchAPDeviceActivity_ViewBinding(SearchAPDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAPDeviceActivity_ViewBinding(final SearchAPDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id throws at bind time and names the field in its
    // message.
    target.mCenterImage = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'mCenterImage'", ImageView.class);
    View view;
    // The description names both the field and the click method, so a failure shows which two uses
    // depend on this id.
    view = Utils.findRequiredView(source, R.id.cancel_config, "field 'mCancel' and method 'onClick'");
    // castView throws if the view under cancel_config is not a Button, so a layout change fails
    // here at once rather than later.
    target.mCancel = Utils.castView(view, R.id.cancel_config, "field 'mCancel'", Button.class);
    cancelConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast checks for the app's SeekArc class, so any other widget under seekArc throws.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'mSearchView'", SeekArc.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.seekArcProgress, "field 'tvProgress'", TextView.class);
    target.rlSearchFail = Utils.findRequiredViewAsType(source, R.id.search_fail_title_rl, "field 'rlSearchFail'", RelativeLayout.class);
    target.rlSearchStart = Utils.findRequiredViewAsType(source, R.id.search_start_title_rl, "field 'rlSearchStart'", RelativeLayout.class);
    target.llSearchFail = Utils.findRequiredViewAsType(source, R.id.search_fail_btn_ll, "field 'llSearchFail'", LinearLayout.class);
    target.connect_message = Utils.findRequiredViewAsType(source, R.id.connect_message, "field 'connect_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_pic_bt, "field 'bottomPicBt' and method 'onClick'");
    target.bottomPicBt = Utils.castView(view, R.id.bottom_pic_bt, "field 'bottomPicBt'", Button.class);
    bottomPicBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three radio buttons and the three progress bars are bound as pairs, numbered 1 to 3.
    target.rbStep1 = Utils.findRequiredViewAsType(source, R.id.binding_step_1, "field 'rbStep1'", RadioButton.class);
    target.rbStep2 = Utils.findRequiredViewAsType(source, R.id.binding_step_2, "field 'rbStep2'", RadioButton.class);
    target.rbStep3 = Utils.findRequiredViewAsType(source, R.id.binding_step_3, "field 'rbStep3'", RadioButton.class);
    target.pbStep1 = Utils.findRequiredViewAsType(source, R.id.binding_pb_1, "field 'pbStep1'", ProgressBar.class);
    target.pbStep2 = Utils.findRequiredViewAsType(source, R.id.binding_pb_2, "field 'pbStep2'", ProgressBar.class);
    target.pbStep3 = Utils.findRequiredViewAsType(source, R.id.binding_pb_3, "field 'pbStep3'", ProgressBar.class);
    // These three text views hold the connect-failure messages, while failure_no and failure_yes
    // below act on them.
    target.connectFailureTv = Utils.findRequiredViewAsType(source, R.id.connect_failure_tv, "field 'connectFailureTv'", TextView.class);
    target.failurePromptPwd = Utils.findRequiredViewAsType(source, R.id.failure_prompt_pwd, "field 'failurePromptPwd'", TextView.class);
    target.failurePromptRange = Utils.findRequiredViewAsType(source, R.id.failure_prompt_range, "field 'failurePromptRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.failure_no, "field 'failureNo' and method 'onClick'");
    target.failureNo = Utils.castView(view, R.id.failure_no, "field 'failureNo'", Button.class);
    failureNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // failureYes is cast to a Button just like failureNo, and both report to the same onClick.
    view = Utils.findRequiredView(source, R.id.failure_yes, "field 'failureYes' and method 'onClick'");
    target.failureYes = Utils.castView(view, R.id.failure_yes, "field 'failureYes'", Button.class);
    failureYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAPDeviceActivity target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterImage = null;
    target.mCancel = null;
    target.mSearchView = null;
    target.tvProgress = null;
    target.rlSearchFail = null;
    target.rlSearchStart = null;
    target.llSearchFail = null;
    target.connect_message = null;
    target.bottomPicBt = null;
    target.rbStep1 = null;
    target.rbStep2 = null;
    target.rbStep3 = null;
    target.pbStep1 = null;
    target.pbStep2 = null;
    target.pbStep3 = null;
    target.connectFailureTv = null;
    target.failurePromptPwd = null;
    target.failurePromptRange = null;
    target.failureNo = null;
    target.failureYes = null;

    // Listeners are removed before the references are dropped. Otherwise a late tap could reach
    // onClick on an activity whose view fields are now null.
    cancelConfigView.setOnClickListener(null);
    cancelConfigView = null;
    bottomPicBtView.setOnClickListener(null);
    bottomPicBtView = null;
    failureNoView.setOnClickListener(null);
    failureNoView = null;
    failureYesView.setOnClickListener(null);
    failureYesView = null;

    // The base class is unbound only after every field of this class has been released.
    super.unbind();
  }
}
