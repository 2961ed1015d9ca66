/*
 * Binds the fragment's ivQZ image view from the inflated layout and sends its long presses to the
 * fragment's onWxQzLongClick. unbind clears the field and the listener, and throws if it is called
 * a second time.
 */
package com.android.app.fragement.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DfyWxQzFragment_ViewBinding implements Unbinder {
    private DfyWxQzFragment target;

    private View ivQZView;

    @UiThread
    public DfyWxQzFragment_ViewBinding(final DfyWxQzFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_wx_qz, "field 'ivQZ' and method 'onWxQzLongClick'");
        target.ivQZ = Utils.castView(view, R.id.iv_wx_qz, "field 'ivQZ'", ImageView.class);
        // Kept so that unbind can detach the long-click listener after target.ivQZ has been set to
        // null.
        ivQZView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                // The fragment's boolean is returned unchanged, so onWxQzLongClick decides whether
                // the long press is consumed.
                return target.onWxQzLongClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DfyWxQzFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQZ = null;

        ivQZView.setOnLongClickListener(null);
        ivQZView = null;
    }
}
