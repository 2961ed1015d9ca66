/*
 * Declares a member-less interface; implementing it adds a type but no methods.
 */
package com.alsavia.sell.module.edit

interface ISellEditHouseInfo
