/*
 * Builds a panel for saving a search: it shows a summary of the saved filter conditions next to a
 * title field, an email field, a frequency selector and an image. Callers set the image URL, house
 * info Bundle and email through the chained with* methods, then call init(), which fills every
 * field from that state. The close and save buttons only pass "close" or "save" to the parent
 * callback. The parent then reads the title, email and frequency back through the getters.
 * mSelectedIndex is shared between the selector's listener and the frequency getters.
 */
package com.obrilio.searchstorage.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.RectSeletedView;
import com.alsavia.nonui.util.JsonUtils;
import com.alsavia.nonui.util.KKStringUtil;
import com.google.gson.JsonObject;
import com.zenmetor.ui.helper.CheckUtil;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.fragment.FilterSaveConstant;
import com.obrilio.searchstorage.tools.Common;
import com.obrilio.searchstorage.tools.ImageLoader;

import java.util.Date;

public class SearchConditionSaveView extends SearchConditionView {
    private EditTextExtend tvSaveTitle;
    private TextView btn;
    private ImageView ivClose;
    private String mTitle;
    private Bundle args;
    private ImageView ivSearchSave;
    private String mImgUrl;
    private RectSeletedView receiveRatio;
    /**
     * Starts at 1 and is pushed to the selector in the constructor, so if the user never touches
     * the selector, the frequency getters use index 1.
     */
    private int mSelectedIndex = 1;
    private String mEmail;
    private EditTextExtend tvSaveEmail;
    public SearchConditionSaveView(@NonNull Context context) {
        this(context, null);
    }

