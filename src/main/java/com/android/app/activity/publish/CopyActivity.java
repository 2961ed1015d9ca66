/*
 * Shows the publish main layout and binds view fields by the R.id class, adding no behaviour
 * beyond what AppBaseActivity already provides.
 */
package com.android.app.activity.publish;

import android.os.Bundle;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;

public class CopyActivity extends AppBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_main);
		findAllViewByRId(R.id.class);
	}

}
