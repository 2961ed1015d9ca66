/*
 * Binds ten views of ConnectOwnerServiceActivity from a layout root: a tips label, a submit label,
 * a scroll view and its inner linear layout, a title bar, a visit flag label, and four
 * CommonInputBar inputs for room, note, floor and area name. No click listeners are attached.
 * unbind clears every field once and rejects a second call.
 */
package com.android.app.activity.house.reserve.connect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public class ConnectOwnerServiceActivity_ViewBinding implements Unbinder {
	private ConnectOwnerServiceActivity target;
	
	@UiThread
	public ConnectOwnerServiceActivity_ViewBinding(ConnectOwnerServiceActivity target, View source) {
		this.target = target;
		
		// Each of the ten lookups throws IllegalStateException if its id is missing or the view
		// has the wrong type. Their order does not matter, because each one writes a separate
		// field.
		target.tipsTv = Utils.findRequiredViewAsType(source, R.id.mTipsTv, "field 'tipsTv'", TextView.class);
		target.submitBt = Utils.findRequiredViewAsType(source, R.id.mSubmitBt, "field 'submitBt'", TextView.class);
		target.scroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'scroll'", ScrollView.class);
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", NavigateBar.class);
		target.tvVisitFlag = Utils.findRequiredViewAsType(source, R.id.tv_visit_flag, "field 'tvVisitFlag'", TextView.class);
		// These four ids must resolve to CommonInputBar itself, not just to any View, or the type
		// check fails.
		target.roomBarInput = Utils.findRequiredViewAsType(source, R.id.room_bar_input, "field 'roomBarInput'", CommonInputBar.class);
		target.noteBarInput = Utils.findRequiredViewAsType(source, R.id.note_bar_input, "field 'noteBarInput'", CommonInputBar.class);
		target.floorBarInput = Utils.findRequiredViewAsType(source, R.id.floor_bar_input, "field 'floorBarInput'", CommonInputBar.class);
		target.areaNameInput = Utils.findRequiredViewAsType(source, R.id.area_name_input, "field 'areaNameInput'", CommonInputBar.class);
		target.scrollViewLinear = Utils.findRequiredViewAsType(source, R.id.scroll_view_linear, "field 'scrollViewLinear'", LinearLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ConnectOwnerServiceActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared first, so a repeated unbind throws instead of silently passing.
		this.target = null;
		
		// This drops the activity's references to all ten views. None of them received a listener,
		// so nothing else needs to be detached.
		target.tipsTv = null;
		target.submitBt = null;
		target.scroll = null;
		target.titleBar = null;
		target.tvVisitFlag = null;
		target.roomBarInput = null;
		target.noteBarInput = null;
		target.floorBarInput = null;
		target.areaNameInput = null;
		target.scrollViewLinear = null;
	}
}
