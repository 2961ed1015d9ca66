/*
 * Answers cross-module CC calls for the common module. getName hands ICC a table of action names
 * paired with class names and returns the component name built by CCReactManager. onCall switches
 * on each call's action name and does one of these: opens a web page, replies with a class name,
 * passes a class name to ICC.sendWant, builds a row of embedded views, starts login tracking or
 * sends a browse event. Each call that gets past the switch then goes to ICC.parsePairActions, and
 * any call that is not async also receives a plain success result.
 */
package com.android.app.provider.common;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.app.activity.MainActivityV2;
import com.android.app.activity.house.ImagesZoomShowActivity;
import com.android.app.activity.house.PhotosZoomShowActivity;
import com.android.app.activity.house.ServiceRatingWebActivity;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2;
import com.android.app.activity.house.reserve.connect.ConnectOwnerServiceActivity;
import com.android.app.activity.message.MessageBoardActivity;
import com.android.app.activity.publish.MessageMultiTypeActivity;
import com.android.app.activity.publish.PublishVisitDetailActivity;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.activity.publish.enter.PublishHouseEnterActivity;
import com.android.app.activity.publish.housephoto.PublishedPhotosEditActivity;
import com.android.app.activity.publish.nethouse.ConfirmNetHouseActivity;
import com.android.app.activity.publish.step2.PublishHouseStep2Activity;
import com.android.app.activity.set.QuestionsActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.app.business.loglogin.LoginTrackerManagerImp;
import com.android.app.fragement.house.HistoryRecordFragment;
import com.android.app.fragement.house.HouseAreaEmbedFragment;
import com.android.app.fragement.house.MsgBoardFragment;
import com.android.app.fragement.house.decoration.HouseDecorationFragment;
import com.android.app.fragement.house.facility.NearFacilityFragment;
import com.android.app.fragement.house.graph.PriceGraphFragment;
import com.android.app.fragement.house.loan.HouseLoanFragment;
import com.android.app.fragement.house.loan.xinyu.HouseLoanCommonFragment;
import com.android.app.fragement.house.note.HouseNoteFragment;
import com.android.app.fragement.house.tax.HouseTaxFragment;
import com.android.app.fragement.house.tax.xinyu.HouseTaxCommonFragment;
import com.android.app.fragement.main.filter.FilterSortFragment;
import com.android.app.fragement.publish.embed.HistoryRecordView;
import com.android.app.fragement.publish.embed.HouseAnalysisView;
import com.android.app.fragement.publish.embed.HousePriceGraphEmbed;
import com.android.app.fragement.publish.embed.HouseVisitHistoryView;
import com.android.app.fragement.publish.embed.MsgBoardView;
import com.android.app.module.detail.album.house.sell.SellHousePhotoPagersFragment;
import com.android.app.module.detail.album.neighbor.NeightborPhotoPagersFragment;
import com.android.app.util.CollectorUtil;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.alsavia.app.pro.R;
import com.alsavia.app.pro.wxapi.WXAuthorizeActivity;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.main.component.module.maintainer.view.NeighborPartnerFragment;
import com.alsavia.nonui.BusLocationType;
import com.alsavia.nonui.base.AppConfig;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;
import com.alsavia.nonui.util.IntentUtil;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.Map;

public class CommonProvider implements IComponent {

