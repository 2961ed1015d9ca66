package com.company.lib.share.um;

/**
 * Media that goes with a share; its data is fetched on demand.
 */
public abstract class UMediaObject {

    /** Told when the data fetch starts and with the bytes once it ends (null when it failed). */
    public interface FetchMediaDataListener {
        void onStart();

        void onComplete(byte[] bytes);
    }

    public abstract void toByte(FetchMediaDataListener listener);
}
