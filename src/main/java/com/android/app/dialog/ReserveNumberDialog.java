/*
 * Shows viewing-service counts, deposit terms and a pay button in a translucent dialog placed
 * under a title bar. onCreateView binds the views and registers with EventBus. onActivityCreated
 * wires the links and the button, then calls loadVipInfo, whose presenter callback fills the
 * counts and calls refreshPriceInfo, which rereads the data from the VipServicePresenter
 * singleton. A payment event only sets a flag; the next onResume acts on it by opening
 * ChargeSuccessActivity and dismissing. onDestroyView unregisters and resets the presenter.
 */
package com.android.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.databinding.FragmentReserveNumberBinding;
import com.android.app.fragement.house.ChargeSuccessActivity;
import com.android.app.presenter.NetResponseCallback;
import com.android.app.presenter.VipServicePresenter;
import com.android.lib.toast.UI;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.BaseDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReserveNumberDialog extends BaseDialog {

    View closeView;

    TextView surplusNumberText;

    TextView usedNumberText;

    TextView depositNoticeText;

    TextView depositRuleLink;

    TextView whyChargeLink;

    TextView discountText;

    TextView actionButton;

    FrameLayout loadingView;

    /**
     * Stays null until the first load error inflates the error ViewStub; later errors only switch
     * its visibility.
     */
    View errorView;

    TextView retryButton;

    private FragmentReserveNumberBinding binding;

    /**
     * Checked before a load and on destroy; when it is non-empty, that request is cancelled
     * through ServiceUtils.
     */
    private String requestId;
    /**
     * Read from the "titleBar_position" argument. setShowPosition uses index 1 as the window's y
     * offset and index 2 as its height, so the array needs at least three entries.
     */
    private int[] titlePosition;

    /**
     * The %s in each template is filled with the surplus and used counts in loadVipInfo.
     */
    private final String remainingTemplate = "剩余带看服务次数：%s次";
    private final String usedTemplate = "已使用：%s次";
    /**
     * refreshPriceInfo shows this when no cgList entry carries a discount percentage, and
     * depositFullNotice below when any does.
     */
    private final String depositPaidNotice = "你已支付押金，支付带看服务费不能额外抵扣示例平台服务费，且无法退款。\n" +
            "买家单方面取消预约，仍计入累计预约带看次数；非买家原因取消，则不计入。";
    private final String depositFullNotice = "支付押金即获十次预约带看服务，并尊享示例平台VIP客户服务；押金可全额退还或抵扣服务费1000元。\n" +
            "买家单方面取消预约，仍计入累计预约带看次数；非买家原因取消，则不计入。";

    /**
     * Set on the main thread by the payment event while the pay screen is in front, and consumed
     * by the next onResume.
     */
    private boolean paymentSucceeded = false;


    private void initViews() {
        closeView.setOnClickListener(view -> {
            dismissAllowingStateLoss();
        });

        depositRuleLink.setOnClickListener(view -> {
            // Both links get their page through AppSynH5Tools.sync with the child fragment
            // manager, then open the resulting url in WebActivity with sharing off.
            AppSynH5Tools.sync(getChildFragmentManager(), URL.H5_BLOG_DEPOSIT_RULE.toH5(), url -> {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("navTitle", ResUtil.getString3(R.string.deposit_service_rule));
                intent.putExtra("isShare", "0");
                startActivity(intent);
            });
        });

        whyChargeLink.setOnClickListener(view -> {
            AppSynH5Tools.sync(getChildFragmentManager(), URL.H5_BLOG_ID_WHY_CHARGE.idToH5Blog(), url -> {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("navTitle", "为什么预约看房需付押金");
                intent.putExtra("isShare", "0");
                startActivity(intent);
            });
        });

        // The pay button always opens CashPayActivity; refreshPriceInfo sets its label.
        actionButton.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), CashPayActivity.class));
        });
    }


    /**
     * Reads the cached VIP data instead of a response parameter, and returns early when there is
     * no data or once the view is gone.
     */
    void refreshPriceInfo(boolean hasMinimumRate){
        InspectVipInfoResp.DataBean vipInfoDataBean = VipServicePresenter.getInstance().getVipInfo().getData();
        if(vipInfoDataBean == null){
            return;
        }
        // Counts as paid only when paidUsers is exactly 1.
        boolean paidFee = vipInfoDataBean.getPaidUsers() == 1;
        if(getView() == null){
            return;
        }
        TextView titleText = getView().findViewById(R.id.tv_charge_title);
        if(titleText != null){
            // The pending-discount title and the start-now label need a paid user with exactly one
            // cgList entry; every other case gets the learn-more title and the fee label.
            if(paidFee && vipInfoDataBean.getCgList() != null && vipInfoDataBean.getCgList().size() == 1){
                titleText.setText(ResUtil.getString3(R.string.pending_cash_discount) + ">>");
                actionButton.setText(R.string.start_now);
            }else{
                titleText.setText(ResUtil.getString3(R.string.learn_more_service) + ">>");
                actionButton.setText(R.string.reserve_fee_2);
            }
        }

        if(hasMinimumRate){
            float maxRate = 0.f;
            if(vipInfoDataBean != null && vipInfoDataBean.getCgList() != null){
                // Keeps the largest value that Numb.toFloat returns; if none is above 0, the
                // discount text is left as it was.
                for(int index = 0; index < vipInfoDataBean.getCgList().size(); index++){
                    float rate = Numb.toFloat(vipInfoDataBean.getCgList().get(index).getDiscount_percentage());
                    if(rate > maxRate){
                        maxRate = rate;
                    }
                }
            }
            if(maxRate > 0){
                this.discountText.setVisibility(View.VISIBLE);
                // maxRate + "" is the float's string form, such as "9.0" for 9, and it is trimmed
                // before being formatted into reserve_rate.
                String toRate = Numb.trimDecimalZeros(maxRate + "");
                this.discountText.setText(String.format(ResUtil.getString3(R.string.reserve_rate), toRate));
            }

            this.depositNoticeText.setText(depositFullNotice);
        }else{
            this.depositNoticeText.setText(depositPaidNotice);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadVipInfo();
    }

    @Override
    public void onBack() {
        super.onBack();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, and the arguments must carry the
        // position array.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Bottom_In_TRANSLUCENT );
        titlePosition = getArguments().getIntArray("titleBar_position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_reserve_number, null);
        binding = FragmentReserveNumberBinding.bind(view);
        closeView = binding.reserveShadow;
        surplusNumberText = binding.surplusNumberText;
        usedNumberText = binding.usedNumberText;
        depositNoticeText = binding.reserveDescriptionText;
        depositRuleLink = binding.serviceText;
        whyChargeLink = binding.chargeWhyText;
        discountText = binding.discountText;
        actionButton = binding.chargeText;
        loadingView = binding.waitLayout;
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!TextUtils.isEmpty(requestId)){
            ServiceUtils.cancelRequest(requestId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears the shared presenter state when the view goes away.
        VipServicePresenter.getInstance().reset();
    }

    @Override
    public void onResume() {
        // The flag is checked before super.onResume; the success screen is started, the dialog is
        // dismissed and the flag is cleared so this runs only once.
        if(paymentSucceeded){
            Intent intent = new Intent();
            intent.setClass(getContext(), ChargeSuccessActivity.class);
            startActivity(intent);
            dismissAllowingStateLoss();
            paymentSucceeded = false;
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog undimmed, and the fullscreen flag
        // hides the status bar.
        params.dimAmount = 0;
        window.setAttributes(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setShowPosition(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        // Anchored top-left, the window starts at titlePosition[1], is titlePosition[2] tall and
        // spans the full width.
        lp.y = titlePosition[1];
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = titlePosition[2];
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successPayFinish(EventBusJsonObject e){
        // Only the "charge_pay_success" key sets the flag; other EventBusJsonObject events are
        // ignored.
        if ("charge_pay_success".equals(e.getJsonObject().get("eventbus_key").getAsString())){
            paymentSucceeded = true;
        }
    }

    public void loadVipInfo(){
        // Shows the loading view and hides any error view before requesting, and cancels an
        // earlier tracked request.
        this.loadingView.setVisibility(View.VISIBLE);
        if(this.errorView != null){
            this.errorView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(requestId)){
            ServiceUtils.cancelRequest(requestId);
        }
        VipServicePresenter.getInstance().loadVipInfo(new NetResponseCallback<InspectVipInfoResp>() {
            @Override
            public void onSuccess(InspectVipInfoResp inspectVipInfoResp) {
                if(inspectVipInfoResp != null && inspectVipInfoResp.getData() != null){
                    surplusNumberText.setText(String.format(remainingTemplate, inspectVipInfoResp.getData().getSurplusNumber() + ""));
                    usedNumberText.setText(String.format(usedTemplate, inspectVipInfoResp.getData().getUsedNumber() + ""));
                    List<InspectVipInfoResp.DataBean.CgListBean> cgList = inspectVipInfoResp.getData().getCgList();
                    // Becomes true if any cgList entry has a non-empty discount percentage; a null
                    // list leaves it false.
                    boolean hasMinimumRate = false;
                    if(cgList != null){
                        for(InspectVipInfoResp.DataBean.CgListBean item : cgList){
                            if(TextTool.isNotEmpty(item.getDiscount_percentage())){
                                hasMinimumRate = true;
                            }
                        }
                    }
                    if(errorView != null){
                        errorView.setVisibility(View.GONE);
                    }
                    refreshPriceInfo(hasMinimumRate);
                }
                // The loading view is hidden even when the response or its data is null; in that
                // case the texts are not updated.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                UI.showToast("数据加载失败，请重试");
                loadingView.setVisibility(View.GONE);
                // The stub is inflated once, on the first error that has a live view. Its retry
                // button calls loadVipInfo again, which hides the error view.
                if(errorView == null){
                    if(getView() != null){
                        ViewStub viewStub = getView().findViewById(R.id.error_layout_stub);
                        View errorView = viewStub.inflate();
                        if(errorView != null){
                            ReserveNumberDialog.this.errorView = errorView.findViewById(R.id.error_layout);
                            retryButton = errorView.findViewById(R.id.retry_btn);
                            retryButton.setOnClickListener(v -> loadVipInfo());
                        }
                    }
                }else{
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
