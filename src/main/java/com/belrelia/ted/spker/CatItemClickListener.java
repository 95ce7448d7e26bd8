/*
 * Handles a tap on a list row by passing the row's position to the static openCategory method of
 * the category list activity it was built with.
 */
package com.belrelia.ted.spker;

import android.view.View;
import android.widget.AdapterView;

final class CatItemClickListener implements AdapterView.OnItemClickListener {
	final SpkerCatListActivity activity;

	CatItemClickListener(SpkerCatListActivity spkerCatListActivity) {
		activity = spkerCatListActivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		SpkerCatListActivity.openCategory(activity, position);
	}
}
