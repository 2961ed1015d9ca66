/*
 * Derives the text and colour of a timeline action from a mode number and an order card, both
 * stored by bind, which must run before any getter. Mode 1 is the complain branch, and mode 2 with
 * evaluateBtn equal to 1 is the evaluate branch; each getter tests complain first, so that branch
 * wins.
 */
package com.alsavia.main.component.adapter

import com.alsavia.main.component.model.ReserveOrderCard
import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

class CustomerTimelineStateImpl {
    private var card: ReserveOrderCard? = null
    private var type: Int = 0

    fun bind(type: Int, card: ReserveOrderCard?) {
        this.card = card
        this.type = type
    }

    fun getTextColor(): Int {
        return when {
            isComplainMode() -> ResUtil.getColor2(
                NetUtil.choose(card?.reportNotCompleted == 1, R.color.font_grey, R.color.font_blue)
            )
            canEvaluate() -> ResUtil.getColor2(R.color.font_blue)
            else -> ResUtil.getColor2(R.color.font_black_333)
        }
    }

    fun isComplainMode(): Boolean {
        return type == 1
    }

    fun canComplain(): Boolean {
        // A null card makes the comparison false, so complaining stays off until bind supplies a
        // card whose reportNotCompleted is 0.
        return isComplainMode() && card?.reportNotCompleted == 0
    }

    fun canEvaluate(): Boolean {
        return type == 2 && card?.evaluateBtn == 1
    }

    fun getActionText(): String {
        // Any other mode, or mode 2 without evaluateBtn 1, yields an empty string, matching the
        // black colour branch of getTextColor.
        return when {
            isComplainMode() -> ResUtil.getString(
                NetUtil.choose(
                    card?.reportNotCompleted == 1,
                    R.string.main_has_complained, R.string.main_complain
                )
            )
            canEvaluate() -> ResUtil.getString(
                NetUtil.choose(
                    card?.evaluateCompleted == 1,
                    R.string.adviser_check_evaluation,
                    R.string.adviser_service_evaluation
                )
            )
            else -> ""
        }
    }
}
