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
     * hour and min carry the time chosen in the dialog.
     */
    void didClickedButton(int button, int type, int hour, int min);
}
