/*
 * First step of publishing a house listing: the user chooses whether to publish on behalf of an
 * owner, picks a neighborhood through a selection screen, fills building, room and owner fields,
 * and submits. A static PublishModel is reset to Sell in onCreate and read by updateViewByModel to
 * set the title, colors and owner-field visibility, while the two-position selector writes its
 * proxy flag back into it. onClick validates the form in a fixed order and either calls nextStep
 * or, for a missing room number, shows an AlertDialog whose answer arrives in onButtonClicked.
 * nextStep posts the step-one request and, on success, opens either a duplicate-listing screen or
 * the photo step.
 */
package com.android.app.activity.publish;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.app.module.update.UpdateHelper;
import com.example.xh.toolsdk.update.AnyVersion;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.zenmetor.ui.widgets.CommonInputBar.OnAreaClickListener;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.toast.UI;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.NavigateBar.OnOperateClickListener;
import com.android.lib.view.RectSeletedView;
import com.android.lib.view.RectSeletedView.onSelectedListener;
import com.android.volley.VolleyError;
import com.braledex.network.modle.PublishModel;
import com.braledex.network.modle.PublishModel.BusinessType;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.PublishHouseStep1;
import com.braledex.network.service.response.PublishStep1Response;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.tendcloud.tenddata.TCAgent;

/**
 * 发布房源首页
 */
public class PublishFristMainActivityV2 extends AppBaseActivity implements AlertDialog.Listener {
	
	/**
	 * 区域
	 */
	@Initialize CommonInputBar  areaname;
	/**
	 * Neighborhood address bar, hidden in onCreate together with the building and room bars and
	 * shown once a selection result arrives.
	 */
	@Initialize CommonInputBar  area_location;
	/**
	 * 业主信息
	 */
	@Initialize CommonInputBar  name;
	/**
	 * Owner name and phone are visible, validated and sent only in proxy mode.
	 */
	@Initialize CommonInputBar  phone;
	
	/**
	 * Index 1 of this selector means publishing on behalf of an owner; index 0 means not.
	 */
	@Initialize(R.id.business_title) RectSeletedView saleTitle;
	@Initialize(R.id.navigate_bar) NavigateBar navigateBar;
	 
	@Initialize CommonInputBar building_num;
	@Initialize CommonInputBar room_num;
	
	/**
	 * Spacer shown and hidden together with the owner fields.
	 */
	@Initialize View blank_top;
	/**
	 * Taps on submit and help are handled in onClick by view id.
	 */
	@Click View submit;
	@Click TextView help;
	
	/**
	 * 该变量用于保存整个流程的数据
	 */
	public static PublishModel GlobalPublishModel = new PublishModel();
	
	/**
	 * 选中的小区id，-1表示没有选中已有小区
	 */
	private int areaId = -1;

