package com.zenmetor.ui.base.list;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenmetor.ui.base.list.uiinter.UiOperate;

/**
 * Row of a {@link KKAdapter} list: inflates {@link #getLayoutId()} (0 = none) and shows one
 * {@link KKBean}. Actions of the row go to the list's {@link UiOperate}.
 */
public abstract class KKView extends FrameLayout {

    /** What the target of a UI action is. */
    public enum ViewBindObjType {
        BEAN
    }

    /** The inflated layout (this view when there is none). */
    protected View kkRoot;

    private UiOperate uiOperate;

    public KKView(Context context) {
        this(context, null);
    }

    public KKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        kkRoot = layoutId != 0 ? LayoutInflater.from(context).inflate(layoutId, this) : this;
    }

    public View getKkRoot() {
        return kkRoot;
    }

    public abstract int getLayoutId();

    public abstract KKBean getBean();

    public abstract void dataBind(KKBean bean);

    /** The list's receiver of this row's actions. */
    public void bindObj(UiOperate operate) {
        this.uiOperate = operate;
    }

    public UiOperate getUiOperate() {
        return uiOperate;
    }

    /** Hands target (usually an action bundle) to the list's {@link UiOperate}, if there is one. */
    public void setUiAction(ViewBindObjType bindType, Bundle target, UiOperate.Token token) {
        if (uiOperate == null) {
            return;
        }
        UiOperate.Operate operate = new UiOperate.Operate();
        operate.setTarget(target);
        operate.setBindType(bindType);
        uiOperate.operate(token, operate);
    }
}
