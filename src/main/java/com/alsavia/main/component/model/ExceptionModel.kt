/*
 * Carries an integer code and an optional URL, both unset by default.
 */
package com.alsavia.main.component.model

import com.android.app.provider.model.BaseModel

class ExceptionModel : BaseModel() {
    var code = 0
    var url: String? = null
}
