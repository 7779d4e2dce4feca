// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.9, package
// com.bigkoo.pickerview; not served by any registry): a small working picker shown in a dialog
// with NumberPicker wheels. Only the members the app calls are here.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hours, minutes and seconds (those setType shows), starting at
 * setDate (default now) and kept inside setRangDate (default 1900 to 2100).
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker seconds;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : dateOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dateOf(2100, 11, 31);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        year = wheel(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        month = wheel(1, 1, 12);
        day = wheel(2, 1, 31);
        hours = wheel(3, 0, 23);
        minutes = wheel(4, 0, 59);
        seconds = wheel(5, 0, 59);
        year.setValue(date.get(Calendar.YEAR));
        refreshMonth();
        month.setValue(date.get(Calendar.MONTH) + 1);
        refreshDay();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        hours.setValue(date.get(Calendar.HOUR_OF_DAY));
        minutes.setValue(date.get(Calendar.MINUTE));
        seconds.setValue(date.get(Calendar.SECOND));
        year.setOnValueChangedListener((picker, oldVal, newVal) -> {
            refreshMonth();
            refreshDay();
        });
        month.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDay());
    }

    private static Calendar dateOf(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d);
        return c;
    }

    private NumberPicker wheel(int typeIndex, int min, int max) {
        boolean shown = options.type != null && typeIndex < options.type.length && options.type[typeIndex];
        NumberPicker wheel = shown ? addWheel() : new NumberPicker(options.context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }

    private void refreshMonth() {
        int y = year.getValue();
        month.setMinValue(y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
    }

    private void refreshDay() {
        int y = year.getValue();
        int m = month.getValue();
        Calendar c = dateOf(y, m - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1;
        boolean endMonth = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1;
        day.setMinValue(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(endMonth ? Math.min(last, end.get(Calendar.DAY_OF_MONTH)) : last);
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) {
            // The selected Date keeps the milliseconds of the current time, because Calendar.set
            // leaves that field alone; the library parses the wheels' text as year to seconds, so
            // its milliseconds are zero.
            Calendar c = Calendar.getInstance();
            c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                    hours.getValue(), minutes.getValue(), seconds.getValue());
            options.timeSelectListener.onTimeSelect(c.getTime(), v);
        }
    }
}
