/*
 * Keeps the host, H5 and upload base URLs for one city category, looked up from build config
 * values. init sets the package and the category, then loadConfig reads the suffixed keys and
 * stores them through setUrls. Until that has run, the getters return the string "null".
 */
package com.zenmetor.ui.net.domain

import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.util.BuildReader
import com.alsavia.nonui.util.logFormatted

object URLSManager {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    object UrlKey{
        private val hostKey:String = "host"
        private val h5Key:String = "h5"
        private val qiNiuKey = "niu7"

        fun getHostKey(): String = hostKey

        fun getH5Key(): String = h5Key

        fun getQiNiuKey(): String = qiNiuKey
    }

    private var packageName: String? = null
    private var h5Config: String? = null
    private var hostConfig: String? = null
    /**
     * Defaults to the SHANG_HAI category, whose keys carry no suffix.
     */
    private var category: Int = BusLocationType.SHANG_HAI.category

    fun getCategory(): Int {
        return category
    }

    fun getH5Config(): String {
        return h5Config.toString()
    }

    fun getHostConfig(): String {
        return hostConfig.toString()
    }

    private var h5Url: String? = null
    private var hostUrl: String? = null
    private var qiNiuUrl: String? = null

    fun getH5Url(): String {
        return h5Url.toString()
    }

    fun getHostUrl(): String {
        return hostUrl.toString()
    }

    fun getQiNiuUrl(): String {
        return qiNiuUrl.toString()
    }

    fun loadConfig() {
        // Falls back to this package when init has not set one.
        val configPackage = packageName ?: "com.zenmetor.ui"
        // host and h5 config
        h5Config = BuildReader.getBuildConfigValue<String>(configPackage, URLSManager.UrlKey.getH5Key()) as String
        // Like the line above, this uses the bare key, independent of category; if a lookup yields
        // null, the as String cast throws.
        hostConfig = BuildReader.getBuildConfigValue<String>(configPackage, URLSManager.UrlKey.getHostKey()) as String

        val str = buildSuffix(getCategory())
        "suffix=>:%s".logFormatted("URLSManager", arrayOf(str))
        val hostUrl = BuildReader.getBuildConfigValue<String>(configPackage, URLSManager.UrlKey.getHostKey()+str) as String
        val h5Url = BuildReader.getBuildConfigValue<String>(configPackage, URLSManager.UrlKey.getH5Key()+str) as String
        // qiniu
        val qiniu = BuildReader.getBuildConfigValue<String>(configPackage, URLSManager.UrlKey.getQiNiuKey()+str) as String
        setUrls(hostUrl, h5Url, qiniu)
    }

    private fun buildSuffix(type: Int): String {
        // first default data
        if (type == BusLocationType.SHANG_HAI.category)
            return ""

        val list = BusLocationType.values()
        list.forEach {
            if (type == it.category) {
                // A constant named FOO_BAR gives _foobar, so the host key becomes host_foobar; a
                // category matching no constant also gets no suffix.
                return "_" + it.name.lowercase().replace("_", "")
            }
        }
        return ""
    }

    /**
     * setters
     */
    fun setCategory(_category:Int) { this.category = _category }

    /**
     * Overwrites all three URLs directly, bypassing build config; loadConfig also ends here.
     */
    fun setUrls(host: String, h5: String, qiNiu: String) {
        this.hostUrl = host
        this.h5Url = h5
        this.qiNiuUrl = qiNiu
    }

    /**
     * Config is loaded whatever enableLogInfo says; the flag is about logging, not about the URLs.
     */
    fun init(cityCategory:Int, pkgName:String, enableLogInfo: Boolean) {
        this.packageName = pkgName
        // Package and category must be set before loadConfig, which reads both; calling
        // setCategory alone later does not reload the URLs.
        setCategory(cityCategory)
        loadConfig()
    }
}
