/*
 * Realm migration that, only on an upgrade from schema version 1 to 2, adds a primitive int field
 * busType to AdvSearchHistModel when that class exists and lacks the field; every other version
 * pair changes nothing.
 */
package com.alsavia.nonui.db

import com.alsavia.nonui.util.printTagged
import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.RealmSchema

class AppMigration : RealmMigration {

    private val tag = "AppMigration"

    override fun migrate(
        realm: DynamicRealm, oldVersion: Long, newVersion: Long
    ) {
        "oldVersion::$oldVersion,newVersion::$newVersion".printTagged(tag)
        val schema: RealmSchema = realm.schema

        if (oldVersion == 1L && newVersion == 2L) {
            schema.get("AdvSearchHistModel")?.let { realmObjectSchema ->
                if (!realmObjectSchema.hasField("busType")) {
                    realmObjectSchema.addField("busType", Int::class.javaPrimitiveType!!)
                }
            }
        }
    }
}
