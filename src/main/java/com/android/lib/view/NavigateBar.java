/*
 * Builds a title bar by inflating a fixed layout into this LinearLayout and wiring four tappable
 * containers to one onClick dispatcher: the left icon, a second icon and two operate slots. XML
 * attributes seed the icons, titles and the return flag at construction, and the public setters
 * change them later. onClick routes each tap by container id to the matching listener. A tap on
 * the left icon with no listener finishes the hosting Activity when returnEnable allows it. Style
 * methods swap the left arrow drawable and the operate text color, and refreshMode picks one of
 * two styles from saleMode.
 */
package com.android.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DimenRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.R;
import com.android.lib.utils.DensityUtils;

public class NavigateBar extends LinearLayout implements View.OnClickListener  {

    /**
     * Clicks are registered on these FrameLayout containers, not on the ImageViews inside them, so
     * onClick compares against container ids.
     */
    FrameLayout vIconContainer,vOperateContainer,vIconsContainer,vOperateSecondContainer;
    ImageView icon,icons;
    TextView leftTitle;
    TextView centerTitle;
    TextView operateTitle;
    ImageView operateIcon,operateIconSecond;

    OnIconClickListener iconClickListener;
    OnIconClickListeners iconClickListeners;
    OnOperateClickListenerSecond operateClickListenerSecond;
    OnOperateClickListener operateClickListener;

    boolean returnEnable;//处理点击返回事件

