package cn.com.elterix.homes.listener;

/**
 * Callback for the boost and holiday time dialogs; type says which dialog, button says confirm or
 * cancel.
 */
public interface BoostListener {
    int TYPE_BOOST = 1;
    int TYPE_HOLIDAY = 2;

    int CONFIRM = 1;
    int CANCEL = 2;

    /**
     * hour carries the hours (boost) or days (holiday) chosen in the dialog, temp its temperature
     * in tenths of a degree.
     */
    void didClickedButton(int hour, int temp, int button, int type);
}
