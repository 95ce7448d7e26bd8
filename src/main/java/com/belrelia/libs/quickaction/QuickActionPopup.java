/*
 * Each added item is inflated into the tracks container and tagged with its index, so a click maps
 * back to the item's action id before the popup closes itself. setAnchor must be called before
 * show. show measures the content, picks the side of the anchor with more screen room, and sets
 * the arrows, animation and position to match. The popup is its own PopupWindow dismiss listener
 * and passes each dismissal on to the package listener, if one is set.
 */
package com.belrelia.libs.quickaction;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Popup with a row of action items, shown above or below its anchor view. */
public class QuickActionPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
	private final LayoutInflater inflater;
	private final View rootView;
	private final ViewGroup tracks;
	private final ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener itemClickListener;
	// the package's own listener: PopupWindow's nested one of the same name is inherited
	private com.belrelia.libs.quickaction.OnDismissListener dismissListener;
	private View anchor;

	public QuickActionPopup(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(LayoutResources.quickaction, null);
		tracks = (ViewGroup) rootView.findViewById(IdResources.tracks);
		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setOutsideTouchable(true);
		// Registers this object with PopupWindow itself; the public setOnDismissListener below
		// only stores the package listener.
		super.setOnDismissListener(this);
	}

	public void addActionItem(ActionItem action) {
		View item = inflater.inflate(LayoutResources.action_item, tracks, false);
		((ImageView) item.findViewById(IdResources.iv_icon)).setImageDrawable(action.icon);
		((TextView) item.findViewById(IdResources.tv_title)).setText(action.title);
		// The tag is set before the add, so it equals the item's index in actionItems, which
		// onClick reads back as pos.
		item.setTag(actionItems.size());
		item.setOnClickListener(this);
		actionItems.add(action);
		tracks.addView(item);
	}

	public ActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(com.belrelia.libs.quickaction.OnDismissListener listener) {
		dismissListener = listener;
	}

	public void setAnchor(View anchor) {
		this.anchor = anchor;
	}

	public void show() {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
		// more room above the anchor: pop up over it, else drop down under it
		boolean onTop = location[1] > screenHeight - location[1] - anchor.getHeight();
		rootView.findViewById(IdResources.arrow_down).setVisibility(onTop ? View.VISIBLE : View.INVISIBLE);
		rootView.findViewById(IdResources.arrow_up).setVisibility(onTop ? View.INVISIBLE : View.VISIBLE);
		setAnimationStyle(onTop ? StyleIds.Animations_PopUpMenu_Center : StyleIds.Animations_PopDownMenu_Center);
		// Example on an 800-pixel screen: an anchor at y 600 and 50 high has 600 above against 150
		// below, so a 120-high popup goes at y 480; an anchor at y 100 drops down to y 150.
		int y = onTop ? location[1] - rootView.getMeasuredHeight() : location[1] + anchor.getHeight();
		showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], y);
	}

	@Override
	public void onClick(View item) {
		int pos = (Integer) item.getTag();
		if (itemClickListener != null)
			itemClickListener.onItemClick(this, pos, actionItems.get(pos).actionId);
		// Dismissing here also fires onDismiss, so after a click the dismiss listener runs after
		// the click listener.
		dismiss();
	}

	@Override
	public void onDismiss() {
		if (dismissListener != null)
			dismissListener.onDismiss();
	}
}
