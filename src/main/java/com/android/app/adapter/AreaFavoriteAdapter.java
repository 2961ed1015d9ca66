/*
 * Lists followed neighborhoods as image cards and lets a logged-in user unfollow one. getView
 * recycles rows through ViewHandler and bindView fills them through a shared holder field. Tapping
 * the follow icon stores that row's entity and opens a confirm dialog, and the dialog's button
 * callback sends the unfollow request. On success the entity leaves the list, the react call gets
 * the new count, and the empty view is shown or hidden.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.eventbusobject.FavoritePermissionHelper;
import com.android.app.image.ImageLoader;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.Auto;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.ResultList;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.SetAreaFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.tendcloud.dot.DotOnclickListener;
import com.zenmetor.mgr.cc.CCReactCall;

import java.util.List;

public class AreaFavoriteAdapter extends DataBaseAdapter<ResultList.FavouriteNbhList.ListEntity>implements AlertDialog.Listener{
    int itemWidth;
    int itemHeight ;
    /**
     * Shared between getView and bindView: getView points it at the current row's holder right
     * before calling bindView, which writes through it.
     */
    ViewHandler holder = null;
    /**
     * Has to be set before any unfollow succeeds, since the success handler shows or hides it
     * directly.
     */
    View emptyView;
    /**
     * Optional; when set, it receives the remaining count after each successful unfollow.
     */
    private CCReactCall reactCall;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * The context must be an Activity, because the display width is read through it, and a
     * FragmentActivity for the dialogs shown later.
     */
    public AreaFavoriteAdapter(Context context, List<ResultList.FavouriteNbhList.ListEntity> list) {
        super(context, list);

        //---设置图片宽高
        itemWidth = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();
        // Cards keep a 16:9 ratio: a 1080-pixel-wide display gives 1080*9.0/16 = 607.5, truncated
        // to 607.
        itemHeight = (int)(itemWidth*9.0/16);

    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View localView = convertView;

        // A row is inflated only when there is nothing to recycle; otherwise the holder kept in
        // the view's tag is reused.
        if(convertView == null)
        {
            localView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_neighborhood_list, null);

            try
            {
                holder = new ViewHandler();
                // Injection fills the holder's @Initialize fields from the inflated row; if it
                // throws, the trace is printed and the tag is never set.
                Auto.injectViews(com.android.app.R.id.class, localView, holder, holder, null);
                localView.setTag(holder);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            holder = (ViewHandler)localView.getTag();
        }

        bindView(index);

        return localView;
    }

    public void setReactCall(CCReactCall reactCall) {
        this.reactCall = reactCall;
    }

    /**
     * Fills the row at index from getData() through the shared holder field, so it relies on
     * getView having set that holder first.
     */
    public void bindView(final int index) {
        holder.position = index;
        final ResultList.FavouriteNbhList.ListEntity entity = getData().get(index);

        // Appending "" turns a null name or address into the text "null" instead of passing null
        // to setText.
        holder.tvName.setText(entity.getNeighborhoodName()+"");
        holder.tvAddress.setText(entity.getNeighborhoodAddress()+"");
        String str = entity.getNeighborhoodName()+"    "+entity.getDistrictName()+"    "+entity.getPlateName();
        holder.tvNamePlateDistric.setText(str);
        // A count that Numb.toInt reads as 0 shows nothing and one above 99 shows 99+, so 150
        // gives 99+ and 42 shows 42.
        if (Numb.toInt(entity.getNeighborhoodFavoritesNum())==0){
            holder.favorNum.setText("");
        }else if (Integer.parseInt(entity.getNeighborhoodFavoritesNum())>99){
            holder.favorNum.setText("99+");
        }else {
            holder.favorNum.setText(entity.getNeighborhoodFavoritesNum());
        }
        //设置图片的宽高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.ivImage.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        holder.ivImage.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.shadow.getLayoutParams();
        lp1.width = itemWidth;
        lp1.height = itemHeight;
        holder.shadow.setLayoutParams(lp1);

        //图片
        if (!TextTool.isEmptyOrNull(entity.getNeighborhoodMainImg())) {
            ImageLoader.loadActivityThumbnail(entity.getNeighborhoodMainImg(),holder.ivImage,(Activity)getContext());
        } else {
            holder.ivImage.setImageResource(com.android.lib.R.drawable.img_area_empty);
        }

        holder.isFavor.setClickable(false);


        // A guest is sent to login with request code 1001 instead of seeing the confirm dialog.
        holder.isFavor.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserStore.isLogin()){
                    MainLoginCC.loginForResult(null,1001);
                    return;
                }
                // Kept in a field because the dialog answers through onButtonClicked, not this
                // closure; a second tap before answering replaces it.
                pendingEntity = entity;
                AlertDialog.newInstance(AreaFavoriteAdapter.this,"确定要取消关注吗？").show(((FragmentActivity)getContext()).getSupportFragmentManager(),null);
            }
        }));
    }

    /**
     * Only one pending unfollow is remembered, and it is not cleared after use.
     */
    private ResultList.FavouriteNbhList.ListEntity pendingEntity;
    @Override
    public void onButtonClicked(int n) {
        // Only button 1 with a pending entity sends the unfollow; any other button does nothing.
        if (n== 1&&pendingEntity!=null){
            cancelFavorite(pendingEntity.getEntityId(),pendingEntity);
        }
    }

    private void cancelFavorite(String entityId,final ResultList.FavouriteNbhList.ListEntity entity){
        //取消
        SetAreaFavouriteRequest request = new SetAreaFavouriteRequest();
        request.setFlag(false);
        //区域类型
        request.setEntityType(1);
        request.setEntityId(entityId);
        // The wait dialog is dismissed on both the success and the error path.
        final NetWaitDialog dialog = new NetWaitDialog();
        dialog.showInActivity((FragmentActivity)getContext());
        ServiceUtils.requestWithFields(request
                , JsonObject.class
                , new ResponseListener() {
                    @Override
                    public void onSuccessResponse(Object o) {
                        handleSuccess((JsonObject) o);
                    }

                    public void handleSuccess(JsonObject jsonObject) {
                        NetWaitDialog.dismissSafely(dialog);
                        // A bind conflict shows the VIP tip, but the list changes only when
                        // isSuccess also holds.
                        if (FavoritePermissionHelper.isBindConflict(jsonObject)) {
                            FavoritePermissionHelper.showVipTip("关注更多小区，");
                        }
                        if (!FavoritePermissionHelper.isSuccess(jsonObject)) return;

                        // Removal is by the entity object, not by index, so the right row goes
                        // even if positions shifted while the request ran.
                        getData().remove(entity);
                        if (reactCall!=null){
                            // The react side gets the remaining count under key numb, so 3 rows
                            // before the unfollow send 2.
                            Bundle bundle = Bundler.create().put("numb",getData().size()).build();
                            reactCall.action("fav",bundle);
                        }
                        notifyDataSetChanged();
                        if (getData().size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UI.showToast("操作失败");
                        NetWaitDialog.dismissSafely(dialog);
                    }
                });
    }


    /**
     * Per-row view cache kept in the row's tag; position records which data index the row shows,
     * and its own onClick is empty.
     */
    public static class ViewHandler implements View.OnClickListener {
        @Initialize
        ImageView ivImage;

        @Initialize
        TextView tvName;
        @Initialize
        TextView tvAddress;
        @Initialize
        TextView tvNamePlateDistric;
        @Initialize
        TextView favorNum;
        @Initialize
        ImageView isFavor;
        int position;


        @Initialize
        ImageView shadow;

        @Override
        public void onClick(View v) {

        }
    }
}
