/*
 * Binds an existing view containing a TextView with id tvSubTitle, exposed as subTitle; the root
 * is kept as a plain View, so no cast constrains its class.
 */
package com.zenmetor.ui.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.zenmetor.ui.R;

public final class UiIncludeFilterItemsRightSubTitleBinding implements ViewBinding {

    @NonNull 
    private final View root;
    @NonNull 
    public final TextView subTitle;

    private UiIncludeFilterItemsRightSubTitleBinding(@NonNull View root, @NonNull TextView subTitle) {
        this.root = root;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull 
    public static UiIncludeFilterItemsRightSubTitleBinding bind(@NonNull View rootView) {
        // findViewById also checks the root itself, so the root may be the tvSubTitle TextView; if
        // nothing matches, the message names tvSubTitle.
        TextView subTitle = rootView.findViewById(R.id.tvSubTitle);
        if (subTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvSubTitle"));
        }

        return new UiIncludeFilterItemsRightSubTitleBinding(rootView, subTitle);
    }

}
