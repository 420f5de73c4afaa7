/*
 * Shows the welcome layout, then after one second closes itself and opens LoginActivity. onCreate
 * posts the delayed message to a handler field that is created together with the activity; leaving
 * the screen before then drops it.
 */
package cn.com.elterix.homes.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.activity.user.LoginActivity;
import cn.com.elterix.homes.base.BaseActivity;

public class WelcomeActivity extends BaseActivity{

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_welcome;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.sendEmptyMessageDelayed(1,1000);//delay by 1 second
    }

    /**
     * A Handler built with no Looper argument uses the looper of the thread creating the activity;
     * it treats every message the same and ignores msg.what.
     */
    Handler handler=new Handler(){


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
            //jump to LoginActivity page
            openActivity(LoginActivity.class);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }



}
