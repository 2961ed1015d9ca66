/*
 * Shows a banner fragment with a save button and relays taps to a parent fragment that implements
 * CCReactCall. onAttach captures that parent, onCreateView inflates and binds the layout and
 * stores a weak context, and onViewCreated then styles the button and shifts the banner using a
 * top margin from the arguments; onDestroyView undoes the binding.
 */
package com.android.app.fragement.house;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.app.R;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.DensityUtils;
import com.zenmetor.mgr.cc.CCReactCall;

import java.lang.ref.WeakReference;

public class MainFragTopBanner extends BaseFragment {
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.bt_save)
  TextView btSave;

  @BindDrawable(R.drawable.bv_submit)
  Drawable btSaveLeft;


  CCReactCall reactCall;
  private WeakReference<Context> contextRef;
  private Unbinder unbinder;



  private void initView() {
    applyButtonStyle(btSave);
    if (getArgs() != null) {
      int topMargin = getArgs().getInt("TOP_MARGIN");
      // The cast needs the banner's parent to be a FrameLayout, since these params come from that
      // parent.
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getView().getLayoutParams();
      int margin = DensityUtils.dp2px(getContext(), 2);
      // The top and right margins are both reduced by the same value from DensityUtils.dp2px(context,
      // 2).
      layoutParams.topMargin = topMargin - margin;
      // Only topMargin is replaced from the argument; rightMargin shrinks from its current value.
      // With TOP_MARGIN 100, a reduction of 4 and a rightMargin of 20, the results are 96 and 16.
      layoutParams.rightMargin = layoutParams.rightMargin - margin;
      getView().setLayoutParams(layoutParams);
    }
  }

  void applyButtonStyle(TextView textView) {
    if (textView != null && textView.getCompoundDrawables().length != 0) {
      if (btSaveLeft != null) {
        int size = DensityUtils.dp2px(contextRef.get(), 12);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to a square
        // first; without bounds the icon would not show.
        btSaveLeft.setBounds(0, 0, size, size);
      }
      textView.setCompoundDrawables(btSaveLeft, null, null, null);
      textView.setCompoundDrawablePadding(DensityUtils.dp2px(contextRef.get(), 5));
      textView.setPadding(DensityUtils.dp2px(contextRef.get(), 6), 0, DensityUtils.dp2px(contextRef.get(), 4), 0);
    }
  }


  @OnClick({R.id.lbSaleHouseAge, R.id.bt_save})
  public void click(View v) {
    // Both bound ids reach this method; only bt_save sends true as filterSaveFlag, the other sends
    // false, and both ask the parent for bannerClose.
    boolean isSave = v.getId() == R.id.bt_save;
    CCReactCall call = reactCall;
    if (call == null) return;
    Bundler bundler = Bundler.create();
    bundler.put("filterSaveFlag", isSave);
    call.action("bannerClose", bundler.build());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (getParentFragment() instanceof CCReactCall) {
      reactCall = (CCReactCall) getParentFragment();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View roolView = inflater.inflate(com.android.app.R.layout.view_frag_main_top_bar, null);
    unbinder = ButterKnife.bind(this, roolView);
    // Set before onViewCreated runs, because applyButtonStyle, called from initView, reads this
    // reference.
    contextRef = new WeakReference<Context>(inflater.getContext());
    return roolView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    initView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
      // Nulling makes a repeat call harmless, since a generated binding throws on a second unbind.
      unbinder = null;
    }
  }

}
