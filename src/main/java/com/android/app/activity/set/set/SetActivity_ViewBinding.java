/*
 * Looks up the settings screen's views in a root view, stores them in the activity's fields, and
 * sends taps on eleven of them to the activity's one onClick(View) method. The constructor does
 * all of the binding at once. unbind() reverses it by clearing the activity's fields and removing
 * the click listeners, and it can run only once per instance. The private View fields keep each
 * tappable view so its listener can still be detached after the activity's own fields are null.
 * The clear and exit rows are bound as fields only, so they get no listener and no saved view.
 */
package com.android.app.activity.set.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.LineSelectedBar;
import com.android.lib.view.togglebutton.togglebutton.ToggleButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that is how a second
   * unbind() call is detected.
   */
  private SetActivity target;

  /**
   * Each View field below holds the same object that was written into the matching activity field.
   * It is kept here so unbind() can still reach the view to remove its listener.
   */
  private View accountSafetyView;

  private View evaluateView;

  private View checkView;

  private View aboutView;

  private View useProtocolView;

  private View privateProtocolView;

  private View rollbackUserProtocolView;

  private View infoDetectionView;

  private View destroyView;

  private View userPrivateInfoView;

  private View vTogglePushView;

  /**
   * Must run on the main thread. If an ID is missing from source, or a view is not of the expected
   * class, the lookup throws with the quoted description, and the fields bound before it stay set.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View so it can be stored and given a listener. Every tappable row below follows the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.accountSafety, "field 'accountSafety' and method 'onClick'");
    target.accountSafety = Utils.castView(view, R.id.accountSafety, "field 'accountSafety'", LineSelectedBar.class);
    accountSafetyView = view;
    // Every listener forwards to the same target.onClick(v), so the activity must tell rows apart
    // by the view's ID. The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate, "field 'evaluate' and method 'onClick'");
    target.evaluate = Utils.castView(view, R.id.evaluate, "field 'evaluate'", LineSelectedBar.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only as a field with no listener, so unbind() only has to clear the field for this
    // view.
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", LineSelectedBar.class);
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onClick'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", LineSelectedBar.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", LineSelectedBar.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.useProtocol, "field 'useProtocol' and method 'onClick'");
    target.useProtocol = Utils.castView(view, R.id.useProtocol, "field 'useProtocol'", LineSelectedBar.class);
    useProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privateProtocol, "field 'privateProtocol' and method 'onClick'");
    target.privateProtocol = Utils.castView(view, R.id.privateProtocol, "field 'privateProtocol'", LineSelectedBar.class);
    privateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rollbackUserProtocol, "field 'rollbackUserProtocol' and method 'onClick'");
    target.rollbackUserProtocol = Utils.castView(view, R.id.rollbackUserProtocol, "field 'rollbackUserProtocol'", LineSelectedBar.class);
    rollbackUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoDetection, "field 'infoDetection' and method 'onClick'");
    target.infoDetection = Utils.castView(view, R.id.infoDetection, "field 'infoDetection'", LineSelectedBar.class);
    infoDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like clear, this is a field only, with no click handler from this binding.
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", LineSelectedBar.class);
    view = Utils.findRequiredView(source, R.id.destroy, "field 'destroy' and method 'onClick'");
    target.destroy = Utils.castView(view, R.id.destroy, "field 'destroy'", LineSelectedBar.class);
    destroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPrivateInfo, "field 'userPrivateInfo' and method 'onClick'");
    target.userPrivateInfo = Utils.castView(view, R.id.userPrivateInfo, "field 'userPrivateInfo'", LineSelectedBar.class);
    userPrivateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vTogglePush, "field 'vTogglePush' and method 'onClick'");
    // The push switch is cast to ToggleButton rather than LineSelectedBar, but its taps still go
    // through the shared onClick.
    target.vTogglePush = Utils.castView(view, R.id.vTogglePush, "field 'vTogglePush'", ToggleButton.class);
    vTogglePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity reference first, so a repeated call fails with IllegalStateException
   * instead of working on null fields. It then nulls all thirteen activity fields and detaches the
   * eleven listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the cleanup below keep using the activity after this.target has been set
    // to null.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountSafety = null;
    target.evaluate = null;
    target.clear = null;
    target.check = null;
    target.about = null;
    target.useProtocol = null;
    target.privateProtocol = null;
    target.rollbackUserProtocol = null;
    target.infoDetection = null;
    target.exit = null;
    target.destroy = null;
    target.userPrivateInfo = null;
    target.vTogglePush = null;

    // Removing each listener drops the anonymous class that holds the activity through the
    // captured target, so a view that outlives the activity no longer reaches it.
    accountSafetyView.setOnClickListener(null);
    accountSafetyView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    useProtocolView.setOnClickListener(null);
    useProtocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;
    rollbackUserProtocolView.setOnClickListener(null);
    rollbackUserProtocolView = null;
    infoDetectionView.setOnClickListener(null);
    infoDetectionView = null;
    destroyView.setOnClickListener(null);
    destroyView = null;
    userPrivateInfoView.setOnClickListener(null);
    userPrivateInfoView = null;
    vTogglePushView.setOnClickListener(null);
    vTogglePushView = null;
  }
}
