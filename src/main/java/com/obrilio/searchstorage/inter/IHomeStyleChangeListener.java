/*
 * Declares a member-less interface, so implementers gain only this marker type.
 */
package com.obrilio.searchstorage.inter;

public interface IHomeStyleChangeListener {
}
