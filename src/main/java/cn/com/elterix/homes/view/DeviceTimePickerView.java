package cn.com.elterix.homes.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time picker for a clock: minutes 00-59, so setPicker takes the hour and minute themselves.
 */
public class DeviceTimePickerView extends TimePickerView {

    public DeviceTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }
}
