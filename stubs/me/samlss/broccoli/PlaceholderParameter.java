// Stand-in for the Broccoli placeholder library, written for this project from its callers (not the library's code).
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A view and the drawable that stands in for its content while data loads. */
public class PlaceholderParameter {
    final View view;
    final Drawable drawable;

    private PlaceholderParameter(Builder builder) {
        view = builder.view;
        drawable = builder.drawable;
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private View view;
        private Drawable drawable;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return new PlaceholderParameter(this);
        }
    }
}
