/*
 * Binds an inflated item view with a root LinearLayout, two text views and a ProgressBar, all
 * three children required. Callers inflate the layout themselves and pass it to bind. bind
 * resolves address, name and vWaiting in that order and builds the binding only when all three are
 * present.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.android.app.R;

public final class AdapterHistorySearchMyLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView nameText;

    /**
     * Bound from the layout ID vWaiting, so a missing view is reported under that ID, not this
     * field name.
     */
    @NonNull
    public final ProgressBar waitingBar;

    private AdapterHistorySearchMyLocationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addressText, @NonNull TextView nameText,
            @NonNull ProgressBar waitingBar) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.nameText = nameText;
        this.waitingBar = waitingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHistorySearchMyLocationBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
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

            missingId = "vWaiting";
            // The view at vWaiting must be a ProgressBar or a subclass, or the typed assignment
            // throws ClassCastException.
            ProgressBar waitingBar = rootView.findViewById(R.id.vWaiting);
            if (waitingBar == null) {
                break missingId;
            }

            return new AdapterHistorySearchMyLocationBinding((LinearLayout) rootView, addressText,
                    nameText, waitingBar);
        }
        // For example, a view with address and name but no vWaiting yields "Missing required view
        // with ID: vWaiting".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
