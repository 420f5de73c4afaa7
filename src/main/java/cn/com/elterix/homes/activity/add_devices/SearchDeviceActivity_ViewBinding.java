/*
 * Connects the search screen's views to fields of a SearchDeviceActivity, sends clicks on four
 * buttons to its onClick, and undoes both in unbind. The constructor looks up each view by
 * resource id under the source view and casts it to the field's type. Utils throws if a view is
 * missing or has the wrong type. The four clickable views are also kept in this object's own
 * fields so unbind can detach their listeners. The superclass binds its views first and releases
 * them last, so each instance should be constructed once and unbound once.
 */
package cn.com.elterix.homes.activity.add_devices;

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

public class SearchDeviceActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private SearchDeviceActivity target;

  /**
   * Kept so unbind can remove the listener set on the cancel_config button; the next three view
   * fields do the same for bottom_pic_bt, failure_no and failure_yes, in declaration order.
   */
  private View view2131296352;

  private View view2131296336;

  private View view2131296519;

  private View view2131296522;

  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window and the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCenterImage = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'mCenterImage'", ImageView.class);
    View view;
    // The view is fetched once and used for both the field and the click listener; the description
    // string names the field and method in the error thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.cancel_config, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel_config, "field 'mCancel'", Button.class);
    view2131296352 = view;
    // The debouncing listener ignores a click that comes too soon after one just handled, so a
    // quick double tap reaches onClick once; all four buttons share that onClick, which must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'mSearchView'", SeekArc.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.seekArcProgress, "field 'tvProgress'", TextView.class);
    target.rlSearchFail = Utils.findRequiredViewAsType(source, R.id.search_fail_title_rl, "field 'rlSearchFail'", RelativeLayout.class);
    target.rlSearchStart = Utils.findRequiredViewAsType(source, R.id.search_start_title_rl, "field 'rlSearchStart'", RelativeLayout.class);
    target.llSearchFail = Utils.findRequiredViewAsType(source, R.id.search_fail_btn_ll, "field 'llSearchFail'", LinearLayout.class);
    target.connect_message = Utils.findRequiredViewAsType(source, R.id.connect_message, "field 'connect_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_pic_bt, "field 'bottomPicBt' and method 'onClick'");
    target.bottomPicBt = Utils.castView(view, R.id.bottom_pic_bt, "field 'bottomPicBt'", Button.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbStep1 = Utils.findRequiredViewAsType(source, R.id.binding_step_1, "field 'rbStep1'", RadioButton.class);
    target.rbStep2 = Utils.findRequiredViewAsType(source, R.id.binding_step_2, "field 'rbStep2'", RadioButton.class);
    target.rbStep3 = Utils.findRequiredViewAsType(source, R.id.binding_step_3, "field 'rbStep3'", RadioButton.class);
    target.pbStep1 = Utils.findRequiredViewAsType(source, R.id.binding_pb_1, "field 'pbStep1'", ProgressBar.class);
    target.pbStep2 = Utils.findRequiredViewAsType(source, R.id.binding_pb_2, "field 'pbStep2'", ProgressBar.class);
    target.pbStep3 = Utils.findRequiredViewAsType(source, R.id.binding_pb_3, "field 'pbStep3'", ProgressBar.class);
    target.connectFailureTv = Utils.findRequiredViewAsType(source, R.id.connect_failure_tv, "field 'connectFailureTv'", TextView.class);
    target.failurePromptPwd = Utils.findRequiredViewAsType(source, R.id.failure_prompt_pwd, "field 'failurePromptPwd'", TextView.class);
    target.failurePromptRange = Utils.findRequiredViewAsType(source, R.id.failure_prompt_range, "field 'failurePromptRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.failure_no, "field 'failureNo' and method 'onClick'");
    target.failureNo = Utils.castView(view, R.id.failure_no, "field 'failureNo'", Button.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.failure_yes, "field 'failureYes' and method 'onClick'");
    target.failureYes = Utils.castView(view, R.id.failure_yes, "field 'failureYes'", Button.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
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

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // capture the activity.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;

    // Parent bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
