/*
 * Binds house summaries into list rows of two view types: type 1 rows are blank spacers, and type
 * 0 rows show a screen-wide 16:9 picture, price, room layout, address, metro lines, favourite
 * count and a 新房/最新发布/降价 tag. getView puts the row's holder into the adapter-wide handler field.
 * update and its helpers setPrice, setSize, setAddress and showNewOrDownPrice all read that field,
 * so they work only right after getView has set it. Tapping the heart sends a favourite request
 * that updates the item and refreshes the list, or opens the login screen when no user is logged
 * in.
 */
package com.obrilio.searchstorage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.activity.KKControlStack;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.utils.Auto;
import com.android.lib.view.ShadowTextView;
import com.android.volley.VolleyError;
import com.braledex.network.modle.HouseData;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.obrilio.searchstorage.R;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.tools.Common;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.obrilio.searchstorage.tools.FilterSaveClsUtil;
import com.obrilio.searchstorage.tools.ImageLoader;

import java.util.List;

public class FilterHousesListAdapter extends DataBaseAdapter<HouseData.Summary> {

	/**
	 * Holds the views of the row being bound; each getView call overwrites it, and update and its
	 * helpers read it.
	 */
	ViewHandler handler = null;
	private Context mContext;
	private int width;// 屏宽
	private int height;// 9:16

	/**
	 * The two types match the values getItemViewType reads from each item: 0 for a house row and 1
	 * for a spacer.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public FilterHousesListAdapter(Context context,
			List<HouseData.Summary> datas) {
		super(context, datas);
		mContext = context;
		// The context is cast to Activity here, so the adapter must be built with an Activity; the
		// screen width becomes the picture width.
		width = ((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getWidth();
		// The picture height is 9/16 of the width, truncated: a 1080 px wide screen gives 607 px.
		height = (int) (width * 9d / 16d);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/** 占位 */
		if (getItemViewType(position) == 1) {
			// Spacer rows inflate a fresh view on every call and ignore convertView.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_spac_view, null);
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.adapter_search_list, null);
				try {
					handler = new ViewHandler();
					Auto.injectViews(R.id.class, convertView, handler, null, null);
					// Storing the injected holder as the view's tag lets later calls that pass
					// this recycled view reuse it instead of injecting the views again.
					convertView.setTag(handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				handler = (ViewHandler) convertView.getTag();
			}
			update(position);
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type comes straight from the item, so every item must report 0 or 1 to stay
		// within getViewTypeCount.
		return getDatas().get(position).getViewType();
	}

	/**
	 * 更新
	 * 
	 * @param position
	 */
	private void update(final int position) {
		// Returns without binding when there is no holder or no data list.
		if (handler == null || getDatas() == null) {
			return;
		}
		handler.data = getDatas().get(position);
		// Status 1 hides the state badge; any other status shows it with the image that setPrice
		// chooses.
		handler.ivState
				.setVisibility(handler.data.getStatus() == 1 ? View.INVISIBLE
						: View.VISIBLE);
		// 来源数据类型 非网络房源不展示
		handler.netSource.setVisibility(handler.data.getSourcesType() != 0 ? View.VISIBLE
				: View.GONE);
		// 收藏栏 网络房源不展示
		handler.favorite_area.setVisibility(handler.data.getSourcesType() != 0 ? View.GONE
				: View.VISIBLE);
		// The metro icon and text appear only for a non-null, non-empty metro string; otherwise
		// both are removed from the layout.
		if (handler.data.getMetroLines() != null
				&& !handler.data.getMetroLines().equals("")) {// 有位置信息
			handler.ivSubWay.setVisibility(View.VISIBLE);
			handler.tvSubWay.setVisibility(View.VISIBLE);
			handler.tvSubWay.setText(handler.data.getMetroLines());
		} else {
			handler.ivSubWay.setVisibility(View.GONE);
			handler.tvSubWay.setVisibility(View.GONE);
		}
		// setPrice sets a background colour, but the status check below always replaces it, so the
		// orange or translucent black chosen there is what shows.
		setPrice(handler.data.getOrderType(), handler.data.getPrice());
		// 售罄换背景色
		if (handler.data.getStatus() == 1) {
			handler.tvPrice.setBackgroundColor(0x60f25824);
		} else {
			handler.tvPrice.setBackgroundColor(0x60000000);
		}
		// setSize derives the price per square metre by dividing the total price by the area.
		setSize(handler.data.getBedroomNum(), handler.data.getParlorNum(),
				handler.data.getToiletNum(), handler.data.getArea(),
				handler.data.getPrice());
		setAddress(handler.data.getNeighborhoodName(),
				handler.data.getDistrictName(), handler.data.getPlateName());
		// 房源图片
		FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams) handler.ivHouseImage
				.getLayoutParams();
		// The picture and the shadow get the same width and height, so the shadow overlay covers
		// the whole picture.
		pp.height = height;
		pp.width = width;
		handler.ivHouseImage.setLayoutParams(pp);

