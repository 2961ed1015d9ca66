/*
 * Shows the invite description screen. dataSetting inflates the binding and sets it as the content
 * view, so it must run before onClick or uiSetting read the lateinit binding. Tapping the detail
 * button opens InvitePosterActivity.
 */
package com.zenmetor.component.detail.share

import android.content.Intent
import android.view.View

import com.zenmetor.component.detail.databinding.DetailInviteFriendsDescriptionBinding
import com.zenmetor.ui.base.KKActivity

/*
 *        邀新说明
 */

class InviteFriendsActivity : KKActivity() {
    private lateinit var binding: DetailInviteFriendsDescriptionBinding
    override val layoutId: Int
        get() = 0

    override fun dataSetting() {
        binding=DetailInviteFriendsDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun onClick(v: View?) {
        if (v == binding.detailButton) {
            startActivity(Intent(this, InvitePosterActivity::class.java))
        }
    }

    override fun uiSetting() {
        // Hides the navigation bar's second child, if it has one; a bar with fewer children is
        // left unchanged.
        val childAt = binding.navigateBar.getChildAt(1) ?: return
        childAt.visibility = View.GONE
    }
}
