/*
 * A fluent builder around one private Bundle: each put writes into it and returns this for
 * chaining. Parcelable lists and Serializable values are first parcelled in a throwaway Bundle and
 * copied in only when they are under 500000 bytes. build measures the whole Bundle again and
 * empties it when it is over that size.
 */
package com.android.lib.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class Bundler {

    private final Bundle bundle;

    private Bundler() {
        bundle = new Bundle();
    }

    private Bundle getBundle() {
        return bundle;
    }

    public static Bundler create() {
        return new Bundler();
    }

    public Bundler put(@NonNull String key, boolean value) {
        getBundle().putBoolean(key, value);
        return this;
    }

    private void clearBundle(Bundle bundle) {
        bundle.clear();
    }

    /**
     * Parcels the bundle into a pooled Parcel to measure its byte size. The limit is strict, so
     * exactly 500000 bytes fails here, while build clears only above 500000.
     */
    public static boolean isWithinSizeLimit(@NonNull Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        int dataSize = parcel.dataSize();
        parcel.recycle();
        return (dataSize < 500000);
    }

    public Bundler put(@NonNull String key, int value) {
        getBundle().putInt(key, value);
        return this;
    }

    public Bundler put(@NonNull String key, String value) {
        getBundle().putString(key, value);
        return this;
    }

    public Bundler put(@NonNull String key, long value){
        getBundle().putLong(key, value);
        return this;
    }

    public Bundler put(@NonNull String key, float value){
        getBundle().putFloat(key, value);
        return this;
    }

    public Bundler put(@NonNull String key, double value){
        getBundle().putDouble(key, value);
        return this;
    }


    public Bundler put(@NonNull String key, ArrayList<? extends Parcelable> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(key, list);
        // An oversized value is dropped silently: the key is not written, and any earlier value
        // under that key stays.
        if (isWithinSizeLimit(bundle)) {
            getBundle().putParcelableArrayList(key, list);
        }
        clearBundle(bundle);
        return this;
    }

    public Bundler put(@NonNull String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        if (isWithinSizeLimit(bundle)) {
            getBundle().putSerializable(key, value);
        }
        clearBundle(bundle);
        return this;
    }

    public Bundler putAll(Bundle bundle) {
        if (bundle != null) {
            // A null bundle is ignored, and merged entries skip the per-value size check.
            getBundle().putAll(bundle);
        }
        return this;
    }

    @NonNull
    public Bundle build() {
        Parcel parcel = Parcel.obtain();
        getBundle().writeToParcel(parcel, 0);
        int dataSize = parcel.dataSize();
        parcel.recycle();
        // Clears every entry, not just the last one added; for example, 600000 bytes yields an
        // empty Bundle.
        if (dataSize > 500000) getBundle().clear();
        // Returns the internal Bundle itself, so later puts on this Bundler change the Bundle that
        // was already returned.
        return getBundle();
    }
}
