/*
 * Checks the feedback screen's send button. With no text, it shows the empty-feedback toast. With
 * text, it starts a SENDTO mail intent to the app's feedback address with the text as body, and
 * the screen finishes.
 */
package cn.com.elterix.homes.activity.app_setting;

import android.content.Intent;
import android.widget.EditText;

import cn.com.elterix.homes.AppTest;
import cn.com.elterix.homes.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackGoesToTheMailAppEmptyShowsItsMessage() {
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent());
        click(feedback.findViewById(R.id.feedback_send_btn));
        // Nothing is typed yet, so the tap gives only the empty message.
        assertEquals(str(R.string.feedback_empty), toast());
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("The list is great");
        click(feedback.findViewById(R.id.feedback_send_btn));
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The recipient travels in the mailto data URI, while the typed text goes in EXTRA_TEXT.
        assertEquals("mailto:" + str(R.string.feedback_address), mail.getDataString());
        assertEquals("The list is great", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}
