package com.alsavia.littlebusiness.module.banner

/***
 * Banner管理类需要实现此接口
 */
interface IHomeBannerManager
