/*
 * Contract for a save-step UI. Each with* setter returns ICondSave so calls can chain, and the
 * save* properties expose the entered values.
 */
package com.obrilio.searchstorage.view

import android.os.Bundle

/**
 * 保存步骤UI
 */
interface ICondSave
{
    fun init()

    fun withTitle(title : String?) : ICondSave

    fun withHouseInfo(args : Bundle?) : ICondSave

    fun withImgUrl(imgUrl : String?) : ICondSave

    fun withEmail(email : String?) : ICondSave

    val saveFrequency : Int

    val saveEmail : String

    val saveTitle : String
}
