package com.example.xh.toolsdk.update;

/**
 * How an update check treats versions the user chose to skip.
 */
public final class AnyVersion {

    private AnyVersion() {
    }

    public enum checkType {
        /** Asked for by the user: any newer version is offered. */
        UPDATE,
        /** Automatic: versions the user skipped are not offered again. */
        IGNORE
    }
}
