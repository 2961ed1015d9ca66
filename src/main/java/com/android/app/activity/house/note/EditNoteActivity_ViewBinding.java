/*
 * Looks up the note editor's text field, length label and navigation bar in a layout root and
 * assigns them to an EditNoteActivity, then clears those references on unbind. The constructor
 * must run once on the UI thread before the fields are used, and unbind reverses it exactly once.
 */
package com.android.app.activity.house.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public class EditNoteActivity_ViewBinding implements Unbinder {
	private EditNoteActivity target;
	
	@UiThread
	public EditNoteActivity_ViewBinding(EditNoteActivity target, View source) {
		this.target = target;
		
		// Each lookup throws IllegalStateException naming the field if the id is absent or the
		// view is of another type, so a layout change fails at bind time.
		target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
		target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
		target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		EditNoteActivity target = this.target;
		// A second unbind throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.edit = null;
		target.length = null;
		target.navigateBar = null;
	}
}
