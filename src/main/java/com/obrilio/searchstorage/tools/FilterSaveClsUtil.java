/*
 * Lazily created singleton that holds an application Context set through init, a table of classes
 * looked up by string key, and a statically shared FilterUIInterface. build and getContext throw
 * ExceptionInInitializerError until init has stored a context, so init must run first. build then
 * creates the single instance under a class lock, checking twice.
 */
package com.obrilio.searchstorage.tools;

import android.content.Context;

import com.obrilio.searchstorage.inter.FilterUIInterface;

import java.util.Hashtable;

/**
 *	获取app层中对应的接口框架实例
 */
public class FilterSaveClsUtil {
    private Hashtable<String,Class<?>> appClasses;

    private FilterSaveClsUtil(){
        appClasses = new Hashtable<>();
    }

    private static Context mContext;
    private static FilterSaveClsUtil instance;

    public static FilterUIInterface mUIInterface;
    
    /**
     * 初始化需要将全局applicatoin的指针注入此工具类
     * 
     * @param context
     */
    public static void init(Context context) {
        mContext = context;
    }
    
    public Context getContext() {
        if (mContext == null) {
            throw new ExceptionInInitializerError("you must init ");
        }
        return mContext;
    }

    public static FilterSaveClsUtil build() {
        if (mContext == null) {
            throw new ExceptionInInitializerError("you must init ");
        } else {
            if (instance == null) {
                synchronized (FilterSaveClsUtil.class) {
                    if (instance == null) {
                        instance = new FilterSaveClsUtil();
                    }
                }
            }
        }
        return instance;
    }
    
    /**
     * Returns null for a key with no entry.
     */
    public Class<?> getClass(String eventBusKey){
        return appClasses.get(eventBusKey);
    }

    /**
     * The field is static, so it can be set without calling init or build.
     */
    public static void setFilterUIInterface(FilterUIInterface uIInterface){
        mUIInterface = uIInterface;
    }
}
