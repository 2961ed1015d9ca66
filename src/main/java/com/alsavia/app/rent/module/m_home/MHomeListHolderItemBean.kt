/*
 * Declares an MHomeItemBean subtype that adds no fields or behavior of its own.
 */
package com.alsavia.app.rent.module.m_home

class MHomeListHolderItemBean : MHomeItemBean() {
}
