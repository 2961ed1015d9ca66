/*
 * Collects the first step of a house listing. The user picks a neighborhood in a separate picker
 * screen, which reveals the address, building and room fields. The user then fills those in and,
 * when listing on an owner's behalf, adds the owner's name and phone. When a neighborhood id comes
 * back, two background requests fill in its extra addresses and its average price. Submit checks
 * the form, builds a step-one request from the views and the static publishData model, and on
 * success opens either a screen for an existing matching order or the photo step. Back and the
 * bar's icon both go through an exit confirmation.
 */
package com.android.app.activity.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledex.network.net.URL;
import com.braledex.network.tools.ResponseListener;
import com.braledex.network.modle.MultiAddress;
import com.braledex.network.modle.PublishModel;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.service.request.PublishHouseStep1;
import com.braledex.network.service.response.PublishStep1Response;
import com.android.app.helper.UserSession;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.house.FlaggingActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.dialog.MultiAddressDialogFragment;
import com.android.app.module.update.UpdateHelper;
import com.example.xh.toolsdk.update.AnyVersion;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.android.volley.VolleyError;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.DensityUtils;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

/**
 * Implements AlertDialog.Listener so that the "no room number" prompt shown from onClick reports
 * its button back through onButtonClicked.
 */
public class PublishFirstMainActivityV2 extends AppBaseActivity implements
		AlertDialog.Listener {
	@Initialize
	NavigateBar navigateBar;
	@Initialize
	CommonInputBar areaname;
	@Initialize
	CommonInputBar area_location;
	@Initialize
	CommonInputBar building_num;
	@Initialize
	CommonInputBar room_num;
	@Initialize
	RectSeletedView saleTitle;
	@Initialize
	View blank_top;
	@Initialize
	CommonInputBar name, phone;

	@Click
	View submit;
	@Click
	TextView help;

	/**
	 * Shared model holding the business type and proxy flag. It is written by onCreate and the
	 * proxy selector, and read by refreshBusinessView and submitHouse.
	 */
	public static PublishModel publishData = new PublishModel();

	/**
	 * Stays -1 until the picker returns an id. While it is -1, no neighborhood id is sent on
	 * submit and the report button stays disabled.
	 */
	private int neighborhoodId = -1;
	/**
	 * Average price forwarded to the photo step as nbh_price. It is reset to -1 on every pick, so
	 * an old price is not sent if the new lookup fails or has no price.
	 */
	private int neighborhoodPrice = -1;
	/**
	 * Plate returned by the picker; it is passed to the photo step only when non-empty.
	 */
	private String areaPlate = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the soft keyboard opens, so the form layout
		// stays fixed.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.publish_main_layout_v2);
		findAllViewByRId(R.id.class);
		// A fresh model is created on each creation, so the listing always starts as a sale with
		// no proxy.
		publishData = new PublishModel();
		publishData.setBusinessType(PublishModel.BusinessType.Sell);
		TCAgent.onEvent(this, "小区、门牌填写");
		saleTitle.setSelectedListener(new RectSeletedView.onSelectedListener() {
			@Override
			public void onSelected(ViewGroup parent, View view, int now) {
				// Index 1 of the selector means listing for an owner. The view refresh then shows
				// or hides the owner name and phone fields.
				PublishFirstMainActivityV2.publishData.setProxy(now == 1);
				refreshBusinessView();
			}

		});
		navigateBar.setOnOperateClickListener(new NavigateBar.OnOperateClickListener() {
			@Override
			public void onOperateClick(View view) {
				GuideHelper.showGuide((Activity) PublishFirstMainActivityV2.this);
			}
		});

		navigateBar
				.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
					@Override
					public void onIconClick(View view) {
						showExitConfirm();
					}
				});

		areaname.setOnAreaClickListener(new CommonInputBar.OnAreaClickListener() {

			@Override
			public void onAreaClick() {
				Intent intent = new Intent(PublishFirstMainActivityV2.this,
						PublishAreaSelectedActivity.class);
				intent.putExtra("content", areaname.getEditContent());
				// The request code is matched in onActivityResult to apply the picked
				// neighborhood.
				startActivityForResult(intent, 4739);
			}
		});
		// The address, building and room fields stay hidden until the first successful
		// neighborhood pick reveals them.
		area_location.setVisibility(View.GONE);

		((TextView) area_location.findViewById(R.id.common_input_right_text))
				.setPadding(0, 0, DensityUtils.dip2px(this, 16.0F), 0);

		// Stretches the right-hand text to the full bar height with no right margin, keeping the
		// 16dp padding set above.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((TextView) area_location
				.findViewById(R.id.common_input_right_text)).getLayoutParams();
		layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
		layoutParams.rightMargin = 0;
		((TextView) area_location
				.findViewById(R.id.common_input_right_text))
				.setLayoutParams(layoutParams);

		// The report text starts disabled. onActivityResult enables it and labels it only when a
		// real neighborhood id is picked.
		area_location.findViewById(R.id.common_input_right_text)
				.setClickable(false);

		area_location.findViewById(R.id.common_input_right_text)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(String.valueOf(neighborhoodId)) && neighborhoodId != -1) {
							Intent intent = new Intent();
							intent.setClass(PublishFirstMainActivityV2.this, FlaggingActivity.class);
							intent.putExtra("id", String.valueOf(neighborhoodId));
							intent.putExtra("type", "1");
							// The phone is passed along only if the session has a bound phone that
							// passes validation; otherwise an empty string is sent.
							intent.putExtra("tel", UserSession.isPhoneBound() && CheckUtil.isValidPhone(UserSession.getPhone()) ? UserSession.getPhone() : "");
							startActivity(intent);
						}
					}
				});

		building_num.setVisibility(View.GONE);
		room_num.setVisibility(View.GONE);
		// The building field takes free text, while the room field uses the phone keypad for
		// numbers.
		building_num.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
		room_num.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

		// The bar's operate button opens the share screen, sliding it in from the bottom.
		navigateBar.setOnOperateClickListener(new NavigateBar.OnOperateClickListener() {
			@Override
			public void onOperateClick(View view) {
				Intent intent = new Intent(PublishFirstMainActivityV2.this,
						ShareActivity.class);
				intent.putExtra("title", "免费发布我的房子-安居宝");
				intent.putExtra("image", "about_icon.png");
				intent.putExtra("content", "全网推广，助你更快成交；保护隐私，不受中介骚扰。");
				intent.putExtra("share", "https://m.listing.example/html/publish/#!");
				PublishFirstMainActivityV2.this.startActivity(intent);
				PublishFirstMainActivityV2.this.overridePendingTransition(
						R.anim.slide_in_from_bottom, 0);
			}
		});

		showGuideDialog();

		UpdateHelper.INSTANCE.checkUpdate(this, AnyVersion.checkType.IGNORE);
	}

	private void showGuideDialog() {
		// The flag is cleared before the dialog is shown, so the guide appears only on the first
		// visit even if it is closed without reading.
		if(UserSession.isFirstPublish()){
			UserSession.setFirstPublish(false);
			final Dialog guideDialog = new Dialog(getActivity(),R.style.MyDialog);
			View contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_first_publish, null);
			guideDialog.setContentView(contentView);
			TextView start = (TextView) contentView.findViewById(R.id.start);
			RelativeLayout dismiss = (RelativeLayout) contentView.findViewById(R.id.dismiss);
			dismiss.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					guideDialog.dismiss();
				}
			});
			start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(PublishFirstMainActivityV2.this, ServiceTermsActivity.class).putExtra("tab", "2"));
					guideDialog.dismiss();
				}
			});
			Window window = guideDialog.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			// The dialog width is 500/720 of the screen width; for example, a 1080 px display
			// gives a 750 px wide dialog.
			attributes.width = (int)(getActivity().getWindowManager().getDefaultDisplay().getWidth() * 500.0 / 720.0);
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(attributes);
			window.setGravity(Gravity.CENTER);
			// Touches outside the dialog do not close it; only the dismiss area or the start
			// button do.
			guideDialog.setCanceledOnTouchOutside(false);
			guideDialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-applies the title, colors and owner fields from publishData each time the screen
		// returns to the foreground.
		refreshBusinessView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Checks run in order and stop at the first failure with a toast. The owner name and phone
		// are required only when the proxy option (index 1) is selected. An empty room number does
		// not block; it opens a confirm dialog instead.
		if (v.getId() == R.id.submit) {
			TCAgent.onEvent(PublishFirstMainActivityV2.this, "小区、门牌填写-点击【下一步】");
			if (areaname.getEditContent().equals("")) {
				UI.showToast("请输入小区名称");
			} else if (area_location.getEditContent().equals("")) {
				UI.showToast("请输入小区地址");
			} else if (building_num.getEditContent().equals("")) {
				UI.showToast("请输入楼栋号");
			} else if (saleTitle.getSelected() == 1
					&& name.getEditContent().equals("")) {
				UI.showToast("请填写业主姓名");
			} else if (saleTitle.getSelected() == 1
					&& phone.getEditContent().equals("")) {
				UI.showToast("请填写业主手机号");
			} else if (room_num.getEditContent().equals("")) {
				AlertDialog.newInstance(
						PublishFirstMainActivityV2.this,
						"                       无室号？\n" + "你未填写室号，如果是别墅等无\n" + "室号情况，请点击【无室号】",
						"无室号", "填写室号").show(getSupportFragmentManager(), null);
			} else {
				submitHouse();
			}
		} else if (v.getId() == R.id.fee) {
			startActivity(new Intent(this, ServiceTermsActivity.class)
					.putExtra("tab", "1"));

		}
	}

	@Override
	public void onButtonClicked(int position) {
		// Button position 0 clears the room field and leaves the user on the form. Any other
		// position submits, and submitHouse then sends the placeholder "无" as the room number.
		if (position == 0) {
			room_num.setEditContent("");
		} else {
			submitHouse();
		}
	}

	private void submitHouse() {
		PublishHouseStep1 publishRequest = new PublishHouseStep1();
		// A sale maps to business type 0 with subclass 1; anything else maps to type 1 with
		// subclass 0.
		publishRequest
				.setBusinessType(PublishFirstMainActivityV2.publishData
						.getBusinessType() == PublishModel.BusinessType.Sell ? 0
						: 1);
		publishRequest
				.setBusinessTypeSubclass(PublishFirstMainActivityV2.publishData
						.getBusinessType() == PublishModel.BusinessType.Sell ? 1
						: 0);
		// A typed-in neighborhood without a picked id is sent by name and address only.
		if (neighborhoodId != -1) {
			publishRequest.setNeighborhoodId(neighborhoodId + "");
		}
		publishRequest.setNeighborhoodAddress(area_location.getEditContent());
		publishRequest.setNeighborhoodName(areaname.getEditContent());
		publishRequest.setUnitNum(building_num.getEditContent());
		if (!room_num.getEditContent().equals("")) {
			publishRequest.setRoomNum(room_num.getEditContent());
		} else {
			publishRequest.setRoomNum("无");
		}
		// Owner details are read only in proxy mode; otherwise they are not read, even if the
		// hidden fields hold text.
		if (saleTitle.getSelected() == 1) {
			publishRequest.setProxy(true);
			publishRequest.setOwnerName(name.getEditContent());
			publishRequest.setOwnerPhone(phone.getEditContent());
		} else {
			publishRequest.setProxy(false);
		}
		final LoadingDialog loading = new LoadingDialog();
		loading.show(this);
		// The loading dialog is dismissed on success and on error, before the next screen opens or
		// the error is parsed.
		ServiceUtils.requestWithParams(URL.PUBLISH_HOUSE_STEP1.toString(), publishRequest.getParams(), PublishStep1Response.class,
				new ResponseListener<PublishStep1Response>() {

					@Override
					public void onSuccessResponse(PublishStep1Response publishResponse) {
						handleResult(publishResponse);
					}

					public void handleResult(PublishStep1Response publishResponse) {
						loading.dismissAllowingStateLoss();
						// If the server returns an existing order, its details are copied field by
						// field into RepeatOrderActivity. If it returns none, the flow continues
						// to the photo step with the temporary order id.
						if (publishResponse.getHouseOrder() != null) {
							Intent intent = new Intent(PublishFirstMainActivityV2.this,
									RepeatOrderActivity.class);
							intent.putExtra("order_address", publishResponse
									.getHouseOrder().getOrder_address());
							intent.putExtra("order_plate", publishResponse
									.getHouseOrder().getOrder_plate_name());
							intent.putExtra("order_district", publishResponse
									.getHouseOrder().getOrder_district_name());

							intent.putExtra("order_area", publishResponse
									.getHouseOrder().getOrder_area());
							intent.putExtra("order_price", publishResponse
									.getHouseOrder().getOrder_price());
							intent.putExtra("order_status", publishResponse
									.getHouseOrder().getOrder_status());
							intent.putExtra("order_business_type", publishResponse
									.getHouseOrder().getOrder_business_type());
							intent.putExtra("order_id", publishResponse
									.getHouseOrder().getOrder_id());
							intent.putExtra("order_time", publishResponse
									.getHouseOrder().getOrder_time());
							intent.putExtra("order_owner_phone", publishResponse
									.getHouseOrder().getOrder_owner_phone());
							intent.putExtra("order_palor", publishResponse
									.getHouseOrder().getOrder_parlor_num());
							intent.putExtra("order_bed", publishResponse
									.getHouseOrder().getOrder_bedroom_num());
							intent.putExtra("order_toilet", publishResponse
									.getHouseOrder().getOrder_toilet_num());
							intent.putExtra("order_metro_numbers", publishResponse
									.getHouseOrder().getOrder_metro_numbers());
							// The picture URL and its size are added only when the order carries
							// main-picture info.
							if (publishResponse.getHouseOrder().getOrder_main_pic_info() != null) {
								intent.putExtra("order_pic", publishResponse
										.getHouseOrder().getOrder_main_pic_info().getPic());
							}
							if (publishResponse != null && publishResponse.getHouseOrder() != null && publishResponse.getHouseOrder().getOrder_main_pic_info() != null) {
								intent.putExtra("width", publishResponse.getHouseOrder().getOrder_main_pic_info().getWidth());
								intent.putExtra("height", publishResponse.getHouseOrder().getOrder_main_pic_info().getHeight());
							}

							PublishFirstMainActivityV2.this.startActivity(intent);
						} else {
							Intent intent = new Intent(PublishFirstMainActivityV2.this,
									PublishPhotoActivityV2.class);
							intent.putExtra("name", areaname.getEditContent());
							intent.putExtra("houseOrderTempId", publishResponse
									.getHouse_order_temp_id());
							// The neighborhood name, plate and price gathered in this screen
							// travel on to the photo step.
							if (!TextUtils.isEmpty(areaPlate)) {
								intent.putExtra("areaPlate", areaPlate);
							}
							intent.putExtra("nbh_price", neighborhoodPrice);
							PublishFirstMainActivityV2.this
									.startActivity(intent);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						loading.dismissAllowingStateLoss();
						// Failures are handed to the shared error parser; the form keeps its
						// contents so the user can resubmit.
						ErrorParser.parse(error);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks leave the form untouched.
		if (Activity.RESULT_OK == resultCode && 4739 == requestCode) {
			// A missing areaId extra yields -1, the same as "no neighborhood". An id of 0 also
			// disables the report button.
			neighborhoodId = data.getIntExtra("areaId", -1);
			areaPlate = data.getStringExtra("areaPlate");
			if (neighborhoodId == 0 || neighborhoodId == -1) {
				area_location.findViewById(R.id.common_input_right_text).setClickable(false);
				((TextView) area_location.findViewById(R.id.common_input_right_text)).setText("");
			} else {
				area_location.findViewById(R.id.common_input_right_text).setClickable(true);
				((TextView) area_location.findViewById(R.id.common_input_right_text)).setText("报告");
			}
			String areaName = data.getStringExtra("areaName");
			String areaAddress = data.getStringExtra("areaAddress");
			areaname.setEditContent(areaName);
			// An id other than -1 locks the address field to the picker's address and starts the
			// extra-address and average-price requests. Without an id, the address is locked only
			// if the picker supplied one; otherwise the user types it.
			if (neighborhoodId != -1) {
				area_location.setEditCondition(false);
				area_location.setEditContent(areaAddress);
				loadMultiLocation(neighborhoodId + "");
				neighborhoodPrice = -1;
				loadNeighborhoodPrice(neighborhoodId + "");
			} else {
				neighborhoodPrice = -1;
				if (areaAddress != null) {
					area_location.setEditContent(areaAddress);
					area_location.setEditCondition(false);
				} else {
					area_location.setEditCondition(true);
				}
			}
			// The first pick reveals the address, building and room fields; later picks find them
			// already visible.
			if (area_location.getVisibility() == View.GONE) {
				area_location.setVisibility(View.VISIBLE);
				building_num.setVisibility(View.VISIBLE);
				room_num.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Fetches alternative addresses for the neighborhood. Nothing changes if the list is empty or
	 * the request fails.
	 */
	private void loadMultiLocation(String neighborhoodId) {
		HttpClient.request(
				String.format(URL.NEIGHBOR_MULTI_LOCATION.toString(),
						neighborhoodId),
				MultiAddress.class,
				new ResponseListener<MultiAddress>() {

					@Override
					public void onSuccessResponse(MultiAddress locations) {
						handleLocations(locations);
					}

					public void handleLocations(
							final MultiAddress locations) {
						if (locations == null
								|| locations.getExaddresslist() == null
								|| locations.getExaddresslist().size() <= 0)
							return;
						MultiAddress.ExaddresslistBean address = new MultiAddress.ExaddresslistBean();
						address.setAddress(area_location.getEditContent());
						// The current address is inserted at position 0, then all entries are
						// joined with commas. For example, a current address "A" with extras
						// ["B","C"] becomes "A,B,C".
						locations.getExaddresslist().add(0, address);
						StringBuilder result = new StringBuilder();
						for (MultiAddress.ExaddresslistBean item : locations
								.getExaddresslist()) {
							result.append(item.getAddress());
							result.append(",");
						}
						// Removes the trailing comma. The guard above ensures the list is
						// non-empty, so there is at least one comma to remove.
						result.deleteCharAt(result.length() - 1);
						area_location.setEditContent(result.toString());
						// After a multi-address result, tapping the bar opens a non-cancelable
						// dialog listing the fetched addresses, but only while a real neighborhood
						// id (not 0 or -1) is set.
						area_location.setClickable(true);
						area_location
								.setOnAreaClickListener(new CommonInputBar.OnAreaClickListener() {

									@Override
									public void onAreaClick() {
										if (PublishFirstMainActivityV2.this.neighborhoodId != 0
												&& PublishFirstMainActivityV2.this.neighborhoodId != -1) {
											MultiAddressDialogFragment dialog = new MultiAddressDialogFragment();
											if (!dialog.isAdded()) {
												dialog.setCancelable(false);
												Bundle args = new Bundle();
												args.putSerializable("data", locations);
												dialog.setArguments(args);
												dialog.show(PublishFirstMainActivityV2.this);
											}
										}
									}
								});
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}

				});
	}

	/**
	 * Fetches the neighborhood's average price into neighborhoodPrice. On error, or when the field
	 * is missing or null, the price stays at the -1 set before the call.
	 */
	private void loadNeighborhoodPrice(String neighborhoodId) {
		HttpClient.request(
				String.format(URL.NBH_AVERAGE_PRICE.toString(),
						neighborhoodId), JsonObject.class,
				new ResponseListener<JsonObject>() {

					@Override
					public void onSuccessResponse(JsonObject response) {
						handlePrice(response);
					}

					public void handlePrice(JsonObject result) {
						JsonObject price = result.getAsJsonObject();
						if (!price.has("currentAveragePrice")
								|| price.get("currentAveragePrice").isJsonNull()) {
							return;
						}
						// The price is parsed as a double and truncated toward zero; for example,
						// "35210.8" becomes 35210.
						neighborhoodPrice = Double.valueOf(
								price.get("currentAveragePrice").getAsString())
								.intValue();
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}

				});
	}

	/**
	 * Sale uses the red styling and address title; any other business type uses the gray and blue
	 * rental styling. The proxy flag then syncs the selector and shows or hides the owner fields
	 * together with the top spacer.
	 */
	public void refreshBusinessView() {
		PublishModel args = PublishFirstMainActivityV2.publishData;
		if (args.getBusinessType() == PublishModel.BusinessType.Sell) {
			navigateBar.setCenterTitle("填写房子的地址");
			navigateBar.setRedTextBlackArrow();
			saleTitle.setRedStyle();
		} else {
			navigateBar.setCenterTitle("有房出租");
			navigateBar.setGrayStyle();
			saleTitle.setBlueStyle();
		}
		if (args.isProxy()) {
			saleTitle.setSelected(1);
			blank_top.setVisibility(View.VISIBLE);
			name.setVisibility(View.VISIBLE);
			phone.setVisibility(View.VISIBLE);
		} else {
			saleTitle.setSelected(0);
			blank_top.setVisibility(View.GONE);
			name.setVisibility(View.GONE);
			phone.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		showExitConfirm();
	}

	/**
	 * Both the back key and the bar's icon route here. Confirm closes the dialog and finishes the
	 * activity, and cancel only closes the dialog.
	 */
	private void showExitConfirm() {
		final CommonDialog dialog = new CommonDialog();
		dialog.setTitleAndContent(null, "房子提交成功后可以帮助你\n更快的成交，确定离开吗？");
		dialog.setButtons("确认", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissAllowingStateLoss();
				finish();
			}
		}, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissAllowingStateLoss();
			}
		});
		dialog.show(getSupportFragmentManager(), "confirm");
	}

}