    public SearchConditionSaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout to this view. uiSetting runs next,
        // so the summary views are bound before bindHouseInfo can write to them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_save_view, this);
        uiSetting(inflate);
        ivSearchSave = (ImageView) inflate.findViewById(R.id.ivSearchSave);
        tvSaveTitle = (EditTextExtend) inflate.findViewById(R.id.tvSaveTitle);
        tvSaveEmail = (EditTextExtend) inflate.findViewById(R.id.tvSaveEmail);
        receiveRatio = (RectSeletedView) inflate.findViewById(R.id.receiveRatio);
        // Keeps mSelectedIndex in step with the user's choice; getSaveFrequency later uses that
        // value as an array index.
        receiveRatio.setSelectedListener((group, currentBtn, selectPosition) -> {
            mSelectedIndex = selectPosition;
        });
        receiveRatio.setSelected(mSelectedIndex);
        btn = (TextView) inflate.findViewById(R.id.btn);
        // Both buttons share this view as their listener, and onClick tells them apart by view id.
        btn.setOnClickListener(this);
        ivClose = (ImageView) inflate.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
    }

    /**
     * Sends the action with a null payload; if no parent callback has been set, the click is
     * silently dropped.
     */
    private void callParent(String action) {
        if (getParentCall() != null) {
            getParentCall().action(action, null);
        }
    }

    /**
     * Reads only state stored by the with* methods, so it must run after them. A null Bundle skips
     * the summary and leaves those views as inflated.
     */
    private void initView() {

        if(args != null) {
            bindHouseInfo(args);
        }

        if(!TextUtils.isEmpty(mImgUrl)) {
            // house_default serves as both the placeholder and the error image; an empty URL
            // leaves the layout's image untouched.
            ImageLoader.INSTANCE.load(mImgUrl, ivSearchSave, R.drawable.house_default, R.drawable.house_default);
        }
        // The title field is always overwritten with today's date in yyyy-MM-dd form. The email is
        // filled only when a non-empty one was supplied.
        String string = DateUtil.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        tvSaveTitle.getEditText().setText("" + string);
        if(CheckUtil.isNotEmpty(mEmail)) {
            tvSaveEmail.setText(mEmail);
        }
    }

    /**
     * 界面
     */
    TextView tvElevator;
    TextView tvProperty;
    TextView tvPrice;
    TextView tvLoop;
    TextView tvArea;
    TextView tvFloor;
    TextView tvHouseType;
    TextView tvHouseAge;
    /**
     * Called from the constructor; it caches the eight summary TextViews that bindHouseInfo
     * writes.
     */
    private void uiSetting(View converView){
        tvElevator = (TextView) converView.findViewById(R.id.tvElevator);
        tvProperty = (TextView) converView.findViewById(R.id.tvProperty);
        tvPrice = (TextView) converView.findViewById(R.id.tvPrice);
        tvLoop = (TextView) converView.findViewById(R.id.tvLoop);
        tvArea = (TextView) converView.findViewById(R.id.tvArea);
        tvFloor = (TextView) converView.findViewById(R.id.tvFloor);
        tvHouseType = (TextView) converView.findViewById(R.id.tvHouseType);
        tvHouseAge = (TextView) converView.findViewById(R.id.tvHouseAge);
    }
    /**
     * Parses the Bundle's "conditions" JSON string and writes one line per condition through
     * getColorText, so any empty result appears as "--".
     */
    public void bindHouseInfo(Bundle arg){
        String[] houseTypeCode = new String[]{ "", "",""};
        // A null Bundle gives an empty string here, and the arg != null check below then skips
        // every view update.
        String conditionsStr = arg == null ? "" : arg.getString("conditions");;
        JsonObject conditions = JsonUtils.INSTANCE.getJsonObject(conditionsStr);
        if(arg != null) {
            String priceArr [] = null;
            String tttStr = "";
            String useType = JsonUtils.INSTANCE.getString(conditions, "useType");
            //产权
            if("-1".equals(useType) || !CheckUtil.isValidValue(useType)) {
                useType = "";
                tvProperty.setText(getColorText("", useType));
            }else{
                //产权展示
                useType = houseTypeCode[Numb.toInt(useType)];
                tvProperty.setText(getColorText("", useType));
            }

            String area = JsonUtils.INSTANCE.getString(conditions, "totalArea");
            // Appending "|-1" guarantees at least two parts after the split. For example, "50"
            // becomes ["50","-1"], and "50|120" becomes ["50","120","-1"], of which only the first
            // two parts are read.
            priceArr = (area + "|-1").split("\\|");
            // If both bounds are "-1" the range is open and shows "--". With one bound "-1", the
            // other is shown alone. Otherwise "50|120" is shown as "50-120".
            if("-1".equals(priceArr[0]) && "-1".equals(priceArr[1])) {
                tttStr = "";
            }else {
                if(!TextUtils.isEmpty(tttStr)) {
                    tttStr += " | ";
                }

                String unit = "";
                if("-1".equals(priceArr[0])) {
                    tttStr += priceArr[1] + unit;
                }else if("-1".equals(priceArr[1])) {
                    tttStr += priceArr[0] + unit;
                }else {
                    tttStr += (priceArr[0] + "-" + priceArr[1]) + unit;
                }
            }
            tvArea.setText(getColorText( "", tttStr) );
            //价格
            String price = JsonUtils.INSTANCE.getString(conditions, "totalPrice");
            // Same padding as for area, but these branches assign tttStr rather than append to it,
            // so the area text is replaced.
            priceArr = (price + "|-1").split("\\|");
            if("-1".equals(priceArr[0]) && "-1".equals(priceArr[1])) {
                tttStr = "";
            }else {
                String unit = "";
                if("-1".equals(priceArr[0])) {
                    tttStr = priceArr[1] + unit;
                }else if("-1".equals(priceArr[1])) {
                    tttStr = priceArr[0]  + unit;
                }else {
                    tttStr = (priceArr[0] + "-" + priceArr[1]) + unit;
                }
            }
            tvPrice.setText( getColorText( "", tttStr) );

            //房型
            String houseType = JsonUtils.INSTANCE.getString(conditions, "");
            //房型展示
            if(CheckUtil.isValidValue(houseType.replaceAll("\\|","").replaceAll("-1",""))){
                houseType = TextTool.trimSequence(KKStringUtil.INSTANCE.splitAndJoin(houseType.replaceAll("-1",""), "", ""), ",");
            }else{
                houseType = "";
            }
            tvHouseType.setText( getColorText( "", houseType) );

            //楼层
            String currFloor = JsonUtils.INSTANCE.getString(conditions, "");
            String topFloor = JsonUtils.INSTANCE.getString(conditions, "floorTop");
            String bottomFloor = JsonUtils.INSTANCE.getString(conditions, "bottom");
            //楼层展示  currFloor
            currFloor = KKStringUtil.INSTANCE.splitAndJoin(currFloor, "", "");
            currFloor += "false".equals(topFloor) ? "" : "";
            currFloor += "false".equals(bottomFloor) ? "" : "";
            currFloor = TextTool.trimSequence(currFloor,",");
            tvFloor.setText(getColorText("", currFloor));

            //房龄 buildingAge
            String buildingAge = JsonUtils.INSTANCE.getString(conditions, "buildingAge");
            // There is no "|-1" padding here, so a non-empty value is expected in "low|high" form.
            // "-1|-1" or an empty value shows "--".
            if(TextUtils.isEmpty(buildingAge) || "-1|-1".equals(buildingAge)) {
                tttStr = "";
            }else {
                priceArr = buildingAge.split("\\|");
                String unit = "";
                if("-1".equals(priceArr[0])) {
                    tttStr  = priceArr[1] + unit;
                }else if("-1".equals(priceArr[1])) {
                    tttStr  = priceArr[0] + unit ;
                }else {
                    tttStr  =(priceArr[0] + "-" + priceArr[1]) + unit;
                }
            }
            tvHouseAge.setText(getColorText("", tttStr));

            //环线 loopLine
            String loopLine = JsonUtils.INSTANCE.getString(conditions, "loopLine");
            // equals is called directly on the returned value, so getString must return non-null
            // for "loopLine".
            if(loopLine.equals("-1") || !CheckUtil.isValidValue(loopLine)){
                loopLine = "";
            }else if("1".equals(loopLine)){
                loopLine = "";
            }else if("2".equals(loopLine)){
                loopLine = "";
            }else if("3".equals(loopLine)){
                loopLine = "";
            }else{
                loopLine = "";
            }
            tvLoop.setText(getColorText("", loopLine));

            //电梯情况 有无电梯  elevator
            String elevator = JsonUtils.INSTANCE.getString(conditions, "elevator");
            String elevatorStr = "";
            // "0" takes entry 2 of the elevator strings and "1" takes entry 1. Any other value
            // leaves the text empty, so it shows as "--".
            if("0".equals(elevator)){
                elevatorStr = FilterSaveConstant.INSTANCE.getElevatorStr()[2];
            }else if("1".equals(elevator)){
                elevatorStr = FilterSaveConstant.INSTANCE.getElevatorStr()[1];
            }
            tvElevator.setText(getColorText("", elevatorStr));
        }
    }
    Spanned getColorText(String hint, String content) {
        // Puts the hint before a #484848 font tag around the content, with "--" used for empty or
        // null content. Html.fromHtml turns the markup into a styled Spanned.
        return Html.fromHtml(String.format("%s <font color=#484848>%s</font>", hint, TextTool.isEmptyOrNull(content) ?  "--" : content));
    }
    @Override
    public void onClick(View view) {
        // Only the two ids wired in the constructor are handled; clicks from other views do
        // nothing.
        if(R.id.ivClose == view.getId()) {
            callParent("close");
        }else if(R.id.btn == view.getId()) {
            callParent("save");
        }
    }

    public String getSaveTitle() {
        // Returns the field's current text, which is the date pre-filled by initView unless the
        // user edited it.
        return tvSaveTitle.getText().toString();
    }

    public void init() {
        // Public entry point that the caller invokes after chaining the with* setters.
        initView();
    }

    public SearchConditionSaveView withImgUrl(String img) {
        mImgUrl = img;
        return this;
    }

    public SearchConditionSaveView withTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public SearchConditionSaveView withHouseInfo(Bundle args) {
        this.args = args;
        return this;
    }


    /**
     * @return 订阅频率
     */
    public int getSaveFrequency() {
        // The selector's positions must line up with the entries of the FREQUECY array, because
        // mSelectedIndex indexes it directly.
        return Common.INSTANCE.getFREQUECY()[mSelectedIndex];
    }

    public int getFrequencyIndex() {
        return mSelectedIndex;
    }

    /**
     *
     * @return 邮箱地址
     */
    public String getSaveEmail() {
        // Reads whatever the user typed, or the email pre-filled by initView when withEmail
        // received a non-empty value.
        return tvSaveEmail.getText().toString();
    }

    public SearchConditionSaveView withEmail(String email) {
        // Stored only; it reaches the email field when init() runs, so it must be set before that
        // call.
        mEmail = email;
        return this;
    }
}
