package com.android.app.activity.bgservice

import com.android.app.activity.set.web.JsBridgeWebActivity

/**
 * Web screen; all behaviour is inherited from JsBridgeWebActivity.
 */
class MaintainActivity : JsBridgeWebActivity()
