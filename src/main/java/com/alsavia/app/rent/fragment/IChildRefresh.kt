/*
 * Declares a member-less interface that classes can implement as a marker type.
 */
package com.alsavia.app.rent.fragment

interface IChildRefresh
