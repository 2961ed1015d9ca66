package com.alsavia.app.rent.view

/**
 * 标记接口，标识该view为title
 */
internal interface ITitleGroup
