/*
 * Contract for covers whose layout changes by an integer view type.
 */
package com.zenmetor.ui.item.view

interface ICover {

    fun setType(viewType:Int)

}
