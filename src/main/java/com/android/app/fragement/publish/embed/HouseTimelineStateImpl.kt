/*
 * Maps one visit cell to the icon, text and colour of a progress status. Every getter checks the
 * same states in the same order: tab 1 (isViewing) first, then tab 2 with evaluateBtn 1
 * (isEvaluatePending), then the remaining cases. A null cell matches neither state, so it falls
 * through to the last branch of each getter.
 */
package com.android.app.fragement.publish.embed

import com.android.app.R
import com.alsavia.main.component.modelv3.PublishHouseVisitCell
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

class HouseTimelineStateImpl(visitCell: PublishHouseVisitCell?) {
    private val visitCell: PublishHouseVisitCell?

    init {
        this.visitCell = visitCell
    }

    /**
     * Returns 0 for viewing and for a pending evaluation. Otherwise a tabSupplementStatus of "1"
     * gives the failed icon, and any other value, including null, gives the success icon.
     */
    fun getStatusIconRes(): Int {
        if (isViewing()) {
            return 0
        }
        return if (isEvaluatePending()) {
            0
        } else if (visitCell?.tab == 1){
            R.mipmap.progress_tag_pending_icon
        }else if("1" == visitCell?.tabSupplementStatus){
            R.mipmap.progress_status_failed_icon
        } else {
            R.mipmap.progress_status_success_icon
        }
    }

    fun getStatusText(): String {
        if (isViewing()) {
            return ResUtil.getString3(
                NetUtil.instance.choose(
                    visitCell?.reportNotCompleted == 1,
                    R.string.str_progress_under_review,
                    R.string.str_view_report_title
                )
            )
        }
        return if (isEvaluatePending()) {
            ResUtil.getString3(
                NetUtil.instance.choose(
                    visitCell?.evaluateCompleted == 1,
                    R.string.str_evaluation_completed,
                    R.string.status_please_assess
                )
            )
        } else if (visitCell?.tab == 1){
            "待看房"
        }else{
            // Any other state shows tabSupplementStatusNote, or an empty string when the note or
            // the cell is null.
            visitCell?.tabSupplementStatusNote ?: ""
        }

    }

    fun getStatusColor(): Int {
        return if (isViewing()) {
            ResUtil.getColor2(
                NetUtil.instance.choose(
                    visitCell?.reportNotCompleted == 1,
                    R.color.video_progress_status_pending,
                    R.color.color_E9002B
                )
            )
        } else if (isEvaluatePending()) {
            ResUtil.getColor2(R.color.color_E9002B)
        } else {
            ResUtil.getColor2(R.color.color_progress_status_text)
        }
    }

    fun isViewing(): Boolean {
        return visitCell?.tab == 1
    }

    val isReportDone: Boolean
        get() = isViewing() && visitCell?.reportNotCompleted == 0

    fun isEvaluatePending(): Boolean {
        // The null check lets the smart cast reach tab and evaluateBtn. The cell counts as pending
        // only when tab is 2 and evaluateBtn is 1.
        return visitCell != null && visitCell.tab == 2 && visitCell.evaluateBtn == 1
    }
}
