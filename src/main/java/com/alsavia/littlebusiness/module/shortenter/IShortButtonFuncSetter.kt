package com.alsavia.littlebusiness.module.shortenter

/****
 * 快捷入口：需要通过[Map.mSearchParam] 设置快捷入口点击方法的 实现此接口。
 */
interface IShortButtonFuncSetter
