// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.9, package
// com.bigkoo.pickerview; not served by any registry): a small working picker shown in a dialog
// with NumberPicker wheels. Only the members the app calls are here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
