/*
 * Wraps the JMLinkAPI deep-link SDK and routes incoming links to app screens. Every SDK call is
 * gated by isEnabled, which reads a boolean in the "user_config" preferences. When an SDK call
 * throws, markCrashed stores false there, and every later gated call is skipped until the flag is
 * reset. init2 initialises the SDK and start registers the link handlers, while stop unregisters
 * them. Both handlers lead to routeToActivity, which reads the "type" parameter to choose the
 * target screen. It then launches that screen from the current top activity and marks the intent
 * with "MLink" so redirectIfMLink can recognise it later.
 */
package com.android.app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.YYBCallback;

import com.android.app.activity.MainActivityV2;
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.provider.rent.MainRentCC;
import com.android.lib.activity.KKControlStack;
import com.android.lib.application.IApplication;
import com.android.lib.toast.UI;
import com.android.lib.utils.Numb;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public class MagicWindowUtil {

    /**
     * These values are compared with the parsed "type" link parameter; any other value, including
     * 0, falls through to the house detail screen.
     */
    final int TYPE_RENT_DETAIL = 1;
    final int TYPE_AREA_DETAIL = 2;//小区
    final int TYPE_PUBLISH = 3;//房源发布

    private static MagicWindowUtil instance = new MagicWindowUtil();

    public static MagicWindowUtil getInstance() {
        if (instance != null) {
            return instance;
        }
        return new MagicWindowUtil();
    }

    private MagicWindowUtil() {
    }

    /**
     * 添加处理代码
     */
    private void registerHandlers() {
        // The default handler and the keyed handler both route through routeToActivity; the uri
        // argument is ignored and only the parameter map is used.
        JMLinkAPI.getInstance().registerDefault((params, uri) -> {
            //参数： Map<String,String> params 跳转参数  uri 跳转链接
            routeToActivity(params);
        });

        JMLinkAPI.getInstance().register("dfy_prod_2019", (params, uri) -> {
            //参数： Map<String,String> params 跳转参数  uri 跳转链接
            routeToActivity(params);
        });
    }

    /**
     * Writes false under the same key that isEnabled reads with a default of true, so a stored
     * false means the feature is turned off.
     */
    private void markCrashed(){
        IApplication.getAppContext()
                .getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("MWCrash", false)
                .apply();
    }

    public void stop(){
        if(isEnabled()){
            // Unregisters the same two handlers that registerHandlers added; a failure here also
            // disables the feature.
            try {
                JMLinkAPI.getInstance().unregisterDefault();
                JMLinkAPI.getInstance().unregister("dfy_prod_2019");
            }catch (Exception e){
                markCrashed();
                Timber.d(e);
            }
        }
    }

    /**
     * 检查是否开启/关闭MW功能
     * @return true开启 false关闭
     */
    public boolean isEnabled(){
        // Returns true until markCrashed has run, because the preference is absent by default.
        return IApplication.getAppContext()
                .getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .getBoolean("MWCrash", true);
    }

    public void start() {
        if(isEnabled()){
            try {
                registerHandlers();
                //设置是否开启日志
                JMLinkAPI.getInstance().setDebugMode(false);
            } catch (Exception e) {
                markCrashed();
                Timber.d(e);
            }
        }
    }

    public void init2(Application app) {
        if(isEnabled()){
            try {
                JMLinkAPI.getInstance().init(app);//初始化
            } catch (Exception e) {
                markCrashed();
                Timber.d(e);
            }
        }

    }

    /**
     * 添加处理代码
     * 参数： Map<String,String> params 跳转参数  uri 跳转链接
     * null没有参数跳转
     */
    private void routeToActivity(Map<String, String> params) {
        // Needs a live activity to start the intent from; with none on the stack the link is
        // dropped without any action.
        Activity curActivity = KKControlStack.getInstance().getTopActivity();
        if (curActivity == null)
            return;
        int type = 0;

        // type is set only when params is non-null, so each branch that reads params.get can only
        // be reached with a non-null map.
        if (params != null) {
            type = Numb.parseInt(params.get("type"));
        }


        String cName = "";
        Intent intent = new Intent();
        if (type == TYPE_RENT_DETAIL) {
            cName = MainRentCC.getRentDetailClassName();
            try {
                // The rent detail screen reads its item as a JSON string under "KEY_ITEM_JSON",
                // such as {"id":"123"} built from the link id.
                JSONObject object = new JSONObject();
                object.put("id", params.get("id"));
                intent.putExtra("KEY_ITEM_JSON", object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type == TYPE_AREA_DETAIL) {
            cName = NeighborDetailActivity.class.getCanonicalName();
            // The area screen gets the id as an int under "areaId". The loop below also copies it
            // as a string under "id".
            int id = Numb.parseInt(params.get("id"));
            intent.putExtra("areaId", id);

        } else if (type == TYPE_PUBLISH) {
            cName = HouseDetailActivityV3.class.getCanonicalName();
            intent.putExtra("action_publish", "action_publish");
        } else {
            cName = HouseDetailActivityV3.class.getCanonicalName();
        }
        // Resolves the class name inside the current activity's package. NEW_TASK together with
        // CLEAR_TOP makes the target come to the front, clearing any activities above an existing
        // instance.
        intent.setClassName(curActivity, cName);
        intent.putExtra("MLink", true);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every link parameter is copied as a string extra. With no parameters, the built intent
        // is not used and the main page opens instead, which also covers the type-0 case with a
        // null map.
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            curActivity.startActivity(intent);

        } else {
            //跳转首页
            UI.startActivity(curActivity, MainActivityV2.class);
        }
    }

    /**
     * 外部链接调用
     */
    public void handleUri(Uri uri, YYBCallback callBack) {
        if(isEnabled()){
            try {
                // A non-null uri is routed at once and reported as a success. A null uri asks
                // checkYYB to deliver any deferred link through the same callback.
                if (uri != null) {
                    JMLinkAPI.getInstance().router(uri);
                    callBack.onSuccess();
                } else {
                    JMLinkAPI.getInstance().checkYYB(callBack);
                }
            }catch (Exception e){
                markCrashed();
                Timber.d(e);
                // The callback always gets onFailed on an exception or when the feature is off, so
                // callers are told the outcome in these paths.
                callBack.onFailed();
            }
        }else{
            callBack.onFailed();
        }
    }

    /**
     * 判断是点击进来的
     */
    public void redirectIfMLink(Bundle bundle) {
        // Screens opened by routeToActivity carry MLink true; on seeing it, this opens the main
        // page from the top so the user has somewhere to go back to.
        boolean mLink = false;
        if (bundle != null) {
            mLink = bundle.getBoolean("MLink", false);
        }
        if (mLink) {
            UI.startFromTop(MainActivityV2.class);
        }
    }
}
