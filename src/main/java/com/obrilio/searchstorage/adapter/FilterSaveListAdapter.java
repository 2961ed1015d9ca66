/*
 * Lists saved searches, each row showing the name, a summary of its filter options, a map image of
 * the landmark, the last modified time and the count of new results. Tapping a row marks it read
 * on the server, zeroes its count locally and opens the houses screen, while the edit button opens
 * the edit screen. Both screens receive the item as the parcelable extra bean. The delete button
 * and a long press both ask for confirmation before deleting. setFragmentManager must be called
 * before any delete, because the confirm and wait dialogs are shown with that manager.
 */
package com.obrilio.searchstorage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.Auto;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.activity.FilterSaveEditActivity;
import com.obrilio.searchstorage.activity.FilterSaveHousesActivity;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.tools.Common;
import com.obrilio.searchstorage.tools.ImageLoader;

import java.util.List;

public class FilterSaveListAdapter extends
		DataBaseAdapter<FilterSaveBean.SearchListItem> {

	/**
	 * The manager that shows the confirm and wait dialogs; it stays null until setFragmentManager
	 * is called.
	 */
	private FragmentManager ftMgr;
	/**
	 * The wait dialog of the latest delete; the response callbacks dismiss whatever this field
	 * holds when they run.
	 */
	private NetWaitDialog vWaitDial;

	public void setFragmentManager(FragmentManager fm) {
		this.ftMgr = fm;
	}

	public FilterSaveListAdapter(Context context,
			List<FilterSaveBean.SearchListItem> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (null == convertView) {
			convertView = View.inflate(getContext(),
					R.layout.adapter_search_storage, null);

			holder = new ViewHolder();
			try {
				Auto.injectViews(R.id.class, convertView, holder, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null item skips all binding, and the view is returned as it came.
		final FilterSaveBean.SearchListItem item = getDatas().get(position);
		if (null != item) {
			// 标题
			holder.tvTitle.setText(item.getName());

			// 详细信息
			StringBuilder sb = new StringBuilder();
			// Each rebuildInfo call adds at most one line for a pair of option descriptions,
			// giving up to four lines: use type and area, price and room counts, floor and
			// building age, then release time and elevator.
			rebuildInfo(sb, item.getOptions().getUseTypeDesc(), item
					.getOptions().getTotalAreaDesc());
			rebuildInfo(
					sb,
					item.getOptions().getTotalPriceDesc(),
					item.getOptions().getBedroomNumDesc()
							+ item.getOptions().getParlorNumDesc()
							+ item.getOptions().getToiletNumDesc());

			// The floor part joins the non-top label, used only when floor_top is "0", to the
			// floor description with a comma, and passes the result to TextTool.trimSequence with
			// that comma.
			rebuildInfo(sb, TextTool.trimSequence(
					("0".equals(item.getOptions().getFloor_top()) ? getContext()
							.getResources().getString(
									R.string.component_ss_floor_non_top) : "")
							+ "," + item.getOptions().getFloorNumDesc(), ","),
					item.getOptions().getBuildingAgeDesc());

			String elevator = item.getOptions().getElevator();
			// Elevator values "1" and "0" map to labels; any other value, including null, gives an
			// empty string that rebuildInfo skips.
			String hasElevator = "1".equals(elevator) ? "有电梯"
					: "0".equals(elevator) ? "无电梯" : "";
			rebuildInfo(sb, item.getOptions().getReleaseTimeDesc(), hasElevator);
			String strType = sb.toString();
			// A search whose options produce no text at all shows 不限.
			holder.tvInfo.setText(TextUtils.isEmpty(strType) ? "不限"
					: strType);

			// 搜索图片，地图api 固定大小图片
			try {
				// The static map is centred on longitude,latitude at zoom 16 and sized 400 by 300.
				// Any exception while building or loading it is printed, and binding of the row
				// continues.
				String centerStr = item.getOptions().getLandmark_lon() + ","
						+ item.getOptions().getLandmark_lat();
				String url = String
						.format("https://api.map.baidu.com/staticimage?center=%s&width=400&height=300&scale=1&zoom=16&dpiType=ph",
								centerStr);
				ImageLoader.INSTANCE.load(url, holder.ivSearchImg,
						R.drawable.house_default, R.drawable.house_default);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 最后修改时间
			holder.tvTime.setText(Common.INSTANCE.dateToString(Numb.toLong(
					item.getMdfDate()).longValue(), "yyyy-MM-dd HH:mm"));

			// 新的搜索结果
			holder.tvNotification.setText(String.format("最新发布/降价 %s 套",
					item.getNewResultCount()));

			// 编辑
			holder.tvEdit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TCAgent.onEvent(getContext(), "保存搜索003");
					Intent intent = new Intent();
					intent.setClass(getContext(), FilterSaveEditActivity.class);
					Bundle bundle = new Bundle();
					bundle.putParcelable("bean", item);
					intent.putExtras(bundle);
					getContext().startActivity(intent);
				}
			});
			holder.tvDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showConfirmDial(item);
				}
			});

			// 跳转到房源列表
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					clickToRead(item);
					// The new-result count is cleared locally right away, without waiting for the
					// read request.
					item.setNewResultCount(0);
					notifyDataSetChanged();
					Intent intent = new Intent();
					intent.setClass(getContext(),
							FilterSaveHousesActivity.class);
					Bundle bundle = new Bundle();
					bundle.putParcelable("bean", item);
					intent.putExtras(bundle);
					getContext().startActivity(intent);
				}
			});

			// 长按出现删除确认对话框
			convertView.setOnLongClickListener(new View.OnLongClickListener() {

				// Returning true consumes the long press, so the row's click listener does not
				// also fire.
				@Override
				public boolean onLongClick(View v) {
					showConfirmDial(item);
					return true;
				}
			});
		}
		return convertView;
	}

	/**
	 * Appends val1 and val2 joined by " | " and ends the line with a newline, skipping empty
	 * values. For example, (住宅, 80m²) adds 住宅 | 80m², ("", 3室) adds 3室, and two empty values add
	 * nothing.
	 */
	private StringBuilder rebuildInfo(StringBuilder sb, String val1, String val2) {
		boolean isVal1empty = TextUtils.isEmpty(val1);
		boolean isVal2empty = TextUtils.isEmpty(val2);
		if (!isVal1empty || !isVal2empty) {
			if (!isVal1empty) {
				sb.append(val1);
			}
			if (!isVal2empty) {
				if (!isVal1empty) {
					sb.append(" | ");
				}
				sb.append(val2);
			}
			sb.append("\n");
		}
		return sb;
	}

	/**
	 * Builds a confirm dialog naming the search. Both buttons dismiss it, and only the delete
	 * button calls deleteSearchSaveBean.
	 */
	private void showConfirmDial(final FilterSaveBean.SearchListItem bean) {
		TCAgent.onEvent(getContext(), "保存搜索004");
		final CommonDialog dialog = new CommonDialog();
		dialog.setTitleAndContent(null, String.format("是否删除本条定制搜索\n（%s）？", bean.getName()));
		dialog.setButtons("删除", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismissAllowingStateLoss();
				deleteSearchSaveBean(bean);
			}
		}, "取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismissAllowingStateLoss();
			}
		});
		dialog.show(ftMgr, "confirm");
	}

	/**
	 * Shows a non-cancelable wait dialog and sends the item id as a query parameter. On success
	 * the item is removed from the list and the list refreshes; on failure the server's message is
	 * shown, or 删除失败 when that message is empty.
	 */
	public void deleteSearchSaveBean(final FilterSaveBean.SearchListItem bean) {
		vWaitDial = new NetWaitDialog();
		vWaitDial.setCancelable(false);
		vWaitDial.show(ftMgr, "wait");
		ServiceUtils.requestIfLoggedIn(URL.POST_SEARCH_DEL.toString() + "?id=" + bean.getId(),
				JsonObject.class, new ResponseListener<JsonObject>() {

					@Override
					public void onSuccessResponse(JsonObject response) {
						vWaitDial.dismissAllowingStateLoss();
						UI.showToast("删除成功");
						getDatas().remove(bean);
						notifyDataSetChanged();
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						vWaitDial.dismissAllowingStateLoss();
						String errorString = ErrorAnalysis.getErrorMessage(error
								.networkResponse);
						UI.showToast(TextUtils.isEmpty(errorString) ? "删除失败"
								: errorString);
					}
				});
	}

	private void clickToRead(final FilterSaveBean.SearchListItem bean) {
		// Passes a null listener, so the result of marking the search read is not handled here.
		ServiceUtils.requestIfLoggedIn(URL.POST_SEARCH_LIST_CLICK_READ.toString() + "?id="
				+ bean.getId(), JsonObject.class, null);
	}

	private static class ViewHolder {
		@Initialize
		TextView tvTitle;
		@Initialize
		TextView tvInfo;
		@Initialize
		ImageView ivSearchImg;
		@Initialize
		TextView tvTime;
		@Initialize
		TextView tvNotification;
		@Initialize
		TextView tvEdit;
		@Initialize
		TextView tvDelete;
	}
}
