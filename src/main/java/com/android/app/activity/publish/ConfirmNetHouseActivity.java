/*
 * Collects a community name, address, building number and room number for a house sale listing,
 * checks them in order and posts them as a confirm-house request. The community can be typed or
 * picked on a selection screen, whose result fills the fields and stores the chosen id and plate
 * for the request and the next step. The server reply routes the user either to a screen
 * describing a matching existing order or on to the photo step, carrying a temporary order id. The
 * explain text is turned into two clickable links that open a video sharing dialog and the service
 * terms screen.
 */
package com.android.app.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.house.core.api.model.BusinessInfo;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.house.core.api.net.request.ConfirmHouseRequest;
import com.house.core.api.net.response.ConfirmHouseResponse;
import com.braledex.network.tools.ResponseListener;
import com.android.app.R;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.ShareWebDialog;
import com.android.app.activity.set.WebActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.view.CommonInputBar;
import com.android.d.u;
import com.android.lib.dialog.ConfirmDialog;
import com.android.lib.inject.ClickInject;
import com.android.lib.inject.ViewField;
import com.android.lib.util.ToastUtils;
import com.android.lib.view.NavigateBar;
import com.tendcloud.tenddata.TCAgent;

public class ConfirmNetHouseActivity extends BaseActivity   implements ConfirmDialog.OnButtonClickListener {
    
    /**
     * Public static, so every instance and any other class share one object; onCreate replaces it,
     * and submitNetHouse reads its type to choose the request codes.
     */
    public static BusinessInfo businessInfo = new BusinessInfo();

    @ViewField
    CommonInputBar areaname, area_location, building_num, room_num;

    @ViewField
    NavigateBar navigateBar;

    @ClickInject
    View submit;

    @ViewField
    TextView explain;
    
    /**
     * -1 is the sentinel for "no known community id"; it comes from the launching intent or the
     * selection result, and while it is -1 no neighborhood id is sent.
     */
    private int areaId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning instead of resizing keeps the focused input bar visible above the keyboard
        // without relaying out the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_confirm_net_house);
        // Runs after setContentView so the layout exists; the listeners and prefills below
        // dereference the annotated view fields.
        findAllViewByRId(R.id.class);
        businessInfo = new BusinessInfo();
        businessInfo.setBusinessType(BusinessInfo.BusinessType.Sell);
        
        TCAgent.onEvent(this, "小区、门牌填写");
        navigateBar.setOnOperateClickListener(new NavigateBar.OnOperateClickListener() {
            @Override
            public void onOperateClick(View view) {
                PublishOperateHelper.handleOperate(ConfirmNetHouseActivity.this);
            }
        });
        areaname.setOnAreaClickListener(new CommonInputBar.OnAreaClickListener() {
            @Override
            public void onAreaClick() {
                Intent intent = new Intent(ConfirmNetHouseActivity.this,PublishAreaSelectedActivity.class);
                intent.putExtra("content",areaname.getEditContent());
                // The request code 0x1283 is matched again in onActivityResult; the current name
                // text is passed along as the starting search content.
                startActivityForResult(intent, 0x1283);
            }
        });
        
