/*
 * Declares a single callback, operate, that receives a Token naming the kind of operation and an
 * Operate carrying its data source and bind type.
 */
package com.zenmetor.ui.base.list.uiinter;

import com.zenmetor.ui.base.list.KKView;

import java.lang.ref.WeakReference;

/**
 * ui operate
 */
public interface UiOperate {
    enum Token{
        DIALOG
        ,LIST
        ,RUN_STATUS
    }

    /**
     * @param token kind of operation
     * @param operate info
     */
    void operate(Token token,Operate operate);

    class Operate{
        private WeakReference<Object> target; //data source
        private KKView.ViewBindObjType bindType; //data type

        /**
         * Returns null both before setTarget is ever called and after the weakly held target has
         * been collected.
         */
        public Object getTarget() {
            return target == null ? null : target.get();
        }

        public void setTarget(Object target) {
            this.target = new WeakReference<>(target);
        }

        public void setBindType(KKView.ViewBindObjType bindType) {
            this.bindType = bindType;
        }

    }
}
