/*
 * Builds a horizontal input row in code: an optional title, a sale/rental type label, an EditText
 * that takes the remaining width, and a delete icon that is attached on the first measure. The
 * class is the field's text watcher and focus listener and the delete icon's click listener, so
 * text edits, focus and clearing meet in afterTextChanged, onFocusChange and onClick. In phone
 * mode each edit is regrouped into 3, 4 and 4 digits with spaces and capped at 13 characters.
 * Callers hear about text through ITextWatcher and about taps on the type label through TypeClick.
 */
package com.zenmetor.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.ui.R;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.DensityUtils;
import com.zenmetor.ui.helper.SoftInputUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**编辑框 可输入 可删除内容, 可选出售/出租, 可按手机号格式显示*/
public class EditTextExtend extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    TextView titleView;
    EditText editText;
    LinearLayout typeLayout;
    TextView typeText;

    ImageView deleteIcon;
    String titleText;
    boolean deleteEnabled;
    boolean typeEnabled;
    int deleteIconRes;

    ITextWatcher textWatcher;
    boolean focusGained;
    boolean cursorPending;
    ViewGroup.LayoutParams deleteLayoutParams;
    TypeClick typeClick;

    //sms格式
    String smsPattern;
    /**
     * Stores the length before each change, and afterTextChanged also uses it as the lock around
     * phone formatting.
     */
    final AtomicInteger lastLength = new AtomicInteger(0);

    //手机号格式
    boolean phoneMode;
    //延时打开(正数)或关闭(负数)软键盘
    int inputSoftMode;

    //false 出售 true 出租
    private boolean rental;

    public EditTextExtend(Context context) {
        super(context);
        initAttributes(null);
    }

    public EditTextExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // focusGained stays false until the first focus change, so earlier text changes never
        // toggle the delete icon; cursorPending makes the first text change move the cursor to the
        // end, once.
        focusGained = false;
        cursorPending = true;

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextExtend);
        titleText = a.getString(R.styleable.EditTextExtend_edit_extend_enable_title);
        deleteIconRes = a.getResourceId(R.styleable.EditTextExtend_edit_extend_del_icon, R.drawable.edit_input_del_icon);
        deleteEnabled = a.getBoolean(R.styleable.EditTextExtend_edit_extend_enable_del, true);
        smsPattern = a.getString(R.styleable.EditTextExtend_edit_extend_sms_pattern);
        // The sign picks opening or closing and the magnitude is the delay given to SoftInputUtil;
        // 0, the default, leaves the keyboard alone.
        inputSoftMode = a.getInt(R.styleable.EditTextExtend_edit_extend_enable_inputSoft,0);
        typeEnabled = a.getBoolean(R.styleable.EditTextExtend_edit_extend_enable_type,false);
        phoneMode = a.getBoolean(R.styleable.EditTextExtend_edit_extend_enable_phone, false);



        a.recycle();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflated without a parent, so its layout parameters come from the addView call below.
        typeLayout = (LinearLayout)LinearLayout.inflate(getContext(), R.layout.type_layout, null);
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setMinWidth(DensityUtils.dp2px(getContext(), 50f));
        titleView.setTextColor(getResources().getColor(R.color.font_white));

        addView(typeLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Inserted at index 0 after the type layout, giving title, type, field; onMeasure counts
        // on these three children.
        addView(titleView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView.setVisibility(CheckUtil.isNotEmpty(titleText) ? VISIBLE : GONE);
        titleView.setText(titleText + "\t\t");


        //控制typeLayout的隐藏 与显示
        if (typeEnabled){
            typeLayout.setVisibility(VISIBLE);
        }else {
            typeLayout.setVisibility(GONE);
        }

        typeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeClick != null){
                    typeClick.onTypeClick();
                }
            }
        });

        typeText = (TextView) typeLayout.findViewById(R.id.type);

        // Built from this view's own attributes, so EditText attributes written on the outer XML
        // tag also configure the inner field.
        editText = new EditText(getContext(), attrs);
        editText.setTextColor(Color.parseColor("#000000"));
        LayoutParams editLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        editLp.weight = 100;
        editLp.setMargins(0, 0, 0, 0);

        editText.setPadding(0, 0, 0, 0);
        editText.setBackgroundDrawable(null);
        // An id lets the framework save and restore the field's text; before API 17 generateViewId
        // does not exist, so a static counter supplies ids.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            editText.setId(View.generateViewId());
        } else {
            editText.setId(viewIdCounter++);
        }

        addView(editText, editLp);


        // Not attached here; onMeasure adds it, and it shows only while the field is focused and
        // holds text.
        deleteIcon = new ImageView(getContext());
        deleteIcon.setVisibility(View.GONE);
        deleteIcon.setImageResource(deleteIconRes);
        deleteIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


        //延迟打开软键盘
        if (inputSoftMode>0)SoftInputUtil.setSoftInputVisibleDelayed(editText,true,inputSoftMode);
        //延迟关闭软键盘
        if (inputSoftMode<0)SoftInputUtil.setSoftInputVisibleDelayed(editText,false,-inputSoftMode);


        deleteIcon.setOnClickListener(this);

        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
    }

    public Editable getText(){
        return editText.getText();
    }

    public EditText getEditText(){
        return editText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Three children means the icon is not yet attached, so it is added on the first measure
        // only and later passes see four. Its side equals the measured content height, making it
        // square.
        if(deleteEnabled && getChildCount() <= 3) {
            final int iconW = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            if(deleteLayoutParams == null) deleteLayoutParams = new ViewGroup.LayoutParams(iconW, iconW);
            else {
                deleteLayoutParams.width  = iconW;
                deleteLayoutParams.height = iconW;
            }

            addView(deleteIcon, deleteLayoutParams);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength.set(("" + s).length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing 13812345678 gives 11 digits, so a and b both hold; the space at 3 gives
        // 138 12345678 and the one at 8 gives 138 1234 5678, 13 characters.
        if (phoneMode) {
            // 13 is 11 digits plus two spaces. setText runs this method again on the cut text,
            // which does the rest.
            if (s.length() > 13) synchronized (s) {
                //只能输入11个数字加两个空格
                editText.setText(s.subSequence(0, 13));
                editText.setSelection(editText.getText().toString().length());
                return;
            }
            final int len = s.toString().length();
            final String sText = s.toString().replaceAll(" ", "");
            final int pLen = sText.length();

            synchronized (lastLength) {
                final int pos = editText.getSelectionStart();

                // a needs 4 digits and no space at index 3, b needs 8 digits and no space at index
                // 8; once both spaces are in place neither holds, which ends the repeat call that
                // setText causes.
                boolean a = pLen >= 4 && !s.toString().startsWith(" ", 3);
                boolean b = pLen >= 8 && !s.toString().startsWith(" ", 8);

                StringBuilder sb = new StringBuilder(sText);
                if (a) sb.insert(3, " ");
                if (b) {
                    // The index 8 assumes a space at 3, so that one is inserted first if a did not
                    // add it.
                    if (!a) sb.insert(3, " ");
                    sb.insert(8, " ");
                }

                if (a || b) {
                    editText.setText(sb.toString());
                    // The cursor was read before setText. If the typed character sits right after
                    // a gap, the cursor skips the new space: with 138 1234 and a typed 5, pos is 9
                    // and fix is 8, so the text becomes 138 1234 5 and the cursor goes to 10.
                    int fix = pos - 1;
                    boolean isFix = fix == 3 || fix == 8;
                    int target = isFix ? pos + 1 : pos;

                    // Clamped to the new length and to 13 so setSelection never gets an index past
                    // the end.
                    target = Math.min(13, Math.min(target, sb.length()));

                    editText.setSelection(target);
                }

                // Bold while the field has text, plain when empty, and only in phone mode.
                if (len != 0) {
                    editText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    editText.setTypeface(Typeface.DEFAULT);
                }
            }
        }

        // Once focus has changed at least once, each text change updates the icon, so clearing the
        // text hides it.
        if(focusGained) {
            deleteIcon.setVisibility(editText.hasFocus() && editText.getText().length() > 0 ? VISIBLE : GONE);
        }

        // For example an initial setText leaves the cursor at the end; this happens on the first
        // change only.
        if(cursorPending) {
            cursorPending = false;
            editText.setSelection(editText.getText().toString().length());
        }

        // Runs after the internal handling. Reformatting with setText runs this method again, so
        // one keystroke can reach the callback more than once; the early return after cutting to
        // 13 leaves the call to the nested pass.
        if(textWatcher != null) textWatcher.onTextUpdated(this, s);
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon is registered; clearing runs afterTextChanged, which hides the
        // icon.
        editText.setText("");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        deleteIcon.setVisibility(hasFocus && editText.getText().length() > 0 ? VISIBLE : GONE);
        focusGained = true;
    }

    public void setText(Character text) {
        editText.setText(String.valueOf(text));
    }

    public String getContent(){
        return editText.getText().toString();
    }

    public String content() {
        return getContent();
    }

    /**
     * false means sale and true means rental; the label changes only through setType.
     */
    public boolean getType() {
        return rental;
    }

    public void setType(boolean type) {
        this.rental = type;
        if (type){
            typeText.setText("出租");
        }else {
            typeText.setText("出售");
        }
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setTextWatcher(ITextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setTypeClick(TypeClick click){
        this.typeClick = click;
    }

    public interface ITextWatcher {
        void onTextUpdated(View view, Editable s);
    }

    public interface TypeClick{
        void onTypeClick();
    }

    /**
     * Shared by all instances; each one built before API 17 takes the next value.
     */
    private static int viewIdCounter = 34672445;
}
