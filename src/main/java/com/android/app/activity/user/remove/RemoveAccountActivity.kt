/*
 * Lets the user pick a cancellation reason from a radio group and sends the checked button's text
 * as the "reason" extra to RemoveWarnActivity, which is started for a result. Tapping the next
 * view with nothing checked only shows a toast and starts nothing.
 */
package com.android.app.activity.user.remove

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.RadioButton
import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.databinding.ActivityRemoveAccountBinding
import com.android.lib.toast.UI

class RemoveAccountActivity : AppBaseActivity() {
    private lateinit var binding: ActivityRemoveAccountBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoveAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        binding.nextView.setOnClickListener { onViewClick(it) }
    }

    fun onViewClick(view: View?) {
        // checkedRadioButtonId is -1 when no button in the group is checked, so any negative id
        // means no reason was chosen.
        if (binding.reasonRadioGroup.checkedRadioButtonId < 0) {
            UI.showToast("请选择注销原因")
        } else {
            val reasonRadioButton =
                binding.reasonRadioGroup.findViewById<View>(binding.reasonRadioGroup.checkedRadioButtonId) as RadioButton
            // The button's displayed label, not its id, becomes the reason passed on.
            val selectReason = reasonRadioButton.text.toString()

            val intent = Intent()
            intent.putExtra("reason", selectReason)
            intent.setClass(this, RemoveWarnActivity::class.java)
            startActivityForResult(intent, 10010)
        }
    }
}
