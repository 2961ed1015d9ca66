/*
 * Binds eight views of PublishPhotoActivity, including the owner and photographer sections, a type
 * selector and a time input bar, and routes clicks on submit to onClick. The submit view is looked
 * up once and used for both its field and its debounced listener. unbind clears all eight fields,
 * then the listener, and refuses a second call.
 */
package com.android.app.activity.publish.housephoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.zenmetor.ui.widgets.CommonInputBar;

public class PublishPhotoActivity_ViewBinding implements Unbinder {
  private PublishPhotoActivity target;

  private View viewSource;

  @UiThread
  public PublishPhotoActivity_ViewBinding(final PublishPhotoActivity target, View source) {
    this.target = target;

    target.owner = Utils.findRequiredViewAsType(source, 2131297035, "field 'owner'", LinearLayout.class);
    target.phototaker = Utils.findRequiredViewAsType(source, 2131297055, "field 'phototaker'", LinearLayout.class);
    target.navigateBar = Utils.findRequiredViewAsType(source, 2131296976, "field 'navigateBar'", NavigateBar.class);
    target.phototype = Utils.findRequiredViewAsType(source, 2131297056, "field 'phototype'", RectSeletedView.class);
    View view;
    view = Utils.findRequiredView(source, 2131297265, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, 2131297265, "field 'submit'", TextView.class);
    // Saved separately from target.submit because unbind nulls the activity's field before it
    // detaches the listener.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_photo = Utils.findRequiredViewAsType(source, 2131297299, "field 'text_photo'", TextView.class);
    // Like the other lookups here, this is required and throws if the layout lacks the id.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", CommonInputBar.class);
    target.photographerAreaTips = Utils.findRequiredViewAsType(source, 2131297053, "field 'photographerAreaTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owner = null;
    target.phototaker = null;
    target.navigateBar = null;
    target.phototype = null;
    target.submit = null;
    target.text_photo = null;
    target.time = null;
    target.photographerAreaTips = null;

    // Removing the listener breaks the reference from the submit view back to the activity that
    // the captured target creates.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
