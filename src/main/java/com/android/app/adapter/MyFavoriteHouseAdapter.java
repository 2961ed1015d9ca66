/*
 * Binds the user's favourited house listings into list rows and lets the user remove one. getView
 * reuses or inflates a row and its holder, then update sizes a 16:9 area and fills in a status
 * badge, an external-source marker, metro info, price, room layout, address, image and favourites
 * count. Each row's heart tap stores that row's entity and opens a confirmation dialog, or opens
 * the login screen for signed-out users. A confirmed answer arrives in onButtonClicked, which
 * sends the unfavourite request by string id and, on success, removes the entry and toggles the
 * empty placeholder. setType picks whether favorite_area is shown; the two-argument overload also
 * supplies the placeholder that removal needs.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.login.module.FullLoginActivity;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.image.ImageLoader;
import com.android.app.util.Utils;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.toast.ToastUtil;
import com.android.lib.utils.Auto;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.ResultList;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.util.List;

public class MyFavoriteHouseAdapter extends
		DataBaseAdapter<ResultList.FavouriteHouseList.ListEntity> implements AlertDialog.Listener {
	/**
	 * Holder filled by Auto.injectViews from the inflated row; ivCollect is always hidden by
	 * update.
	 */
	public static class ViewHandler {
		@Initialize
		FrameLayout favorite_area;
		
		@Initialize
		TextView tvCollect;

		@Initialize
		ImageView ivHouseImage;

		@Initialize
		ImageView ivState;

		@Initialize
		TextView tvPrice;

		@Initialize
		TextView tvSize;

		@Initialize
		TextView tvAddress;

		@Initialize
		ImageView ivSubWay;

		@Initialize
		TextView tvSubWay;

		@Initialize
		View layout;

		@Initialize
		ImageView netsource;
		
		@Initialize
        TextView favorNum;

        @Initialize
        ImageView isFavor;
		
		@Click
		ImageView ivCollect;
	}

	/**
	 * Holder for the row being bound, set in getView and read by update and the setPrice, setSize
	 * and setAddress helpers, which therefore only work during a bind.
	 */
	ViewHandler handler = null;

    /**
     * Entity of the latest heart tap, read when the confirmation dialog reports back.
     */
    private ResultList.FavouriteHouseList.ListEntity mChosenData;

    View viewEmpty;

	/**
	 * Display mode: 0 shows favorite_area on every row, and any other value hides it.
	 */
	private int mType = 0;

	public MyFavoriteHouseAdapter(Context context, List<ResultList.FavouriteHouseList.ListEntity> mList) {
		super(context, mList);
	}

	/**
	 * Produces, e.g., " A  B  C" with a leading space and two spaces between parts.
	 */
	private void setAddress(String name, String district, String plate) {
		handler.tvAddress.setText(String.format(" %s  %s  %s", name, district, plate));
	}

    /**
     * Same flow as elsewhere in this adapter, but keyed by a string id and sent with
     * requestWithParams; only success removes the entity and updates the placeholder.
     */
    private void setFavouriteState(String houseId, final ResultList.FavouriteHouseList.ListEntity data) {

        SetHouseFavouriteRequest request = new SetHouseFavouriteRequest();
        request.setFlag(false);
        request.setEntityId(houseId);

        final NetWaitDialog netWaitDialog = new NetWaitDialog();
        netWaitDialog.showInActivity((FragmentActivity) getContext());

        ServiceUtils.requestWithParams(request, JsonObject.class,
                new ResponseListener<JsonObject>() {

                    @Override
                    public void onSuccessResponse(JsonObject response) {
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
	 * The sale label gives a two-decimal price with a 万 suffix on one background; any other type
	 * is shown as monthly rent, truncated, e.g. 3500.9 becomes " 3500元/月 ". Both colours carry
	 * alpha 0x60, about 38% opacity. A null type throws, which update catches.
	 */
	private void setPrice(String housetype, double price) {
		if (housetype.equals("出售")) {
			handler.tvPrice.setText(" " + Utils.saveTwoFormat(price) + "万 ");
			handler.tvPrice.setBackgroundColor(0x60F25824);
		} else {
			handler.tvPrice.setText(String.format(" %d元/月 ", (int) price));
			handler.tvPrice.setBackgroundColor(0x60499DF2);
		}

	}

	/**
	 * E.g. 3, 2, 1 and 89.5 give "3室2厅1卫(…m²)", with the area formatted by Utils.saveTwoFormat.
	 */
	private void setSize(int bed, int hall, int ba, double areaSize) {
		handler.tvSize.setText(String.format("%d室%d厅%d卫(%sm²)", bed, hall, ba,
				Utils.saveTwoFormat(areaSize)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates and injects only when no recycled row is passed in; otherwise the holder is
		// taken back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.adapter_my_favourite_house, null);
			try {
				handler = new ViewHandler();
				Auto.injectViews(R.id.class, convertView, handler, null, null);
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
        // Only state 1 with a stored entity sends the request; other states do nothing.
        if (state == 1) {
            if (mChosenData != null) {
                setFavouriteState(mChosenData.getId(), mChosenData);
            }
        }
    }

	/**
	 * Leaves viewEmpty untouched, so use the two-argument overload whenever a removal can succeed.
	 */
	public void setType(int type) {
		mType = type;
	}


    public void setType(int type, View viewEmpty) {
        mType = type;
        this.viewEmpty = viewEmpty;
    }

	/**
	 * Re-reads the screen width on every bind and sets the row's layout to 16:9, e.g. 720 wide
	 * gives 405 high.
	 */
	public void update(int position) {
		final ResultList.FavouriteHouseList.ListEntity data = getDatas()
				.get(position);
		int width = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) handler.layout.getLayoutParams();
		params.width = width;
		params.height = (int) (width*9.0/16);
		handler.layout.setLayoutParams(params);

		handler.ivCollect.setVisibility(View.GONE);
		// Source 0 hides the netsource marker; any non-zero source shows it.
		if (data.getSource() == 0) {
			handler.netsource.setVisibility(View.GONE);
		} else {
			handler.netsource.setVisibility(View.VISIBLE);
		}
		// A status of 0 shows a badge: the offline image for the "下线" reason, otherwise a sale- or
		// rent-finished image chosen by business type; any other status hides the badge.
		if (Numb.toInt(data.getHouseOrderStatus()) == 0) {
			if (data.getHouseOrderOfflineReasonDesc().equals("下线")) {
				handler.ivState.setImageResource(R.drawable.offlinebuild);
			} else {
				if (data.getHouseOrderBusinessType().equals("出售"))
					handler.ivState.setImageResource(R.drawable.sale_finish);
				else
					handler.ivState.setImageResource(R.drawable.rent_finish);
			}
			handler.ivState.setVisibility(View.VISIBLE);
		} else {
			handler.ivState.setVisibility(View.GONE);
		}

		if (data.getNeighborhoodMetroNumbers() == null || data.getNeighborhoodMetroNumbers().equals("")) {
			handler.ivSubWay.setVisibility(View.GONE);
			handler.tvSubWay.setVisibility(View.GONE);
		} else {
			handler.ivSubWay.setVisibility(View.VISIBLE);
			handler.tvSubWay.setVisibility(View.VISIBLE);
			handler.tvSubWay.setText(data.getNeighborhoodMetroNumbers());
		}

		// Each part is wrapped on its own so a failure in one, such as a null business type, still
		// lets the others bind; the failed view keeps what the recycled row showed before.
		try {
			// 价格
			setPrice(data.getHouseOrderBusinessType(), Numb.toDouble(data.getHouseOrderTotalPrice()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 面积
			setSize(Numb.toInt(data.getHouseOrderBedroomNum()), Numb.toInt(data.getHouseOrderParlorNum()),
					Numb.toInt(data.getHouseOrderToiletNum()), Numb.toDouble(data.getHouseOrderTotalArea()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 地址
			setAddress(data.getNeighborhoodName(), data.getDistrictName(),
					data.getPlateName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 图片url
			ImageLoader.loadActivityThumbnail(data.getHouseOrderMainImg(), handler.ivHouseImage, (Activity) getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The mType branch right below overrides this, so mType alone decides the final
		// visibility.
		handler.favorite_area.setVisibility(data.getSource() == 0 ? View.VISIBLE
				: View.GONE);
		if (mType == 0) {
			handler.favorite_area.setVisibility(View.VISIBLE);
		} else {
			handler.favorite_area.setVisibility(View.GONE);
		}

		// The count goes through Numb.toInt: 120 shows "99+", 7 shows "7", and zero shows "0".
		handler.isFavor.setImageResource(R.drawable.collect_red_selected);
		if (Numb.toInt(data.getHouseFavoritesNum()) > 99) {
			handler.favorNum.setText("99+");
		} else{
			handler.favorNum.setText(""+Numb.toInt(data.getHouseFavoritesNum()));
		}
		
        // setOnClickListener below makes the view clickable again, so taps still reach the
        // listener.
        handler.isFavor.setClickable(false);
        // A new listener on each bind captures this row's entity, not the one a recycled row held
        // before.
        handler.isFavor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (UserStore.isLogin()) {
                    mChosenData = data;
                    AlertDialog alertDialog = AlertDialog.newInstance(MyFavoriteHouseAdapter.this, "确定要取消关注吗？");
                    alertDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
                } else {
                    getContext().startActivity(new Intent(getContext(), FullLoginActivity.class));
                    ((FragmentActivity) getContext()).overridePendingTransition(R.anim.dialog_translate_bottom_enter, R.anim.exit_none);
                }
            }
        });
	}
}
