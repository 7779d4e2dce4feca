// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.9, package
// com.bigkoo.pickerview; not served by any registry): a small working picker shown in a dialog
// with NumberPicker wheels. Only the members the app calls are here.
package com.contrarywind.interfaces;

/** An item that names itself on a picker wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
