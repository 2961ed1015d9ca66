/*
 * Builds API service proxies and full host or H5 addresses from the base URLs kept in URLSManager,
 * which are read fresh on each call.
 */
package com.zenmetor.ui.net

import com.zenmetor.ui.net.domain.URLSManager
import unnamed.ResetProvider

class BaseGist {


    companion object {
        @JvmStatic
        fun <T>createService(s:Class<T>):T {
            return ResetProvider.getRetrofit(URLSManager.getHostUrl()).create(s)
        }

        /**
         * host地址
         */
        fun buildHostUrl(uri:String):String {
            // Plain concatenation, with no separator added or removed between the base and the
            // uri.
            return "${URLSManager.getHostUrl()}$uri"
        }

        /**
         * H5地址
         */
        fun buildH5Url(uri:String):String {
            return "${URLSManager.getH5Url()}$uri"
        }
    }
}
