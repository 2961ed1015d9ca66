/*
 * Holds route strings for embedded uni pages and builds full entry paths from them. Routes are
 * grouped by feature in nested objects, and the companion joins an entry HTML file path, a "#" and
 * a route, so with "/" as separator, buildEmbedPagePath("/pages/x") gives
 * "uni_embed_module/index.html#/pages/x".
 */
package com.alsavia.littlebusiness.common

import java.io.File

/**
 * uni 嵌入模块的通用变量
 */
open class UniConstants {

    object PROPERTY {

        inline val inquiryPagePath: String
            get() = "/pages/singles/propertyTransactionInquiryPage"

        inline val noPermissionPagePath: String
            get() = "/pages/singles/propertyTransaction/PropertyTransSearchNoPermissionPage/PropertyTransSearchNoPermissionPage"
    }

    object VIP {

        inline val upgradePagePath: String
            get() = "/pages/VipUpgradePage/VipUpgradePage"
    }

    object NEIGHBOR {

        inline val marketPagePath: String
            get() = "/pages/neighborMarketPage/neighborMarketPage"
    }

    companion object {
        //嵌入的 Html 入口文件
        private val embedHtmlEntryPath: String =
            "uni_embed_module" + File.separator + "index.html"

        //嵌入的 v3 Html 入口文件
        private val embedHtmlV3EntryPath: String = "uni_v3_embed_module" +
                File.separator + "index.html"

        /**
         * The trailing "#" separates the file path from the page route appended after it.
         */
        val embedEntryHashPath: String = "$embedHtmlEntryPath#"


        val embedV3EntryHashPath: String = "$embedHtmlV3EntryPath#"

        fun buildEmbedPagePath(page: String): String = "$embedEntryHashPath$page"

        /**
         * Same as buildEmbedPagePath but rooted at the v3 module's index.html.
         */
        fun buildEmbedV3PagePath(page: String): String = "$embedV3EntryHashPath$page"
    }
}
