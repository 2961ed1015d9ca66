/*
 * Binds an already inflated house photo footer: a LinearLayout root with two ImageViews and five
 * TextViews that must all be present. bind looks them up one at a time by id and builds the holder
 * only after every lookup succeeds; otherwise it throws naming the first id not found. The class
 * is entered only through bind, so callers inflate the layout themselves.
 */
package com.zenmetor.ui.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.ui.R;

public final class IncludeHousePhotoFooterBinding implements ViewBinding {

    @NonNull 
    private final LinearLayout root;
    /**
     * Field names differ from the ids: quickSellIcon and subWayIcon are ivQuickSell and ivSubWay;
     * address, addressArea, price, roomInfo and subWay are tvAddress, tvAddressArea, tvPrice,
     * tvRoomInfo and tvSubWay.
     */
    @NonNull 
    public final ImageView quickSellIcon;
    @NonNull 
    public final ImageView subWayIcon;
    @NonNull 
    public final TextView address;
    @NonNull 
    public final TextView addressArea;
    @NonNull 
    public final TextView price;
    @NonNull 
    public final TextView roomInfo;
    @NonNull 
    public final TextView subWay;

    /**
     * Private, so instances come only from bind with every view already checked non-null.
     */
    private IncludeHousePhotoFooterBinding(
        @NonNull LinearLayout root,
        @NonNull ImageView quickSellIcon,
        @NonNull ImageView subWayIcon,
        @NonNull TextView address,
        @NonNull TextView addressArea,
        @NonNull TextView price,
        @NonNull TextView roomInfo,
        @NonNull TextView subWay) {
        this.root = root;
        this.quickSellIcon = quickSellIcon;
        this.subWayIcon = subWayIcon;
        this.address = address;
        this.addressArea = addressArea;
        this.price = price;
        this.roomInfo = roomInfo;
        this.subWay = subWay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull 
    public static IncludeHousePhotoFooterBinding bind(@NonNull View rootView) {
        // name of the first required view that is missing
        String id;
        // Lookups run in a fixed order with id updated first, so a break reports the earliest gap;
        // if ivQuickSell and ivSubWay are found but tvAddress is not, the message ends in
        // tvAddress and the four remaining ids are never searched. A null rootView throws at the
        // first findViewById.
        missingId: {
            id = "ivQuickSell";
            ImageView quickSellIcon = rootView.findViewById(R.id.ivQuickSell);
            if (quickSellIcon == null) {
                break missingId;
            }

            id = "ivSubWay";
            ImageView subWayIcon = rootView.findViewById(R.id.ivSubWay);
            if (subWayIcon == null) {
                break missingId;
            }

            id = "tvAddress";
            TextView address = rootView.findViewById(R.id.tvAddress);
            if (address == null) {
                break missingId;
            }

            id = "tvAddressArea";
            TextView addressArea = rootView.findViewById(R.id.tvAddressArea);
            if (addressArea == null) {
                break missingId;
            }

            id = "tvPrice";
            TextView price = rootView.findViewById(R.id.tvPrice);
            if (price == null) {
                break missingId;
            }

            id = "tvRoomInfo";
            TextView roomInfo = rootView.findViewById(R.id.tvRoomInfo);
            if (roomInfo == null) {
                break missingId;
            }

            id = "tvSubWay";
            TextView subWay = rootView.findViewById(R.id.tvSubWay);
            if (subWay == null) {
                break missingId;
            }

            // The cast is done last, so a non-LinearLayout root fails with ClassCastException only
            // after all seven views were found.
            return new IncludeHousePhotoFooterBinding((LinearLayout) rootView, quickSellIcon,
                    subWayIcon, address, addressArea, price, roomInfo, subWay);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

}
