package com.melrefen.run5k.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrefen.run5k.R;

import java.util.List;

/**
 * Apps that can receive an image sent with ACTION_SEND (reports and snaps), for the share grid:
 * each cell shows the app's icon and label.
 */
public class ShareAdapter extends BaseAdapter {

	public boolean noAppToShareReport;
	private Context context;
	private PackageManager pm;
	private List<ResolveInfo> list;

	public ShareAdapter(Context Ctx) {
		context = Ctx;
		pm = Ctx.getPackageManager();

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("image/*");
		list = pm.queryIntentActivities(sendIntent, 0);

		noAppToShareReport = list.isEmpty();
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
			view = LayoutInflater.from(context).inflate(R.layout.popup_chooser_grid_item, viewGroup, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.share_icon);
			holder.name = (TextView) view.findViewById(R.id.share_name);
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
