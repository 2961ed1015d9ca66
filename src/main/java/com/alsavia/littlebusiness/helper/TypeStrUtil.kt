package com.alsavia.littlebusiness.helper

import android.text.TextUtils

object TypeStrUtil {

    //常量池options名字带类型常量前缀 type_, 找出类在 key 前拼接 type_ 的常量
    //eg getTypeStr(LoopLine.class, "1") 输出 “内环内” (LoopLine.type_1)
    //容错:如果没有此常量,返回 type_null 常量(getTypeStr(LoopLine.class, "") 输出 外环外(LoopLine.type_null)),无法访问时返回入参
    @JvmStatic
    fun getTypeStr(cls: Class<*>?, key: String): String {
        // 常量名字由 type_ 拼接 option 的 key
        val constantName = "type_" + if (TextUtils.isEmpty(key)) "null" else key.trim { it <= ' ' }
        return try {
            assert(cls != null)
            val field = cls!!.getDeclaredField(constantName)
            field.isAccessible = true
            // 获取常量类型str
            field.get(null).toString()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            // A missing constant retries with the type_null lookup. For example, LoopLine with key
            // "9" gives 外环外.
            if (TextUtils.isEmpty(key)) key else getTypeStr(cls, "")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            // If the field cannot be read, the key itself is returned unchanged.
            key
        }
    }

    object LoopLine {
        /**
         * type_null is the fallback for empty or unknown keys.
         */
        val type_null = "外环外" // 默认
        val type_1 = "内环内"
        val type_2 = "内中环"
        val type_3 = "中外环"
        val type_4 = "外环外"
    }
}
