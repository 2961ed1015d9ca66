package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

/**
 * Answer of the appointment time-block list request.
 */
class ReserveBlockTimeModel : BaseModelV3()