    /**
     * The framework calls this to learn the component's name. Each call also passes the action
     * table to ICC again, so the table is in place before any onCall that depends on it.
     */
    @Override
    public String getName() {
        // Each pair links an action name to a class's canonical name. None of these keys is a case
        // in onCall's switch, so such actions skip every case and reach only ICC.parsePairActions.
        ICC.registerStringActions(
                new Pair<>("CLZ_ATY_RESERVE_TIME_SELECTED", ReserveTimeSelectedActivity2.class.getCanonicalName()),
                new Pair<>("CLZ_ATY_CONNECT_OWNER_SERVICE", ConnectOwnerServiceActivity.class.getCanonicalName()),
                new Pair<>("CLZ_ATY_MESSAGE_BOARD", MessageBoardActivity.class.getCanonicalName()),
                new Pair<>("CLZ_ATY_SHARE", ShareActivity.class.getCanonicalName()),
                new Pair<>("CLZ_ATY_CONFIRM_NET_HOUSE", ConfirmNetHouseActivity.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_MESSAGE_BOARD", MsgBoardFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_SELL_HOUSE_NOTE", HouseNoteFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_PRICE_GRAPH", PriceGraphFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_HOUSE_PHOTO_PAGERS", SellHousePhotoPagersFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_NEAR_FACILITY", NearFacilityFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_NEIGHBOR_PHOTO_PAGERS", NeightborPhotoPagersFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_HOUSE_DECORATE", HouseDecorationFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_SELL_HISTORY_RECORD", HistoryRecordFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_HOUSE_NEIGHBOR_EMBED", HouseAreaEmbedFragment.class.getCanonicalName()),
                new Pair<>("CLZ_FGT_SELL_FILTER_SORT", FilterSortFragment.class.getCanonicalName()),
                new Pair<>("CLZ_ADVISER_AS_PARTNER", NeighborPartnerFragment.class.getCanonicalName()),
                new Pair<>("CLAZZ_ACTIVITY_WX_AUTHORIZE", WXAuthorizeActivity.class.getCanonicalName()));
        return CCReactManager.INSTANCE.buildTarget(KKComponent.Constant.COMMON.toString(), true);
    }

    /**
     * Builds a navigate intent for the given activity class and stores the same title under both
     * "title" and "navTitle". The JS web view case passes null here, so both extras are null for
     * it.
     */
    private Intent getWebIntent(CC cc, @Nullable String title, Class<? extends Activity> clazz) {
        Intent intent = CCUtil.createNavigateIntent(cc, clazz);
        intent.putExtra("title", title);
        intent.putExtra("navTitle", title);
        return intent;
    }

    @Override
    public boolean onCall(CC cc) {
        // The switch cannot be skipped for a null action. A switch on a null String throws
        // NullPointerException before any case runs.
        String action = cc.getActionName();
        switch (action) {
            case "navigate_js_web_view": {
                // If the url is null or empty, no page opens. The call still goes on to
                // parsePairActions and gets the success result.
                String url = (String) cc.getParamItem("url");
                if (CheckUtil.isNotEmpty(url)) {
                    Intent addressIntent = getWebIntent(cc, null, JsBridgeWebActivity.class);
                    addressIntent.putExtra("url", url);
                    // Unlike the token case, this path checks the params map for null and
                    // emptiness before copying from it.
                    Map<String, Object> extras = cc.getParams();
                    if (extras != null && !extras.isEmpty()) {
                        // Empty keys and entries with null values are skipped.
                        // Integer, Boolean and String values keep their type. Anything else is
                        // turned into text with String.valueOf, so a Long 5 arrives as "5".
                        for (String key : extras.keySet()) {
                            if (CheckUtil.isNotEmpty(key) && extras.get(key) != null) {
                                Object value = extras.get(key);
                                if (value instanceof Integer) {
                                    addressIntent.putExtra(key, (Integer) value);
                                } else if (value instanceof Boolean) {
                                    addressIntent.putExtra(key, (Boolean) value);
                                } else if (value instanceof String) {
                                    addressIntent.putExtra(key, (String) value);
                                } else {
                                    addressIntent.putExtra(key, String.valueOf(value));
                                }
                            }
                        }
                    }
                    // Control comes here only with a non-empty url. By this point the intent
                    // carries the url and the typed copies of the params.
                    IntentUtil.INSTANCE.jump(addressIntent, cc.getContext());
                }
                break;
            }

            case "navigate_token_web_view": {
                // Title may be absent. In that case getWebIntent stores null for both title keys.
                String url = (String) cc.getParamItem("url");
                String title = (String) cc.getParamItem("title");
                if (CheckUtil.isNotEmpty(url)) {
                    Intent addressIntent = getWebIntent(cc, title, JsBridgeWebActivity.class);
                    // Every param is copied as text with + "". An Integer 3 becomes "3", and a
                    // null value becomes the string "null". This loop also writes the raw url
                    // under "url".
                    for (String key : cc.getParams().keySet()) {
                        addressIntent.putExtra(key, cc.getParams().get(key) + "");
                    }
                    // The token-bearing url is written after the copy loop. It therefore replaces
                    // the raw "url" extra the loop stored. Moving this above the loop would let
                    // the raw url win.
                    url = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(url);
                    addressIntent.putExtra("url", url);
                    IntentUtil.INSTANCE.jump(addressIntent, cc.getContext());
                }
                break;
            }

            case "clazz_activity_js_webview": {
                // Only callers whose reason is exactly "onWebResult" get the class name. Any other
                // reason, including null, throws IllegalArgumentException, so parsePairActions and
                // the success result are never reached for that call.
                String reason = (String) cc.getParamItem("reason");
                if (!"onWebResult".equals(reason))
                    throw new IllegalArgumentException("used only for web result," + "please replace use Action.NAVIGATE_TOKEN_WEB_VIEW");
                resultClassName(cc, JsBridgeWebActivity.class.getCanonicalName());
                break;
            }

            // Cases that use resultClassName reply at once, with the activity's canonical name
            // under the key "ClazzName". The shared success result further down still follows when
            // the call is not async.
            case "clazz_activity_Service_rating": {
                resultClassName(cc, ServiceRatingWebActivity.class.getCanonicalName());
                break;
            }

            case "clazz_activity_zoom_show": {
                resultClassName(cc, ImagesZoomShowActivity.class.getCanonicalName());
                break;
            }

            case "clazz_activity_questions": {
                resultClassName(cc, QuestionsActivity.class.getCanonicalName());
                break;
            }

            case "clazz_activity_multi_type": {
                resultClassName(cc, MessageMultiTypeActivity.class.getCanonicalName());
                break;
            }

            // The two publish cases pass ICC.sendWant only the call id. Most other sendWant cases
            // pass the whole CC object.
            case "CLAZZ_ACTIVITY_PUBLISH_ENTER": {
                ICC.sendWant(cc.getCallId(), PublishHouseEnterActivity.class.getCanonicalName());
                break;
            }

            case "CLAZZ_ACTIVITY_PUBLISH_EDIT": {
                ICC.sendWant(cc.getCallId(), PublishEditActivity.class.getCanonicalName());
                break;
            }

            case "CLAZZ_ACTIVITY_HOUSE_VISIT": {
                resultClassName(cc, PublishVisitDetailActivity.class.getCanonicalName());
                break;
            }

            case "CLAZZ_ACTIVITY_SELL_PUBLISH_PHOTO_EDIT": {
                resultClassName(cc, PublishedPhotosEditActivity.class.getCanonicalName());
                break;
            }

            case "CLAZZ_ACTIVITY_SELL_PUBLISH_STEP2": {
                resultClassName(cc, PublishHouseStep2Activity.class.getCanonicalName());
                break;
            }

            case "CLAZZ_ACTIVITY_SERVICE_TERMS": {
                ICC.sendWant(cc, ServiceTermsActivity.class.getCanonicalName());
                break;
            }

            case "INSTANT_VIEW_PUBLISH_EMBED_VIEWS": {
                // The row holds five FrameLayout modules, appended in a fixed order. Child index 0
                // is the analysis view and index 4 is the visit history, so callers looking
                // children up by index depend on this order.
                LinearLayout embedViews = new LinearLayout(cc.getContext());

                FrameLayout histograph = new HouseAnalysisView(cc.getContext());
                // Each module gets two tags. The plain tag is an English identifier. The tag
                // stored under R.id.tag_view_ident is a Chinese label. Android keeps keyed tags
                // apart from the plain tag, so the second setTag does not overwrite the first.
                histograph.setTag("houseReportFl");
                histograph.setTag(R.id.tag_view_ident, "数据统计");

                FrameLayout historyRecord = new HistoryRecordView(cc.getContext());
                historyRecord.setTag("houseHistoryFl");
                historyRecord.setTag(R.id.tag_view_ident, "历史记录");

                // 添加价格走势模块
                FrameLayout pricegraph = new HousePriceGraphEmbed(cc.getContext());
                pricegraph.setTag("graphPriceFl");
                pricegraph.setTag(R.id.tag_view_ident, "价格走势");

                FrameLayout msgBoard = new MsgBoardView(cc.getContext());
                msgBoard.setTag("msgBoardFl");
                msgBoard.setTag(R.id.tag_view_ident, "留言板");

                FrameLayout houseVisitHistory = new HouseVisitHistoryView(cc.getContext());
                houseVisitHistory.setTag("houseVisitHistoryFl");
                houseVisitHistory.setTag(R.id.tag_view_ident, "来访记录");

                embedViews.addView(histograph);
                embedViews.addView(historyRecord);
                embedViews.addView(pricegraph);
                embedViews.addView(msgBoard);

                embedViews.addView(houseVisitHistory);
                // The built layout goes back to the caller under the key "ViewInstant".
                CC.sendCCResult(cc.getCallId(), CCResult.success("ViewInstant", embedViews));
                break;
            }

            case "METHOD_LOG_LOGIN_INITIAL": {
                // Starts the login tracker with the Application held by AppConfig. No result is
                // sent here, so the caller only gets the shared success result below.
                LoginTrackerManagerImp.Companion.getInstance().init(AppConfig.INSTANT.getApp());
                break;
            }

            case "CLZ_ATY_MAIN": {
                ICC.sendWant(cc, com.android.app.activity.MainActivityV2.class.getCanonicalName());
                break;
            }

            case "CLZ_ATY_NEIGHBOR": {
                ICC.sendWant(cc, NeighborDetailActivity.class.getCanonicalName());
                break;
            }
            case "CLZ_ATY_PHOTOS_ZOOM_SHOW": {
                ICC.sendWant(cc, PhotosZoomShowActivity.class.getCanonicalName());
                break;
            }
            
            // Both ids are read as Strings and passed on unchecked, together with the fixed action
            // "browse".
            case "METHOD_BROWSER_COLLECT": {
                String orderId = (String) cc.getParamItem("orderId");
                String houseId = (String) cc.getParamItem("houseId");
                CollectorUtil.sendCollectAction("browse", orderId, houseId);
                break;
            }

            case "CLZ_FGT_HOUSE_TAX": {
                // The choice depends on the business location cached in MGlobalCache, so it can
                // change between calls. If the cached value matches the Shanghai category,
                // HouseTaxFragment is chosen. For any other value, the common variant is chosen.
                boolean isSH = BusLocationType.SHANG_HAI.getCategory()
                        == MGlobalCache.INSTANCE.loadBusLocation();
                ICC.sendWant(cc, isSH ? HouseTaxFragment.class.getCanonicalName() :
                                HouseTaxCommonFragment.class.getCanonicalName());
                break;
            }
            
            case "CLZ_FGT_HOUSE_LOAN": {
                // Uses the same location test as the tax case. A Shanghai match picks
                // HouseLoanFragment, and every other location gets HouseLoanCommonFragment.
                boolean isSHBusLocation = BusLocationType.SHANG_HAI.getCategory()
                        == MGlobalCache.INSTANCE.loadBusLocation();
                ICC.sendWant(cc, isSHBusLocation ? HouseLoanFragment.class.getCanonicalName() :
                        HouseLoanCommonFragment.class.getCanonicalName());
                break;
            }

        }
        // Runs for every action that gets through the switch, both those a case handled and those
        // no case matched, such as the keys registered in getName.
        ICC.parsePairActions(cc, action);
        @SuppressWarnings("deprecation")
        boolean hasNextCallback = cc.isAsync();
        if (!hasNextCallback) {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }
        // Returns false on every path that returns.
        return false;
    }

    /**
     * Wraps the class name in a success result under the key "ClazzName" and sends it for this
     * call's id.
     */
    @Deprecated
    private void resultClassName(CC cc, String clazName) {
        CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", clazName));
    }

}