        // Prefills come from the launching intent; missing extras leave areaId at -1 and pass null
        // to the input bars.
        areaId = getIntent().getIntExtra("area",-1);
        areaname.setEditContent(getIntent().getStringExtra("names"));
        area_location.setEditContent(getIntent().getStringExtra("addresses"));
        initAgreementSpans();
    }
    
    // Makes two fixed character ranges of the explain text clickable and highlighted
    private void initAgreementSpans() {
        // A transparent highlight stops the tapped link range from flashing a background color.
        explain.setHighlightColor(getResources().getColor(android.R.color.transparent));
        CharSequence text = explain.getText();
        SpannableString ss = new SpannableString(text);
        // Offsets 119 to 139 and 160 to 173 index the layout's explain string; if that text
        // changes length they must move with it, and a string shorter than 173 characters makes
        // setSpan throw IndexOutOfBoundsException.
        ss.setSpan(new NoUnderlineClickableSpan() {

            @Override
            public void onClick(View widget) {
                ShareWebDialog.open(getSupportFragmentManager(), "http://m.housing.example/html/demo/video.html?video=shequguwenfuwunew", 
                        url -> {
                            Intent intent = new Intent();
                            intent.setClass(ConfirmNetHouseActivity.this.getActivity(), WebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("navTitle", "示例房屋社区顾问如何提供服务");
                            intent.putExtra("isShare", "1");
                            intent.putExtra("title", "示例房屋社区顾问如何提供服务");
                            intent.putExtra("image", "about_icon.png");
                            intent.putExtra("content", "点击观看4分钟视频，了解社区顾问如何为你提供优质、高效的带看房和后续服务");
                            intent.putExtra("share", "http://m.housing.example/html/demo/video.html?video=shequguwenfuwunew");
                            startActivity(intent);
                        });
            }
        }, 119, 139, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dfy03_c09_org)),
                119, 139, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getActivity(), ServiceTermsActivity.class).putExtra("tab", "1"));
            }
        }, 160, 173, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dfy03_c09_org)),
        		160, 173, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        explain.setText(ss);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so without
        // this line both links would be inert.
        explain.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Base for both link spans: super.updateDrawState applies the link styling including the
     * underline, which is then switched off; the empty onClick is overridden by each anonymous
     * subclass.
     */
    class NoUnderlineClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Checks stop at the first empty field in the order name, address, building, room; an
        // empty room number does not block but opens a confirm dialog whose choice comes back
        // through onButtonClick.
        if (v.getId() == R.id.submit) {
            TCAgent.onEvent(this, "小区、门牌填写-点击【下一步】");
            if (areaname.getEditContent().equals("")) {
                ToastUtils.show("请输入小区名称");
            } else if (area_location.getEditContent().equals("")) {
                ToastUtils.show("请输入小区地址");
            } else if (building_num.getEditContent().equals("")) {
                ToastUtils.show("请输入楼栋号");
            } else if (room_num.getEditContent().equals("")) {
            	// The activity itself is the dialog's button listener, so the answer lands in
            	// onButtonClick rather than here.
            	ConfirmDialog.newInstance(this, "                       无室号？\n你未填写室号，如果是别墅等无\n室号情况，请点击【无室号】","无室号", "填写室号").show(getSupportFragmentManager(), null);
            } else {
                submitNetHouse();
            }
        	
        }
    }

	@Override
	public void onButtonClick(int which) {
		// Index 0 moves focus back to the room field; any other index submits anyway, and
		// submitNetHouse then sends the placeholder room value.
		if(which == 0){
			room_num.focusEdit();
		}else{
			submitNetHouse();
		}
	}
	private String areaPlate = null;
    /**
     * Builds the request from the current field contents and shows a loading dialog until one of
     * the listener callbacks runs.
     */
    private void submitNetHouse() {
        ConfirmHouseRequest request = new ConfirmHouseRequest();
        // A Sell type gives type 0 with subclass 1, any other type gives 1 with 0; onCreate sets
        // Sell, so a fresh screen sends 0 and 1.
        request.setBusinessType(businessInfo.getBusinessType() == BusinessInfo.BusinessType.Sell ? 0 : 1);
        request.setBusinessTypeSubeclass(businessInfo.getBusinessType() == BusinessInfo.BusinessType.Sell ? 1 : 0);
        if (areaId != -1){
			// The int id is sent as a string, for example areaId 42 becomes "42"; with -1 the
			// neighborhood id is left unset and the name and address describe the community.
			request.setNeighborhoodId(areaId + "");			
		}		
        request.setNeighborhoodAddress(area_location.getEditContent());
        request.setNeighborhoodName(areaname.getEditContent());
        request.setUnitNum(building_num.getEditContent());
        if(!room_num.getEditContent().equals("")){
        	request.setRoomNum(room_num.getEditContent());
        }else{
        	// An empty room number is replaced by a fixed placeholder, so the request never
        	// carries an empty room value.
        	request.setRoomNum("无");
        }
        request.setProxy(false);
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        HttpClient.post(request, ConfirmHouseResponse.class,
                new ResponseListener() {
                    @Override
                    public void onSuccessResponse(Object response) {
                        handleSuccess((ConfirmHouseResponse) response);
                    }

                    public void handleSuccess(ConfirmHouseResponse response) {
                        // The loading dialog is closed first on both success and error; the
                        // allowing-state-loss variant still works if the activity's state has
                        // already been saved.
                        loadingDialog.dismissAllowingStateLoss();
                        // A non-null house order in the reply means a matching order already
                        // exists, so its details are copied into extras for RepeatOrderActivity
                        // instead of continuing the publish flow.
                        if(response.getHouseOrder() != null){
                        	Intent intent = new Intent(ConfirmNetHouseActivity.this,RepeatOrderActivity.class);
                        	intent.putExtra("order_address", response.getHouseOrder().getOrder_address());
                        	intent.putExtra("order_plate", response.getHouseOrder().getOrder_plate_name());
                        	intent.putExtra("order_district", response.getHouseOrder().getOrder_district_name());
                        	intent.putExtra("order_area", response.getHouseOrder().getOrder_area());
                        	intent.putExtra("order_price", response.getHouseOrder().getOrder_price());
                        	intent.putExtra("order_status", response.getHouseOrder().getOrder_status());
                        	intent.putExtra("order_business_type", response.getHouseOrder().getOrder_business_type());
                        	intent.putExtra("order_id", response.getHouseOrder().getOrder_id());
                        	intent.putExtra("order_time", response.getHouseOrder().getOrder_time());
                        	intent.putExtra("order_owner_phone", response.getHouseOrder().getOrder_owner_phone());
                        	
                        	intent.putExtra("order_palor", response.getHouseOrder().getOrder_parlor_num());
                        	intent.putExtra("order_bed", response.getHouseOrder().getOrder_bedroom_num());
                        	intent.putExtra("order_toilet", response.getHouseOrder().getOrder_toilet_num());
                            intent.putExtra("order_metro_numbers", response.getHouseOrder().getOrder_metro_numbers());
             	    		// The picture extras are added only when the order carries main
             	    		// picture info; without it the receiving screen gets no pic, width or
             	    		// height extras.
             	    		if(response.getHouseOrder().getOrder_main_pic_info() != null){
             	    			intent.putExtra("order_pic", response.getHouseOrder().getOrder_main_pic_info().getPic());   
             	    		}                             	   
                        	if(response != null && response.getHouseOrder() != null && response.getHouseOrder().getOrder_main_pic_info() != null){
                        		intent.putExtra("width", response.getHouseOrder().getOrder_main_pic_info().getWidth());
                                intent.putExtra("height", response.getHouseOrder().getOrder_main_pic_info().getHeight());
                        	
                        	}
                        	startActivity(intent);
                        	
            			}else{
            				// No existing order: the flow continues to the photo step with the
            				// temporary order id from the reply and the community name as typed.
            				Intent intent = new Intent(ConfirmNetHouseActivity.this,
                                    PublishPhotoActivityV2.class);
                            intent.putExtra("name", areaname.getEditContent());//小区名称
                            intent.putExtra("houseOrderTempId", response.getHouse_order_temp_id());
                            // areaPlate is set only by a selection result, so it is passed on only
                            // after a pick that returned a non-empty plate.
                            if (!TextUtils.isEmpty(areaPlate)){
                            	intent.putExtra("areaPlate", areaPlate);
                            }
                            startActivity(intent);
            			}
                    }

                    @Override
                    public void onErrorResponse(u error) {
                        loadingDialog.dismissAllowingStateLoss();
                        ErrorParser.handle(error);
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the community selection request is handled; a cancelled pick
        // leaves all fields and the stored id unchanged.
        if (Activity.RESULT_OK == resultCode && 0x1283 == requestCode){
        	areaId = data.getIntExtra("areaId",-1);
        	areaPlate = data.getStringExtra("areaPlate");
        	String aname = data.getStringExtra("areaName");
        	String addr = data.getStringExtra("areaAddress");
        	areaname.setEditContent(aname);
        	// A returned id or a non-null address fills the address and calls
        	// setEditCondition(false); with neither, the address is left as is and
        	// setEditCondition(true) is called.
        	if (areaId != -1){
        		area_location.setEditCondition(false);
        		area_location.setEditContent(addr);
			}else if (addr != null){
				area_location.setEditContent(addr);
				area_location.setEditCondition(false);
			}else{
				area_location.setEditCondition(true);
			}
        }
    }
}
