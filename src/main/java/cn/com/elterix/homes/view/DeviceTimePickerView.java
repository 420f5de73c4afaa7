/*
 * Builds a row of two NumberPicker wheels, hour then minute, with a colon between them. Each
 * wheel's index equals the number it shows, so setPicker(7, 5) selects indexes 7 and 5, and the
 * getters parse them back to 7 and 5. The constructor fills the text arrays before building the
 * wheels, because wheel() takes its range and displayed texts from them and the change listeners
 * index into them.
 */
package cn.com.elterix.homes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * The time picker for a clock: hour 00-23 and minute 00-59 wheels; setPicker takes the hour and
 * minute themselves, and the listener gets the chosen texts.
 */
public class DeviceTimePickerView extends LinearLayout {

    /**
     * Called once per wheel change, only for the wheel that moved, with its two-digit text such as
     * "07".
     */
    public interface OnSelectTimeListener {
        void setHourTime(String hour);

        void setMinutesTime(String minutes);
    }

    NumberPicker mHourWheel, mMinutesWheel;
    String[] mListHour, mListMinutes;
    private OnSelectTimeListener mOnSelectTimeListener;

    public DeviceTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 24 texts "00".."23" and 60 texts "00".."59"; step 1 keeps each index equal to its value.
        mListHour = numbers(24, 1);
        mListMinutes = numbers(60, 1);
        mHourWheel = wheel(mListHour);
        TextView colon = new TextView(context);
        colon.setText(":");
        // Added between the two wheel() calls, which add their wheels themselves, so the children
        // run hour, colon, minute.
        addView(colon);
        mMinutesWheel = wheel(mListMinutes);
        mHourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mOnSelectTimeListener != null) {
                    mOnSelectTimeListener.setHourTime(mListHour[newVal]);
                }
            }
        });
        mMinutesWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mOnSelectTimeListener != null) {
                    mOnSelectTimeListener.setMinutesTime(mListMinutes[newVal]);
                }
            }
        });
    }

    /**
     * Example: count 60 and step 1 give "00" to "59"; Locale.ENGLISH keeps the digits Latin
     * whatever the phone's language.
     */
    private static String[] numbers(int count, int step) {
        String[] numbers = new String[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = String.format(Locale.ENGLISH, "%02d", i * step);
        }
        return numbers;
    }

    private NumberPicker wheel(String[] values) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(true);
        // Keeps the wheel's inner edit field from taking focus, so no keyboard opens and values
        // change only by turning.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel);
        return wheel;
    }

    /** The hour and the minute. */
    public void setPicker(int hour, int minutes) {
        mHourWheel.setValue(hour);
        mMinutesWheel.setValue(minutes);
    }

    public void onSelectTime(OnSelectTimeListener onSelectTimeListener) {
        this.mOnSelectTimeListener = onSelectTimeListener;
    }

    public int getSelectedHour() {
        return Integer.parseInt(mListHour[mHourWheel.getValue()]);
    }

    public int getSelectedMinute() {
        return Integer.parseInt(mListMinutes[mMinutesWheel.getValue()]);
    }
}
