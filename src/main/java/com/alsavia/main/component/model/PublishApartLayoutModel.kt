/*
 * Wraps a single layout data bean, which is null until set.
 */
package com.alsavia.main.component.model

class PublishApartLayoutModel {

    var data: ApartLayoutDataBean? = null

}