	/**
	 * Builds the step-one request from the form and posts it, showing a wait dialog until either
	 * callback dismisses it. Reached from onClick when every field is filled, or from
	 * onButtonClicked when the user goes on without a room number.
	 */
	private void nextStep() {
		final PublishHouseStep1 step1=new PublishHouseStep1();
		
		// Sell maps to business type 0 with subclass 1; any other type maps to 1 with subclass 0.
		step1.setBusinessType(
				GlobalPublishModel.getBusinessType() == BusinessType.Sell ? 0 : 1);
		
		step1.setBusinessTypeSubclass(
				GlobalPublishModel.getBusinessType() == BusinessType.Sell ? 1 : 0);
		// The neighborhood id is sent only when an existing neighborhood was picked; with -1 it
		// stays unset and only the name and address describe the place.
		if(areaId != -1){
			step1.setNeighborhoodId(areaId+"");
		}
		
		step1.setNeighborhoodAddress(area_location.getEditContent());
		step1.setNeighborhoodName(areaname.getEditContent());
		
		step1.setUnitNum(building_num.getEditContent());
		// An empty room number is sent as the literal 无, which happens after the user goes on from
		// the room-number dialog.
		if(!room_num.getEditContent().equals("")){
			step1.setRoomNum(room_num.getEditContent());
		}else{
			step1.setRoomNum("无");
		}
		
		// Owner name and phone go into the request only for selector index 1; text typed into them
		// otherwise is not sent.
		if(saleTitle.getSelected() == 1){
			step1.setProxy(true);
			step1.setOwnerName(name.getEditContent());
			step1.setOwnerPhone(phone.getEditContent());
		}else{
			step1.setProxy(false);
		}
		
    	final NetWaitDialog netWaitDialog =new NetWaitDialog();
    	netWaitDialog.showInActivity(PublishFristMainActivityV2.this);
		
		ServiceUtils.requestWithParams(URL.PUBLISH_HOUSE_STEP1.toString(), step1.getParams(), PublishStep1Response.class, 
				new ResponseListener<PublishStep1Response>() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Both callbacks dismiss the wait dialog first; dismissAllowingStateLoss
						// lets this run even if the activity has already saved its state.
						netWaitDialog.dismissAllowingStateLoss();
						ErrorAnalysis.showErrorToast(error);
					}

					@Override
					public void onSuccessResponse(PublishStep1Response result) {
						netWaitDialog.dismissAllowingStateLoss();
						// A non-null house order means the server returned a matching listing, so
						// its fields are copied into extras for RepeatOrderActivity and the flow
						// does not continue to photos.
						if(result.getHouseOrder()!=null){
							//有重复房源的情况
							Intent intent;
							intent = new Intent(PublishFristMainActivityV2.this, 
									RepeatOrderActivity.class);
							intent.putExtra("order_address", result.getHouseOrder().getOrder_address());
							intent.putExtra("order_plate", result.getHouseOrder().getOrder_plate_name());
							intent.putExtra("order_district", result.getHouseOrder().getOrder_district_name());
							intent.putExtra("order_area", result.getHouseOrder().getOrder_area());
							intent.putExtra("order_price", result.getHouseOrder().getOrder_price());
							intent.putExtra("order_status", result.getHouseOrder().getOrder_status());
							intent.putExtra("order_business_type", result.getHouseOrder().getOrder_business_type());
							intent.putExtra("order_id", result.getHouseOrder().getOrder_id());
							intent.putExtra("order_time", result.getHouseOrder().getOrder_time());
							intent.putExtra("order_owner_phone", result.getHouseOrder().getOrder_owner_phone());
							intent.putExtra("order_palor", result.getHouseOrder().getOrder_parlor_num());
							intent.putExtra("order_bed", result.getHouseOrder().getOrder_bedroom_num());
							intent.putExtra("order_toilet", result.getHouseOrder().getOrder_toilet_num());
							intent.putExtra("order_metro_numbers", result.getHouseOrder().getOrder_metro_numbers());
							// Picture, width and height extras are added only when the main
							// picture info is present.
							if(result.getHouseOrder().getOrder_main_pic_info()!=null){
								intent.putExtra("order_pic", result.getHouseOrder().getOrder_main_pic_info().getPic());
							}
							
							if(result!=null && result.getHouseOrder()!=null && result.getHouseOrder().getOrder_main_pic_info()!=null){
								intent.putExtra("width", result.getHouseOrder().getOrder_main_pic_info().getWidth());
								intent.putExtra("height", result.getHouseOrder().getOrder_main_pic_info().getHeight());
							}
							
							PublishFristMainActivityV2.this.startActivity(intent);
						}else{
							//不属于重复房源，正常流程走
							Intent intent=new Intent(
									PublishFristMainActivityV2.this, 
									PublishPhotoActivityV2.class);
							
							// The photo step receives the neighborhood name and the temporary
							// order id from the response, which ties the later steps to this one.
							intent.putExtra("name", areaname.getEditContent());
							intent.putExtra("houseOrderTempId", result.getHouse_order_temp_id());
							PublishFristMainActivityV2.this.startActivity(intent);
						}
					}
				});
	}
	
	/**
	 * 显示第一次进入的提示框
	 */
	private void showTipDialog() {
		// The tip shows once: the stored flag is cleared before the dialog is built, so later
		// calls return here. PublishTypeActivity reads and clears the same flag, so whichever
		// screen runs first shows it.
		if (!UserStore.isFirstMap()) {
			return;
		}
		UserStore.setFirstMap(false);
		final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.feature_dialog, null);
		dialog.setContentView(view);
		TextView readDetail = (TextView) view.findViewById(R.id.read_detail);
		RelativeLayout close = (RelativeLayout) view.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		readDetail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PublishFristMainActivityV2.this,
						ServiceTermsActivity.class);
				intent.putExtra("tab", "2");
				startActivity(intent);
				dialog.dismiss();
			}
		});

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width is 500/720 of the display width; on a 1080-pixel-wide display that gives 750
		// pixels.
		lp.width = (int) (getActivity().getWindowManager()
				.getDefaultDisplay().getWidth() * 500.0 / 720.0);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.CENTER);
		// Touching outside does not close it; the close area or the read-detail link must be used.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 4739 is the request code used when the neighborhood name bar opens
		// PublishAreaSelectedActivity.
		if(RESULT_OK == resultCode && 4739 == requestCode) {
			//小区ID
			areaId = data.getIntExtra("areaId", -1);
			
			//小区名字
			String areaName = data.getStringExtra("areaName");
			
			//小区地址
			String areaAddress = data.getStringExtra("areaAddress");
			
			areaname.setEditContent(areaName);
			// For an existing neighborhood the address bar gets the returned address and edit
			// condition false.
			if(areaId != -1){
				area_location.setEditCondition(false);
				area_location.setEditContent(areaAddress);
			}else{
				// Without an id, a returned address is filled in the same way; a null address sets
				// edit condition true and leaves the bar's text as it was.
				if(areaAddress != null){
					//手动输入的
					area_location.setEditContent(areaAddress);
					area_location.setEditCondition(false);
				} else {
					//选择pin得到的
					area_location.setEditCondition(true);
				}
			}
			// The first selection result reveals the address, building and room bars hidden in
			// onCreate.
			if(area_location.getVisibility() == View.GONE){
				area_location.setVisibility(View.VISIBLE);
				building_num.setVisibility(View.VISIBLE);
				room_num.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onClick(final View v) {
		super.onClick(v);
		// Checks stop at the first empty field, in this order: name, address, building, then owner
		// name and phone only for index 1. An empty room number is not rejected; it opens a dialog
		// whose answer comes back through onButtonClicked.
		if(v.getId() == R.id.submit){
			
			TCAgent.onEvent(this, "小区、门牌填写-点击【下一步】");
			
			if(areaname.getEditContent().equals("")){
				UI.showToast("请输入小区名称");
			}else if(area_location.getEditContent().equals("")){
				UI.showToast("请输入小区地址");
			}else if(building_num.getEditContent().equals("")){
				UI.showToast("请输入楼栋号");
			}else if(saleTitle.getSelected() == 1 && name.getEditContent().equals("")){
				UI.showToast("请填写业主姓名");
			}else if(saleTitle.getSelected() == 1 && phone.getEditContent().equals("")){
				UI.showToast("请填写业主手机号");
			}else if(room_num.getEditContent().equals("")){
				AlertDialog.newInstance(PublishFristMainActivityV2.this, 
				"                       无室号？\n你未填写室号，如果是别墅等无\n室号情况，请点击【无室号】"
				, "无室号", "填写室号").show(getSupportFragmentManager(), null);
			}else{
				//点下一步后
				nextStep();
			}
		}else if(v.getId() == R.id.help){
			this.startActivity(new Intent(this,ServiceTermsActivity.class).putExtra("tab", "1"));
		}
		
	}

	@Override
	public void onButtonClicked(final int state) {
		// State 0 returns focus to the room bar; any other state submits with 无 as the room
		// number.
		if(0 == state){
			room_num.requestEditFocus();
		}else{
			nextStep();
		}
		
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode moves the window instead of resizing it when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_publish_first_v2);
		findAllViewByRId(R.id.class);
		
		// The shared model is replaced on each create, so every new flow starts from a fresh model
		// set to Sell.
		GlobalPublishModel = new PublishModel();
		GlobalPublishModel.setBusinessType(BusinessType.Sell);
		
		TCAgent.onEvent(this, "小区、门牌填写");
		 
		//选中状态改变了的处理
		//这时候点击的位置index是0或者1，而不是保存的状态位置
		saleTitle.setSelectedListener(new onSelectedListener() {
			@Override
			public void onSelected(final ViewGroup tabLayout, final View TabView, final int index) {
				
				// The tapped index is written into the model and the view is redrawn from it, so
				// the selector, owner fields and model stay in step.
				GlobalPublishModel.setProxy(index == 1 ? true : false);
				updateViewByModel();
			}
		});
		
		//帮助，点中的处理
		navigateBar.setOnOperateClickListener(new NavigateBar.OnOperateClickListener() {
			
			@Override
			public void onOperateClick(final View v) {
				PublishUtils.call(PublishFristMainActivityV2.this);
			}
		});
		
		// Tapping the name bar opens neighborhood selection with the current text; the result is
		// handled in onActivityResult.
		areaname.setOnAreaClickListener(new OnAreaClickListener() {
			
			@Override
			public void onAreaClick() {
				Intent intent = new Intent(PublishFristMainActivityV2.this,PublishAreaSelectedActivity.class);
				intent.putExtra("content",areaname.getEditContent());
				startActivityForResult(intent, 4739);
			}
		});
		// Hidden until a neighborhood result arrives.
		area_location.setVisibility(View.GONE);
		building_num.setVisibility(View.GONE);
		room_num.setVisibility(View.GONE);
		

		//分享
		navigateBar.setOnOperateClickListener(new OnOperateClickListener() {
            @Override
            public void onOperateClick(final View v) {
                Intent intent = new Intent(PublishFristMainActivityV2.this, ShareActivity.class);
                intent.putExtra("title", "免费发布房源-安居网");
                intent.putExtra("image","about_icon.png");
                intent.putExtra("content", "全网推广，助你更快成交；保护隐私，不受中介骚扰。");
                intent.putExtra("share","https://m.housing.example/html/publish/#!");
                PublishFristMainActivityV2.this.startActivity(intent);
                PublishFristMainActivityV2.this.overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0);
            }
        });
		
		//弹tip提示
		showTipDialog();
		
		// Update check runs on every create with the IGNORE check type.
		UpdateHelper.INSTANCE.checkUpdate(this, AnyVersion.checkType.IGNORE);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Redrawing on resume applies any change made to the static model while this screen was in
		// the background.
		updateViewByModel();
	}
	
	/**
	 * 通过模型数据，生成所有控件的值
	 */
	public void updateViewByModel() {
		//处理小标题，图标的对齐，大标题等
		PublishModel model = GlobalPublishModel;
		
		//标题颜色
		if(model.getBusinessType() == BusinessType.Sell){
			// Sell gets a red title and selector; any other business type gets a gray bar and blue
			// selector.
			navigateBar.setCenterTitle("有房出售");
			navigateBar.setRedTextBlackArrow();
			//分段选择颜色
			saleTitle.setRedStyle();
		}else{
			navigateBar.setCenterTitle("有房出租");
			navigateBar.setGrayStyle();
			saleTitle.setBlueStyle();
		}
		
		//业主信息
		if(model.isProxy()){
			// Proxy mode selects index 1 and shows the spacer and owner fields; otherwise index 0
			// and all three are gone.
			saleTitle.setSelected(1);
			blank_top.setVisibility(View.VISIBLE);
			name.setVisibility(View.VISIBLE);
			phone.setVisibility(View.VISIBLE);
		}else{
			saleTitle.setSelected(0);
			blank_top.setVisibility(View.GONE);
			name.setVisibility(View.GONE);
			phone.setVisibility(View.GONE);
		}
	}
	
}
