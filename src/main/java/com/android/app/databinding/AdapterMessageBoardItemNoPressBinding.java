/*
 * Binds an inflated list item view with a root LinearLayout and six required children: five text
 * views and a divider View. Unlike the message board item binding beside it, it neither looks up
 * nor exposes a tvDel child. Callers inflate the layout themselves and pass its root to bind,
 * which builds the binding only after every lookup succeeds.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.R;

public final class AdapterMessageBoardItemNoPressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView areaText;

    /**
     * Declared as View, so the lookup accepts any view class at bottomDivider.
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
     * Argument order matches the lookup order in bind. Five of the six children are TextView, so
     * swapping two of them would compile unnoticed.
     */
    private AdapterMessageBoardItemNoPressBinding(@NonNull LinearLayout rootView,
            @NonNull TextView areaText, @NonNull View bottomDivider,
            @NonNull TextView contentText, @NonNull TextView nameText,
            @NonNull TextView replyText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.areaText = areaText;
        this.bottomDivider = bottomDivider;
        this.contentText = contentText;
        this.nameText = nameText;
        this.replyText = replyText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMessageBoardItemNoPressBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            // area is checked first, so a view missing area reports it whatever else is absent.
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

            return new AdapterMessageBoardItemNoPressBinding((LinearLayout) rootView, areaText,
                    bottomDivider, contentText, nameText, replyText, timeText);
        }
        // missingId holds the last ID assigned before the break, for example "time" when every
        // child except time exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
