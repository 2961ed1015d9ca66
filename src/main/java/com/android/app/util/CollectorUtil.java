/*
 * Reports a user action on a house (favorite, message, browse, order, net_order, share) to the
 * collector. sendCollectAction gets a CollectorModel from buildCollectorModel, which fills one log
 * entry over a base model carrying device and app meta data. The model is serialized with fastjson
 * and sent as the "info" parameter of an asynchronous CC call to the init component.
 * buildCollectorModel is public, so the model can also be built without sending it.
 */
package com.android.app.util;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.app.provider.init.MainInitCC;
import com.android.lib.application.IApplication;
import com.android.lib.utils.DeviceUtil;
import com.billy.cc.core.component.CC;
import com.alsavia.littlebusiness.helper.AndUtils;
import com.alsavia.main.component.modelv3.CollectorModel;
import com.alsavia.nonui.base.AppConfig;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectorUtil {

    public static void sendCollectAction(String type, String oid, String hid) {
        // Without both ids nothing is built or sent.
        if (CheckUtil.isEmpty(oid) || CheckUtil.isEmpty(hid)) {
            return;
        }
        CollectorModel collectorModel = buildCollectorModel(type, oid, hid);
        String json = JSON.toJSONString(collectorModel);

        CC.Builder cc = CC.obtainBuilder(MainInitCC.INSTANCE.getSELF());
        // The call is given 5000 ms before the CC framework times it out; callAsync below does not
        // wait for the result.
        cc.setTimeout(5000L);
        cc.setActionName("action_info_collect");
        cc.addParam("info", json);
        cc.build().callAsync();
    }

    public static CollectorModel buildCollectorModel(String type, String oid, String hid) {
        CollectorModel model = createBaseCollectorModel();
        // createBaseCollectorModel always puts exactly one LogInfo in the list, so index 0 always
        // exists here.
        model.getLogs().get(0).setOid(oid);
        model.getLogs().get(0).setHid(hid);
        // Each type sets the request path and the act name. "net_order" reports act "order" like
        // "order" does, but with the third-party inspect path. An unknown type leaves both unset,
        // and a null type throws NullPointerException in the switch.
        switch (type) {
            case "favorite":
                model.getLogs().get(0).setPath(URL.USER_FAVOURITE_ADD.getHardCode());
                model.getLogs().get(0).setAct("favorite");
                break;
            case "message":
                model.getLogs().get(0).setPath(URL.ADD_MESSAGE.getHardCode());
                model.getLogs().get(0).setAct("message");
                break;
            case "browse":
                model.getLogs().get(0).setPath(URL.SELL_DETAIL.getHardCode());
                model.getLogs().get(0).setAct("browse");
                break;
            case "order":
                model.getLogs().get(0).setPath(URL.ADD_INSPECT.getHardCode());
                model.getLogs().get(0).setAct("order");
                break;
            case "net_order":
                model.getLogs().get(0).setPath(URL.ADD_INSPECT_3PARTY.getHardCode());
                model.getLogs().get(0).setAct("order");
                break;
            case "share":
                model.getLogs().get(0).setPath("/collector/user/action");
                model.getLogs().get(0).setAct("share");
                break;
            default:
                break;
        }
        return model;
    }

    private static CollectorModel createBaseCollectorModel() {

        final Context context = IApplication.getContext();

        CollectorModel model = new CollectorModel();
        CollectorModel.LogInfo logInfo = new CollectorModel.LogInfo();
        // The log timestamp is taken when the model is built, in epoch milliseconds.
        Long currentTime = System.currentTimeMillis();
        logInfo.setTs(currentTime);

        CollectorModel.MetaInfo metaInfo = new CollectorModel.MetaInfo();
        metaInfo.setCt("app");
        // The uid is set only for a logged-in user; otherwise it keeps the model's default.
        if (UserStore.isLogin()) {
            metaInfo.setUid(UserStore.getId());
        }
        metaInfo.setDst(1);
        String apiVer = getAppVersionName(context);
        metaInfo.setApv(apiVer);
        metaInfo.setModel(DeviceUtil.getBrand());
        metaInfo.setApp("");
        metaInfo.setDid("");
        metaInfo.setAmd(AndUtils.getUniqueId(context));
        metaInfo.setDsv(Build.VERSION.RELEASE);
        metaInfo.setDt("");

        List<CollectorModel.LogInfo> logsSet = new ArrayList<>();
        logsSet.add(logInfo);
        model.setLogs(logsSet);
        model.setMeta(metaInfo);
        return model;
    }

    private static String getAppVersionName(final Context context) {          //获取版本号

        // E.g. "v3.2.1" becomes "V3.2.1" and then "3.2.1"; every V is removed, not only a leading
        // one.
        return AppConfig.INSTANT.getAppVersionName().toUpperCase().replace("V", "");
    }
}
