/*
 * Activity that only inflates its fixed layout when created and adds no other behaviour of its
 * own.
 */
package com.android.app.hotfix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class HotHolder2Activity extends AppCompatActivity {
    public HotHolder2Activity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_holder2_002b);
    }
}
