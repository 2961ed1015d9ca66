/*
 * Binds an already inflated item view whose root LinearLayout holds two required text views with
 * IDs address and name. No inflate method is provided, so callers inflate the layout and then call
 * bind. bind builds the binding only if both lookups succeed.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.app.R;

public final class AdapterHistorySearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView nameText;

    /**
     * Argument order matches the lookup order in bind.
     */
    private AdapterHistorySearchBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addressText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHistorySearchBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
        // address is looked up first, so when both children are absent the exception names
        // address. When only name is absent, it names name.
        missingId: {
            missingId = "address";
            TextView addressText = rootView.findViewById(R.id.address);
            if (addressText == null) {
                break missingId;
            }

            missingId = "name";
            TextView nameText = rootView.findViewById(R.id.name);
            if (nameText == null) {
                break missingId;
            }

            return new AdapterHistorySearchBinding((LinearLayout) rootView, addressText, nameText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
