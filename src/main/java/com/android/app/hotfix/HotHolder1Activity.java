/*
 * Activity that only inflates the act_hot_holder layout when created; it keeps no state and
 * handles no input.
 */
package com.android.app.hotfix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.app.R;

public class HotHolder1Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hot_holder);
    }
}
