/*
 * Binds the user's favourited neighbourhoods into list rows and lets the user remove one from the
 * list. getView reuses or inflates a row and its holder, then update fills the name, address, a
 * combined name/district/plate line, a favourites count capped at "99+", and a 16:9 image sized to
 * the screen width. Tapping the heart either opens a confirmation dialog or sends a signed-out
 * user to the login screen. Confirmation comes back through onButtonClicked, which sends the
 * unfavourite request; on success the entry leaves the list and the empty placeholder is shown or
 * hidden. setViewEmpty must have been called before any removal succeeds.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.login.module.FullLoginActivity;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.image.ImageLoader;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.toast.ToastUtil;
import com.android.lib.utils.Auto;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.ResultList;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.SetAreaFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.util.List;

public class MyFavoriteAreaAdapter extends
        DataBaseAdapter<ResultList.FavouriteNbhList.ListEntity> implements AlertDialog.Listener {

    /**
     * Entity of the most recent heart tap, stored by the click listener and read by
     * onButtonClicked, so only the last tapped row is the one removed.
     */
    private ResultList.FavouriteNbhList.ListEntity mChosenData;

    /**
     * Placeholder toggled after each successful removal; the success callback dereferences it, so
     * it must be set through setViewEmpty first.
     */
    View viewEmpty;

    /**
     * Holder for the row currently being bound, assigned in getView and read by update, so update
     * only works right after getView has set it.
     */
    ViewHandler handler = null;
    /**
     * Screen width in pixels, read once when the adapter is built; height is 9/16 of it, e.g.
     * width 1080 gives 1080*9/16 = 607.5, truncated to 607.
     */
    int width = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();
    int height = (int) (width*9.0/16);

    public MyFavoriteAreaAdapter(Context context,
            List<ResultList.FavouriteNbhList.ListEntity> mList) {
        super(context, mList);
    }

    /**
     * Sends a request with flag false for the given neighbourhood id while a wait dialog covers
     * the screen; only a success response changes the list, and both outcomes close the dialog.
     */
    private void setFavouriteState(int houseId, final ResultList.FavouriteNbhList.ListEntity data) {

        SetAreaFavouriteRequest request = new SetAreaFavouriteRequest();
        request.setFlag(false);
        request.setEntityId(houseId);

        final NetWaitDialog netWaitDialog = new NetWaitDialog();
        netWaitDialog.showInActivity((FragmentActivity) getContext());

        ServiceUtils.requestWithFields(request, JsonObject.class,
                new ResponseListener<JsonObject>() {

                    @Override
                    public void onSuccessResponse(JsonObject response) {
                        // Removes by object rather than by index, so the captured entity is found
                        // even if earlier removals shifted positions.
                        getDatas().remove(data);
                        notifyDataSetChanged();
                        if (getDatas().size() == 0) {
                            viewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            viewEmpty.setVisibility(View.GONE);
                        }
                        netWaitDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.show("操作失败");
                        netWaitDialog.dismissAllowingStateLoss();
                    }
                });

    }

    /**
     * Holder whose annotated views are filled by Auto.injectViews from the inflated row; position
     * records the index last bound into it.
     */
    public static class ViewHandler implements View.OnClickListener {

        @Initialize
        TextView tvName;

        @Initialize
        TextView tvAddress;

        @Initialize
        ImageView ivImage;

        @Initialize
        ImageView shadow;

        @Initialize
        TextView tvNamePlateDistric;

        int position;

        @Initialize
        TextView favorNum;

        @Initialize
        ImageView isFavor;

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when there is nothing to recycle; otherwise the holder stored
        // in the row's tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.adapter_my_favourite_area, null);
            try {
                handler = new ViewHandler();
                Auto.injectViews(R.id.class, convertView, handler, handler, null);
                convertView.setTag(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            handler = (ViewHandler) convertView.getTag();
        }
        update(position);
        return convertView;
    }

    @Override
    public void onButtonClicked(int state) {
        if (state == 1) {
            if (mChosenData != null) {
                setFavouriteState((int) mChosenData.getNeighborhoodId(), mChosenData);
            }
        }
    }

    public void setViewEmpty(View viewEmpty) {
        this.viewEmpty = viewEmpty;
    }

    public void update(int position) {
        handler.position = position;
        final ResultList.FavouriteNbhList.ListEntity data = getDatas()
                .get(position);

        handler.tvName.setText(String.valueOf(data.getNeighborhoodName()));
        handler.tvAddress.setText(String.valueOf(data.getNeighborhoodAddress()));

        // Joins the three parts with four spaces each, e.g. "A    B    C"; a null part appears as
        // "null".
        String sNamePlateDistric = data.getNeighborhoodName() + "    " + data.getDistrictName() + "    " + data.getPlateName();
        handler.tvNamePlateDistric.setText(sNamePlateDistric);

        // Null, empty or "0" counts show nothing; otherwise the text is parsed, so "150" shows
        // "99+" and "42" shows "42".
        if (data.getNeighborhoodFavoritesNum() == null || data.getNeighborhoodFavoritesNum().equals("") || data.getNeighborhoodFavoritesNum().equals("0")) {
            handler.favorNum.setText("");
        } else {
            int num = Integer.parseInt(data.getNeighborhoodFavoritesNum());
            if (num > 99) {
                handler.favorNum.setText("99+");
            } else {
                handler.favorNum.setText(data.getNeighborhoodFavoritesNum());
            }
        }


        // Image and shadow get the same width and height so the shadow overlays the image exactly;
        // both casts assume a RelativeLayout parent.
        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) handler.ivImage.getLayoutParams();
        params.width = width;
        params.height = height;
        handler.ivImage.setLayoutParams(params);

        params = (android.widget.RelativeLayout.LayoutParams) handler.shadow.getLayoutParams();
        params.width = width;
        params.height = height;
        handler.shadow.setLayoutParams(params);


        ImageLoader.loadActivityThumbnail(data.getNeighborhoodMainImg(), handler.ivImage, (Activity) getContext());

        // setOnClickListener on the next line makes the view clickable again, so taps still reach
        // the listener.
        handler.isFavor.setClickable(false);
        // The listener is replaced on every bind so it captures this row's entity rather than the
        // one a recycled row held before.
        handler.isFavor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Signed-in users get a confirmation dialog that reports back to this adapter;
                // others are sent to the login screen with a bottom slide-in animation.
                if (UserStore.isLogin()) {
                    mChosenData = data;
                    AlertDialog alertDialog = AlertDialog.newInstance(MyFavoriteAreaAdapter.this, "确定要取消关注吗？");
                    alertDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
                } else {
                    getContext().startActivity(new Intent(getContext(), FullLoginActivity.class));
                    ((FragmentActivity) getContext()).overridePendingTransition(R.anim.dialog_translate_bottom_enter, R.anim.exit_none);
                }
            }
        });
    }
}
