/*
 * Declares HomeListUtil, a singleton object with no members, in the home package.
 */
package com.alsavia.app.rent.module.m_home

object HomeListUtil
