package com.milanix.widget;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
	/**
	 * 获取当前wheel可显示内容的个数；
	 * @return the wheel item count
	 */
	public int getItemsCount();
	/**
	 * 获取指定位置的内容；
	 * @param index the item index
	 * @return the wheel item by index
	 */
	public String getItem(int index);
	/**
	 * Get maximum length of the wheel items
	 * @return the maximum length of wheel items
	 */
	public int getMaximumLength();
}
