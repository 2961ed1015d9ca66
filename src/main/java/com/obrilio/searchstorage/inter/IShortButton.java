/*
 * Declares an empty marker interface; implementing classes need provide no methods.
 */
package com.obrilio.searchstorage.inter;

public interface IShortButton {
}
