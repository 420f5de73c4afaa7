package cn.com.elterix.homes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elterix.homes.R;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a temperature from the temperature array (0.5 degree steps) with a minus and a plus button
 * either side of the value. Each step tells the listener the new value and the direction (1 plus,
 * -1 minus), then the value chosen.
 */
public class TempPicker extends LinearLayout {

    public interface OnSelectCurrentListener {
        void wheelPlusOrMinus(String currentNum, int plusFlag);

        void selectValue(String text);
    }

    private final List<String> temps;
    private final TextView valueTv;
    private int index;
    private OnSelectCurrentListener listener;

    public TempPicker(Context context) {
        this(context, null);
    }

    public TempPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        temps = Arrays.asList(getResources().getStringArray(R.array.temperature));
        Button minus = new Button(context);
        minus.setText("-");
        valueTv = new TextView(context);
        valueTv.setTextSize(24);
        valueTv.setGravity(Gravity.CENTER);
        valueTv.setMinEms(4);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(valueTv);
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
    }

    public void OnSelectCurrentListener(OnSelectCurrentListener listener) {
        this.listener = listener;
    }

    /** Shows the entry nearest to the given temperature ("20.0"). */
    public void setData(String text) {
        double wanted = Double.parseDouble(text);
        int nearest = 0;
        for (int i = 0; i < temps.size(); i++) {
            if (Math.abs(Double.parseDouble(temps.get(i)) - wanted) < Math.abs(Double.parseDouble(temps.get(nearest)) - wanted)) {
                nearest = i;
            }
        }
        index = nearest;
        valueTv.setText(temps.get(index));
    }

    public String getSelectedText() {
        return temps.get(index);
    }

    private void step(int plusFlag) {
        int next = index + plusFlag;
        if (next < 0 || next >= temps.size()) {
            return;
        }
        index = next;
        valueTv.setText(temps.get(index));
        if (listener != null) {
            listener.wheelPlusOrMinus(getSelectedText(), plusFlag);
            listener.selectValue(getSelectedText());
        }
    }
}
