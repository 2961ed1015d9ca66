/*
 * Binds an inflated list item view with a root LinearLayout and seven required children: six text
 * views, including the one at tvDel, and a divider View. Callers inflate the layout and pass its
 * root to bind. bind resolves the children one by one and builds the binding only when all seven
 * are found.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.R;

public final class AdapterMessageBoardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView areaText;

    /**
     * Typed as plain View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView replyText;

    @NonNull
    public final TextView timeText;

    /**
     * Bound from layout ID tvDel, so a missing view is reported under that ID.
     */
    @NonNull
    public final TextView deleteText;

    /**
     * Argument order matches the lookup order in bind. Most fields are TextView, so swapping two
     * of them would still compile.
     */
    private AdapterMessageBoardItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView areaText, @NonNull View bottomDivider,
            @NonNull TextView contentText, @NonNull TextView nameText,
            @NonNull TextView replyText, @NonNull TextView timeText,
            @NonNull TextView deleteText) {
        this.rootView = rootView;
        this.areaText = areaText;
        this.bottomDivider = bottomDivider;
        this.contentText = contentText;
        this.nameText = nameText;
        this.replyText = replyText;
        this.timeText = timeText;
        this.deleteText = deleteText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMessageBoardItemBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            missingId = "area";
            TextView areaText = rootView.findViewById(R.id.area);
            if (areaText == null) {
                break missingId;
            }

            missingId = "bottomDivider";
            View bottomDivider = rootView.findViewById(R.id.bottomDivider);
            if (bottomDivider == null) {
                break missingId;
            }

            missingId = "content";
            TextView contentText = rootView.findViewById(R.id.content);
            if (contentText == null) {
                break missingId;
            }

            missingId = "name";
            TextView nameText = rootView.findViewById(R.id.name);
            if (nameText == null) {
                break missingId;
            }

            missingId = "replyText";
            TextView replyText = rootView.findViewById(R.id.replyText);
            if (replyText == null) {
                break missingId;
            }

            missingId = "time";
            TextView timeText = rootView.findViewById(com.huawei.ads.R.id.time);
            if (timeText == null) {
                break missingId;
            }

            missingId = "tvDel";
            // tvDel is the last lookup, so it is reported only when all six earlier children
            // exist.
            TextView deleteText = rootView.findViewById(R.id.tvDel);
            if (deleteText == null) {
                break missingId;
            }

            return new AdapterMessageBoardItemBinding((LinearLayout) rootView, areaText,
                    bottomDivider, contentText, nameText, replyText, timeText, deleteText);
        }
        // Reached only via a break. For example, a view lacking tvDel but holding every other
        // child gives "Missing required view with ID: tvDel".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
