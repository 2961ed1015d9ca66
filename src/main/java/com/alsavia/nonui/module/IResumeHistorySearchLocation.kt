/*
 * Declares a marker interface with no members for implementers to carry.
 */
package com.alsavia.nonui.module

interface IResumeHistorySearchLocation
