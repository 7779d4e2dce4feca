/*
 * Serves a List to a wheel picker through WheelAdapter: count and indexOf defer to the list, and
 * getItem returns an empty string instead of throwing for any out-of-range position.
 */
package unnamed;

import com.contrarywind.adapter.WheelAdapter;
import java.util.List;

public class ListAdapter<T> implements WheelAdapter {
    public List<T> items;

    public ListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
