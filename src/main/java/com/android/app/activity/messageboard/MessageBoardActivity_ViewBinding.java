/*
 * Binds the message board screen's views onto MessageBoardActivity. The send button and the
 * edit-house button both route clicks to clickAction(View). The navigation bar, refresh layout,
 * input field and two reply containers are plain lookups. The two clickable views are held in view
 * and view2 so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.android.app.activity.messageboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public class MessageBoardActivity_ViewBinding implements Unbinder {

	private MessageBoardActivity target;

	private View view;

	private View view2;

	@UiThread
	public MessageBoardActivity_ViewBinding(final MessageBoardActivity target, View source) {
		this.target = target;

		// The local view is reused for both clickable lookups. Each result is copied into its own
		// field before the local is overwritten.
		View view;
		view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'clickAction'");
		target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", TextView.class);
		this.view = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Passing v lets clickAction tell the send and edit-house buttons apart, since
				// both share one handler.
				target.clickAction(v);
			}
		});
		target.navigateBar =
				Utils.findRequiredViewAsType(source, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
		target.mBGARefreshLayout =
				Utils.findRequiredViewAsType(source, R.id.mBGARefreshLayout, "field 'mBGARefreshLayout'", BGARefreshLayout.class);
		target.submit =
				Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", EditTextExtend.class);
		view = Utils.findRequiredView(source, R.id.editHouse, "field 'editHouse' and method 'clickAction'");
		target.editHouse = Utils.castView(view, R.id.editHouse, "field 'editHouse'", TextView.class);
		// The edit-house view goes into view2, not view, so the send button's reference survives
		// for unbind.
		this.view2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickAction(v);
			}
		});
		target.replayParentLl =
				Utils.findRequiredViewAsType(source, R.id.replay_parent_ll, "field 'replayParentLl'", LinearLayout.class);
		target.bottomParentFt =
				Utils.findRequiredViewAsType(source, R.id.bottomParent_ft, "field 'bottomParentFt'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageBoardActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.sendBtn = null;
		target.navigateBar = null;
		target.mBGARefreshLayout = null;
		target.submit = null;
		target.editHouse = null;
		target.replayParentLl = null;
		target.bottomParentFt = null;

		// Listeners are removed from both stored views. Clearing only one would leave the other
		// anonymous listener holding the activity.
		view.setOnClickListener(null);
		view = null;
		view2.setOnClickListener(null);
		view2 = null;
	}
}
