// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.InputStream;

/** Makes marker icons from views, assets and resources. */
public final class BitmapDescriptorFactory {
    private static android.content.Context appContext;

    private BitmapDescriptorFactory() {
    }

    static void setContext(android.content.Context context) {
        if (context != null && appContext == null) appContext = context.getApplicationContext();
    }

    /** The application, from a map view made earlier or else from the running process. */
    private static android.content.Context context() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof android.content.Context) appContext = (android.content.Context) app;
            } catch (Exception ignored) {
                // no application yet
            }
        }
        return appContext;
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /** Measures and lays the view out at its wanted size and draws it into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) return null;
        setContext(view.getContext());
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromViewWithDpi(View view, int dpi) {
        return fromView(view);
    }

    public static BitmapDescriptor fromResource(int resId) {
        if (context() == null) return null;
        Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), resId);
        return fromBitmap(bitmap != null ? bitmap : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    public static BitmapDescriptor fromAsset(String name) {
        if (context() == null) return null;
        try (InputStream in = appContext.getAssets().open(name)) {
            return fromBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            return null;
        }
    }
}
