/*
 * Declares an empty interface; implementing it adds a type but no methods.
 */
package com.obrilio.searchstorage.inter;

public interface IFindHouseSortButton {

}
