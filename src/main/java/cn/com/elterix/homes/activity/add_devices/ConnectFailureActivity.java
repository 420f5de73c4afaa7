/*
 * Shows why adding a device failed and sends the user back to WiFi input. It extends
 * AppCompatActivity directly, sets its own layout and calls ButterKnife.bind, which fills the view
 * fields and wires both buttons to onClick. The error_code extra picks the title and which hint
 * lines stay visible. Both buttons and the back key return to WlanConnectInputActivity.
 */
package cn.com.elterix.homes.activity.add_devices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.elterix.homes.R;

public class ConnectFailureActivity extends AppCompatActivity {
    TextView connectFailureTv;
    TextView failurePromptPwd;
    TextView failurePromptRange;
    Button failureNo;
    Button failureYes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_failure);
        ButterKnife.bind(this);

        // Absent extra gives -1, and any value outside 1 to 4 matches no case, so the texts set in
        // the layout stay as they are.
        int error_code = getIntent().getIntExtra("error_code", -1);
        switch (error_code) {
            case 1:
                connectFailureTv.setText(R.string.wifi_fail_titel);
                // INVISIBLE, not GONE, keeps the hidden lines' space so the layout does not shift.
                failurePromptPwd.setVisibility(View.INVISIBLE);
                failurePromptRange.setVisibility(View.INVISIBLE);
                break;

            case 2:
                connectFailureTv.setText(R.string.other_user_have_device);
                failurePromptPwd.setText(R.string.wifi_fail_1);
                failurePromptRange.setVisibility(View.INVISIBLE);
                break;

            case 3:
                connectFailureTv.setText(R.string.the_current_bound_device);
                failurePromptPwd.setVisibility(View.INVISIBLE);
                failurePromptRange.setVisibility(View.INVISIBLE);
                break;

            case 4:
                connectFailureTv.setText(R.string.wifi_fail_titel);
                failurePromptPwd.setText(R.string.wifi_fail_11);
                failurePromptRange.setText(R.string.wifi_fail_2);
                break;
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Empty case falls through to failure_yes, so both buttons act the same.
            case R.id.failure_no:

            case R.id.failure_yes:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        mIntent.setClass(this,  WlanConnectInputActivity.class);
        // CLEAR_TOP plus SINGLE_TOP: if WlanConnectInputActivity is already in the task, screens
        // above it are closed and that instance gets the intent in onNewIntent rather than being
        // recreated.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
        finish();
    }
}
