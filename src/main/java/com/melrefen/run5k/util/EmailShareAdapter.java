package com.melrefen.run5k.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrefen.run5k.R;

import java.util.List;

/**
 * Lists the e-mail apps (the activities that take a "mailto:" address); each row shows the app's
 * icon and label.
 */
public class EmailShareAdapter extends BaseAdapter {

	public boolean noEmailAppFound;
	private Context context;
	private PackageManager pm;
	private List<ResolveInfo> list;

	public EmailShareAdapter(Context Ctx) {

		context = Ctx;
		pm = Ctx.getPackageManager();

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setData(Uri.parse("mailto:"));

		list = pm.queryIntentActivities(emailIntent, 0);

		noEmailAppFound = list.isEmpty();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ResolveInfo getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder holder;

		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.popup_chooser_listview_item, viewGroup, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.chooser_icon);
			holder.name = (TextView) view.findViewById(R.id.chooser_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.icon.setImageDrawable(getItem(i).loadIcon(pm));
		holder.name.setText(getItem(i).loadLabel(pm));

		return view;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
