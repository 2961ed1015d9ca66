package com.obrilio.searchstorage.view

import android.os.Bundle

/**
 * 保存步骤UI
 */
interface ICondSave
{
    fun init()
    // Each with* call returns ICondSave, so calls can be chained.
    fun withHouseInfo(args : Bundle) : ICondSave
    fun withImgUrl(imgUrl : String) : ICondSave
    fun withEmail(email : String) : ICondSave

    fun getSaveFrequency() : Int

    fun getSaveEmail() : String
    fun getSaveTitle() : String
}
