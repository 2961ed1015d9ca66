/*
 * Empty interface with no methods, usable only as a type.
 */
package com.android.lib.refresh;

public abstract interface OnRefreshListener
{
}
