package cn.com.elterix.homes.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.elterix.homes.R;

/**
 * A screen whose layout includes the toolbar (layout/toolbar): a centred title, the back icon that
 * calls clickNavigation, and a divider line under it that is hidden until a screen shows it.
 */
public abstract class BaseToolBarActivity extends BaseActivity {

    protected Toolbar zjToolbar;
    protected TextView zjTitle;
    protected View divider;

    protected abstract void setTitleText();

    protected abstract void clickNavigation(View v);

    @Override
    public void setContentView(int layoutResID) {
        // the layout's toolbar stands in place of the theme's action bar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(layoutResID);
    }

    @Override
    protected void initView() {
        zjToolbar.setNavigationIcon(R.drawable.selector_back);
        zjToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNavigation(v);
            }
        });
        setTitleText();
    }
}
