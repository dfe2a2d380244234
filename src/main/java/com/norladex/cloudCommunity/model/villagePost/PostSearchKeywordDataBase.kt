/*
 * Caches one KeywordDatabase per name, built on the first request with destructive fallback, so a
 * version change without a migration wipes the stored keywords.
 */
package com.norladex.cloudCommunity.model.villagePost

import android.content.Context
import androidx.room.Room

// One database instance per database name
private var instanceMap: MutableMap<String, KeywordDatabase> = mutableMapOf()

fun getDatabase(context: Context, databaseName: String): KeywordDatabase {
    // The class-object lock stops two concurrent first calls for the same name from each building
    // a database.
    synchronized(KeywordDatabase::class) {
        if (!instanceMap.containsKey(databaseName)) {
            instanceMap.put(
                databaseName,
                Room.databaseBuilder(
                    context.applicationContext,
                    KeywordDatabase::class.java,
                    databaseName
                )
                    .fallbackToDestructiveMigration()
                    .build()
            )
        }
    }
    return instanceMap.getValue(databaseName)
}
