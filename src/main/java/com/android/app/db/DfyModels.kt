/*
 * Realm module that registers both search record classes as one schema.
 */
package com.android.app.db

import io.realm.annotations.RealmModule

@RealmModule(classes = [AdvSearchHistModel::class, SearchDestinationModel::class])
class DfyModels
