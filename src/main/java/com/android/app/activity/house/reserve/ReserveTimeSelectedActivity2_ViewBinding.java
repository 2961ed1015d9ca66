/*
 * Binds the submit button of ReserveTimeSelectedActivity2 and forwards its clicks to the
 * activity's clickBt method. The button is also kept in a field so that unbind can detach the
 * listener as well as clear the activity's reference.
 */
package com.android.app.activity.house.reserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

public class ReserveTimeSelectedActivity2_ViewBinding implements Unbinder {
	private ReserveTimeSelectedActivity2 target;
	
	private View view;
	
	@UiThread
	public ReserveTimeSelectedActivity2_ViewBinding(final ReserveTimeSelectedActivity2 target, View source) {
		this.target = target;
		
		View view;
		// findRequiredView throws if btn_sub is missing, and castView then checks that the view is
		// a TextView.
		view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'clickBt'");
		target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", TextView.class);
		// The view is stored so that unbind can remove the listener, which captures the target
		// activity.
		this.view = view;
		// DebouncingOnClickListener suppresses rapid repeated clicks, so clickBt runs once for a
		// quick double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickBt();
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ReserveTimeSelectedActivity2 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.btnSub = null;
		// Removing the listener releases the captured target, and it must happen while view is
		// still non-null.
		view.setOnClickListener(null);
		view = null;
	}
}
