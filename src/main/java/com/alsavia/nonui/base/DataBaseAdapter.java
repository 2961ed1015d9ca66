package com.alsavia.nonui.base;

import android.content.Context;

import java.util.List;

/**
 * The newer modules' {@link com.android.lib.adapter.DataBaseAdapter}.
 */
public abstract class DataBaseAdapter<T> extends com.android.lib.adapter.DataBaseAdapter<T> {

    public DataBaseAdapter(Context context) {
        super(context);
    }

    public DataBaseAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
