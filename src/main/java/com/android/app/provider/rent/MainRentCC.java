/*
 * Static helpers that ask the rent component for class names and screens through CC calls, reading
 * each reply's "ClazzName" item, and turn some of those names into Class objects by reflection.
 * Every call here uses the blocking call(), so callers wait for the component's result.
 */
package com.android.app.provider.rent;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.billy.cc.core.component.CC;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;
import com.zenmetor.ui.TempComponent;

public class MainRentCC extends ICC {

    public static Class<Fragment> getMHomeFgtClz() {
        // Unlike the other helpers, this one reads the class name through ICC.getWant with the key
        // "CLZ_M_HOME_FGT" instead of a CC action.
        final String ClazzName = (String) ICC.getWant(KKComponent.Rent.NAME.toString(), "CLZ_M_HOME_FGT", false);
        try {
            // The cast is unchecked, so a non-Fragment class is returned without error; a missing
            // class prints its stack trace and yields null.
            return (Class<Fragment>) Class.forName(ClazzName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * General form of the lookups below: it takes any action name and reads the reply from
     * "ClazzName".
     */
    public static String getRentClazzName(String Action) {
        CC.Builder builder = ICC.getComponentCC(TempComponent.RENT.INSTANCE.toString());
        builder.setActionName(Action);
        return (String) builder.build().call().getDataItem("ClazzName");
    }

    public static String getRentDetailClassName() {
        CC.Builder builder = ICC.getComponentCC(TempComponent.RENT.INSTANCE.toString());
        builder.setActionName("ACTION_RENT_DETAIL_CLASS_NAME");
        return (String) builder.build().call().getDataItem("ClazzName");
    }

    @Deprecated
    public static String getRentPublishPhotosClassName() {
        CC.Builder builder = ICC.getComponentCC(TempComponent.RENT.INSTANCE.toString());
        builder.setActionName("ACTION_RENT_PUBLISH_PHOTOS_CLASS_NAME");
        return (String) builder.build().call().getDataItem("ClazzName");
    }

    /**
     * 租房首页
     */
    public static Class<Fragment> getRentHomeClass() {
        CC.Builder builder = ICC.getComponentCC(TempComponent.RENT.INSTANCE.toString());
        builder.setActionName("ACTION_RENT_HOME_CLASS_NAME");
        String clsName = (String) builder.build().call().getDataItem("ClazzName");
        Class clazz = null;
        try {
            // Any exception from the lookup is caught, so callers get null instead of a throw.
            clazz = Class.forName(clsName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clazz;
    }

    public static void navigateRentDetail(Context context, String id, int neighborId) {
        CC.Builder builder = ICC.getComponentCC(TempComponent.RENT.INSTANCE.toString());
        builder.setActionName("action_rent_detail");
        builder.addParam("id", id);
        builder.addParam("neighborId", neighborId);
        // The call's result is ignored; id and neighborId are only passed on as params.
        builder.build().call();
    }
}
