/*
 * Abstract Room database base class that AppDatabase_Impl extends with the Vote table.
 */
package com.norladex.cloudCommunity.db

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase()
