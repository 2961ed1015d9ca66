/*
 * Acts as a CC component that opens search-filter pickers over the top activity, or navigates to a
 * house detail or web page, or shows a VIP permission dialog, depending on the action name. A
 * filter request goes from onCall to showFilterDialog, which routes by category: the house-type
 * category goes to an activity for result, the listed categories go to one- or two-level
 * bottom-sheet pickers once getCategoryValue has resolved the current value, and anything else
 * goes to one shared FilterOtherDialog. Each pick is written back through
 * MainSearchCC.setSearchCCValues and then closeDialog. The selection fields and otherDialog live
 * on the instance and carry over between calls.
 */
package com.android.app.provider.searchcc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.android.app.activity.publish.PublishRoomSelectedActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.dialog.FilterOtherDialog;
import com.android.app.fragement.filter.Filter1PickerFragment;
import com.android.app.fragement.filter.Filter2PickerFragment;
import com.android.app.fragement.filter.FilterInterface;
import com.android.app.provider.Callback;
import com.android.lib.activity.BaseActivity;
import com.android.lib.utils.Bundler;
import com.zenmetor.ui.helper.CheckUtil;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.alsavia.littlebusiness.helper.VipInterceptor;
import com.alsavia.littlebusiness.module.isochronic.FilterConstant;
import com.alsavia.nonui.component.KKComponent;
import com.alsavia.nonui.filter.PickerResultListener;
import com.alsavia.nonui.util.IntentUtil;
import com.alsavia.sell.GlobalCache;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactManager;

import java.util.Arrays;

import timber.log.Timber;

public class MainSearchCCProvider implements IComponent {

    private String ageSelected;
    private String floorSelected;
    private String elevatorSelected;
    /**
     * -1 marks "no known selection": getCategoryValue treats any negative Integer like null and
     * fetches the value from MainSearchCC instead.
     */
    private int ptTimeSelected = -1, propertySelected = -1, looplineSelected = -1, decorateSelected = -1;
    private int rentUseTypeSelected = -1, rentFloorSelected = -1;
    /**
     * Held between calls so getOtherDialog can re-show a dialog that is still attached instead of
     * stacking a second one; closeDialog clears it.
     */
    private FilterOtherDialog otherDialog;//其他筛选弹窗
    /**
     * Categories that get a dedicated picker in showFilterDialog; the strings match the Constant
     * keys, and any category not listed here (other than HOUSE_TYPE) falls through to
     * FilterOtherDialog.
     */
    private String[] categories = {"property", "loopLine", "time", "floor", "age", "elevator", "rentUseType", "decorate", "rent_floor"};

    /**
     * Categories missing from this switch are left untouched. For the listed ones the value must
     * be an Integer (a String for floor and elevator), or the cast throws ClassCastException.
     */
    private <T> void cacheCategoryValue(T valueSelected, String category) {
        switch (category) {
            case "floor":
                floorSelected = (String) valueSelected;
                break;
            case "elevator":
                elevatorSelected = (String) valueSelected;
                break;
            case "rentUseType":
                rentUseTypeSelected = (Integer) valueSelected;
                break;
            case "decorate":
                decorateSelected = (Integer) valueSelected;
                break;
            case "rent_floor":
                rentFloorSelected = (Integer) valueSelected;
                break;
        }
    }

    /**
     * Resolves the current value for a picker: a non-null value that is not a negative Integer is
     * handed to the callback at once, for example floorSelected "a&true" or decorateSelected 2.
     * With -1 or null, it asks MainSearchCC asynchronously, forwards the answer, and then calls
     * cacheCategoryValue for the category.
     */
    private <T> void getCategoryValue(T valueSelected, String category, Callback<T> callback) {
        if (valueSelected != null && (!(valueSelected instanceof Integer) || (Integer) valueSelected >= 0)) {
            if (callback != null) {
                callback.onResult(valueSelected);
            }
        } else {
            MainSearchCC.<T>getFilterCategoryValue(data -> {
                if (callback != null) {
                    callback.onResult(data);
                }
                cacheCategoryValue(valueSelected, category);
            }, category);
        }
    }

