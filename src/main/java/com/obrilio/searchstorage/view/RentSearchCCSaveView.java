/*
 * Form view for saving a rental search. It shows a thumbnail, a summary of the search filters, an
 * editable title, an email field and a frequency selector, and reports close or save clicks to its
 * parent. Callers set data through the chained with… methods and then call init(), which binds
 * that data to the views. The parent reads the entered values back through the getters after it
 * receives ACTION_SAVE. Filter values arrive as a JSON string under the bundle's "conditions" key;
 * ranges are pipe-separated pairs, and the code treats -1 as an unset value.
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

import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.RectSeletedView;
import com.alsavia.nonui.util.JsonUtils;
import com.alsavia.nonui.util.KKStringUtil;
import com.google.gson.JsonObject;
import com.zenmetor.ui.helper.CheckUtil;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.tools.Common;
import com.obrilio.searchstorage.tools.ImageLoader;

/**
 * @desc: 保存该记录
 */
public class RentSearchCCSaveView extends SearchConditionView {
    /**
     * Action strings sent to the parent callback; callParent always passes null as the second
     * argument.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    public static final String ACTION_SAVE = "ACTION_SAVE";
    private ImageView ivSearchSave;
    private EditTextExtend tvSaveTitle;
    private EditTextExtend tvSaveEmail;
    private RectSeletedView receiveRatio;
    private TextView btn;
    private ImageView ivClose;
    private String mImgUrl;
    private String mTitle;
    private String mEmail;
    /**
     * Position in the frequency selector, kept current by its listener and mapped to a stored
     * value by getSaveFrequency.
     */
    private int mSelectedIndex = 0;
    private Bundle args;

    public RentSearchCCSaveView(@NonNull Context context) {
        this(context, null);
    }

