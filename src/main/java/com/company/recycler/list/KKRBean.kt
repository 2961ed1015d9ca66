/*
 * Gives each recycler item bean, at construction, the fully qualified name of the view class that
 * shows it. The name joins a prefix with the bean's simple name, minus ItemBean, plus ItemView.
 * The prefix is read by reflection from the app's BuildConfig field itemView_location, or is the
 * Config channel when that read fails or is empty. Subclasses whose name does not end in ItemBean
 * fail in construction.
 */
package com.company.recycler.list

import android.os.Handler
import android.text.TextUtils
import com.zenmetor.mgr.Config
import com.zenmetor.mgr.IConfig

/**
 * Base bean for recycler items; resolves the name of the item view class that displays it.
 */
abstract class KKRBean {

    /**
     * Last reported error message; a repeat of it is not printed again until a posted reset clears
     * it 3000 ms later.
     */
    private var lastError: String? = null

    private val className = javaClass.name

    var itemViewName: String? = null

    /**
     * itemViewName is still null here, since it is initialized just above, so the name always
     * comes from resolveFromBuildConfig.
     */
    init {
        var have = false
        //找出对应的类型
        if (TextUtils.isEmpty(resolveItemView())) {
            throw NullPointerException("recycler itemView belong to" + javaClass.name + "is null" + "make sure you have create kkView for this bean")
        }
        if (className.contains("ItemBean")) {
            if (className.endsWith("ItemBean")) {
                have = true
            }
        }
        if (have) {
            itemViewName = resolveItemView()
        }else throw IllegalArgumentException("KKBean must be  end with ItemBean")

    }

    private fun resolveItemView(): String? {
        return if (isNullOrEmpty(itemViewName)) resolveFromBuildConfig() else itemViewName
    }

    private fun resolveFromBuildConfig(): String {

        var channel: String? = null
        try {
            val application = IConfig.application
            channel = readStaticField(application!!.javaClass.getPackage().name + ".BuildConfig", "itemView_location")
        } catch (e: Exception) {
            val error = e.message
            if (lastError == null || lastError != error) {
                e.printStackTrace()
                // Handler() binds to the current thread's Looper, so constructing beans on a
                // thread without one throws here.
                Handler().postDelayed({ lastError = null }, 3000)
            }
            lastError = error
        }


        val defaultChannel = Config.instance.getChannel()
        val channelName: String? = if (isNullOrEmpty(channel)) defaultChannel else channel
        return "$channelName." + extractBeanName() + "ItemView"
    }

    /**
     * Example: com.app.UserItemBean gives UserItemBean, then User; an empty result returns null.
     */
    private fun extractBeanName(): String? {

        if (isNullOrEmpty(className)) {
            return null
        }

        var beanName: String? = className.substring(className.lastIndexOf(".") + 1)
        beanName = beanName!!.replace("ItemBean", "")
        return if (isNullOrEmpty(beanName) || beanName!!.contains(".")) {
            null
        } else beanName
    }

    /**
     * For a static field the instance passed to get is ignored; the cast to T is unchecked, so a
     * wrong field type only fails where the caller uses the result.
     */
    private fun <T> readStaticField(claxAndField: String, value: String): T? {
        var result: T? = null
        try {
            val application = Class.forName(claxAndField)
            val itemView = application.getDeclaredField(value)
            itemView.setAccessible(true)
            result = itemView.get(application) as T
        } catch (e: ClassNotFoundException) {
            reportError(e)
        } catch (e: NoSuchFieldException) {
            reportError(e)
        } catch (e: IllegalAccessException) {
            reportError(e)
        }

        return result
    }

    private fun reportError(e: Exception) {
        val error = e.message
        if (lastError == null || lastError != error) {
            e.printStackTrace()
            Handler().postDelayed({ lastError = null }, 3000)
        }
        lastError = error
    }

    private fun isNullOrEmpty(s: CharSequence?): Boolean {

        return s == null || s.length == 0
    }

    companion object
}
