/*
 * Fetches class names, fragments and views from other components through synchronous CC calls,
 * passing the caller's string as the action name and reading one fixed data key from the result.
 * The first two methods address the component named by KKComponent.Sell.NAME. getTargetView
 * instead addresses whatever component name the caller passes in.
 */
package com.android.app.provider.sell;

import android.support.v4.app.Fragment;
import android.view.View;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;

public class MainSellCC {

    public static String getTargetClassName(String componentName) {
        CC.Builder cc = ICC.getComponentCC(KKComponent.Sell.NAME.toString());
        cc.setActionName(componentName);

        CCResult result = cc.build().call();
        String clazzName = (String) result.getDataItem("ClazzName");
        return clazzName;
    }

    public static Fragment getTargetFragmentInstant(String componentName) {
        CC.Builder cc = ICC.getComponentCC(KKComponent.Sell.NAME.toString());
        cc.setActionName(componentName);

        CCResult result = cc.build().call();
        return (Fragment) result.getDataItem("FragmentInstant");
    }


    /**
     * Unlike the methods above, the target component comes from containerViewCC, and the result is
     * read under the "ViewInstant" key.
     */
    public static View getTargetView(String componentName, String containerViewCC) {
        CC.Builder cc = CC.obtainBuilder(containerViewCC);
        cc.setActionName(componentName);

        CCResult result = cc.build().call();
        View resultView = (View) result.getDataItem("ViewInstant");

        return resultView;
    }

}
