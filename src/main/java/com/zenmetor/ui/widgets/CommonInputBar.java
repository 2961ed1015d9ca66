/*
 * Builds a labelled form row from an inflated layout: a title, a value shown either in an editable
 * field or a read-only text view, a unit label or an arrow, and optional top and bottom divider
 * lines. The constructors copy the XML attributes into fields, then refreshViews applies them to
 * the child views once. The editable flag decides which value view is visible and which one
 * getEditContent and setEditContent use. Taps on the click area and the unit label go to listeners
 * the caller sets later, and numeric input can be limited to integers or to two decimal places.
 */
package com.zenmetor.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.ui.R;

/**  公用的输入条带自定义组件
 * * 属性一：左边的标题文本（titles） *
 * 属性二：文本编辑提示（hints） * 属性三：单位（units） *
 * 属性四：可点击区域的点击事件 * 属性五：文本框是否可编辑（isEdit） *
 * 属性六：上面的线条是否显示（isLineShown） * 属性七：单位文本是否显示（isUnit） *
 * 属性八：整数和小数 (onlynum) * 属性九：值是否只能为整数（onlyinteger）
 * 属性十：下面的线条是否显示（isDownLineShown） * 属性十一：单位文字颜色（unitColor）

 */
public class CommonInputBar extends LinearLayout {

    private TextView titleView;
    private EditText contentEdit;
    private TextView unitView;
    private View topLine,downLine;
    private LinearLayout clickArea;
    private TextView contentTextView;
    private ImageView arrowView;
    /**
     * Zero means no colour was given, and refreshViews then keeps the layout's unit colour, so a
     * fully transparent colour (0) cannot be chosen.
     */
    private int unitColor;

    private boolean editable = true;
    private boolean lineShown = true;
    private boolean unitShown = false;
    private boolean onlyNum = false;
    private boolean onlyInteger = false;
    private boolean downLineShown = true;

    private String titleText;
    private String unitsText;
    private String hintText;

    OnUnitClickListener unitClickListener;

    public CommonInputBar(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CommonInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CommonInputBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /** 初始化布局 */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.common_input_bar_layout, this);
        titleView = (TextView) findViewById(R.id.title);
        contentEdit = (EditText) findViewById(R.id.content);
        contentTextView = (TextView) findViewById(R.id.content_text);
        unitView = (TextView) findViewById(R.id.unit);
        topLine = findViewById(R.id.topline);
        downLine = findViewById(R.id.downline);
        arrowView = (ImageView) findViewById(R.id.arrow);

        //可点击的弹出选择框对应的点击区域
        clickArea = (LinearLayout) findViewById(R.id.click_area);

