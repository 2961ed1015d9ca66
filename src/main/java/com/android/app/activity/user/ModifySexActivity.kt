/*
 * Lets the user pick one of two gender options, marks the pick on screen and sends it to the
 * server straight away. onCreate shows the stored sex as the starting mark. Each click sets
 * gender, redraws the marks, shows a wait dialog and sends a ModifyAccountRequest with that gender
 * and the stored user name. Only a successful response saves the new sex to UserStore and closes
 * the screen; any failure dismisses the dialog and shows a toast.
 */
package com.android.app.activity.user

import android.os.Bundle
import android.view.View
import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.databinding.ActivityModifySexBinding
import com.android.lib.toast.UI
import com.android.volley.VolleyError
import com.android.app.provider.modelv3.BaseModelV3
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.ModifyAccountRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class ModifySexActivity : AppBaseActivity() {
    /**
     * Holds 1 or 0 with the same meaning as updateGenderViews; the response callback reads it
     * again to choose the string saved in UserStore.
     */
    var gender = 0
    var waitDialog: NetWaitDialog = NetWaitDialog()

    // sex: 1 为男，0 为女
    private fun updateGenderViews(sex: Int) {
        // Only 0 shows the women mark; any other value, such as 1 or 2, shows the men mark.
        if (sex == 0) {
            findViewById<View>(R.id.ivMenSeleted)!!.setVisibility(View.INVISIBLE)
            findViewById<View>(R.id.ivWomenSeleted)!!.setVisibility(View.VISIBLE)
        } else {
            findViewById<View>(R.id.ivMenSeleted)!!.setVisibility(View.VISIBLE)
            findViewById<View>(R.id.ivWomenSeleted)!!.setVisibility(View.INVISIBLE)
        }
    }

    private lateinit var binding: ActivityModifySexBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifySexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the exact string "male" selects men, so null or "female" both start on women.
        updateGenderViews(if ("male" == UserStore.getSex()) 1 else 0)
        binding.lyMen?.setOnClickListener(this)
        binding.lyWomen?.setOnClickListener( this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lyMen -> {
                gender = 1
                updateGenderViews(gender)
            }
            R.id.lyWomen -> {
                gender = 0
                updateGenderViews(gender)
            }
        }
        // The dialog is shown before the request is sent, and both response callbacks dismiss it.
        waitDialog.showInActivity(this)
        ServiceUtils.requestWithParams(
            ModifyAccountRequest().apply {
                setGenders(gender)
                setUsername(UserStore.getName())
            },
            BaseModelV3::class.java,
            object : ResponseListener<BaseModelV3> {
                override fun onSuccessResponse(baseModelV3: BaseModelV3) {
                    waitDialog.dismiss()
                    if (BaseModelV3.respOk(baseModelV3)) {
                        // The sex is saved only after the server accepts it; 1 becomes "male",
                        // which onCreate reads on the next visit.
                        UserStore.setSex(if (gender == 1) "male" else "female")
                        finish()
                    } else {
                        UI.showToast(baseModelV3.errorCodeMsg ?: "修改信息异常")
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    waitDialog.dismiss()
                    val msg = ErrorAnalysis.extractErrorMessage(error.networkResponse)
                    // Falls back to the fixed message when no message can be extracted from the
                    // network response.
                    UI.showToast(if (msg != null) msg else "修改信息异常")
                }
            })
    }
}
