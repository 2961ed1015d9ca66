/*
 * Shows a form for saving a search: a read-only summary of filter conditions, a thumbnail, an
 * editable title and email, and a frequency selector. Callers chain the with* setters and then
 * call init(), which fills the summary from the Bundle, loads the image and prefills the title and
 * email. The close and save clicks reach the listener as "close" and "save". The listener can then
 * read the title, email and frequency through the getters. Choosing a frequency updates
 * mSelectedIndex and logs a TCAgent event.
 */
package com.obrilio.searchstorage.dialogView;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.RectSeletedView;
import com.obrilio.searchstorage.R;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.OnSSConditionsListener;
import com.obrilio.searchstorage.fragment.FilterSaveConstant;
import com.obrilio.searchstorage.tools.Common;
import com.obrilio.searchstorage.tools.ImageLoader;

public class CommonSaveView extends FrameLayout implements View.OnClickListener {

    /**
     * Loaded into ivSearchSave only when non-empty.
     */
    private String mImgUrl;

    private String mEmail;

    /**
     * Filter conditions. Most values are "low|high" strings in which "-1" marks an open side.
     */
    private Bundle args;

    /**
     * Index into Common.INSTANCE.getFREQUECY(). It starts at 1 and must stay within that array's bounds.
     */
    private int mSelectedIndex = 1;

    /**
     * May be null, in which case clicks are ignored.
     */
    private OnSSConditionsListener mListener;

