/*
 * Shows a holiday dialog with a day wheel and a temperature wheel and reports the choice to a
 * BoostListener tagged as a holiday. newInstance stores a remaining time in minutes and a
 * temperature in tenths of a degree. onCreateDialog builds the dialog around initWheelView, which
 * fills and preselects both wheels from those arguments. The confirm and cancel buttons read the
 * wheels back with getSelectedHour and getSelectedTemp.
 */
package cn.com.elterix.homes.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.com.elterix.homes.R;
import cn.com.elterix.homes.listener.BoostListener;
import cn.com.elterix.homes.utils.ConstantsAPI;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDialogFragment extends DialogFragment {

    /**
     * The temperature string is expected in tenths of a degree, since initWheelView divides it by
     * 10 before picking an index.
     */
    public static MyDialogFragment newInstance(long diff, String temperature) {
        MyDialogFragment frag = new MyDialogFragment();
        Bundle args = new Bundle();
        args.putLong("differ", diff);
        args.putString("temp", temperature);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);

            // Uses 85% of the screen width, e.g. 918 of 1080 pixels, with the height wrapping the
            // content.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    BoostListener boostListener;

    public void setBoostListener(BoostListener boostListener) {
        this.boostListener = boostListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.sysDialogStyle);

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_pickerview_options, null);
        initWheelView(dialogView);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(dialogView)
                // Add action buttons
                .setPositiveButton(R.string.boost_comfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (boostListener != null) {
                            boostListener.didClickedButton(getSelectedHour(), getSelectedTemp(), BoostListener.CONFIRM, BoostListener.TYPE_HOLIDAY);
                        }
                    }
                })
                .setNeutralButton(R.string.boost_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (boostListener != null) {
                            boostListener.didClickedButton(getSelectedHour(), getSelectedTemp(), BoostListener.CANCEL, BoostListener.TYPE_HOLIDAY);
                        }
                    }
                })
                .setNegativeButton(R.string.boost_exit, null);
        // Exit has no listener, so it dismisses the dialog without any callback.
        return builder.create();
    }

    WheelView edit_hour, edit_temp;
    ArrayList<String> mOptions1Items;

    /**
     * Despite its name, this returns the selected number of days, read from the item label; it
     * falls back to 1 on any failure.
     */
    public int getSelectedHour() {
        int hour = 1;
        try {
            hour = Integer.parseInt(mOptions1Items.get(edit_hour.getCurrentItem()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    List<String> tempList;

    public int getSelectedTemp() {
        int tempertaure = 1;
        try {
            String tempStr = tempList.get(edit_temp.getCurrentItem());
            // Converts back to tenths, e.g. "20.5" becomes 205, matching the scale newInstance
            // receives.
            tempertaure = (int) (Double.parseDouble(tempStr) * 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempertaure;
    }

    public void initWheelView(View vRoot) {
        edit_hour = (WheelView) vRoot.findViewById(R.id.edit_time_hour);
        //初始化数据
        mOptions1Items = new ArrayList<>();
        // Labels run from "1" up to HOLIDAY_MAX_DAY, so index i shows i + 1 days.
        for (int i = 1; i <= ConstantsAPI.HOLIDAY_MAX_DAY; i++) {
            mOptions1Items.add("" + i);
        }
        edit_hour.setAdapter(new ArrayWheelAdapter(mOptions1Items, 4));

        int hour = -1;
        int temp = 30;
        try {
            long differ = getArguments().getLong("differ");
            // The cast applies to differ before the division, and whole days are truncated: 2880
            // minutes gives 2, which is index 2 and shows "3"; 1439 minutes gives 0, which shows
            // "1".
            hour = (int) differ / (24 * 60);
            String str = getArguments().getString("temp");

            // E.g. "205" becomes 20.5 degrees and then (20.5 - 5) / 0.5 = 31.
            temp = (int) ((Double.parseDouble(str) / 10.0 - 5) / 0.5);
        } catch (Exception e) {
        }
        //设置默认时间
        if (hour > -1 && hour < ConstantsAPI.HOLIDAY_MAX_DAY) {
            edit_hour.setCurrentItem(hour);
        } else {
            // Out-of-range or negative day values select index 1, the item "2".
            edit_hour.setCurrentItem(1);
        }
        tempList = Arrays.asList(getContext().getResources().getStringArray(R.array.temperature));
        edit_temp = (WheelView) vRoot.findViewById(R.id.edit_temp);
        edit_temp.setAdapter(new ArrayWheelAdapter(tempList, 4));
        // Index 30 stays selected unless the computed index fits the list.
        edit_temp.setCurrentItem(30);
        if (temp > -1 && temp < tempList.size()) {
            edit_temp.setCurrentItem(temp);
        }
    }


}
