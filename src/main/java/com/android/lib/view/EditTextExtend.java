/*
 * Wraps an EditText in a horizontal row, with an optional clickable type label on its left and an
 * optional delete icon on its right. initAttributes reads the styled attributes, adds the type
 * layout and then the edit text, and may schedule the soft keyboard to show or hide. The delete
 * icon is attached later, during the first measure pass. The wrapper registers itself as the edit
 * text's focus and text listener, so focus changes and edits both drive the icon's visibility, and
 * each edit is passed on to an optional ITextWatcher.
 */
package com.android.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.R;
import com.android.lib.utils.SoftInputUtil;

public class EditTextExtend extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher{
	// id source for the edit text below API 17
	private static int nextViewId = 0x2110F3D;
	/**
	 * Starts true in initAttributes and is cleared by the first afterTextChanged, so only the
	 * first edit moves the cursor to the end.
	 */
	boolean needCursorMove ;
	/**
	 * Read once from attributes and defaults to false; it decides whether typeLayout is VISIBLE or
	 * GONE.
	 */
	boolean 		enableType; 
	TypeClick 		typeClickListener;
	String 			smsPattern; 
	boolean 		enableDel;
	int 			delIconRes;
	ImageView 		delIcon;
	EditText 		editText;
	LinearLayout 	typeLayout;
	private TextView typeView;
	private boolean type;//true标识出租false标识出售
	/**
	 * Colours the type text and its right-hand compound drawable (index 2 of the four-element
	 * array) from the current type flag. Call it after setType so the colour matches the label.
	 */
	public void updateTypeColor(){
		if(type){
			typeView.setTextColor(Color.parseColor("#499FF5"));
			setDrawableTint(typeView.getCompoundDrawables()[2],Color.parseColor("#499FF5"));
		}else{
			typeView.setTextColor(Color.parseColor("#F25824"));
			setDrawableTint(typeView.getCompoundDrawables()[2],Color.parseColor("#F25824"));
		}
	}
	
	public EditTextExtend(Context context) {
		super(context);
        initAttributes(null);
	}

