package cn.com.elterix.homes.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hour and minute wheels of a schedule period's start or end (SchedulePickerView's wheels).
 */
public class TimePickerView extends SchedulePickerView {

    public TimePickerView(Context context) {
        super(context);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
