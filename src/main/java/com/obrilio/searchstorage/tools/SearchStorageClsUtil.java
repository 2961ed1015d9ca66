/*
 * A process-wide registry holding an application Context, two static callback interfaces and a
 * string-keyed table of classes, which the search-storage views use to look up screens such as
 * "login". init must store a Context before build or getContext is called; both throw
 * ExceptionInInitializerError otherwise. build then lazily creates one shared instance.
 */
package com.obrilio.searchstorage.tools;

import android.content.Context;

import com.obrilio.searchstorage.dial.DialInterface;
import com.obrilio.searchstorage.inter.FilterUIInterface;

import java.util.Hashtable;

public class SearchStorageClsUtil {
	public static DialInterface interfaceDial;
	public static FilterUIInterface mUIInterface;

	/**
	 * Hashtable rejects null keys and values, so addClasses throws NullPointerException on either,
	 * and getClass returns null for an unregistered key.
	 */
	private final Hashtable<String, Class<?>> appClasses;
	private static SearchStorageClsUtil instance;
	private static Context mContext = null;

	private SearchStorageClsUtil() {
		appClasses = new Hashtable<String, Class<?>>();
	}


	public static SearchStorageClsUtil build()
	{
		if(mContext == null)
			throw new ExceptionInInitializerError("you must init ");
		if (instance == null)
		{
			synchronized (SearchStorageClsUtil.class)
			{
				// The second null check, made inside the lock, stops two threads that both passed
				// the first check from each creating an instance.
				if (instance == null)
					instance = new SearchStorageClsUtil();
			}
		}
		return instance;
	}

	public static void init(Context context)
	{
		// Stored statically for the whole process; a later call replaces it.
		mContext = context;
	}

	public static void setFilterUIInterface(FilterUIInterface UIInterface){
		mUIInterface = UIInterface;
	}

	public static void setInterfaceDial(DialInterface interfaceDial) {
		SearchStorageClsUtil.interfaceDial = interfaceDial;
	}

	public void addClasses(String key, Class<?> obj) {
		appClasses.put(key, obj);
	}

	public Class<?> getClass(String key) {
		return appClasses.get(key);
	}
	public Context getContext() {
		if(mContext == null)
			throw new ExceptionInInitializerError("you must init ");
		return mContext;
	}

	public void removeClass(String key, Class<?> obj) {
		try{
			appClasses.remove(key);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


}
