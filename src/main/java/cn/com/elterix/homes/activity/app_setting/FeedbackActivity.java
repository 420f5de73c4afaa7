/*
 * Collects free text from the feedback field and, when the send button is pressed, builds a mail
 * intent for an external app. The screen closes only once that app has been started.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.base.BaseToolBarActivity;
import cn.com.elterix.homes.utils.Utils;

/**
 * Feedback: the user writes a text, and Send hands it to the phone's e-mail app, addressed to the
 * maker with the app's name and version in the subject.
 */
public class FeedbackActivity extends BaseToolBarActivity {

    EditText contentEt;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        // Both views are looked up here, before the click listener exists, so send always finds
        // contentEt set.
        contentEt = findViewById(R.id.feedback_content_et);
        findViewById(R.id.feedback_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void setTitleText() {
        zjTitle.setText(R.string.setting_feedback);
    }

    @Override
    protected void clickNavigation(View v) {
        finish();
    }

    private void send() {
        String content = contentEt.getText().toString().trim();
        // Text made only of spaces trims to empty, so it counts as no feedback and nothing is
        // sent.
        if (content.isEmpty()) {
            showToast(R.string.feedback_empty);
            return;
        }
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, Utils.getAppName(this), Utils.getVersionName(this)));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            showToast(R.string.feedback_no_mail_app);
        }
    }
}
