/*
 * A title bar that inflates a fixed layout into itself, applies icons, titles, operate-text color
 * and back behaviour from XML attributes in the constructor, and sends taps on four clickable
 * containers through one onClick. Each container has its own listener interface and setter. Only
 * the left icon has a default action: when it has no listener and returnEnable is true, the tap
 * finishes the hosting Activity. The public setters write straight to the inflated views, so they
 * work both during attribute parsing and later from code.
 */
package com.zenmetor.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.ui.R;
import com.zenmetor.ui.helper.DensityUtils;

public class NavigateBar extends LinearLayout implements View.OnClickListener {

    /**
     * view's
     */
    FrameLayout iconContainer, iconsContainer, operateContainer, operateSecondContainer;
    ImageView iconView, iconsView, operateIconView, operateIconSecondView;
    TextView leftTitleView, centerTitleView, operateTitleView;

    public NavigateBar(Context context) {
        this(context, null);
    }

    /**
     * 是否返回上一页
     */
    boolean returnEnable;

    /**
     * Each listener is null until set. For the left icon, null means the default back action; for
     * the other areas, a null listener means the tap is ignored.
     */
    OnIconClickListener onIconClickListener;
    OnOperateClickListener onOperateClickListener;
    OnIconClickListeners onIconClickListeners;
    OnOperateClickListenerSecond onOperateClickListenerSecond;


    public NavigateBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with a null root drops the layout root's own layout_ attributes, so the
        // explicit MATCH_PARENT width and WRAP_CONTENT height passed to addView take their place.
        View parentView = LayoutInflater.from(context).inflate(
                R.layout.view_navigate_bar, null);
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(parentView, lps);

        // findViewById searches this bar's children, so these lookups only succeed after the
        // addView above.
        iconView = (ImageView) findViewById(R.id.ivIcon);//返回图标
        iconsView = (ImageView) findViewById(R.id.ivIcons);//菜单图标
        leftTitleView = (TextView) findViewById(R.id.tvLeftTitle);//返回标题
        centerTitleView = (TextView) findViewById(R.id.tvCenterTitle);//中间标题
        operateTitleView = (TextView) findViewById(R.id.tvOperate);//操作标题
        operateIconView = (ImageView) findViewById(R.id.ivOperate);
        operateIconSecondView = (ImageView) findViewById(R.id.ivOperate_second);
        iconContainer = (FrameLayout) findViewById(R.id.vIcon);
        iconsContainer = (FrameLayout) findViewById(R.id.vIcons);
        operateContainer = (FrameLayout) findViewById(R.id.vOperate);
        iconContainer.setOnClickListener(this);
        iconsContainer.setOnClickListener(this);
        operateContainer.setOnClickListener(this);

        operateSecondContainer = (FrameLayout) findViewById(R.id.vOperate_second);
        operateSecondContainer.setOnClickListener(this);


        // attrs is null when the one-argument constructor is used, and each read below then yields
        // its default unless the theme supplies a value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.NavigateBar);

        // Defaults to true, so a bar without this attribute finishes its Activity when the left
        // icon is tapped.
        returnEnable = typedArray.getBoolean(R.styleable.NavigateBar_navigate_return_enable, true);

        int iconId = typedArray.getResourceId(
                R.styleable.NavigateBar_navigate_bar_icon, 0);
        setIcon(iconId);

        iconId = typedArray.getResourceId(
                R.styleable.NavigateBar_navigate_bar_icons, 0);
        setIcons(iconId);

        String leftTitle = typedArray.getString(R.styleable.NavigateBar_navigate_bar_left_title);
        setLeftTitle(leftTitle);

        String centerTitle = typedArray
                .getString(R.styleable.NavigateBar_navigate_bar_center_title);
        setCenterTitle(centerTitle);

        String operateTitle = typedArray
                .getString(R.styleable.NavigateBar_navigate_bar_operate_title);
        setOperateTitle(operateTitle);

        // getResourceId returns the -1 default when the attribute is missing or is not a resource
        // reference, such as a literal color, and setOperateTitleColor then falls back to
        // R.color.font_tip.
        int color = typedArray.getResourceId(
                R.styleable.NavigateBar_navigate_bar_operate_title_color, -1);
        setOperateTitleColor(color);

        iconId = typedArray.getResourceId(
                R.styleable.NavigateBar_navigate_bar_operate_icon, 0);

        setOperateIcon(iconId);

        iconId = typedArray.getResourceId(
                R.styleable.NavigateBar_navigate_bar_operate_icon_second, 0);
        setOperateIconSecond(iconId);

        //中间标题粗体显示
        boldCenterTitle();

