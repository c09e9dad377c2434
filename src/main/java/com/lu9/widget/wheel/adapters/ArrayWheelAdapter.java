/*
 * Wraps an array for a WheelView: the item count and each item's text come straight from the
 * array, and a null array, a null element or an index out of range shows as an empty string.
 */
package com.lu9.widget.wheel.adapters;

import android.content.Context;

/** The items of a WheelView, taken from an array; each shows as its toString(). */
public class ArrayWheelAdapter<T> {
	private final Context context;
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public Context getContext() {
		return context;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public CharSequence getItemText(int index) {
		// Checks the range before indexing, so any bad index yields "" instead of throwing; a null
		// array counts as zero items, so every index falls outside the range.
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return "";
		}
		return items[index].toString();
	}
}