	public EditTextExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
        initAttributes(attrs);
	}
	
	/**
	 * SRC_IN keeps the drawable's shape and replaces its colour. A null drawable is skipped
	 * because the type view may have no right-hand drawable.
	 */
	private void setDrawableTint(Drawable drawable, int color){
		if(drawable !=  null){
	        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		}
    }
	
	/**
	 * The sign chooses the action: positive shows the keyboard and negative hides it, each passing
	 * the absolute value as the third argument. For example, -300 calls with false and 300. Zero,
	 * the default, does nothing.
	 */
	int softInputMode ;
    /**
     * Child order matters here: the type layout is added first and the edit text second, so
     * onMeasure can treat a child count of two as "delete icon not yet attached".
     */
    private void initAttributes(AttributeSet attrs) {
    	focusChanged = false;
    	needCursorMove = true;
        // attrs is null from the one-argument constructor, and then the defaults apply: delete
        // enabled with the default icon, type hidden, and keyboard mode 0.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,  R.styleable.EditTextExtend);
        delIconRes = typedArray.getResourceId(R.styleable.EditTextExtend_edit_extend_del_icon, R.drawable.edit_input_del_icon);
        enableDel = typedArray.getBoolean(R.styleable.EditTextExtend_edit_extend_enable_del,true);
        smsPattern = typedArray.getString(R.styleable.EditTextExtend_edit_extend_sms_pattern);
        softInputMode = typedArray.getInt(R.styleable.EditTextExtend_edit_extend_enable_inputSoft,0);
        enableType = typedArray.getBoolean(R.styleable.EditTextExtend_edit_extend_enable_type,false);
        typedArray.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflated without a parent, so its root gets the WRAP_CONTENT params passed to addView
        // below.
        typeLayout = (LinearLayout) LinearLayout.inflate(getContext(), R.layout.type_layout, null);
        addView(typeLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if(enableType){
        	typeLayout.setVisibility(View.VISIBLE);
        }else{
        	typeLayout.setVisibility(View.GONE);
        }
        typeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(typeClickListener != null){
					typeClickListener.onTypeClick();
				}
			}
		});
        typeView = (TextView) typeLayout.findViewById(R.id.type);
        // The wrapper's attrs are passed on to the inner EditText, so text attributes declared on
        // this view apply to it. Padding and background are then overridden just below.
        editText = new EditText(getContext(), attrs);
        editText.setTextColor(Color.parseColor("#000000"));
        // Width 0 with weight 100 lets the edit text take all the width the type layout and the
        // delete icon leave free.
        LayoutParams editInputLayoutParams = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
        editInputLayoutParams.weight = 100;
        editInputLayoutParams.setMargins(0, 0, 0, 0);
        editText.setPadding(0, 0, 0, 0);
        editText.setBackgroundDrawable(null);
        // generateViewId exists only from API 17. Older devices take ids from the static counter,
        // which advances once per instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        	editText.setId(View.generateViewId());
        }else{
        	editText.setId(nextViewId ++);
        }
        addView(editText, editInputLayoutParams);
        delIcon = new ImageView(getContext());
        // Hidden and not yet a child; onMeasure attaches it.
        delIcon.setVisibility(View.GONE);
        delIcon.setImageResource(delIconRes);
        delIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if(softInputMode > 0) {
        	SoftInputUtil.setSoftInputVisibleDelayed(editText, true, softInputMode);
        }
        if(softInputMode < 0) {
        	SoftInputUtil.setSoftInputVisibleDelayed(editText, false, -softInputMode);
        }
        
        // These three registrations route icon clicks, focus changes and text edits back into this
        // class.
        delIcon.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        
    }
    
	/**
	 * Stays false until the edit text first gains or loses focus. Until then afterTextChanged
	 * leaves the delete icon untouched.
	 */
	boolean focusChanged;
	public void setText(Character character) {
		editText.setText(String.valueOf(character));
	}

    /**
     * Changes only the label text. The colour is updated separately by updateTypeColor or
     * setTypeColorNormal.
     */
    public  void setType(boolean isrentOrSell){
    	type = isrentOrSell;
    	if(isrentOrSell){
    		typeView.setText("出租");
    	
    	}else{
    		typeView.setText("出售");
    	}
    }
    public boolean getType(){
    	return type;
    }
    public void setTypeClick(TypeClick typeClicklistener){
    	typeClickListener = typeClicklistener;
    }
    public EditText getEditText(){
    	return editText;
    }
	public void setText(String mString){
		editText.setText(mString);
	}
	public String getTextString(){
		return editText.getText().toString(); 
	}
    public Editable getText(){
    	return editText.getText();
    }
	/**
	 * Only delIcon uses this listener. Clearing the text fires afterTextChanged, which hides the
	 * icon once a focus change has happened.
	 */
	@Override
	public void onClick(View v) {
		editText.setText("");
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The icon shows only while focused with non-empty text. For example, focused with "ab"
		// gives VISIBLE, focused and empty gives GONE, and unfocused always gives GONE.
		delIcon.setVisibility(!hasFocus  ? View.GONE : ((editText.getText().length() > 0) ? View.VISIBLE : View.GONE) );
		focusChanged = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// the delete icon is added once, as a square sized to the content height
		if(enableDel &&getChildCount() <= 2){
			// Vertical padding is excluded so the square fits the content area. For example, a
			// measured height of 48 with 4 top and 4 bottom padding gives a 40x40 icon. Once it is
			// added the child count becomes three, so this block is skipped afterwards; addView
			// requests another layout in which the icon is measured.
			int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
			if(iconLayoutParams == null){
				iconLayoutParams = new LayoutParams(h, h);
			}else{
				iconLayoutParams.width = h;
				iconLayoutParams.height = h;
			}
			addView(delIcon, iconLayoutParams);
		}
	}

	LayoutParams iconLayoutParams ;
	public void setCursorToEnd() {
		editText.setSelection(editText.getText().length());
	}
	/**
	 * A neutral colour that matches neither type; updateTypeColor switches back to the type
	 * colours.
	 */
	public void setTypeColorNormal(){
		typeView.setTextColor(Color.parseColor("#333333"));
		setDrawableTint(typeView.getCompoundDrawables()[2],Color.parseColor("#333333"));
	}
    public void setTextWatcher(ITextWatcher watcher){
    	mTextWatcher = watcher;
    }
    ITextWatcher mTextWatcher;

	@Override
	public void afterTextChanged(Editable s) {
        if(focusChanged){
        	// After the first focus change, the icon follows the text length while the edit text
        	// is focusable.
        	delIcon.setVisibility(!editText.isFocusable()  ? View.GONE : ((editText.getText().length() > 0) ? View.VISIBLE : View.GONE) );
        }
        
        if(needCursorMove){
        	needCursorMove = false;
        	editText.setSelection(editText.getText().toString().length());
        }
    	// The listener receives this wrapper, not the inner EditText, together with the edited
    	// text.
    	if(mTextWatcher != null){
    	   mTextWatcher.onEditTextChanged(this, s);
    	}
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	public interface ITextWatcher{
		public void onEditTextChanged(View v ,Editable editable);
	}
	/**
	 * Fired when typeLayout is clicked; nothing happens if no listener is set.
	 */
	public static interface TypeClick{
		void onTypeClick();
	}
}
