/*
 * Groups a listing's layout, decoration and neighbourhood photo lists with its video, as fastjson
 * binds them.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

class Photos {
    @JSONField(name =  "layout")
    var layout: List<Layout>? = null
    @JSONField(name =  "decorate")
    var decorate: List<Decorate>? = null
    @JSONField(name =  "neighborhood")
    var neighborhood: List<NeighborhoodX>? = null
    /**
     * The JSON key video is bound to videoBean. All four members stay null when their keys are
     * absent, so callers must check for null.
     */
    @JSONField(name =  "video")
    var videoBean: VideoBean? = null
}
