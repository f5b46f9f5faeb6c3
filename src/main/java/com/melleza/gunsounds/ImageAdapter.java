/*
 * Supplies the gallery with one view per entry of pics. The count is the array's length, an item
 * is the drawable resource ID at that position, and an item's ID is its position. getView builds a
 * new ImageView that shows that resource on every call.
 */
package com.melleza.gunsounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The gallery's adapter: one ImageView for each picture in pics.
 */
public class ImageAdapter extends BaseAdapter {
	Context ct;
	int[] pics;

	public ImageAdapter(Context ct, int[] pics) {
		this.ct = ct;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		return pics.length;
	}

	@Override
	public Object getItem(int position) {
		return pics[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = new ImageView(ct);
		iv.setImageResource(pics[position]);
		return iv;
	}
}
