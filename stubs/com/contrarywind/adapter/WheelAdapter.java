// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.9, package
// com.bigkoo.pickerview; not served by any registry): a small working picker shown in a dialog
// with NumberPicker wheels. Only the members the app calls are here.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
