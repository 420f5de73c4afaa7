// Stand-in replacement for the Android-PickerView library's OptionsPickerView, written for this
// app: the app only declares fields of this type (USControlFragment) and calls none of its members.
package com.bigkoo.pickerview;

public class OptionsPickerView {
}