    private void showFilterDialog(final Activity activity, String category, FragmentManager supportFM) {
        // The house-type choice is a full activity rather than a sheet; its answer returns through
        // the activity result under request code 201.
        if (!TextUtils.isEmpty(category) && category.equals(Constant.HOUSE_TYPE)) {
            Intent intent = new Intent(activity, PublishRoomSelectedActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("searchstorage", true);
            try {
                // Any failure while launching, including the animation bundle, is only printed, so
                // the call still reports success to CC.
                ActivityCompat.startActivityForResult(activity, intent, 201, ActivityOptionsCompat.makeCustomAnimation(activity,
                        R.anim.zoom_enter, 0).toBundle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Arrays.asList(categories).contains(category)) {

            switch (category) {
                case Constant.PROPERTY:
                    // For the Integer categories the resolved value is passed straight in as the
                    // sheet's default index, and the chosen index is stored as its decimal string.
                    getCategoryValue(propertySelected, Constant.PROPERTY, data -> {
                        showBottomSheet(data, "选择产权类型", FilterConstant.houseUseOptions, index -> {
                            MainSearchCC.setSearchCCValues(Constant.PROPERTY, String.valueOf(index));
                            closeDialog();
                        });
                    });
                    break;
                case Constant.TIME:
                    getCategoryValue(ptTimeSelected, Constant.TIME, data -> {
                        showBottomSheet(data, "选择发布时间", FilterConstant.listingTimeOptions, index -> {
                            MainSearchCC.setSearchCCValues(Constant.TIME, String.valueOf(index));
                            closeDialog();
                        });
                    });
                    break;
                case Constant.LOOPLINE:
                    getCategoryValue(looplineSelected, Constant.LOOPLINE, data -> {
                        showBottomSheet(data, "选择环线位置", FilterConstant.ringRoadOptions, index -> {
                            MainSearchCC.setSearchCCValues(Constant.LOOPLINE, String.valueOf(index));
                            closeDialog();
                        });
                    });
                    break;
                case Constant.FLOOR:

                    // The stored floor value packs two parts, e.g. "x&true": floorData[0] "x"
                    // becomes the first-level current value and "true" sets notBuildingTop.
                    final String FLOOR_FROM_TO_SPLIT = "&";
                    getCategoryValue(floorSelected, Constant.FLOOR, data -> {
                        // An empty stored floor value opens no picker at all.
                        if (CheckUtil.isEmpty(data)) return;
                        String[] floorData = data.split(FLOOR_FROM_TO_SPLIT);
                        Bundler bundler = Bundler.create();
                        //楼栋是否最高
                        bundler.put("notBuildingTop", "true".equals(floorData[1]));
                        Bundle argsOfDefListPage = bundler.build();
                        //楼层
                        showBottom2Sheet(floorData[0], "楼层选择(楼)", FilterConstant.floorRange, index -> {
                            MainSearchCC.setSearchCCValues(Constant.FLOOR, String.valueOf(index));
                            closeDialog();
                        }, argsOfDefListPage);
                    });
                    break;
                case Constant.AGE: //房龄
                    getCategoryValue(ageSelected, Constant.AGE, data -> {
                        //房龄
                        showBottom2Sheet(data, "房龄选择(年)", FilterConstant.areaRange, index -> {
                            MainSearchCC.setSearchCCValues(Constant.AGE, String.valueOf(index));
                            closeDialog();
                        }, null);
                    });
                    break;
                case Constant.ELEVATOR:
                    getCategoryValue(elevatorSelected, Constant.ELEVATOR, data -> {
                        // Maps the stored flag to a sheet row: "1" selects row 1, "0" selects row
                        // 2, and anything else selects row 0. Picking goes back the other way: row
                        // 1 stores "1", row 2 stores "0", and row 0 stores "", which clears the
                        // filter.
                        showBottomSheet(("0".equals(data) ? 2 : ("1".equals(data) ? 1 : 0)), "电梯选择", FilterConstant.yesNoOptions, index -> {
                            int selectedIndex = (Integer) index;
                            MainSearchCC.setSearchCCValues(Constant.ELEVATOR, (selectedIndex == 1 ? "1" : (selectedIndex == 2 ? "0" : "")));
                            closeDialog();
                        });
                    });
                    break;
                case Constant.RENT_USE_TYPE:
                    getCategoryValue(rentUseTypeSelected, Constant.RENT_USE_TYPE, data -> {
                        showBottomSheet(data, "选择房子用途", FilterConstant.propertyTypeOptions, index -> {
                            MainSearchCC.setSearchCCValues(Constant.RENT_USE_TYPE, String.valueOf(index));
                            closeDialog();
                        });
                    });
                    break;
                case Constant.DECORATE:
                    getCategoryValue(decorateSelected, Constant.DECORATE, data -> {
                        showBottomSheet(data, "选择装修类型", FilterConstant.decorationOptions, index -> {
                            MainSearchCC.setSearchCCValues(Constant.DECORATE, String.valueOf(index));
                            closeDialog();
                        });
                    });
                    break;
                case Constant.RENT_FLOOR:
                    // The rent floor labels come from a string resource read from the calling
                    // activity, not from FilterConstant.
                    String[] rentFloorInfo = activity.getResources().getStringArray(R.array.rent_floor);
                    getCategoryValue(rentFloorSelected, Constant.RENT_FLOOR, data -> {
                        showBottomSheet(data, "楼层选择(楼)", rentFloorInfo, index -> {
                            MainSearchCC.setSearchCCValues(Constant.RENT_FLOOR, String.valueOf(index));
                            closeDialog();
                        });
                    });
                    break;
            }
        } else {
            // getOtherDialog returns null when the existing dialog was only re-shown, and the
            // overload below then does nothing, so only one dialog is added.
            showFilterDialog(supportFM, getOtherDialog(supportFM, category));
        }
    }

    /**
     * Called after every pick and from the dialog's closeFilterOtherDialog hook; it notifies
     * MainSearchCC even when no other dialog exists, and nulling the field makes the next request
     * build a fresh dialog.
     */
    public void closeDialog() {
        MainSearchCC.noticeFilterFragmentClose();
        if (otherDialog != null) {
            otherDialog.dismiss();
            otherDialog = null;
        }
    }

    @Override
    public String getName() {
        return CCReactManager.INSTANCE.buildTarget(KKComponent.ShortEnter.MAIN_SEARCH.toString(), true);
    }

    /*防止重复进入*/
    public synchronized FilterOtherDialog getOtherDialog(FragmentManager fm, String category) {
        // By operator precedence a new dialog is built when the field is null or the old one is
        // neither added, removing nor visible; an attached dialog is shown again through a
        // transaction and null is returned.
        if (otherDialog == null || !otherDialog.isAdded() && !otherDialog.isRemoving() && !otherDialog.isVisible()) {
            otherDialog = new FilterOtherDialog();
            // Only closeFilterOtherDialog is wired to closeDialog; the other two callbacks do
            // nothing here.
            otherDialog.setFilterInterface(new FilterInterface() {
                @Override
                public void closeFilterOtherDialog() {
                    closeDialog();
                }

                public void closeFilterRoomDialog() {

                }

                public void close(boolean isReset) {

                }
            });
            Bundle arguments = new Bundle();
            // saleFlag is the negation of GlobalCache.getBusinessType().
            arguments.putBoolean("saleFlag", !GlobalCache.getBusinessType());
            arguments.putString("category", category);
            otherDialog.setArguments(arguments);
            return otherDialog;
        } else {
            fm.beginTransaction().show(otherDialog).commit();
            return null;
        }
    }

    @Override
    public boolean onCall(CC cc) {
        String type = cc.getActionName();
        switch (type) {
            case Constant.ACTION_SHOW_FILTER_DIALOG:
                // The filter UI needs a support FragmentManager, so when the top activity is not
                // an AppCompatActivity the request is dropped silently.
                final String category = (String) cc.getParamItem("category");
                Activity topActivity = KKActivityStack.Companion.getInstance().getTopActivity();
                if (topActivity instanceof AppCompatActivity) {
                    showFilterDialog(topActivity, category, ((AppCompatActivity) topActivity).getSupportFragmentManager());
                }
                break;
            // Accepted with no side effect, so the caller still gets the success result below.
            case Constant.ACTION_SEARCH_CC_NO_TOP_FLAG:
                break;
            case Constant.ACTION_JUMP_HOUSE_DETAIL:
                Intent intent = CCUtil.createNavigateIntent(cc, HouseDetailActivity.class);
                // A missing id is sent as "" rather than null.
                intent.putExtra("id", cc.getParamItem("id", ""));
                IntentUtil.INSTANCE.jump(intent, cc.getContext());
                break;
            case "RENT_CC_USER_VIP_PERMISSIONS": {
                Activity topActivity1 = KKActivityStack.Companion.getInstance().getTopActivity();
                if (topActivity1 instanceof AppCompatActivity) {
                    String elevationPermissionTitle = "保存个性化搜索功能，及时获得最新挂牌房源与价格变动信息。";
                    // The result callback is empty; the dialog is shown only for its own effect.
                    VipInterceptor.elevationPermissionDialog(elevationPermissionTitle, cc.getContext().getResources(), ((AppCompatActivity) topActivity1).getSupportFragmentManager(), (b, r) -> {
                    });
                }
            }
            break;
            case Constant.ACTION_NAVIGATOR_JS_WEB_ACTIVITY: {
                Intent intent_js = CCUtil.createNavigateIntent(cc, JsBridgeWebActivity.class);
                String url = (String) cc.getParamItem("url");
                String title = (String) cc.getParamItem("title");
                intent_js.putExtra("url", url);
                intent_js.putExtra("title", title);
                // The same title is sent both as the page title and as the navigation bar title.
                intent_js.putExtra("navTitle", title);
                IntentUtil.INSTANCE.jump(intent_js, cc.getContext());
            }
            break;
        }
        // Unless cc.isAsync() is true, a result is sent through CC.a for every action type, including
        // unknown ones.
        if (!cc.isAsync()) {
            // Success is reported as soon as the action starts; pick results reach the search
            // state through MainSearchCC, not through this CCResult.
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }
        return false;
    }

    /**
     * 筛选器 二级联动
     *
     * @param title      当前选中值
     * @param sheetTitle 标题
     * @param arrayRes   数组资源id
     * @param listener   事件监听
     * @param argsOfDefList 二级联动-第二级默认数据源定位
     */
    public void showBottom2Sheet(String title, String sheetTitle, int[] arrayRes, PickerResultListener listener, Bundle argsOfDefList) {
        Filter2PickerFragment sheetFragment = new Filter2PickerFragment();
        sheetFragment.setPickResultListener(listener);
        Bundler bundler = Bundler.create();
        // arrayRes must hold at least two entries, the sources for the first and second levels, or
        // this throws before the sheet is shown.
        bundler.putAll(Filter2PickerFragment.createArguments(title, sheetTitle, arrayRes[0], arrayRes[1]));
        bundler.putAll(argsOfDefList);
        sheetFragment.setArguments(bundler.build());
        try {
            // The top activity must be a BaseActivity here, while showBottomSheet only needs a
            // FragmentActivity; a failed cast or show is logged and the sheet is skipped.
            sheetFragment.show(((BaseActivity) KKActivityStack.Companion.getInstance().getTopActivity()).getSupportFragmentManager(), sheetTitle);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void showBottomSheet(int defaultSelected, String title, String[] array, PickerResultListener listener) {
        Filter1PickerFragment sheetFragment = new Filter1PickerFragment();
        sheetFragment.setPickResultListener(listener);
        // defaultSelected is the row index to pre-select among array.
        sheetFragment.setArguments(Filter1PickerFragment.createArgs(defaultSelected, title, array));
        try {
            sheetFragment.show(((FragmentActivity) KKActivityStack.Companion.getInstance().getTopActivity()).getSupportFragmentManager(), title);
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * 筛选其他弹窗
     * 防止重复弹出弹窗
     */
    public synchronized void showFilterDialog(FragmentManager fm, FilterOtherDialog otherDialog) {
        // A null dialog means getOtherDialog has already re-shown the existing one.
        if (otherDialog == null)
            return;
        try {
            // Shown with a null tag, so repeat guarding relies on the otherDialog field rather
            // than a FragmentManager tag lookup.
            otherDialog.show(fm, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category keys used in showFilterDialog and action names matched in onCall; HOUSE_TYPE is
     * routed apart from the categories array.
     */
    interface Constant {
        String AGE = "age";
        String HOUSE_TYPE = "chooseHouseType";

        String PROPERTY = "property";
        String RENT_FLOOR = "rent_floor";
        String TIME = "time";
        String LOOPLINE = "loopLine";
        String FLOOR = "floor";
        String ELEVATOR = "elevator";
        String RENT_USE_TYPE = "rentUseType";
        String DECORATE = "decorate";
        String ACTION_SHOW_FILTER_DIALOG = "action_show_filter_dialog";
        String ACTION_NAVIGATOR_JS_WEB_ACTIVITY = "action_navigator_js_web_activity";

        /**
         * Deprecated but still handled in onCall, which opens HouseDetailActivity.
         */
        @Deprecated
        String ACTION_JUMP_HOUSE_DETAIL = "action_jump_house_detail";
        String ACTION_SEARCH_CC_NO_TOP_FLAG = "action_search_cc_no_top_flag";


    }
}
