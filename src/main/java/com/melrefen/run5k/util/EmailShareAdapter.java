/*
 * Fills a ChooserListAdapter with the activities that take an ACTION_SENDTO mailto intent, shown
 * with the list-row layout. noEmailAppFound copies the parent's noAppFoundToPerformAction right
 * after construction so callers can check it.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melrefen.run5k.R;

/**
 * Lists the e-mail apps (the activities that take a "mailto:" address); each row shows the app's
 * icon and label.
 */
public class EmailShareAdapter extends ChooserListAdapter {

	public boolean noEmailAppFound;

	public EmailShareAdapter(Context Ctx) {
		super(Ctx, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), R.layout.popup_chooser_listview_item);
		noEmailAppFound = noAppFoundToPerformAction;
	}
}