        // The listener field is read at click time, so setOnAreaClickListener may be called after
        // construction; with no listener a tap does nothing.
        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaClickListener != null) {
                    areaClickListener.onAreaClick();
                }
            }
        });

        unitView.setOnClickListener(view -> {
            if (unitClickListener != null) {
                unitClickListener.onUnitClick();
            }
        });

        TypedArray types = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonInputBar, defStyleAttr, 0);

        // getIndexCount counts only the attributes actually given, so absent ones keep the field
        // initialisers: a bar without isEdit stays editable and shows both lines.
        int n = types.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = types.getIndex(i);
            if (attr == R.styleable.CommonInputBar_isEdit) {
                editable = types.getBoolean(attr, true);
            } else if (attr == R.styleable.CommonInputBar_isLineShown) {
                lineShown = types.getBoolean(attr, true);
            } else if (attr == R.styleable.CommonInputBar_isDownLineShown) {
                downLineShown = types.getBoolean(attr, true);
            } else if (attr == R.styleable.CommonInputBar_isUnit) {
                unitShown = types.getBoolean(attr, false);
            } else if (attr == R.styleable.CommonInputBar_titles) {
                titleText = types.getString(attr);
            } else if (attr == R.styleable.CommonInputBar_units) {
                unitsText = types.getString(attr);
            } else if (attr == R.styleable.CommonInputBar_hints) {
                hintText = types.getString(attr);
            } else if (attr == R.styleable.CommonInputBar_onlynum) {
                onlyNum = types.getBoolean(attr,false);
            } else if (attr == R.styleable.CommonInputBar_onlyinteger) {
                onlyInteger = types.getBoolean(attr,false);
            }else if (attr == R.styleable.CommonInputBar_unitColor) {
                unitColor = types.getColor(attr,0);
            }
        }
        // Every value is already copied into fields, and nothing reads the array after this.
        types.recycle();

        // Runs only here, so values changed later through the public setters are not passed
        // through it again.
        refreshViews();
    }

    /** 刷新界面 */
    private void refreshViews() {
        titleView.setText(titleText);

        /**
         * unit是单位 根据isUnit判断是否显示单位
         */
        if (unitShown) {
            unitView.setText(unitsText);
        } else {
            //不显示单位时显示箭头
            arrowView.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.GONE);
        }

        //线条是否显示
        if (!lineShown) {
            topLine.setVisibility(View.GONE);
        }
        if (!downLineShown){
            downLine.setVisibility(View.GONE);
        }
        //输入框是否可编辑
        setEditCondition(editable);

        // The hint goes only to the view that is visible now, while setHint writes it to both.
        if (editable) {
            contentEdit.setHint(hintText);
        } else {
            contentTextView.setHint(hintText);
        }

        // onlynum without onlyinteger allows decimals and adds the two-place limit; onlyinteger
        // without onlynum changes nothing.
        if (onlyNum){
            if (!onlyInteger){
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                setPricePoint(contentEdit);
            }else {
                contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

        if (unitColor != 0){
            unitView.setTextColor(unitColor);
        }
    }

    /** 限制小数点位数 */
    private void setPricePoint(final EditText editText) {
        // Each setText below fires this watcher again with the corrected text, so each correction
        // is itself checked once more.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the first point: for 12.345 the length is 6
                    // and the point sits at 2, so 6 - 1 - 2 = 3 exceeds 2 and the text becomes
                    // 12.34, with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A lone point becomes 0. with the cursor placed after it at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero may only be followed by a point: 05 is cut back to 0 with the
                // cursor at 1, while 0.5 is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /** 获取输入内容 */
    public String getEditContent() {
        // Reads whichever view the current editable flag selects; text in the other view is
        // ignored.
        if (editable) {
            return contentEdit.getText().toString();
        } else {
            return contentTextView.getText().toString();
        }
    }

    public EditText getEditText(){
        // Looks up the same R.id.content view that contentEdit already holds.
        return (EditText)findViewById(R.id.content);
    }

    /** 设置是否可编辑 */
    public void setEditCondition(boolean edit) {
        // Only visibility and the flag change. Text and hint are not copied across, so after a
        // switch getEditContent reads the other view's own text.
        editable = edit;
        if (edit) {
            contentEdit.setVisibility(View.VISIBLE);
            contentTextView.setVisibility(View.GONE);
        } else {
            contentEdit.setVisibility(View.GONE);
            contentTextView.setVisibility(View.VISIBLE);
        }
    }

    /** 设置输入内容 */
    public void setEditContent(String content) {
        if (editable) {
            contentEdit.setText(content);
        } else {
            contentTextView.setText(content);
        }
    }

    /** 设置提示文本 */
    public void setHint(String text) {
        // Both views get the hint so it still shows after setEditCondition switches modes.
        contentEdit.setHint(text);
        contentTextView.setHint(text);
    }

    /**
     * Read by the click-area listener set up in initView; null means taps are ignored.
     */
    OnAreaClickListener areaClickListener;

    /** 设置可点击区域的点击事件 */
    public void setOnAreaClickListener(OnAreaClickListener listener) {
        areaClickListener = listener;
    }

    /** 设置单位文本点击事件 */
    public void setOnUnitClickListener(OnUnitClickListener listener) {
        unitClickListener = listener;
    }

    /** 设置标题 */
    public void setTitle(String text) {
        titleView.setText(text);
    }

    /**
     * 设置 unit 单位
     * **/
    public void setUnits(String text){
        unitView.setText(text);
    }



    public interface OnAreaClickListener {
        void onAreaClick();
    }

    public interface OnUnitClickListener {
        void onUnitClick();
    }

    /** 让输入框获取焦点 **/
    public void requestEditFocus(){
        // Targets the editable field only, which is GONE in read-only mode.
        contentEdit.requestFocus();
    }
}
