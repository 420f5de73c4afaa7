// Stand-in replacement for the Android-PickerView library's OptionsPickerView, written for this app.
// The app only declares fields of this type and never builds one, so it has no members.
package com.bigkoo.pickerview;

public class OptionsPickerView {
}