        typedArray.recycle();
    }

    /**
     * 中间标题粗体显示
     */
    public void boldCenterTitle() {

        centerTitleView.getPaint().setFakeBoldText(true);


    }

    /**
     * Only a positive id is used as given; 0 and -1 both switch to R.color.font_tip.
     * centerTitleView serves only to reach the Resources.
     */
    private void setOperateTitleColor(int color) {
        if (color > 0) {
            operateTitleView.setTextColor(resolveColor(centerTitleView, color));
        } else {
            operateTitleView.setTextColor(resolveColor(centerTitleView,
                    R.color.font_tip));
        }

    }

    /**
     * Returns 0 for a null view, a non-positive id, or any exception raised by the lookup, so a
     * bad id never reaches the caller; for example, id -1 gives 0 without touching resources.
     */
    int resolveColor(View view, int id) {
        if (view == null || id <= 0)
            return 0;
        try {
            return view.getResources().getColor(id);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {

        // A left-icon listener, when set, replaces the back action entirely. Without one, the
        // Activity finishes only when returnEnable is true and the bar's context is itself an
        // Activity; a wrapped context makes the tap do nothing.
        if (view.getId() == R.id.vIcon) {
            if (onIconClickListener != null) {
                onIconClickListener.onIconClick(view);
            } else {
                if (returnEnable && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        } else if (view.getId() == R.id.vOperate) {
            if (onOperateClickListener != null) {
                onOperateClickListener.onOperateClick(view);
            }
        } else if (view.getId() == R.id.vIcons) {
            if (onIconClickListeners != null) {
                onIconClickListeners.onIconsClick(view);
            }
        } else if (view.getId() == R.id.vOperate_second) {
            if (onOperateClickListenerSecond != null) {
                onOperateClickListenerSecond.onOperateClickSecond(view);
            }
        }

    }

    public void setAllIconVisible(int visibility) {
        iconContainer.setVisibility(visibility);
        iconsContainer.setVisibility(visibility);

        // The cast needs the parent of leftTitleView to use margin params. The 16dp margin is
        // applied whatever visibility is passed.
        MarginLayoutParams lp = (MarginLayoutParams) leftTitleView.getLayoutParams();
        lp.leftMargin = DensityUtils.dp2px(getContext(), 16.0F);
        leftTitleView.setLayoutParams(lp);
    }

    public void setCenterTitle(String text) {
        // Null becomes an empty string, as in the other title setters, so an absent XML attribute
        // shows no text.
        text = text == null ? "" : text;
        centerTitleView.setText(text);
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    /**
     * Changes only the vIcons container; the left icon container keeps its visibility.
     */
    public void setIconVisible(int visibility) {
        iconsContainer.setVisibility(visibility);
    }

    public void setIcons(int icon) {
        iconsView.setImageResource(icon);
    }

    /**
     * 右上角第一个图标是否显示
     */
    public void setIvOperateIconSecondVisible(boolean isShow) {
        // GONE, not INVISIBLE, so the hidden container gives up its space in the row.
        if (isShow) {
            operateSecondContainer.setVisibility(VISIBLE);
        } else {
            operateSecondContainer.setVisibility(GONE);
        }
    }

    public void setLeftTitle(String text) {
        text = text == null ? "" : text;
        leftTitleView.setText(text);
    }

    /**
     * Each area holds one listener, and a new call replaces the old one. Passing null here brings
     * back the default back behaviour.
     */
    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    public void setOnIconClickListeners(OnIconClickListeners listeners) {
        this.onIconClickListeners = listeners;
    }

    public void setOnOperateClickListener(
            OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public void setOnOperateClickListenerSecond(
            OnOperateClickListenerSecond onOperateClickListenerSecond) {
        this.onOperateClickListenerSecond = onOperateClickListenerSecond;
    }

    public void setOperateIcon(int id) {
        operateIconView.setImageResource(id);

    }

    public void setOperateIconSecond(int id) {
        operateIconSecondView.setImageResource(id);
    }

    /**
     * 操作按钮是否显示
     *
     * @param isShow 是否显示
     */
    public void setOperateIconVisible(boolean isShow) {
        if (isShow) {
            operateContainer.setVisibility(VISIBLE);
        } else {
            operateContainer.setVisibility(GONE);
        }
    }

    public void setOperateTitle(String text) {
        text = text == null ? "" : text;
        operateTitleView.setText(text);
    }

    /**
     * One callback per clickable area, each passed the tapped container rather than the image
     * inside it.
     */
    public interface OnIconClickListener {
        public void onIconClick(View view);
    }

    public interface OnIconClickListeners {
        public void onIconsClick(View view);
    }


    public interface OnOperateClickListener {
        public void onOperateClick(View view);
    }

    public interface OnOperateClickListenerSecond {
        public void onOperateClickSecond(View view);
    }

}
