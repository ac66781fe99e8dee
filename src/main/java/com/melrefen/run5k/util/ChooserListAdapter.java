/*
 * Lists the activities that can handle an intent as rows showing each one's icon and label. The
 * public constructor builds the intent from a key, and the protected one takes a ready intent and
 * a row layout. Both query the package manager once and set noAppFoundToPerformAction from the
 * result. getView reads each ResolveInfo through that same package manager, and updateList swaps
 * in another list and redraws.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrefen.run5k.R;

import java.util.ArrayList;
import java.util.List;

public class ChooserListAdapter extends BaseAdapter {

	public boolean noAppFoundToPerformAction;
	protected Context context;
	protected PackageManager pm;
	protected List<ResolveInfo> list = new ArrayList<>();
	Intent sendIntent;
	private int itemLayout = R.layout.popup_chooser_listview_item;

	public ChooserListAdapter(Context Ctx, String from) {

		context = Ctx;
		pm = Ctx.getPackageManager();

		// "player" lists music apps through ACTION_MAIN with the music category, and "gallery"
		// lists image pickers for external storage; any other key leaves sendIntent null when it
		// is queried.
		if (from.equals("player")) {
			sendIntent = new Intent(Intent.ACTION_MAIN);
			sendIntent.addCategory(Intent.CATEGORY_APP_MUSIC);
		}else if (from.equals("gallery")) {
			sendIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
	
		list = pm.queryIntentActivities(sendIntent, 0);
		
		noAppFoundToPerformAction = list.isEmpty();
	}

	/** For the share adapters: the activities that take sendIntent, each shown in itemLayout. */
	protected ChooserListAdapter(Context Ctx, Intent sendIntent, int itemLayout) {
		context = Ctx;
		pm = Ctx.getPackageManager();
		this.sendIntent = sendIntent;
		this.itemLayout = itemLayout;
		list = pm.queryIntentActivities(sendIntent, 0);
		noAppFoundToPerformAction = list.isEmpty();
	}

	/**
	 * Keeps the given list reference and tells attached views to read it again;
	 * noAppFoundToPerformAction is not recomputed here.
	 */
	public void updateList(@NonNull List<ResolveInfo> list) {
		this.list = list;
		notifyDataSetChanged();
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
		// The position doubles as the id, so ids follow positions rather than apps after
		// updateList.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder holder;

		// A null view means there is no recycled row, so one is inflated and its two child views
		// are cached in a holder stored as the tag; recycled rows reuse that holder and skip
		// findViewById.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(itemLayout, viewGroup, false);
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
