/*
 * Hosts one fragment. onCreate inflates the layout, builds a HouseIntroduceFragment whose
 * arguments set useType to a fixed string, and puts it in the container under the tag "test".
 * onClick starts InviteFriendsActivity.
 */
package com.zenmetor.component.detail.house

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.share.InviteFriendsActivity
import com.zenmetor.mgr.KKCompatActivity
import com.zenmetor.ui.CommonFragment

class HouseDetailActivity : KKCompatActivity() {

    fun onClick(v: View) {
        startActivity(Intent(this, InviteFriendsActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detail_component_house)
        val file : CommonFragment = HouseIntroduceFragment()
        val bundle = Bundle()
        val string = "testDataAccess"
        bundle.putString("useType", string)
        file.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container, so when onCreate runs again only
        // this new fragment remains there.
        transaction.replace(R.id.container, file, "test")
        transaction.commit()
    }
}
