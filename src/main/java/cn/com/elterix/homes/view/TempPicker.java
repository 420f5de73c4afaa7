/*
 * Maps NumberPicker indexes 0..60 to temperature texts, index i showing 5.0 + i*0.5. The ends do
 * not wrap. setData turns a text into the nearest index. Each wheel change reports the new text to
 * the listener twice, first with its direction and then alone.
 */
package cn.com.elterix.homes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A wheel of temperatures from 5.0 to 35.0 in half degrees, set and read as text ("20.5").
 */
public class TempPicker extends NumberPicker {

    private static final double MIN = 5.0;
    private static final double STEP = 0.5;
    /**
     * 61 entries: (35.0 - 5.0) / 0.5 + 1.
     */
    private final String[] values = new String[61];
    private OnSelectCurrentListener onSelectCurrentListener;

    public interface OnSelectCurrentListener {
        /** plusFlag: 1 when the wheel went up, 0 when it went down. */
        void wheelPlusOrMinus(String currentNum, int plusFlag);

        void selectValue(String text);
    }

    public TempPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.ENGLISH, "%.1f", MIN + i * STEP);
        }
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSelectCurrentListener != null) {
                    // Direction compares indexes, so 20.5 after 20.0 gives 1 and 20.0 after 20.5
                    // gives 0.
                    onSelectCurrentListener.wheelPlusOrMinus(values[newVal], newVal > oldVal ? 1 : 0);
                    onSelectCurrentListener.selectValue(values[newVal]);
                }
            }
        });
    }

    public void OnSelectCurrentListener(OnSelectCurrentListener listener) {
        onSelectCurrentListener = listener;
    }

    /** Shows the nearest half degree within the range. */
    public void setData(String temperature) {
        // Example: "20.3" gives 15.3 / 0.5 = 30.6, rounded to 31, which shows 20.5; "50" gives 90,
        // clamped to 60, which shows 35.0. Text that is not a number throws NumberFormatException.
        int index = (int) Math.round((Double.parseDouble(temperature) - MIN) / STEP);
        setValue(Math.max(0, Math.min(values.length - 1, index)));
    }

    public String getSelectedText() {
        return values[getValue()];
    }
}
