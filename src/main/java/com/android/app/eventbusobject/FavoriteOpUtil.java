/*
 * Runs favourite-related flows for houses and areas. It checks over the network whether the user
 * has bound WeChat and, if not, offers a bind dialog. After a house is collected, it may then
 * offer to follow that house's area. It also sends the area-favourite request and posts or parses
 * the house and area change events on the default EventBus, keyed by "eventbus_key".
 * createCheckWxAndAreaBundle writes exactly the keys that checkWXBindAndAreCollected reads, so the
 * two must stay in step. Shared state is the static wait dialog used by setAreaFavorite,
 * UserStore's WeChat ignore flags, and a preference that records when the user declined to follow
 * an area.
 */
package com.android.app.eventbusobject;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.android.lib.toast.UI;
import com.android.lib.utils.Numb;
import com.android.lib2.helper.PrefHelper;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.helper.WeChatUtil;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.ui.base.CommonDialog;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.SetAreaFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class FavoriteOpUtil {
    /**
     * These bundle keys are written by createCheckWxAndAreaBundle and read back by
     * checkWXBindAndAreCollected.
     */
    private static final String KEY_AREA_ID = "AREA_ID";
    private static final String KEY_AREA_NAME = "AREA_NAME";
    private static final String KEY_AREA_COLLECTED_FLAG = "AREA_COLLECTED_FLAG";
    private static final String KEY_NUMB_COLLECTED_IN_AREA = "NUMB_COLLECTED_IN_AREA";
    private static final String KEY_HOUSE_COLLECTED = "HOUSE_COLLECTED";
    /**
     * Reused across setAreaFavorite calls, which both assign it and dismiss it from their
     * callbacks, so overlapping calls share one dialog.
     */
    private static NetWaitDialog dialog;

    /**
     * Returns false for a null or finishing activity and, from API 17 on, for a destroyed one; the
     * version check is there because isDestroyed only exists from that level.
     */
    private static boolean canShowDialog(Activity ctx) {
        if (ctx == null || ctx.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (ctx.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Issues the bind check and returns at once; synchronized covers only issuing the request, not
     * the later callback. On success, if the activity is still usable and either "success" or
     * "bind" is false, the bind dialog appears. Declining it (callback false) stops future WeChat
     * tips. Network errors are ignored.
     */
    public static synchronized void checkWXBind(final Activity activity) {
        ServiceUtils.requestAuto(URL.USER_WECHAT_CHECK.toString(), JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void onSuccessResponse(JsonObject s) {
                        try {
                            if (!canShowDialog(activity)) {
                                return;
                            }
                            boolean isSuccess = s.get("success")
                                    .getAsBoolean();
                            boolean isBindSuccess = s.get("bind")
                                    .getAsBoolean();
                            if (!isSuccess || !isBindSuccess) {
                                // The activity is cast to AppCompatActivity; a failed cast, or a
                                // missing "success" or "bind" field, lands in the catch below.
                                FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
                                WeChatUtil.Callback callback = aBoolean -> {
                                    if (!aBoolean) {
                                        UserStore.setIgnoreWXTip(true);
                                    }
                                };
                                WeChatUtil.instance.showBindTrendDialog(fm,
                                        "微信关注并绑定“%s“，你可以即时获知房屋信息变动，洞察楼市先机！", callback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
    }

    private interface OnResponseCallResult {
        void onCallback();
    }

    /**
     * Like checkWXBind, but it continues to callback when the user is already bound, after the
     * bind dialog reports back, or on a network error. It does not continue when the activity is
     * no longer usable or the response cannot be read.
     */
    private static synchronized void checkWXBindThen(final Activity activity, final
    OnResponseCallResult callback) {
        ServiceUtils.requestAuto(URL.USER_WECHAT_CHECK.toString(), JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void onSuccessResponse(JsonObject s) {
                        try {
                            if (!canShowDialog(activity)) {
                                return;
                            }
                            boolean isSuccess = s.get("success")
                                    .getAsBoolean();
                            boolean isBindSuccess = s.get("bind")
                                    .getAsBoolean();
                            if (isSuccess && isBindSuccess) {
                                callback.onCallback();
                            } else {
                                FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
                                WeChatUtil.Callback weChatCallback = aBoolean -> {
                                    if (!aBoolean) {
                                        UserStore.setIgnoreWXTip(true);
                                    }
                                    callback.onCallback();
                                };
                                WeChatUtil.instance.showBindTrendDialog(fm,
                                        "微信关注并绑定“%s“，你可以即时获知房屋信息变动，洞察楼市先机！", weChatCallback);
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        callback.onCallback();
                    }
                });
    }

    /**
     * Does nothing unless the house was just collected. The area offer needs an area flag of 0, at
     * least 2 collected houses in the area, and no earlier decline. For example, flag 0, count 2
     * and no decline shows the offer; a count of 1 does not. When WeChat checks are ignored, the
     * bind check is skipped; otherwise the offer waits for checkWXBindThen. The bundle must be
     * non-null.
     */
    public static synchronized void checkWXBindAndAreCollected(Bundle bundle, Activity activity) {
        if (!bundle.getBoolean(KEY_HOUSE_COLLECTED)) {
            return;
        }

        String areaId = bundle.getString(KEY_AREA_ID);
        String areaName = bundle.getString(KEY_AREA_NAME);

        boolean ignoreWXCheck = UserStore.isIgnoreWXCheck();

        // getInt returns 0 for a missing key, so a missing flag counts as zero, while a missing
        // count fails the >= 2 test.
        boolean isFlagZero = bundle.getInt(KEY_AREA_COLLECTED_FLAG) == 0;
        boolean countEnough = bundle.getInt(KEY_NUMB_COLLECTED_IN_AREA) >= 2;

        boolean ignoreAutoFav = PrefHelper.instance.getBoolean("SHARE_KEY_IGNORE_NHB_AUTO_FAV",
                false);

        // Computed before the asynchronous check, so the lambda uses the values seen at call time.
        final boolean shouldCollectArea = isFlagZero && countEnough && !ignoreAutoFav;

        if (ignoreWXCheck) {
            if (shouldCollectArea) {
                showCollectAreaDialog(activity, areaName, areaId);
            }
        } else {
            checkWXBindThen(activity, () -> {
                if (shouldCollectArea) {
                    showCollectAreaDialog(activity, areaName, areaId);
                }
            });
        }
    }

    /**
     * Packs the inputs for checkWXBindAndAreCollected under the shared keys.
     */
    public static Bundle createCheckWxAndAreaBundle(boolean isHouseCollected, String areaName,
                                                    String areaId, int countCollectedInArea, int areaCollectedFlag) {
        Bundle b = new Bundle();
        b.putString(KEY_AREA_ID, areaId);
        b.putString(KEY_AREA_NAME, areaName);
        b.putBoolean(KEY_HOUSE_COLLECTED, isHouseCollected);
        b.putInt(KEY_AREA_COLLECTED_FLAG, areaCollectedFlag);
        b.putInt(KEY_NUMB_COLLECTED_IN_AREA, countCollectedInArea);
        return b;
    }


    /**
     * Asks the user to follow the area. Confirming dismisses the dialog and sends the favourite
     * request without a wait dialog; on success it shows a toast and posts an area-collected
     * event. Declining stores the preference that makes later shouldCollectArea false. The dialog
     * is shown only if the activity is still usable at that moment.
     */
    @Deprecated
    private static synchronized void showCollectAreaDialog(Activity activity, final String areaName,
                                                           String areaId) {
        CommonDialog dialog = new CommonDialog();

        // toLowerCase runs on the template before the area name is inserted, so the name keeps its
        // case.
        dialog.setTitleAndContentLegacy("", String.format(("对%s感兴趣？" + "点击关注小区，即时获取本小区最新挂牌、调价、售出及下线信息。").toLowerCase(),
                areaName));
        dialog.setDefaultButtonStyle();

        dialog.setOkAndCancelButtons("关注小区", view -> {
            CommonDialog.dismissSafely((DialogFragment) dialog);
            setAreaFavorite(false, Numb.toInt(areaId), true,
                    (entityId, success, flag) -> {
                        if (!success) {
                            return;
                        }
                        UI.showToast("关注小区成功");
                        sendAreaCollectedMsg(Numb.toInt(areaId), true);
                    });

        }, "放弃", view -> {
            CommonDialog.dismissSafely((DialogFragment) dialog);
            PrefHelper.instance.put("SHARE_KEY_IGNORE_NHB_AUTO_FAV", true);
        });

        dialog.setOnOutAndBackCancel(false, false);
        if (canShowDialog(activity)) {
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "collectedDial");
        }
    }



    /**
     * If needWait is true and the top activity is a FragmentActivity, a non-cancelable wait dialog
     * is shown first. The request uses entity type 1. On success, a result other than 1 returns
     * without calling back, so the caller hears nothing; a result of 1 reports success with the
     * requested flag. On a network error the callback gets false and the opposite of flag, e.g.
     * flag true reports not collected.
     */
    @Deprecated
    public static void setAreaFavorite(boolean needWait, final int entityId, final boolean flag,
                                       final OnAreaFavoriteResult callback) {
        if (needWait && KKActivityStack.Companion.getInstance().getActivityCount() > 0) {
            Activity activity = KKActivityStack.Companion.getInstance().getTopActivity();
            if (activity instanceof FragmentActivity) {
                dialog = NetWaitDialog.createNonCancelableInActivity(dialog, (FragmentActivity) activity);
            }
        }
        SetAreaFavouriteRequest request = new SetAreaFavouriteRequest();
        request.setFlag(flag);
        request.setEntityId(entityId);
        request.setEntityType(1);//区域id
        ServiceUtils.requestWithParams(request, JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void onSuccessResponse(JsonObject s) {
                        NetWaitDialog.dismissSafely(dialog);
                        // A bind conflict shows the VIP tip; the result check below then decides
                        // whether the callback runs.
                        if (FavoritePermissionHelper.isBindConflict(s)) {
                            FavoritePermissionHelper.showVipTip("关注更多小区。");
                        }
                        if (!FavoritePermissionHelper.isSuccess(s)) {
                            return;
                        }
                        if (callback != null) {
                            callback.onResult(entityId, true, flag);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        NetWaitDialog.dismissSafely(dialog);
                        if (callback != null) {
                            callback.onResult(entityId, false, !flag);
                        }
                    }
                });
    }

    public interface OnFavoriteReceiver {
        void onReceive(String houseId, int countCollectedinArea, boolean isHouseCollected);
    }

    public interface OnAreaFavoriteResult {
        void onResult(int areaId, boolean success, boolean isAreaCollected);
    }

    public interface OnAreaEventParseResult {
        void onParsed(int areaId, boolean isAreaCollected);
    }

    /**
     * Only acts on events whose action is "change_favor_house", reading the three fields that
     * sendChangeMsg writes; an event of that type missing a field cannot be read here.
     */
    public static void parseChangeMsg(EventBusJsonObject event, OnFavoriteReceiver receiver) {
        if (event == null || receiver == null) {
            return;
        }
        String type = EventBusJsonObject.parseAction(event);
        if ("change_favor_house".equals(type)) {
            int countCollectedinArea = event.getJsonObject()
                    .get("change_favor_house_count")
                    .getAsInt();
            String houseId = event.getJsonObject()
                    .get("change_favor_house_id")
                    .getAsString();
            boolean isHouseFav = event.getJsonObject()
                    .get("change_favor_collected")
                    .getAsBoolean();
            receiver.onReceive(houseId, countCollectedinArea, isHouseFav);
        }
    }

    /**
     * Keys must match those read by parseChangeMsg.
     */
    public static void sendChangeMsg(String houseId, int countCollectedinArea, boolean isFav) {
        EventBusJsonObject data = new EventBusJsonObject();
        data.addData("eventbus_key", "change_favor_house");
        data.addData("change_favor_house_id", houseId);
        data.addData("change_favor_house_count", countCollectedinArea);
        data.addData("change_favor_collected", isFav);
        EventBus.getDefault().post(data);
    }

    /**
     * Omits the area count that the three-argument overload adds.
     */
    @Deprecated
    public static void sendAreaCollectedMsg(int areaId, boolean isFav) {
        EventBusJsonObject data = new EventBusJsonObject();
        data.addData("eventbus_key", "change_favor_area");
        data.addData("change_favor_area_ID", areaId);
        data.addData("change_favor_area_collected", isFav);
        EventBus.getDefault().post(data);
    }

    /**
     * The count is stored under an upper-case key that parseAreaChangeMsg does not read.
     */
    public static void sendAreaCollectedMsg(int areaId, boolean isFav, int countFavedInArea) {
        EventBusJsonObject data = new EventBusJsonObject();
        data.addData("eventbus_key", "change_favor_area");
        data.addData("change_favor_area_ID", areaId);
        data.addData("CHANGE_FAVOR_AREA_COUNT", countFavedInArea);
        data.addData("change_favor_area_collected", isFav);
        EventBus.getDefault().post(data);
    }

    /**
     * Reads eventbus_key straight from the JSON, so the event must carry it. It then passes the
     * area id and collected flag on only for "change_favor_area" events.
     */
    public static synchronized void parseAreaChangeMsg(EventBusJsonObject data,
                                                       OnAreaEventParseResult parseResultCall) {
        if (data == null || parseResultCall == null) {
            return;
        }
        String type = data.getJsonObject()
                .get("eventbus_key")
                .getAsString();
        if ("change_favor_area".equals(type)) {
            int areaId = data.getJsonObject()
                    .get("change_favor_area_ID")
                    .getAsInt();
            boolean isFav = data.getJsonObject()
                    .get("change_favor_area_collected")
                    .getAsBoolean();
            parseResultCall.onParsed(areaId, isFav);
        }

    }
}
