/*
 * Fills a ChooserListAdapter with the activities that take ACTION_SEND for any image type, shown
 * with the grid-cell layout. noAppToShareReport copies the parent's noAppFoundToPerformAction
 * after construction for callers to check.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.content.Intent;

import com.melrefen.run5k.R;

/**
 * Apps that can receive an image sent with ACTION_SEND (reports and snaps), for the share grid:
 * each cell shows the app's icon and label.
 */
public class ShareAdapter extends ChooserListAdapter {

	public boolean noAppToShareReport;

	public ShareAdapter(Context Ctx) {
		super(Ctx, new Intent(Intent.ACTION_SEND).setType("image/*"), R.layout.popup_chooser_grid_item);
		noAppToShareReport = noAppFoundToPerformAction;
	}
}
