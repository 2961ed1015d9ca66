/*
 * Binds an inflated item view with a root LinearLayout, two text views and an image view, all
 * required. There is no inflate method, so the caller inflates the layout and passes its root to
 * bind. bind checks address, ivLocation and name in that order before it builds the binding.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.app.R;

public final class AdapterAdvanceAutoCompleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressText;

    /**
     * The field name differs from its layout ID, ivLocation, which is the name a failed lookup
     * reports.
     */
    @NonNull
    public final ImageView locationImage;

    @NonNull
    public final TextView nameText;

    /**
     * Parameter order follows the lookup order in bind: address, location image, name.
     */
    private AdapterAdvanceAutoCompleteBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addressText, @NonNull ImageView locationImage,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.locationImage = locationImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAdvanceAutoCompleteBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            missingId = "address";
            TextView addressText = rootView.findViewById(R.id.address);
            if (addressText == null) {
                break missingId;
            }

            missingId = "ivLocation";
            ImageView locationImage = rootView.findViewById(R.id.ivLocation);
            if (locationImage == null) {
                break missingId;
            }

            missingId = "name";
            TextView nameText = rootView.findViewById(R.id.name);
            if (nameText == null) {
                break missingId;
            }

            return new AdapterAdvanceAutoCompleteBinding((LinearLayout) rootView, addressText,
                    locationImage, nameText);
        }
        // missingId names the first failed lookup. For example, a view with address but no
        // ivLocation gives "Missing required view with ID: ivLocation".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
