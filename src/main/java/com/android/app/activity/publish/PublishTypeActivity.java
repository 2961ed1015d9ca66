/*
 * Lets the user choose between selling and renting before publishing; either choice opens
 * PublishFristMainActivityV2 with a type extra of 0 for sale or 1 for rent. Leaving, whether by
 * the back key or the bar icon, first asks for confirmation through an AlertDialog, and its answer
 * arrives in onButtonClicked, where only state 1 finishes the screen. On creation it wires the
 * share action, shows a one-time tip dialog and checks for an update.
 */
package com.android.app.activity.publish;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.module.update.UpdateHelper;
import com.example.xh.toolsdk.update.AnyVersion;
import com.android.app.activity.share.ShareActivity;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.NavigateBar.OnOperateClickListener;
import com.braledex.network.store.UserStore;
import com.tendcloud.tenddata.TCAgent;

public class PublishTypeActivity extends AppBaseActivity implements AlertDialog.Listener {

	/**
	 * Taps on these views are handled in onClick by view id.
	 */
	@Click View sale;
	@Click View rent;
	@Click TextView help;
	
	@Initialize
    NavigateBar navigateBar;
	
	/**
	 * 返回的提示
	 */
	private void backDialog() {
		// Logs the back tap, then shows the confirmation; the result is handled in
		// onButtonClicked.
		TCAgent.onEvent(this, "租售选择页-点击【返回】");
		AlertDialog.newInstance(this, 
				"                            提示\n房子提交成功后可以帮助你更快的\n成交，确认离开吗？")
		.show(getSupportFragmentManager(), null);
	}
	
	/**
	 * 显示第一次进入的提示框
	 */
	private void showTipDialog() {
		// Shares the first-visit flag with PublishFristMainActivityV2 and clears it before
		// showing, so the tip appears once across both screens.
		if(!UserStore.isFirstMap()){
			return;
		}
		UserStore.setFirstMap(false);
		
		final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.feature_dialog, null);
        dialog.setContentView(view);

        TextView readDetail = (TextView) view.findViewById(R.id.read_detail);
        RelativeLayout close = (RelativeLayout) view.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
        readDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                // The read-detail link opens a web page with a navigation title and share extras
                // instead of the terms screen.
                intent.putExtra("url", "https://m.housing.example/html/public/blog_intermediary.html");
                intent.putExtra("navTitle", "安居网，陪伴你回家");
                intent.putExtra("isShare", "1");
                intent.putExtra("title", "为什么安居网不是中介");
                intent.putExtra("image", "about_icon.png");
                intent.putExtra("content", "安居网，陪伴你回家");
                intent.putExtra("share", "https://m.housing.example/html/blog/detail.html?"
                		+"vznzkIjmSjqmDMjI9dWRBgwxdfy");
                startActivity(intent);

                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        // Width is 500/720 of the display width; on a 720-pixel-wide display that gives 500
        // pixels.
        lp.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 500.0 / 720.0);
        lp.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
	}
	
	@Override
	public void onBackPressed(){
		backDialog();
	}
	
	@Override
	public void onClick(final View v) {
		super.onClick(v);
		// The intent is built before the id check and used only by the sale and rent branches.
		Intent intent = new Intent(this, PublishFristMainActivityV2.class);
		if(v.getId() == R.id.sale){
			intent.putExtra("type", 0);
			TCAgent.onEvent(this, "租售选择页-选择售");
			startActivity(intent);
		}else if(v.getId() == R.id.help){
			startActivity(new Intent(getActivity(),ServiceTermsActivity.class));
		}else{
			intent.putExtra("type", 1);
			TCAgent.onEvent(this, "租售选择页-选择租");
			startActivity(intent);
		}
		
	}
	@Override
	public void onButtonClicked(final int state) {
		// State 1 finishes the screen; any other state only logs the cancel and stays.
		if(1 == state){
			TCAgent.onEvent(this, "返回提示-点击【确定】");
			finish();
		}else{
			TCAgent.onEvent(this, "返回提示-点击【取消】");
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_type);
		findAllViewByRId(R.id.class);
		
		TCAgent.onEvent(this, "租售选择页");
		
		// The bar icon goes through the same confirmation as the back key.
		navigateBar.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
			
			@Override
			public void onIconClick(final View v) {
				backDialog();
			}
		});
		
		//分享
		navigateBar.setOnOperateClickListener(new OnOperateClickListener() {
            @Override
            public void onOperateClick(final View v) {
                Intent intent = new Intent(PublishTypeActivity.this, ShareActivity.class);
                intent.putExtra("title", "免费发布房源-安居网");
                intent.putExtra("image","about_icon.png");
                intent.putExtra("content", "全网推广，助你更快成交；保护隐私，不受中介骚扰。");
                intent.putExtra("share","https://m.housing.example/html/publish/#!");
                PublishTypeActivity.this.startActivity(intent);
                PublishTypeActivity.this.overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0);
            }
        });
		
		// Shows the tip only on the first visit.
		showTipDialog();
		
		UpdateHelper.INSTANCE.checkUpdate(this, AnyVersion.checkType.IGNORE);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
}
