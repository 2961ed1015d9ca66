package com.obrilio.searchstorage.dial;

/**
 * Dial hook that the app layer hands to SearchStorageClsUtil.setInterfaceDial; it declares no
 * members, the holder only keeps it.
 */
public interface DialInterface {
}