    public NavigateBar(Context context,AttributeSet attrs) {
        super(context,attrs);
        // Inflating with a null root drops the layout root's own XML layout params, and the
        // explicit MATCH_PARENT width and WRAP_CONTENT height replace them. The tree must be added
        // before any findViewById below can find its views.
        addView(LayoutInflater.from(context).inflate(R.layout.view_navigate_bar, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        icon = (ImageView) findViewById(R.id.ivIcon);
        icons = (ImageView) findViewById(R.id.ivIcons);
        leftTitle = (TextView) findViewById(R.id.tvLeftTitle);
        centerTitle = (TextView) findViewById(R.id.tvCenterTitle);
        operateTitle = (TextView) findViewById(R.id.tvOperate);
        operateIcon = (ImageView) findViewById(R.id.ivOperate);
        operateIconSecond = (ImageView)findViewById(R.id.ivOperate_second);

        vIconContainer = (FrameLayout) findViewById(R.id.vIcon);
        vIconsContainer = (FrameLayout) findViewById(R.id.vIcons);
        vOperateContainer = (FrameLayout) findViewById(R.id.vOperate);

        vIconContainer.setOnClickListener(this);
        vIconsContainer.setOnClickListener(this);
        vOperateContainer.setOnClickListener(this);
        vOperateSecondContainer = (FrameLayout)findViewById(R.id.vOperate_second);
        vOperateSecondContainer.setOnClickListener(this);

        // When an attribute is absent, the reads below return their defaults: true for
        // returnEnable, 0 for resource ids and null for strings, which the title setters turn into
        // empty text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigateBar);
        returnEnable = typedArray.getBoolean(R.styleable.NavigateBar_navigate_return_enable,true);
        setIcon(typedArray.getResourceId(R.styleable.NavigateBar_navigate_bar_icon, 0));
        setIcons(typedArray.getResourceId(R.styleable.NavigateBar_navigate_bar_icons, 0));

        setLeftTitle(typedArray.getString(R.styleable.NavigateBar_navigate_bar_left_title));
        setCenterTitle(typedArray.getString(R.styleable.NavigateBar_navigate_bar_center_title));

        setOperateTitle(typedArray.getString(R.styleable.NavigateBar_navigate_bar_operate_title));
        setOperateIcon(typedArray.getResourceId(R.styleable.NavigateBar_navigate_bar_operate_icon, 0));
        setOperateIconSecond(typedArray.getResourceId(R.styleable.NavigateBar_navigate_bar_operate_icon_second,0));
        // This runs after the attribute reads, so the operate text always starts with this fixed
        // color until a style method overrides it.
        operateTitle.setTextColor(0xff8c8c8c);
        // Recycled only after the last read; the array must not be read after this.
        typedArray.recycle();
    }

    /**
     * Changes only the operate text color, taken from a color resource, and leaves the left arrow
     * as it is.
     */
    public void setOperateBlueColor(){
        operateTitle.setTextColor(getContext().getResources().getColor(R.color.font_blue));
    }
    /**
     * Each style method sets the left arrow drawable and the operate text color together, so a
     * later call overwrites an earlier one; none touches the left or center title.
     */
    public void setBlackStyle() {
        icon.setImageResource(R.drawable.arrow_black_left);
        operateTitle.setTextColor(0xff333333);
    }

    public void setBlueArrowStyle() {
        icon.setImageResource(R.drawable.navigate_bar_arrow_left_blue);
        operateTitle.setTextColor(0xff499df2);
    }

    /**
     * Uses the black arrow with the same operate text color as setBlueArrowStyle; refreshMode
     * applies it in rent mode.
     */
    public void setGrayStyle() {
        icon.setImageResource(R.drawable.arrow_black_left);
        operateTitle.setTextColor(0xff499df2);
    }



    public void setRedArrowStyle() {
        icon.setImageResource(R.drawable.navigate_bar_arrow_left_red);
        operateTitle.setTextColor(0xfff25824);
    }

    public void setRedTextBlackArrow() {
        icon.setImageResource(R.drawable.arrow_black_left);
        operateTitle.setTextColor(0xfff25824);
    }

    boolean saleMode = true;//买卖(红)/租赁(蓝)样式, refreshMode 时生效

    /**
     * setSaleMode and setRentMode only record the mode; nothing on screen changes until
     * refreshMode is called.
     */
    public void setSaleMode() {
        saleMode = true;
    }

    public void setRentMode() {
        saleMode = false;
    }

    /**
     * Reapplies a style from saleMode, so it also overwrites any style set directly before. With
     * the default saleMode of true it applies setRedTextBlackArrow.
     */
    public void refreshMode() {
        if (saleMode) {
            setRedTextBlackArrow();
        } else {
            setGrayStyle();
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatch by container id. Each branch does nothing when its listener is null, except the
        // left icon, which falls back to finishing the Activity.
        if (v.getId() == R.id.vIcon) {
            // A set listener takes over fully, so the Activity is not finished even when
            // returnEnable is true. The fallback needs the view's context to be an Activity
            // itself; a wrapped context skips it.
            if (iconClickListener != null) {
                iconClickListener.onIconClick(v);
            }else if(returnEnable && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (v.getId() == R.id.vOperate) {
            if (operateClickListener != null) {
                operateClickListener.onOperateClick(v);
            }
        }else if(v.getId() == R.id.vIcons){
            if(iconClickListeners != null){
                iconClickListeners.onIconsClick(v);
            }
        }else if(v.getId() == R.id.vOperate_second){
            if(operateClickListenerSecond != null){
                operateClickListenerSecond.onOperateClickSecond(v);
            }
        }
    }

    /**
     * Applies the same visibility to both icon containers, but always sets the left title's left
     * margin to 16dp whatever the argument, so passing VISIBLE also moves the title. The cast
     * assumes the title's parent gives it MarginLayoutParams.
     */
    public void setAllIconVisible(int visible) {
        vIconContainer.setVisibility(visible);
        vIconsContainer.setVisibility(visible);
        MarginLayoutParams layoutParams = (MarginLayoutParams)leftTitle.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(),16);
        leftTitle.setLayoutParams(layoutParams);
    }

    /**
     * getDimension already returns pixels scaled by density, so the size is applied as PX to avoid
     * scaling it twice; setCenterTextSize instead treats its value as sp.
     */
    public void setCenterResTextSize(@DimenRes int resTextSize){
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(resTextSize));
    }

    public void setCenterTextSize(float textSize){
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * A null title becomes empty text, so clearing a title and an absent XML attribute both leave
     * the view blank; setLeftTitle and setOperateTitle do the same.
     */
    public void setCenterTitle(String title) {
        centerTitle.setText(title != null ? title : "");
    }

    /**
     * Takes a drawable resource id; the constructor passes 0 here when the attribute is absent.
     */
    public void setIcon(int res) {
        icon.setImageResource(res);
    }

    /**
     * Toggles only the second icon container (vIcons), not the left icon container.
     */
    public void setIconVisible(int visible) {
        vIconsContainer.setVisibility(visible);

    }

    public void setIcons(int res) {
        icons.setImageResource(res);
    }

    /**
     * false uses GONE, so the slot also gives up its space in the bar; setOperateIconVisible works
     * the same way.
     */
    public void setIvOperateIconSecondVisible(boolean visible){
        if(visible){
            vOperateSecondContainer.setVisibility(VISIBLE);
        }else{
            vOperateSecondContainer.setVisibility(GONE);
        }
    }

    public void setLeftTitle(String title) {
        leftTitle.setText(title != null ? title : "");
    }

    /**
     * Setting a listener replaces the old one, and passing null restores the finish-Activity
     * fallback for the left icon.
     */
    public void setOnIconClickListener(OnIconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    public void setOnIconClickListeners(OnIconClickListeners iconClickListeners) {
        this.iconClickListeners = iconClickListeners;
    }

    public void setOnOperateClickListener(OnOperateClickListener operateClickListener) {
        this.operateClickListener = operateClickListener;
    }

    public void setOnOperateClickListenerSecond(OnOperateClickListenerSecond operateClickListenerSecond){
        this.operateClickListenerSecond = operateClickListenerSecond;
    }

    public void setOperateIcon(int res) {
        operateIcon.setImageResource(res);
    }

    public void setOperateIconSecond(int res){
        operateIconSecond.setImageResource(res);
    }

    public void setOperateIconVisible(boolean visible) {
        if(visible){
            vOperateContainer.setVisibility(VISIBLE);
        }else{
            vOperateContainer.setVisibility(GONE);
        }
    }

    public void setOperateTitle(String title) {
        operateTitle.setText(title != null ? title : "");
    }

    /**
     * Delegates with null attrs, so every value comes from the attribute defaults read in the main
     * constructor.
     */
    public NavigateBar(Context context) {
        this(context, null);
    }

    public interface OnIconClickListener {
        void onIconClick(View v);
    }

    public interface OnIconClickListeners {
        void onIconsClick(View v);
    }

    public interface OnOperateClickListener {
        void onOperateClick(View v);
    }

    public interface OnOperateClickListenerSecond{
        void onOperateClickSecond(View v);
    }
}