		ImageLoader.INSTANCE
				.load169(handler.data.getMainPic(), handler.ivHouseImage,
						(Activity) getContext());

		// 阴影
		FrameLayout.LayoutParams shadowLp = (FrameLayout.LayoutParams) handler.shadow
				.getLayoutParams();
		shadowLp.height = height;
		shadowLp.width = width;
		handler.shadow.setLayoutParams(shadowLp);

		// 是否收藏
		if (handler.data.isFavoriteFlag()) {
			handler.isFavor.setImageResource(R.drawable.collect_red_selected);
		} else {
			handler.isFavor.setImageResource(R.drawable.collectsss);
		}
		// 收藏个数
		if (handler.data.getFavoriteNum() > 99) {
			handler.favorNum.setText("99+");
		} else {
			handler.favorNum.setText("" + handler.data.getFavoriteNum());
		}
		handler.isFavor.setClickable(false);
		// 是否收藏点击事件
		handler.isFavor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserStore.isLogin()) {
					// When houseId is empty the item's id is sent instead. The requested state is
					// the inverse of the current favourite flag.
					String houseId = getDatas().get(position).getHouseId();
					// 服务端房源数据houseId为空,id才会有值
					final String id = TextUtils.isEmpty(houseId) ? getDatas()
							.get(position).getId() : houseId;
					setFavouriteState(id, !getDatas().get(position)
							.isFavoriteFlag(), getDatas().get(position));
				} else {
					// Without a login, the class registered under the key login is opened with a
					// bottom-enter animation, and no favourite request is sent.
					Common.jumpAy(FilterSaveClsUtil.build().getContext(),
							FilterSaveClsUtil.build().getClass("login"));
					((FragmentActivity) mContext)
							.overridePendingTransition(
									R.anim.dialog_translate_bottom_enter,
									R.anim.exit_none);
				}

			}
		});

		// 最新发布/降价
		if (handler.data.getStatus() == 1) {// 在线
			if (handler.data.getBuisnessSubType() == 0) { // 新房
				handler.tvNewOrDownPrice.setGradientShadow("#ffb3b3af", "#ffffff", "#ffffff",
						1f, 15);
				handler.tvNewOrDownPrice.applyShadow(0.01f, 0, 1,
						"#ffb3b3b3");
				handler.tvNewOrDownPrice.setText("新房");
				handler.tvNewOrDownPrice.setVisibility(View.VISIBLE);
			} else {// 二手房 或 租赁
				showNewOrDownPrice(position);
			}
		} else {// 下线
			handler.tvNewOrDownPrice.setVisibility(View.GONE);
		}
	}

	// 服务端房源 才可能有
	private void showNewOrDownPrice(int position) {
		// 最新发布/降价 二手房 租赁
		long publishDate = getDatas().get(position).getPublishDate();
		// 上次价格修改时间
		long lastUpdatePriceDate = getDatas().get(position)
				.getLastUpdatePriceDate();
		// 上次修改的价格
		float oldTotalPrice = getDatas().get(position).getOldTotalPrice();
		// 当前总价
		float price = getDatas().get(position).getPrice();
		long currentTimeMillis = System.currentTimeMillis();
		// 发布时间或降价时间在当前时间之后则不处理
		if (currentTimeMillis < publishDate
				|| currentTimeMillis < lastUpdatePriceDate) {
			return;
		}
		handler.tvNewOrDownPrice.setGradientShadow("#ffb3b3af", "#ffffff", "#ffffff",
				1f, 15);
		handler.tvNewOrDownPrice.applyShadow(0.01f, 0, 1,
				"#ffb3b3b3");
		// 降价 在8天内
		if (currentTimeMillis - lastUpdatePriceDate <= 8 * 24 * 60 * 60 * 1000
				&& price < oldTotalPrice) {
			handler.tvNewOrDownPrice.setVisibility(View.VISIBLE);
			handler.tvNewOrDownPrice.setText("降价"
					+ Common.saveTwoFormat(oldTotalPrice - price) + "万元");
		} else {
			// 超出8天的降价显示不出来
			if (currentTimeMillis - publishDate <= 8 * 24 * 60 * 60 * 1000) {// 最新发布
				handler.tvNewOrDownPrice.setText("最新发布");
				handler.tvNewOrDownPrice.setVisibility(View.VISIBLE);
			} else {
				handler.tvNewOrDownPrice.setVisibility(View.GONE);
			}
		}
	}

	// 成功后刷新整个列表
	private void setFavouriteState(final String id, final boolean flag,
			HouseData.Summary d) {
		final HouseData.Summary data = d;
		SetHouseFavouriteRequest serviceRequest = new SetHouseFavouriteRequest();
		serviceRequest.setFlag(flag);
		serviceRequest.setEntityId(id);
		serviceRequest.setEntityType(0);
		final NetWaitDialog wait = new NetWaitDialog();
		wait.showInActivity((FragmentActivity) mContext);
		ResponseListener<JsonObject> responseListener = new ResponseListener<JsonObject>() {

			@Override
			public void onSuccessResponse(JsonObject response) {
				// On success the flag is stored and the count moves by one, so 5 becomes 6 on
				// favouriting or 4 on unfavouriting. The new count and flag are then broadcast
				// through FavoriteOpUtil.
				data.setFavoriteFlag(flag);
				int currentNum = 0;
				if (flag) {
					currentNum = data.getFavoriteNum() + 1;
					data.setFavoriteNum(currentNum);
				} else {
					currentNum = data.getFavoriteNum() - 1;
					data.setFavoriteNum(data.getFavoriteNum() - 1);
				}
				notifyDataSetChanged();
				wait.dismissAllowingStateLoss();
				FavoriteOpUtil.sendChangeMsg(id, currentNum, flag);
				// checkWXBind runs only after favouriting, not after removing a favourite, and is
				// given the activity on top of KKControlStack.
				if (flag) {
					FavoriteOpUtil.checkWXBind(KKControlStack.getInstance().getTopActivity());
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed request leaves the item and the list unchanged.
				UI.showToast("操作失败");
				wait.dismissAllowingStateLoss();
			}
		};

		com.braledex.network.service.ServiceUtils.requestWithParams(serviceRequest, JsonObject.class, responseListener);
	}

	/**
	 * 设置价格
	 * 
	 * @param orderType
	 * @param price
	 */
	private void setPrice(int orderType, float price) {
		// 0出售，1出租
		if (orderType == 0) {
			handler.tvPrice.setBackgroundColor(0x60f25824);
			// The sale price is shown in 万, formatted by saveTwoFormat.
			handler.tvPrice.setText(Common.saveTwoFormat(price) + "万 ");
			// Only an offline description of exactly 下线 picks the offline image; any other text
			// picks the sold image.
			if (handler.data.getOfflineDesc().equals("下线")) {
				handler.ivState.setImageResource(R.drawable.offlinebuild);
			} else {
				handler.ivState.setImageResource(R.drawable.sale_finish);
			}
		} else {
			handler.tvPrice.setBackgroundColor(0x60499df2);
			// The rent is cast to int, dropping the fraction, so 3500.7 shows as 3500元/月.
			handler.tvPrice.setText(String.format("%d元/月 ", (int) price));
			if (handler.data.getOfflineDesc().equals("下线")) {
				handler.ivState.setImageResource(R.drawable.offlinebuild);
			} else {
				handler.ivState.setImageResource(R.drawable.rent_finish);
			}
		}
	}

	/**
	 * 户型
	 * 
	 */
	private void setSize(int bedroomNum, int parlorNum, int toiletNum,
			float area, float totalPrice) {
		// Builds the pattern %s万元/m² %sm²(%s室%s厅%s卫) and fills it with the price per area, the
		// area and the three room counts.
		StringBuilder b = new StringBuilder();
		b.append("%s万元/m² ");
		b.append("%sm²");
		b.append("(");
		b.append("%s");
		b.append("室");
		b.append("%s");
		b.append("厅");
		b.append("%s");
		b.append("卫");
		b.append(")");
		String text = String.format(b.toString().toLowerCase(), Common
				.saveTwoFormat(totalPrice / area), Common.saveTwoFormat(area),
				getOver5NumbStr(bedroomNum), getOver5NumbStr(parlorNum),
				getOver5NumbStr(toiletNum));
		handler.tvRoomInfo.setText(text);
	}

	/**
	 * Counts below 5 print as digits, and 5 or above print as 5+, so 3 gives 3 and 6 gives 5+.
	 */
	private String getOver5NumbStr(int numb) {
		String str;
		if (numb < 5) {
			str = String.valueOf(numb);
		} else {
			str = "5+";
		}
		return str;
	}

	/**
	 * 小区/区/片区
	 * 
	 * @param neigborhoodName
	 * @param districtName
	 * @param formatedPlateName
	 */
	private void setAddress(String neigborhoodName, String districtName,
			String formatedPlateName) {
		// District and plate names are joined with two spaces; a null name prints as null through
		// String.format.
		handler.tvAddress.setText(String.format("%s", neigborhoodName));
		handler.tvAddressArea.setText(String.format("%s  %s", districtName,
				formatedPlateName));
	}

	private class ViewHandler {
		@Initialize
		ImageView ivSubWay;
		@Initialize
		ImageView ivState;
		@Initialize
		TextView tvAddress;
		@Initialize
		TextView tvAddressArea;
		@Initialize
		TextView tvPrice;
		@Initialize
		TextView tvRoomInfo;
		@Initialize
		TextView tvSubWay;
		@Initialize
		ImageView ivHouseImage;
		@Initialize
		ImageView shadow;
		@Initialize
		ImageView netSource;// 房源来源数据类型
		@Initialize
		FrameLayout favorite_area;// 收藏列
		@Initialize
		ImageView isFavor; // 是否有被收藏
		@Initialize
		TextView favorNum; // 被收藏数
		@Initialize
		ShadowTextView tvNewOrDownPrice; // 新房/最新发布/降价
		HouseData.Summary data;
	}

}
