/*
 * Builds a URL by accumulating text in a string buffer. The companion factories seed the buffer
 * with a base URL, addParam appends key=value pairs, and build or buildUrl return the result,
 * optionally dropping repeated keys. Because the separator depends on whether the buffer already
 * holds "?", the base should be seeded before any parameters are added.
 */
package com.alsavia.nonui.util

/**
 * URL参数工具
 */
class URLParam {
    private val sb = StringBuffer()

    private fun separator(): String {
        // Any "?" anywhere in the buffer, even one inside a value, switches to "&"; seeded with
        // "a.com", the first parameter gets "?" and later ones get "&".
        return if (sb.contains("?")) "&" else "?"
    }

    fun addParam(key: String, value: Any?): URLParam {
        // A null value becomes empty, giving "key="; neither key nor value is encoded here.
        sb.append(separator()).append(key).append("=").append(value ?: "")
        return this
    }

    /**
     * 带编码
     */
    fun encodeValue(value: String): String {
        // "%" has to be replaced first, or the "%" added by later replacements would be encoded
        // again, turning "+" into "%252B".
        return value.replace("%", "%25")
            .replace("+", "%2B")
            .replace(" ", "%20")
            .replace("\"", "%22")
            .replace("<", "%3C")
            .replace(">", "%3E")
            .replace("#", "%23")
            .replace("{", "%7B")
            .replace("}", "%7D")
            .replace("|", "%7C")
            .replace("\\", "%5C")
            .replace("^", "%5E")
            .replace("~", "%7E")
            .replace("[", "%5B")
            .replace("]", "%5D")
            .replace("`", "%60")
            .replace("'", "%27")
    }

    /**
     * 去除url中重复的参数 ?userId=123&channel=bxj&userId=5435 ->
     * ?userId=123&channel=bxj
     *
     * @param url 输入的url
     * @return url
     */
    fun removeDuplicateParams(url: String): String {
        val baseUrl: String
        var queryParams: List<Pair<String, String>>? = null

        url.split("?", limit = 2).let {
            baseUrl = it[0]
            // Pieces without "=" are dropped, so "?a&b=1" keeps only b=1.
            it.getOrNull(1)?.split("&")?.map { pair ->
                pair.split("=", limit = 2).takeIf { parts -> parts.size == 2 }
                    ?.let { parts ->
                        parts[0] to parts[1]
                    }
            }?.filterNotNull()?.let { params ->
                queryParams = params
            }
        }

        // Without a "?" the URL comes back unchanged.
        queryParams ?: return url
        //去重
        val uniqueParams = linkedMapOf<String, String>()
        // The first occurrence wins and the linked map keeps first-seen order, so
        // "?userId=123&channel=bxj&userId=5435" becomes "?userId=123&channel=bxj".
        queryParams!!.forEach { (key, value) ->
            if (!uniqueParams.containsKey(key)) {
                uniqueParams[key] = value
            }
        }

        return baseUrl + "?" + uniqueParams.entries.joinToString("&") { (key, value) ->
            key + "=" + value
        }
    }

    fun build(): String {
        return sb.toString()
    }

    fun buildUrl(removeDuplicateParams: Boolean): String {
        val url = sb.toString()
        return when (removeDuplicateParams) {
            true -> this.removeDuplicateParams(url)
            else -> url
        }
    }

    companion object {
        fun fromUrl(url: String): URLParam {
            return URLParam().also { it.sb.append(url) }
        }

        fun create(url: Any): URLParam {
            return URLParam().also { it.sb.append(url) }
        }

        fun isHttpUrl(url: String?): Boolean {
            // This is only a case-sensitive prefix check, so "https" matches too; null gives
            // false.
            return url?.startsWith("http") ?: false
        }
    }
}
