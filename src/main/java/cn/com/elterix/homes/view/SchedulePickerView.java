/*
 * Shows a compound view with two cyclic wheels, hours and minutes, filled from string-array
 * resources. The child layout is inflated in onFinishInflate, which then calls setPicker to load
 * both lists, preselect indices and attach selection listeners. Selection changes are forwarded to
 * a single OnSelectTimeListener registered through onSelectTime. Getters read the current wheel
 * positions back as numbers or as raw labels.
 */
package cn.com.elterix.homes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.com.elterix.homes.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchedulePickerView extends FrameLayout {

    protected Context mContext;
    WheelView mHourWheel, mMinutesWheel;
    List<String> mListHour, mListMinutes;
    private OnSelectTimeListener mOnSelectTimeListener;
    int mHourIndex = 0;
    int mMinutesIndex = 0;

    /**
     * Receives the label string of the newly selected item, not its index.
     */
    public interface OnSelectTimeListener {
        void setHourTime(String hour);

        void setMinutesTime(String minutes);
    }

    /**
     * Creating the view in code does not inflate the wheels; they exist only after
     * onFinishInflate, which runs when the view comes from XML.
     */
    public SchedulePickerView(Context context) {
        this(context, null);
    }

    public SchedulePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.schedule_picker, this);

        mHourWheel = (WheelView) findViewById(R.id.edit_time_hour);
        mMinutesWheel = (WheelView) findViewById(R.id.edit_time_second);

        setPicker(0, 0);
    }

    /**
     * hour and minutes are list indices, not clock values. Each call reloads both lists and
     * replaces the item listeners.
     */
    public void setPicker(int hour, int minutes) {
        mHourIndex = hour;
        mMinutesIndex = minutes;
        mListHour = Arrays.asList(getResources().getStringArray(R.array.wheel_time_hour));
        mListMinutes = Arrays.asList(getResources().getStringArray(R.array.wheel_time_minutes));

        // The hour index is set before its adapter is attached, while the minute wheel gets its
        // index before setCyclic and its adapter.
        mHourWheel.setCurrentItem(mHourIndex);
        mHourWheel.setTextSize(24);
        mHourWheel.setAdapter(new ArrayWheelAdapter(mListHour));
        mHourWheel.setCyclic(true);

        mMinutesWheel.setCurrentItem(mMinutesIndex);
        mMinutesWheel.setTextSize(24);
        mMinutesWheel.setCyclic(true);
        mMinutesWheel.setAdapter(new ArrayWheelAdapter(mListMinutes));

        mHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mOnSelectTimeListener != null) {
                    // The label is looked up by index in the current mListHour.
                    mOnSelectTimeListener.setHourTime(mListHour.get(index));
                }
            }
        });
        mMinutesWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mOnSelectTimeListener != null) {
                    mOnSelectTimeListener.setMinutesTime(mListMinutes.get(index));
                }
            }
        });

    }

    /**
     * Moves the wheel without reloading lists; the index is passed to the wheel unchecked.
     */
    public void setHourCurrentItem(int hour) {
        mHourIndex = hour;
        mHourWheel.setCurrentItem(mHourIndex);
    }

    public void setMinutesCurrentItem(int minutes) {
        mMinutesIndex = minutes;
        mMinutesWheel.setCurrentItem(mMinutesIndex);
    }

    public void onSelectTime(OnSelectTimeListener onSelectTimeListener) {
        this.mOnSelectTimeListener = onSelectTimeListener;
    }

    /**
     * Parses the selected hour label; falls back to 1 if the wheel or list is missing or the label
     * is not numeric.
     */
    public int getSelectedHour() {
        int hour = 1;
        try {
            hour = Integer.parseInt(mListHour.get(mHourWheel.getCurrentItem()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    public String getSelectedHourStr() {
        String hour = "00";
        try {
            hour = mListHour.get(mHourWheel.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * Falls back to 10, while the string getters below fall back to "00".
     */
    public int getSelectedMinute() {
        int minute = 10;
        try {
            minute = Integer.parseInt(mListMinutes.get(mMinutesWheel.getCurrentItem()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minute;
    }

    public String getSelectedMinuteStr() {
        String minute = "00";
        try {
            minute = mListMinutes.get(mMinutesWheel.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minute;
    }

    public void resetHour(int startHour, int endHour, int minHour, int startMin, int endMin, int minMin) {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 23; i++) {
            // Keeps hours i from 0 to 22 with endHour <= i <= startHour, e.g. startHour 5 and
            // endHour 2 give "02" to "05".
            if (startHour >= i && endHour <= i) {
                hours.add(String.format("%02d", i));
            }
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Steps 0 to 4 become ten-minute labels, e.g. startMin 3 and endMin 1 give "10", "20"
            // and "30".
            if (startMin >= i && endMin <= i) {
                minutes.add(String.format("%02d", i * 10));
            }
        }
    }
}
