/*
 * Shows a full-screen dialog about a failed reservation and the tickets given for it. The count
 * and type arguments, set before it is shown, decide in onActivityCreated which icon and text
 * appear and which ticket type is stored. Either button then calls takeCompensation. For NEED_TAKE
 * that sends a request through NetWaitDialog and closes when it ends; for any other type it closes
 * at once.
 */
package com.android.app.module.advertisement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.app.R
import com.android.app.databinding.FragmentReserveFailureCompenstaionBinding
import com.android.app.provider.GistHelper
import com.alsavia.nonui.base.AppConfig
import com.braledex.network.net.URL
import com.zenmetor.ui.widgets.bindClickListeners
import com.zenmetor.ui.widgets.dialog.BaseDialog
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class ReserveFailureCompensationFragment : BaseDialog() {

    private lateinit var vBind: FragmentReserveFailureCompenstaionBinding

    private var netWaitDialog: NetWaitDialog? = null
    /**
     * Stays NEED_TAKE unless the type argument names RECEIVE_DIRECTLY, and decides whether closing
     * first sends the claim request.
     */
    private var ticketsType = TicketsType.NEED_TAKE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBind = FragmentReserveFailureCompenstaionBinding.inflate(inflater)

        bindClickListeners(vBind.root, R.id.close_iv, R.id.take_tip_btn)

        return vBind.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val count = arguments?.getInt("count") ?: 0

        // Any positive count other than 2, such as 3, hides the second ticket icon and shows the
        // count as text ("x 3张"); 0, a missing argument or exactly 2 keeps the default layout.
        if (count > 0 && count != 2) {
            vBind.secondTicketIcon.visibility = View.GONE
            vBind.multiTicketText.text = "x ${count}张"
            vBind.multiTicketText.visibility = View.VISIBLE
            vBind.topTipsIcon.setImageResource(R.drawable.reserve_failure_tips)
        }

        val type = arguments?.getString("type") ?: ""
        // A missing or unknown type leaves NEED_TAKE in place.
        if (TicketsType.RECEIVE_DIRECTLY.name == type) {
            ticketsType = TicketsType.RECEIVE_DIRECTLY
            vBind.topTipsIcon.setImageResource(R.drawable.direct_tips)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Closing with the X also claims the tickets, just as the take button does.
            R.id.take_tip_btn, R.id.close_iv -> {
                takeCompensation()
            }
        }
    }

    private fun takeCompensation() {
        netWaitDialog = NetWaitDialog.createNonCancelableInFragment(netWaitDialog, this)
        when (ticketsType) {
            TicketsType.NEED_TAKE -> {
                // The success and failure callbacks both close the dialog, so a failed request
                // still dismisses it.
                netWaitDialog
                    ?.add(
                        GistHelper.gist().getUrl(URL.RESERVE_FAILURE_COMPENSATION.toString()),
                        { closeDialog() },
                        { closeDialog() }
                    )
            }
            else -> {
                closeDialog()
            }
        }
    }

    private fun closeDialog() {
        // The wait dialog goes first; dismissAllowingStateLoss lets the close go through even
        // after the host's state is saved.
        NetWaitDialog.dismissSafely(netWaitDialog)
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog.window
        val windowParams = window?.attributes
        // Sizes the window to the full screen from AppConfig before setShowPosition adjusts the
        // same params.
        windowParams?.width = AppConfig.INSTANT.screenWidth
        windowParams?.height = AppConfig.INSTANT.screenHeight
        setShowPosition(windowParams)
        window?.attributes = windowParams
    }
}
