/*
 * Marker interface with no members; FilterTabInfo refers to tab views through this type.
 */
package com.zenmetor.ui.filter

interface IFilterTabView
