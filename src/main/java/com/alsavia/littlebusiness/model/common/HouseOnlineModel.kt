/*
 * Specializes BaseModel with the imported State type and adds no members of its own.
 */
package com.alsavia.littlebusiness.model.common

import com.alsavia.nonui.model.BaseModel
import com.android.app.provider.modelv3.HouseOnlineModel.State

/**
 * Shares its simple name with the provider class whose nested State it uses, so the two differ
 * only by package.
 */
class HouseOnlineModel: BaseModel<State>()
