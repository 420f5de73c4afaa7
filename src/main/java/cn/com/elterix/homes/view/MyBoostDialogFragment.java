/*
 * Shows a boost dialog with two wheels, a duration in hours and a temperature, and reports the
 * picked pair to a BoostListener. newInstance stores a remaining time in minutes, a temperature
 * string and an optional device type in the arguments. onCreateDialog inflates the layout and
 * calls initWheelView, which reads those arguments to fill the hour wheel and preselect both
 * wheels. The confirm and cancel buttons later read the wheels back through getSelectedHour and
 * getSelectedTemp, so initWheelView must run before either button can fire.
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

public class MyBoostDialogFragment extends DialogFragment {

    /**
     * Leaves "device_type" unset, so initWheelView gives the hour wheel its full nine entries.
     */
    public static MyBoostDialogFragment newInstance(long diff, String temperature) {
        MyBoostDialogFragment frag = new MyBoostDialogFragment();
        Bundle args = new Bundle();
        args.putLong("differ", diff);
        args.putString("temp", temperature);
        frag.setArguments(args);
        return frag;
    }

    public static MyBoostDialogFragment newInstance(long diff, String temperature, String deviceType) {
        MyBoostDialogFragment frag = new MyBoostDialogFragment();
        Bundle args = new Bundle();
        args.putLong("differ", diff);
        args.putString("temp", temperature);
        args.putString("device_type", deviceType);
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

            // Sizes the window to 85% of the screen width, e.g. 918 pixels on a 1080-pixel
            // display, with height following the content; this runs in onStart because the dialog
            // window exists only after onCreateDialog.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    /**
     * May stay null, in which case confirm and cancel just close the dialog without reporting
     * anything.
     */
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
                            boostListener.didClickedButton(getSelectedHour(), getSelectedTemp(), BoostListener.CONFIRM, BoostListener.TYPE_BOOST);
                        }
                    }
                })
                .setNeutralButton(R.string.boost_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (boostListener != null) {
                            boostListener.didClickedButton(getSelectedHour(), getSelectedTemp(), BoostListener.CANCEL, BoostListener.TYPE_BOOST);
                        }
                    }
                })
                .setNegativeButton(R.string.boost_exit, null);
        return builder.create();
    }

    WheelView edit_hour, edit_temp;
    ArrayList<String> mOptions1Items;

    /**
     * Returns the numeric label of the current hour item, not its index; falls back to 1 if the
     * wheels were never built or parsing fails.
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
            // Converts to tenths of a degree, e.g. "21.5" becomes 215; the cast truncates any
            // further fraction.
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
        int hour = 9;
        // getArguments() is dereferenced outside the try, so the fragment must be built through
        // newInstance.
        String device_type = getArguments().getString("device_type");
        if (device_type != null && (ConstantsAPI.DEVICE_TYPE_HOT.equals(device_type) || ConstantsAPI.DEVICE_TYPE_HOT2.equals(device_type) || ConstantsAPI.DEVICE_TYPE_HOT2.equals(device_type))) {
            // These device types get only three hour entries instead of nine.
            hour = 3;
        }
        for (int i = 1; i <= hour; i++) {
            mOptions1Items.add("" + i);
        }
        edit_hour.setAdapter(new ArrayWheelAdapter(mOptions1Items, 4));

        int hourIndex = -1;
        int tempIndex = 30;
        try {
            long differ = getArguments().getLong("differ");
            int hours;
            int minute;
            // differ is in minutes, so 150 gives 2.5 hours.
            hours = (int) (differ / 60);
            minute = (int) (differ % 60);
            String str = String.valueOf(differ / 60.0);
            //取整
            int round = (int) Math.rint(Double.parseDouble(str));
            // Rejects a rounded value of 0, i.e. under 30 minutes, and any value above the wheel's
            // last entry; hourIndex then stays -1.
            if (round - 1 > -1 && round <= hour) {
                hourIndex = round - 1;
            }
            String temp = getArguments().getString("temp");

            double t = Double.parseDouble(temp);
            // Maps 5 degrees to index 0 and each 0.5 degree to one step, e.g. "20.5" gives 31; a
            // null or unparsable string keeps the default of 30.
            tempIndex = (int) ((t - 5) / 0.5);
        } catch (Exception e) {
        }
        //设置默认时间
        if (hourIndex > -1 && hourIndex < hour) {
            edit_hour.setCurrentItem(hourIndex);
        } else {
            // The fallback is index 1, the item "2".
            edit_hour.setCurrentItem(1);
        }
        tempList = Arrays.asList(getContext().getResources().getStringArray(R.array.temperature));
        edit_temp = (WheelView) vRoot.findViewById(R.id.edit_temp);
        edit_temp.setAdapter(new ArrayWheelAdapter(tempList, 4));
        // Index 30 is applied first so that it stays selected whenever tempIndex lands outside the
        // list.
        edit_temp.setCurrentItem(30);
        if (tempIndex > -1 && tempIndex < tempList.size()) {
            edit_temp.setCurrentItem(tempIndex);
        }
    }

}