    public RentSearchCCSaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.searchcc_rent_save_view, this);
        uiSetting(view);
        ivSearchSave = (ImageView) view.findViewById(R.id.ivSearchSave);
        tvSaveTitle = (EditTextExtend) view.findViewById(R.id.tvSaveTitle);
        tvSaveEmail = (EditTextExtend) view.findViewById(R.id.tvSaveEmail);
        receiveRatio = (RectSeletedView) view.findViewById(R.id.receiveRatio);
        receiveRatio.setSelectedListener((parent, selectedView, position) -> mSelectedIndex = position);
        // Preselects the first option so the selector and mSelectedIndex agree before any tap.
        receiveRatio.setSelected(mSelectedIndex);
        btn = (TextView) view.findViewById(R.id.btn);
        // The view is its own click listener; onClick tells the button and the close icon apart by
        // id.
        btn.setOnClickListener(this);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
    }

    /**
     * Call this after the with… setters, because initView reads the fields they set.
     */
    public void init() {
        initView();
    }

    /**
     * 关闭或保存，通知父布局
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (R.id.ivClose == v.getId()) {
            callParent(ACTION_CLOSE);
        } else if (R.id.btn == v.getId()) {
            callParent(ACTION_SAVE);
        }
    }

    private void callParent(String action){
        // With no parent callback set, the click is dropped.
        if (getParentCall() != null) {
            getParentCall().action(action, null);
        }
    }

    TextView tvElevator;
    TextView tvProperty;
    TextView tvArea;
    TextView tvPrice;
    TextView tvLoop;
    TextView tvFloor;
    TextView tvHouseType;
    TextView tvHouseAge;

    private void uiSetting(View view) {
        tvElevator = view.findViewById(R.id.tvElevator);
        tvProperty = view.findViewById(R.id.tvProperty);
        tvArea = view.findViewById(R.id.tvArea);
        tvPrice = view.findViewById(R.id.tvPrice);
        tvLoop = view.findViewById(R.id.tvLoop);
        tvFloor = view.findViewById(R.id.tvFloor);
        tvHouseType = view.findViewById(R.id.tvHouseType);
        tvHouseAge = view.findViewById(R.id.tvHouseAge);
    }

    /**
     * Only stores the bundle; nothing is shown until init() runs bindHouseInfo.
     */
    public RentSearchCCSaveView withHouseInfo(Bundle args) {
        this.args = args;
        return this;
    }

    public int getFrequencyIndex() {
        return mSelectedIndex;
    }

    public RentSearchCCSaveView withImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
        return this;
    }

    public RentSearchCCSaveView withTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public RentSearchCCSaveView withEmail(String mEmail) {
        this.mEmail = mEmail;
        return this;
    }


    private void initView() {
        if (args != null) {
            bindHouseInfo(args);
        }
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.INSTANCE.load(mImgUrl, ivSearchSave, R.drawable.house_default, R.drawable.house_default);
        }

        // The title is prefilled with the current date formatted as yyyy-MM-dd, replacing any text
        // already in the field.
        tvSaveTitle.getEditText().setText(Common.INSTANCE.dateToString(System.currentTimeMillis(), "yyyy-MM-dd") + "");
        // A blank email leaves the field as it was inflated.
        if (CheckUtil.isNotBlank(mEmail)) {
            tvSaveEmail.setText(mEmail);
        }
    }

    /**
     * Turns each filter in the conditions JSON into the text of one row; an empty result is shown
     * as "--" by getColorText.
     */
    void bindHouseInfo(Bundle bundle) {
        String[] filterValue = new String[]{"", ""};
        KKStringUtil kkStringUtil = KKStringUtil.INSTANCE;
        // A null bundle is parsed as an empty string, but the binding below only runs for a
        // non-null bundle.
        JsonObject object = JsonUtils.INSTANCE.getJsonObject(bundle == null ? "" : bundle.getString("conditions"));
        if (bundle != null) {
            String content = JsonUtils.INSTANCE.getString(object, "useType");
            // A non-empty useType is converted to an int and used as an index into filterValue; an
            // empty or -1 value gives an empty string.
            content = !siEmptyFilterValues(content) ? filterValue[Numb.toInt(content)] : "";
            tvProperty.setText(getColorText("", content));
            String totalArea = JsonUtils.INSTANCE.getString(object, "totalArea");
            String[] call = totalArea.split("\\|");
            content = "";
            if (!siEmptyFilterValues(totalArea)) {
                content += "";
                if (!TextUtils.isEmpty(content)) {
                    content += " | ";
                }
                // Example: "-1|100" shows 100, "50|-1" shows 50, and "50|100" shows 50-100.
                if (siEmptyFilterValues(call[0])) {
                    content += call[1] + "";

                } else if (siEmptyFilterValues(call[1])) {
                    content += call[0] + "";
                } else {
                    content += call[0] + "-" + call[1] + "";
                }
            }
            tvArea.setText(getColorText("", content));

            // Price follows the same pair rule as area and reuses the totalArea and call
            // variables.
            totalArea = JsonUtils.INSTANCE.getString(object, "totalPrice");
            call = totalArea.split("\\|");
            content = "";
            if (!siEmptyFilterValues(totalArea)) {
                if (siEmptyFilterValues(call[0])) {
                    content += call[1] + "";
                } else if (siEmptyFilterValues(call[1])) {
                    content += call[0] + "";
                } else {
                    content += call[0] + "-" + call[1] + "";
                }
            }
            tvPrice.setText(getColorText("", content));

            content = JsonUtils.INSTANCE.getString(object, "");
            // The value counts as present only if something remains after removing every | and -1;
            // the -1 entries are stripped before joining, and the result is then passed to
            // trimSequence with a comma.
            if (CheckUtil.isNotEmpty(content.replaceAll("\\|", "").replaceAll("-1", ""))) {
                content = kkStringUtil.splitAndJoin(content.replaceAll("-1", ""), "", "");
                content = TextTool.trimSequence(content, ",");
            } else {
                content = "";
            }
            tvHouseType.setText(getColorText("", content));
            String firstFloor = JsonUtils.INSTANCE.getString(object, "");
            String topFloor = JsonUtils.INSTANCE.getString(object, "floorTop");
            String buttomFloor = JsonUtils.INSTANCE.getString(object, "bottom");
            content = kkStringUtil.splitAndJoin(firstFloor, "", "");
            content += "false".equals(topFloor) ? "" : "";
            content += "false".equals(buttomFloor) ? "" : "";
            content = TextTool.trimSequence(content, ",");
            tvFloor.setText(getColorText("", content));

            content = JsonUtils.INSTANCE.getString(object, "");
            content = siEmptyFilterValues(content) ? "" : content;
            // Each pipe-separated number indexes rent_filter_fixture; for example "0|2" builds
            // ages[0] + "," + ages[2] + "," before trimSequence handles the commas.
            if (!siEmptyFilterValues(content)) {
                String[] ages = getResources().getStringArray(R.array.rent_filter_fixture);
                String[] datas = content.split("\\|");
                content = "";
                for (String data : datas) {
                    content += ages[Numb.toInt(data)] + ",";
                }
            }
            content = TextTool.trimSequence(content, ",");
            tvHouseAge.setText(getColorText("", content));

            content = JsonUtils.INSTANCE.getString(object, "elevator");
            String[] floors = getResources().getStringArray(R.array.rent_filter_elevator);
            // An empty value, or an index at or past the end of the array, yields an empty string,
            // which is shown as "--".
            content = CheckUtil.isNotEmpty(content) && Numb.toInt(content) < floors.length ? floors[Numb.toInt(content)] : "";
            tvElevator.setText(getColorText("", content));

            content = JsonUtils.INSTANCE.getString(object, "labels");
            // Labels are shown as stored, with no lookup.
            tvLoop.setText(getColorText("", content));
        }
    }

    /**
     * Both getters read the fields' text at call time, not the values passed to the with… setters.
     */
    public String getSaveTitle() {
        return tvSaveTitle.getText().toString();
    }


    public String getSaveEmail() {
        return tvSaveEmail.getText().toString();
    }

    /**
     * A value counts as empty when nothing remains after deleting every "-1", "|" and "null"
     * substring. For example, "-1|-1" and "null" are empty, while "-1|100" is not. The argument
     * must be non-null, or replaceAll throws.
     */
    private boolean siEmptyFilterValues(String values) {
        return CheckUtil.isEmpty(values.replaceAll("-1", "").replaceAll("\\|", "").replaceAll("null", ""));
    }

    /**
     * Guarded array lookup: returns an empty string for -1, a null array or an index past the end.
     */
    private String getFilterContent(String[] elevator, int selected) {
        if (selected == -1 || elevator == null || selected >= elevator.length) {
            return "";
        }
        return elevator[selected];
    }

    /**
     * 前缀加带颜色的值，空值显示--
     */
    private Spanned getColorText(String pre, String text) {
        // Example: pre "" and text "50-100" produce " <font color=#484848>50-100</font>", which
        // Html.fromHtml renders as colored text after a space.
        return Html.fromHtml(String.format("%s <font color=#484848>%s</font>", pre, TextTool.isEmptyOrNull(text) ? "--" : text));
    }

    /**
     * The selector's positions must line up with the order of Common's RENT_FREQUECY array, since
     * the index is used directly.
     */
    public int getSaveFrequency() {
        return Common.INSTANCE.getRENT_FREQUECY()[mSelectedIndex];
    }
}
