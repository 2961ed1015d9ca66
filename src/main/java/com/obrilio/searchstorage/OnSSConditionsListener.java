/*
 * Callback that receives an untyped object when save is clicked.
 */
package com.obrilio.searchstorage;

public interface OnSSConditionsListener {
    void saveClick(Object list);
}
