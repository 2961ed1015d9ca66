/*
 * Keeps ignored update versions in the "app_update_info" preferences under "ignore_versions", each
 * entry written as ignore time in milliseconds, a dash and the version code. addIgnoredVersion
 * appends an entry, isVersionIgnored treats a code as ignored until the local midnight after it
 * was ignored, getMaxIgnoredCode returns the highest stored code, and clearIgnoredVersions empties
 * the set. The SharedPreferences object is cached statically from the first context passed in.
 */
package com.example.xh.toolsdk.update;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class UpdateUtils {

    private static SharedPreferences prefs;

    public static void clearIgnoredVersions(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet("ignore_versions",new HashSet<String>());//清空
        editor.commit();
    }

    /**
     * Returns a new HashSet copy so callers can add to it without changing the set instance held
     * by SharedPreferences.
     */
    private static Set<String> getIgnoredVersions(Context context) {
        Set<String> ignoreVersions = getPrefs(context).getStringSet("ignore_versions",new HashSet<String>());
        return new HashSet<>(ignoreVersions);
    }
    /**
     * 获取已忽略的最大code
     */
    public static int getMaxIgnoredCode(Context context){
        // Starts at 0, so an empty set or codes all at or below 0 give 0; entries that do not
        // split into exactly two parts are skipped.
        int code = 0;
        Set<String> ignoreVersions = getIgnoredVersions(context);
        for(String ignored:ignoreVersions){
            String[] temp = ignored.split("-");
            if(temp!=null&&temp.length==2){
                int currentCode = Integer.parseInt(temp[1]);
                if(currentCode>code){
                    code = currentCode;
                }
            }
        }
        return code;
    }

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("app_update_info",Context.MODE_PRIVATE);
        }
        return prefs;
    }
    /**
     * Example: time 1000 and code 42 store "1000-42", and an identical entry is merged by the set;
     * commit writes synchronously before returning.
     */
    public static void addIgnoredVersion(Context context,long ignoreClickTime,int code) {//追加版本到集合后，重新写入
        Set<String> ignoredVersions = getIgnoredVersions(context);
        StringBuilder temp = new StringBuilder();
        temp.append(ignoreClickTime);
        temp.append("-");
        temp.append(code);
        ignoredVersions.add(String.valueOf(temp));

        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet("ignore_versions", ignoredVersions);
        editor.commit();
    }

    /**
     * 该版本在忽略当天（到次日零点前）内视为已忽略
     */
    public static boolean isVersionIgnored(Context context, int code) {
        Set<String> ignoredVersions = getIgnoredVersions(context);

        for (String version : ignoredVersions) {

            String[] temp = version.split("-");
            if(temp==null||temp.length!=2){
                continue;
            }
            long now = System.currentTimeMillis();
            long ignoreClickTime = Long.parseLong(temp[0]);
            int currentCode = Integer.parseInt(temp[1]);


            // Example: a code ignored at 15:30 gets a limit of 00:00 on the next local day, so a
            // check at 23:00 the same day returns true and one after that midnight moves on;
            // entries whose ignore time is not before now are skipped.
            if (currentCode== code) {
                if(now > ignoreClickTime){
                    Calendar ignoreCalendar = Calendar.getInstance();
                    ignoreCalendar.setTimeInMillis(ignoreClickTime);
                    ignoreCalendar.add(Calendar.DATE,1); //增加一天
                    ignoreCalendar.set(Calendar.HOUR_OF_DAY,0);
                    ignoreCalendar.set(Calendar.MINUTE,0);
                    ignoreCalendar.set(Calendar.SECOND,0);

                    long ignoredRemindTime = ignoreCalendar.getTimeInMillis();
                    if(now>ignoredRemindTime){
                        continue;
                    }else{
                        return true;
                    }
                }
            }

        }

        return false;
    }

    /**
     * Strictly greater, so an equal remote code is not newer.
     */
    public static boolean isNewer(int currentCode, int remoteCode) {
        return remoteCode > currentCode;
    }

}
