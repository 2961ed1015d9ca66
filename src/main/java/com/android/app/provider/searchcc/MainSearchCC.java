/*
 * Wraps CC calls to the search component, whose target is built once in Constant.NAME. Callers can
 * read and update filter values, signal that the filter panel closed, and fetch its entry view.
 * Reads use callAsyncCallbackOnMainThread and report through a Callback. Updates and close notices
 * are fire-and-forget. Only the entry view is fetched with a blocking call.
 */
package com.android.app.provider.searchcc;

import android.view.View;

import com.android.app.provider.Callback;
import com.billy.cc.core.component.CC;
import com.alsavia.nonui.component.KKComponent;
import com.zenmetor.mgr.cc.CCReactManager;

public class MainSearchCC {

    /**
     * 按筛选类别获取对应的值
     */
    public static <T> void getFilterCategoryValue(final Callback<T> call, final String filter){
        CC.Builder builder = CC.obtainBuilder(Constant.NAME);
        builder.setActionName(Constant.ACTION_SEARCH_CC_FILTER_POSIT);
        builder.addParam("category", filter);
        builder.build().callAsyncCallbackOnMainThread((cc, result) ->{
            if(call != null){
                // The reply is read under the category string itself, not under a fixed key, and
                // is handed on with an unchecked cast to T.
                call.onResult(result.getDataItem(filter));
            }
        });
    }

    /**
     * 按 action 获取搜索组件的筛选值
     */
    public static void getSearchCCValues(String action, final Callback<String> call) {
        CC.Builder builder = CC.obtainBuilder(Constant.NAME);
        builder.setActionName(Constant.ACTION_GET_FILTER_VALUES);
        builder.addParam("action", action);
        builder.build().callAsyncCallbackOnMainThread((cc, result) -> {
            // Both the result and the callback are null-checked, and the value comes from the
            // "filterPosit" item whatever action was asked for.
            if (result != null && call != null) {
                call.onResult((String) result.getDataItem("filterPosit"));
            }
        });
    }

    /**
     * 更新搜索组件的筛选值
     */
    public static void setSearchCCValues(String key, String toValue) {

        CC.Builder builder = CC.obtainBuilder(Constant.NAME);
        builder.setActionName(Constant.ACTION_FILTER_VALUES);
        // Sends the caller's key as the single param name, so one call updates one value; no reply
        // is awaited.
        builder.addParam(key, toValue);
        builder.build().callAsync();
    }

    /**
     * 筛选页面关闭操作
     */
    public static void noticeFilterFragmentClose() {

        CC.Builder builder = CC.obtainBuilder(Constant.NAME);
        builder.setActionName(Constant.ACTION_SEARCH_CC_FILTER_FRAGMENT_CLOSE);
        builder.build().callAsync();
    }

    public static View getSearchEnterView() {
        CC.Builder builder = CC.obtainBuilder(Constant.NAME);
        builder.setActionName(Constant.ACTION_SEARCH_ENTER_VIEW);
        // Blocks until the component replies, then casts the "ViewInstant" item to View.
        return (View) builder.build().call().getDataItem("ViewInstant");
    }

    /**
     * 获取租房是否非顶楼信息
     */
    public static void getNoTopFloorFlag(final Callback<Boolean> call){
        final CC.Builder builder = CC.obtainBuilder(Constant.NAME);
        builder.setActionName(Constant.ACTION_SEARCH_CC_NO_TOP_FLAG);
        builder.build().callAsyncCallbackOnMainThread((cc, result) -> {
            if (call != null){
                // The flag is the call's success status, not a data item: a failed or timed-out
                // call reports false.
                call.onResult((Boolean) result.isSuccess());
            }
        });
    }

    interface Constant {
        /**
         * Evaluated once, when the interface is first initialized.
         */
        String NAME = CCReactManager.instance.buildTarget(KKComponent.ShortEnter.NAME.toString(),
                false);

        //获取资源
        String ACTION_SEARCH_CC_FILTER_POSIT       = "action_search_cc_filter_position";
        //获取资源
        String ACTION_SEARCH_CC_NO_TOP_FLAG        = "action_search_cc_no_top_flag";
        //设置资源
        String ACTION_FILTER_VALUES                = "action_filter_values";
        //获取资源
        String ACTION_GET_FILTER_VALUES            = "action_get_filter_values";
        //筛选浮层关闭
        String ACTION_SEARCH_CC_FILTER_FRAGMENT_CLOSE = "action_search_cc_filter_fragment_close";
        //获取View
        String ACTION_SEARCH_ENTER_VIEW = "action_search_enter_view";
    }

    public interface FilterKey {
        String PARLOR = "parlor";
        String ROOM = "room";
        String TOILET = "toilet";
        String LOOPLINE = "loopLine";
        String LEVEL = "level";
        String TIME = "time";
        String PROPERTY = "property";
    }
}
