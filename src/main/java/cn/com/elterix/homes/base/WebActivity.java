/*
 * Screen that shows a page in a WebView under the toolbar. setTitleText takes the title and
 * initData takes the url, both from the extras that openUrl puts in the intent. The back icon
 * finishes the screen.
 */
package cn.com.elterix.homes.base;

import android.view.View;
import android.webkit.WebView;

import cn.com.elterix.homes.R;

/**
 * Shows the page that openUrl names, under the title it gives.
 */
public class WebActivity extends BaseToolBarActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web;
    }

    /**
     * Runs after initView, which set the toolbar title from the same intent.
     */
    @Override
    protected void initData() {
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void clickNavigation(View v) {
        // Back closes the screen instead of going back through the page history.
        finish();
    }
}
