/*
 * Static helpers that route calls through the CC component framework. Builders get their target
 * from CCReactManager.buildTarget plus a main flag, an action name is set, and call() runs the
 * request. Results travel under the "commonValue" key: getWant reads it and sendWant writes it. A
 * static map filled by registerStringActions holds fixed string replies, which parsePairActions
 * sends back for a given call, so registration must come before parsing. The login helpers open
 * the login activity by class name, starting it from a fragment, the top activity of
 * KKActivityStack, or a context.
 */
package com.alsavia.nonui.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.alsavia.nonui.util.IntentUtil;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.R;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public abstract class ICC {
    /**
     * Shared by every caller for the life of the process; registering a key again replaces its
     * earlier value.
     */
    private static HashMap<String, String> stringPairResult = new HashMap<>();

    @Deprecated
    private static CC.Builder getBuilder(String componentName, boolean main) {
        // The flag goes straight to buildTarget: getComponentCC passes false and getMainCC passes
        // true.
        return CC.obtainBuilder(CCReactManager.INSTANCE.buildTarget(componentName, main));
    }

    public static CC.Builder getComponentCC(String componentName) {

        return getBuilder(componentName, false);
    }

    public static CC.Builder getMainCC(String componentName) {
        return getBuilder(componentName, true);
    }

    /**
     * 跳转并有返回值
     */
    @Deprecated
    public static <T> T getWant(String componentName, String actionName, Boolean main) {
        // main is unboxed to a boolean here, so a null argument throws NullPointerException.
        CC.Builder builder = getBuilder(componentName, main);
        builder.setActionName(actionName);
        CC callCostEndPriceModule = builder.build();
        // call() runs synchronously, so the value is only present if the called component replied
        // through sendWant under "commonValue".
        CCResult ccResult = callCostEndPriceModule.call();
        return ccResult.getDataItem("commonValue");
    }

    /**
     * 通用跳转，没有返回值
     */
    public static void just(String componentName, String actionName,
                            Boolean main) {
        CC.Builder builder = getBuilder(componentName, main);
        builder.setActionName(actionName);
        CC callCostEndPriceModule = builder.build();
        // The CCResult is discarded, so callers learn nothing about success.
        callCostEndPriceModule.call();
    }

    @Deprecated
    public static void login() {
        //跳转到登录界面
        CC.Builder builder = CC.obtainBuilder(CCReactManager.INSTANCE.buildTarget(KKComponent.Login.INSTANCE.toString(), false));
        builder.setActionName("loginForUserInfo");
        CC callCostEndPriceModule = builder.build();
        // callAsync does not wait, and no callback is given, so the result of the login action is
        // never read.
        callCostEndPriceModule.callAsync();
    }

    @Deprecated
    public static void loginForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent();
        try {
            // With a fragment, nothing starts unless it is attached to an activity; without one,
            // the top activity is used, and nothing happens if there is none. Any exception is
            // logged and swallowed.
            if (fragment != null) {
                intent.setClassName(fragment.getContext(), "com.alsavia.login.module.FullLoginActivity");
                if (fragment.getActivity() != null) {
                    fragment.startActivityForResult(intent, requestCode);
                    fragment.getActivity().overridePendingTransition(R.anim.dialog_translate_bottom_enter, R.anim.exit_none);
                }
            } else {
                Activity activity = KKActivityStack.Companion.getInstance().getTopActivity();
                if (activity != null) {
                    intent.setClassName(activity, "com.alsavia.login.module.FullLoginActivity");
                    activity.startActivityForResult(intent, requestCode);
                    activity.overridePendingTransition(R.anim.dialog_translate_bottom_enter, R.anim.exit_none);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void loginWithType(Context context,String type) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.alsavia.login.module.FullLoginActivity");
        // The caller's type is passed to the login screen under the extra "LOGIN_ENTER_TYPE".
        intent.putExtra("LOGIN_ENTER_TYPE",type);
        IntentUtil.INSTANCE.jump(intent,context);
        // overridePendingTransition exists only on Activity, so other contexts open the screen
        // without the custom animation.
        if (context instanceof Activity) {
           ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_buttom, R.anim.exit_none);
        }
    }

    public static void parsePairActions(CC cc, String key) {
        // A null cc, a null key or an unregistered key does nothing, and no result is sent for
        // that call.
        if (cc != null && key != null && stringPairResult.containsKey(key)) {
            sendWant(cc, stringPairResult.get(key));
        }
    }

    /**
     * Each pair maps first (the lookup key) to second (the reply string); calling with no pairs
     * leaves the map unchanged.
     */
    public static void registerStringActions(Pair<String, String>... actions) {
        for (Pair<String, String> subAction : actions) {
            stringPairResult.put(subAction.first, subAction.second);
        }
    }

    public static <T> void sendWant(String callId, T goodCity) {
        // Wraps the value as a success result under "commonValue", which getWant reads on the
        // caller's side.
        CC.sendCCResult(callId, CCResult.success("commonValue", goodCity));
    }

    public static <T> void sendWant(CC cc, T goodCity) {
        CC.sendCCResult(cc.getCallId(), CCResult.success("commonValue", goodCity));
    }

    public static void just(String componentName, String actionName,
                            Boolean main, Map<String, Object> params
    ) {
        // As in the other overload, a null main throws on unboxing.
        CC.Builder builder = getBuilder(componentName, main);
        builder.addParams(params);
        builder.setActionName(actionName);
        if (null != params && !params.isEmpty()) {
            builder.addParams(params);
        }
        CC callCostEndPriceModule = builder.build();
        callCostEndPriceModule.call();
    }

    public static <T> T getWant(String componentName, String actionName) {
        // Unlike the other getWant, the name is used directly as the target without buildTarget,
        // so it must already be the resolved target.
        CC.Builder builder = CC.obtainBuilder(componentName);
        builder.setActionName(actionName);
        CC callCostEndPriceModule = builder.build();
        CCResult ccResult = callCostEndPriceModule.call();
        return ccResult.getDataItem("commonValue");
    }
}
