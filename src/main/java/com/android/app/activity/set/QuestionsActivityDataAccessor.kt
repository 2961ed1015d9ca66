/*
 * Reads and writes QuestionsActivity's nextAliJump under the key "nextAliJump". getData sets the
 * field only when that key exists, so a fresh start keeps its default of false.
 */
package com.android.app.activity.set

import android.os.Bundle
import com.thirtydegreesray.dataautoaccess.DataAutoAccess

/**
 * 数据自动访问器
 */
class `QuestionsActivity$$DataAccessor`<T : QuestionsActivity> : DataAutoAccess.DataAccessor<T> {
    override fun getData(target: T, savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("nextAliJump")) {
            target.nextAliJump = DataAutoAccess.getCastData("nextAliJump", savedInstanceState) as Boolean
        }
    }

    override fun saveData(target: T, outState: Bundle) {
        outState.putBoolean("nextAliJump", target.nextAliJump)
    }

}
