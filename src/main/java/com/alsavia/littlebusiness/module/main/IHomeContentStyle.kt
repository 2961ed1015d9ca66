package com.alsavia.littlebusiness.module.main

/***
 * 首页内容ITEM需要实现此接口
 */
interface IHomeContentStyle
