package com.obrilio.searchstorage;

/**
 * Told by SearchStorageEnterView when a logged-in user taps one of its save buttons; the host then
 * gathers its conditions and calls showSaveView.
 */
public interface SearchSaveListener {
    void saveClick(String action);
}
