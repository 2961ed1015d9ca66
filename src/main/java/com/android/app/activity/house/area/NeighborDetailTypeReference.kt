/*
 * Captures BaseModel<NeighborDetail> as a fastjson TypeReference, so parsing keeps the generic
 * element type.
 */
package com.android.app.activity.house.area

import com.alibaba.fastjson.TypeReference
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.nonui.model.BaseModel

internal class NeighborDetailTypeReference : TypeReference<BaseModel<NeighborDetail>>()
