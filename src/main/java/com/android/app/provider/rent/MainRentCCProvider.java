/*
 * Handles CC calls to the main component by switching on the action name. Most branches reply with
 * an activity's canonical class name under "ClazzName" or with a fresh fragment instance. Other
 * branches build a navigate intent and jump to an activity or a web page. Navigation actions and
 * unknown actions send no result inside the switch, so a shared success reply at the end completes
 * them. Results are always sent before onCall returns. Parameters are read only by the
 * note-editing branch and the JS web branch.
 */
package com.android.app.provider.rent;

import android.content.Intent;
import android.os.Bundle;

import com.android.app.activity.MainActivityV2;
import com.android.app.activity.house.PhotosZoomShowActivity;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.activity.house.note.EditNoteActivity;
import com.android.app.activity.message.MessageBoardActivity;
import com.android.app.activity.publish.MessageInputActivity;
import com.android.app.activity.publish.MessageMultiTypeActivity;
import com.android.app.activity.publish.MessageTypeActivity;
import com.android.app.activity.publish.PublishRoomSelectedActivity;
import com.android.app.activity.rent.RentReserveTimeActivity;
import com.android.app.activity.search.AdvanceSearchActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.app.fragement.filter.Filter1PickerFragment;
import com.android.app.fragement.house.MsgBoardFragment;
import com.android.app.fragement.house.facility.NearFacilityFragment;
import com.android.app.fragement.house.upload.AlbumChooseFragment;
import com.android.app.module.detail.album.house.rent.HousePhotoPagersFragment;
import com.android.app.module.detail.album.neighbor.NeightborPhotoPagersFragment;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;
import com.alsavia.nonui.util.IntentUtil;
import com.braledex.network.net.URL;
import com.zenmetor.component.detail.maintab.OfflineReasonFragment;
import com.zenmetor.mgr.cc.CCReactManager;

import java.util.Map;

@Deprecated
public class MainRentCCProvider implements IComponent {

    /**
     * The component registers under the target that CCReactManager builds from the Main component
     * name, and callers must use that same target to reach these actions.
     */
    @Override
    public String getName() {
        return CCReactManager.instance.buildTarget(KKComponent.Main.NAME.toString(), true);
    }

