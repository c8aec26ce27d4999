// Stand-in for the contrarywind WheelView (not served): the wheel's item source.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
