/*
 * One visit timeline entry. time defaults to 0, and the other fields default to null.
 */
package com.alsavia.main.component.modelv3

class PublishHouseVisitTimeline {
        var additionalData: PublishHouseVisitAdd? = null
        var time = 0L
        var content: String? = null

}