    @Override
    public boolean onCall(CC cc) {
        // Action names are matched exactly and case-sensitively; an unmatched name falls to
        // default and still gets an empty success.
        switch (cc.getActionName()) {
            case "ClassNameRentMain": {
                // Hands the reply for AdvanceSearchActivity's class name to ICC.sendWant, which
                // receives the whole CC here but only the call id in the message-board branch.
                ICC.sendWant(cc, AdvanceSearchActivity.class.getCanonicalName());
            }
            break;
            case "GET_SELL_PHOTOS_VIEW_PAGES": {
                // Each request builds a new fragment instance and returns it under the key
                // "fragment"; the later fragment branches use "FragmentInstant" instead, so
                // callers must read the matching key.
                HousePhotoPagersFragment fgt = new HousePhotoPagersFragment();
                CC.sendCCResult(cc.getCallId(), CCResult.success("fragment", fgt));
            }
            break;
            case "GET_SELL_NEAR_FACILITY": {
                ICC.sendWant(cc, NearFacilityFragment.class.getCanonicalName());
            }
            break;
            case "GET_SELL_MESSAGE_FRAGMENT": {
                MsgBoardFragment fgt = new MsgBoardFragment();
                CC.sendCCResult(cc.getCallId(), CCResult.success("fragment", fgt));
            }
            break;
            case "GET_SELL_NEIGHBOR_INFO": {
                NeightborPhotoPagersFragment fgt = new NeightborPhotoPagersFragment();
                CC.sendCCResult(cc.getCallId(), CCResult.success("fragment", fgt));
            }
            break;
            case "ACTION_CLAZZ_MESSAGE_BOARD": {
                ICC.sendWant(cc.getCallId(), MessageBoardActivity.class.getCanonicalName());
            }
            break;
            case "START_EDIT_NOTE_ACTIVITY": {
                // Copies every call parameter into the intent extras as a string: String.valueOf
                // turns an Integer 5 into "5" and a null value into "null", so the note screen
                // must parse non-string values back.
                Map<String, Object> map = cc.getParams();
                Bundle bundle = new Bundle();
                for (String key : map.keySet()) {
                    bundle.putString(key, String.valueOf(map.get(key)));
                }
                // No result is sent here; the fallback after the switch completes the call.
                Intent intent = CCUtil.createNavigateIntent(cc, EditNoteActivity.class);
                intent.putExtras(bundle);
                IntentUtil.INSTANCE.jump(intent,cc.getContext());
            }
            break;
            case "ACTION_CLAZZ_EDIT_NOTE": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", EditNoteActivity.class.getCanonicalName()));
            }
            break;
            case "GET_SELL_RESERVE_ACTIVITY": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", RentReserveTimeActivity.class.getCanonicalName()));
            }
            break;
            case "START_ADVISER_VIDEO": {
                Intent intent = CCUtil.createNavigateIntent(cc, WebActivity.class);
                // Opens a plain WebActivity with only a url extra, unlike the JsBridgeWebActivity
                // branches, which also set titles and the density flag.
                intent.putExtra("url", URL.H5_ADVISER_DESCRIPTION_VIDEO.toH5());
                IntentUtil.INSTANCE.jump(intent,cc.getContext());
            }
            break;
            case "START_RENT_DFY_SUGGEST": {
                // The blog URL passes through buildSynUrlWithTokens before it is handed to the JS
                // bridge page.
                String url = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(URL.
                        H5_BLOG_ID_HOUSE_RAIDERS_RENT.idToH5Blog());
                Intent intent = CCUtil.createNavigateIntent(cc, JsBridgeWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("navTitle", "租房攻略");
                intent.putExtra("title", "租房攻略");
                // The flag is put as the String "true", not a boolean, so the receiving activity
                // has to read it as a string extra.
                intent.putExtra("ignoreDensityAdapter", "true");
                IntentUtil.INSTANCE.jump(intent,cc.getContext());
            }
            break;
            case "START_RENT_DFY_SERVICE": {
                String url = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(String.format(URL.
                        H5_SERVICE_DESCRIPTION_WITH_TAB.toH5(), Integer.valueOf(2)));
                Intent intent = CCUtil.createNavigateIntent(cc, JsBridgeWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("navTitle", "租房服务收费说明");
                intent.putExtra("ignoreDensityAdapter", "true");
                intent.putExtra("title", "租房服务收费说明");
                IntentUtil.INSTANCE.jump(intent,cc.getContext());
            }
            break;
            case "GET_ZOOM_PICTURE_CLASS_NAME": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", PhotosZoomShowActivity.class.getCanonicalName()));
            }
            break;
            case "ACTION_RENT_PUBLISH_PHOTOS_FRAGMENT": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("FragmentInstant", new AlbumChooseFragment()));
            }
            break;
            case "GET_SHARE_ACTIVITY_CLASS_NAME": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", ShareActivity.class.getCanonicalName()));
            }
            break;
            case "GET_MESSAGE_INPUT_CLASS_NAME": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", MessageInputActivity.class.getCanonicalName()));
            }
            break;
            case "GET_MESSAGE_TYPE_CLASS_NAME": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", MessageTypeActivity.class.getCanonicalName()));
            }
            break;
            case "GET_ROOM_SELECT_CLASS_NAME": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", PublishRoomSelectedActivity.class.getCanonicalName()));
            }
            break;
            case "GET_MULTI_CHOICE_CLASS_NAME": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", MessageMultiTypeActivity.class.getCanonicalName()));
            }
            break;
            case "GET_MAIN_ACTIVITY_CLASS_NAME": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", MainActivityV2.class.getCanonicalName()));
            }
            break;
            case "GET_SINGLE_PICKER_FRAGMENT_INSTANCE": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("FragmentInstant", new Filter1PickerFragment()));
            }
            break;
            case "GET_OFFLINE_REASON_FRAGMENT_INSTANCE": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("FragmentInstant", new OfflineReasonFragment()));
            }
            break;
            case "START_JS_WEB_ACTIVITY": {
                Intent intent = CCUtil.createNavigateIntent(cc, JsBridgeWebActivity.class);
                // The url and title params are cast to String, so a value of another type throws
                // ClassCastException; the same title fills both title and navTitle.
                String url = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens((String) cc
                        .getParamItem("url"));
                String title = (String) cc.getParamItem("title");
                intent.putExtra("url", url);
                intent.putExtra("ignoreDensityAdapter", "true");
                intent.putExtra("title", title);
                intent.putExtra("navTitle", title);
                IntentUtil.INSTANCE.jump(intent,cc.getContext());
            }
            break;
            case "ACTION_GET_CLASS_NEIGHBOR_DETAIL": {
                CC.sendCCResult(cc.getCallId(), CCResult.success("ClazzName", NeighborDetailActivity.class.getCanonicalName()));
            }
            break;
            default:
                break;
        }
        // Navigation branches and unknown actions have sent nothing yet, so this empty success
        // finishes their call; the isFinished check stops branches that already replied from
        // sending a second result.
        if (!cc.isFinished()) {
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        }
        // Returning false tells CC that the result was already sent within this method and no
        // asynchronous reply will follow.
        return false;
    }
}
