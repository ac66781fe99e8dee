/*
 * Adapter for a dialog list whose rows show a text with an icon on its left, built on the
 * platform's select_dialog_item row. getView lets ArrayAdapter inflate or reuse the row and set
 * its text, then adds the drawable at the same position.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of an AlertDialog list with an icon on the left of each text. items and images go by the
 * same index.
 */
public class ArrayAdapterWithIcon extends ArrayAdapter<String> {

	private List<Integer> images;

	public ArrayAdapterWithIcon(Context context, String[] items, Integer[] images) {
		super(context, android.R.layout.select_dialog_item, items);
		// images must be at least as long as items, because getView reads images.get(position) for
		// every row.
		this.images = Arrays.asList(images);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView reuses convertView when one is given, so the icon below is set again on
		// every call to replace the previous row's icon.
		View view = super.getView(position, convertView, parent);
		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		// Only the left drawable is set, and a 0 for the other sides means none.
		textView.setCompoundDrawablesWithIntrinsicBounds(images.get(position), 0, 0, 0);
		// 12 dp between icon and text
		textView.setCompoundDrawablePadding((int) (12 * getContext().getResources().getDisplayMetrics().density));
		return view;
	}
}
