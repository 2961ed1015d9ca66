/*
 * Process-wide singleton that builds banner views from a parameter object. Only an Integer
 * argument produces a view, a ChargeGiftView. That view is tracked under the key "TYPE_GIFT" until
 * it detaches from its window; null or any other type returns null.
 */
package com.android.app.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.android.app.activity.charge.ChargeGiftView;

import java.util.HashMap;

public class BannerFactory {

    private static final BannerFactory INSTANCE = new BannerFactory();
    private HashMap<String, View> views = new HashMap<>();

    private BannerFactory() {
    }

    public static BannerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 根据参数创建多条栏
     */
    public View createBanner(@NonNull Context context, Object object) {
        if (object == null)
            return null;

        //打赏栏
        if(object instanceof Integer) {
            ChargeGiftView giftView = new ChargeGiftView(context);
            // Each new gift view replaces the one tracked under "TYPE_GIFT", so only the latest is
            // kept.
            views.put("TYPE_GIFT", giftView);
            giftView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The identity check stops an older, replaced view's detach from removing the
                    // newer entry.
                    if (views.get("TYPE_GIFT") == v) {
                        views.remove("TYPE_GIFT");
                    }
                }
            });
            return giftView;
        }
        return null;
    }
}