    /**
     * These eight views are filled by ButterKnife.bind through CommonSaveView_ViewBinding. The
     * remaining views are looked up by findViewById in the constructor.
     */
    @BindView(R.id.tvElevator)
    TextView tvElevator;
    @BindView(R.id.tvProperty)
    TextView tvProperty;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLoop)
    TextView tvLoop;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvFloor)
    TextView tvFloor;
    @BindView(R.id.tvHouseType)
    TextView tvHouseType;
    @BindView(R.id.tvHouseAge)
    TextView tvHouseAge;
    private ImageView ivSearchSave;
    private EditTextExtend tvSaveTitle;
    private EditTextExtend tvSaveEmail;
    private RectSeletedView receiveRatio;
    private TextView btn;
    private ImageView ivClose;

    public CommonSaveView(@NonNull Context context) {
        this(context, null);
    }

    public CommonSaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.common_save_view, this);
        // Binding has to happen here because bindHouseInfo writes to the bound TextViews.
        ButterKnife.bind(this, view);
        ivSearchSave = view.findViewById(R.id.ivSearchSave);
        tvSaveTitle = view.findViewById(R.id.tvSaveTitle);
        tvSaveEmail = view.findViewById(R.id.tvSaveEmail);
        receiveRatio = view.findViewById(R.id.receiveRatio);
        // Stores the chosen index and logs the frequency value at that index, not the index
        // itself.
        receiveRatio.setSelectedListener((group, selectView, index) -> {
            mSelectedIndex = index;
        TCAgent.onEvent(CommonSaveView.this.getContext(),"保存搜索009",Common.INSTANCE.getFREQUECY()[mSelectedIndex]+"");
        });
        // Preselects index 1 so the selector matches the initial mSelectedIndex.
        receiveRatio.setSelected(mSelectedIndex);
        btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(this);
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);

    }

    /**
     * The with* setters only store values. Nothing appears on screen until init() runs.
     */
    public CommonSaveView withImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
        return this;
    }

    public CommonSaveView withHouseInfo(Bundle bundle) {
        this.args = bundle;
        return this;
    }

    public CommonSaveView withEmail(String email) {
        this.mEmail = email;
        return this;
    }

    public CommonSaveView withClickListener(OnSSConditionsListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Call after the with* setters. Each call refills the form and overwrites any edited title.
     */
    public void init() {
        initView();
    }

    private void initView() {
        if (args != null) {
            bindHouseInfo(args);
        }
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.INSTANCE.load(mImgUrl, ivSearchSave, R.drawable.house_default, R.drawable.house_default);
        }
        // The title is a fixed prefix plus today's date as yyyy-MM-dd, e.g. a date part of 2-digit
        // month and day.
        tvSaveTitle.getEditText().setText("我的搜索 " + Common.INSTANCE.dateToString(System.currentTimeMillis(), "yyyy-MM-dd"));
        // The email is prefilled only when CheckUtil.isEmail accepts it. Otherwise the field keeps its
        // layout default.
        if (CheckUtil.isEmail(mEmail)) {
            tvSaveEmail.setText(mEmail);
        }

    }


    /**
     * Both buttons only report an action string. Dismissal and saving are left to the listener.
     */
    @Override
    public void onClick(View v) {
        if (R.id.ivClose == v.getId()) {
            if (mListener != null) {
                mListener.saveClick("close");
            }
        } else if (R.id.btn == v.getId()) {
            if (mListener != null) {
                mListener.saveClick("save");
            }
        }
    }

    /**
     * The getters return the current field text, including any user edits.
     */
    public String getSaveEmail() {
        return tvSaveEmail.getText().toString();
    }

    public String getSaveTitle() {
        return tvSaveTitle.getText().toString();
    }

    /**
     * Returns the frequency value stored at the selected index, not the index itself.
     */
    public int getSaveFrequency() {
        return Common.INSTANCE.getFREQUECY()[mSelectedIndex];
    }

    /**
     * 根据过滤条件的内容绑定UI
     */
    void bindHouseInfo(Bundle extras) {
        // useType is used as an index into this array, so any value other than "-1" must convert
        // to 0, 1 or 2.
        String[] useTypes = new String[]{"住宅", "非住宅", "使用权房"};
        if (extras != null) {
            String str;
            //产权
            String useType = extras.getString("useType");
            // "-1" means no property filter, and the empty string is passed on to getColorText.
            if (!("-1").equals(useType)) {
                int type = Numb.toInt(useType);
                str = useTypes[type];
            } else {
                str = "";
            }
            tvProperty.setText(getColorText("产权", str));

            //面积
            str = "";
            String area = extras.getString("totalArea");
            // totalArea must split into two parts. For example, "50|-1" gives "50 ㎡以上" and "-1|-1"
            // gives an empty string.
            String[] ss = area.split("\\|");
            if (!ss[0].equals("-1") || !ss[1].equals("-1")) {
                if (!TextUtils.isEmpty(str)) {
                    str += " | ";
                }
                if (("-1").equals(ss[0])) {
                    str += ss[1] + " ㎡以下";
                } else if (("-1").equals(ss[1])) {
                    str += ss[0] + " ㎡以上";
                } else {
                    str += ss[0] + "-" + ss[1] + " ㎡";
                }
            }
            tvArea.setText(getColorText("面积", str));

            //价格
            String price = extras.getString("totalPrice");
            String[] priceStr = price.split("\\|");
            // For example, "-1|300" gives "300万以下" and "100|300" gives "100-300万".
            if (!("-1").equals(priceStr[0]) || !("-1").equals(priceStr[1])) {
                if (("-1").equals(priceStr[0])) {
                    str = priceStr[1] + "万以下";
                } else if (("-1").equals(priceStr[1])) {
                    str = priceStr[0] + "万以上";
                } else {
                    str = priceStr[0] + "-" + priceStr[1] + "万";
                }
            } else {
                str = "";
            }
            tvPrice.setText(getColorText("价格", str));

            //房型
            String layoutSelectData = extras.getString("bedroomNum");
            // Only the part before "|" is read from each value. Once any count is set, the others
            // that are -1 show as 0: bedroom 2, parlor -1 and toilet 1 give "2室0厅1卫".
            int bedroom = Numb.toInt(layoutSelectData.split("\\|")[0]);
            layoutSelectData = extras.getString("parlorNum");
            int parlor = Numb.toInt(layoutSelectData.split("\\|")[0]);
            layoutSelectData = extras.getString("toiletNum");
            int toilet = Numb.toInt(layoutSelectData.split("\\|")[0]);
            str = "";
            if (bedroom != -1 || parlor != -1 || toilet != -1) {
                if (!TextUtils.isEmpty(str)) {
                    str += " | ";
                }
                str += (bedroom == -1 ? 0 : bedroom) + "室" + (parlor == -1 ? 0 : parlor) + "厅" + (toilet == -1 ? 0 : toilet) + "卫";
            }
            tvHouseType.setText(getColorText("户型", str));

            //楼层
            StringBuilder floorString = new StringBuilder();
            String floorSelectData = extras.getString("floorNum");
            // An empty floorNum, or "-1|-1", adds no range text, so only the comma and the
            // optional non-top text follow.
            if (!TextUtils.isEmpty(floorSelectData)) {
                if (!"-1|-1".equals(floorSelectData)) {
                    String[] ms = floorSelectData.split("\\|");
                    if (("-1").equals(ms[0])) {
                        floorString.append(ms[1] + "楼以下");
                    } else if (("-1").equals(ms[1])) {
                        floorString.append(ms[0] + "楼以上");
                    } else {
                        floorString.append(ms[0] + "-" + ms[1] + "楼");
                    }
                }
            }

            // 是否顶层
            floorString.append(",");
            // The comma is always appended, so the range and the non-top text reach TextTool.trimSequence as
            // two comma-separated parts, e.g. "3-6楼," when floorTop is not "0".
            floorString.append(("0").equals(
                    extras.getString("floorTop")) ? getContext().getResources()
                    .getString(R.string.component_ss_floor_non_top) : "");

            StringBuilder sb = new StringBuilder(TextTool.trimSequence(floorString.toString(), ","));
            tvFloor.setText(getColorText("楼层", sb.toString()));

            //房龄
            floorSelectData = extras.getString("buildingAge");
            str = "";
            if (!TextUtils.isEmpty(floorSelectData)) {
                if (!"-1|-1".equals(floorSelectData)) {
                    String[] strings = floorSelectData.split("\\|");
                    if (("-1").equals(strings[0])) {
                        str = strings[1] + "年以下";
                    } else if (("-1").equals(strings[1])) {
                        str = strings[0] + "年以上";
                    } else {
                        str = strings[0] + "-" + strings[1] + "年";
                    }
                }
            }
            tvHouseAge.setText(getColorText("房龄", str));

            //环线
            layoutSelectData = extras.getString("loopLine");
            str = "";
            // loopLine must be non-null because equals is called on it. "1", "2" and "3" map to
            // their own labels, and any other value except "-1" falls to the last label.
            if (!layoutSelectData.equals("-1")) {
                if ("1".equals(layoutSelectData)) {
                    str = "内环内";
                } else if ("2".equals(layoutSelectData)) {
                    str = "内中环";
                } else if ("3".equals(layoutSelectData)) {
                    str = "中外环";
                } else {
                    str = "外环外";
                }
            }
            tvLoop.setText(getColorText("环线", str));

            //电梯
            String elevatorText = "";
            layoutSelectData = extras.getString("elevator");
            // "0" takes entry 2 and "1" takes entry 1 of getElevatorStr(), so that array needs at
            // least three entries. Any other value leaves the text empty.
            if ("0".equals(layoutSelectData)) {
                elevatorText = FilterSaveConstant.INSTANCE.getElevatorStr()[2];
            } else if ("1".equals(layoutSelectData)) {
                elevatorText = FilterSaveConstant.INSTANCE.getElevatorStr()[1];
            }

            tvElevator.setText(getColorText("电梯", elevatorText));

        }
    }


    /**
     * @description: 根据条件选择设置内容的文本颜色
     */
    Spanned getColorText(String head, String content) {
        // Only the content is colored #484848, and the head keeps the default color. Content that
        // TextTool.isEmptyOrNull flags is replaced by "--".
        return Html.fromHtml(String.format("%s <font color=#484848>%s</font>", head, TextTool.isEmptyOrNull(content) ? "--" : content));
    }
}
