/*
 * Supplies what Room needs to open KeywordDatabase. An open delegate creates, drops and validates
 * the Keyword table at version 3, an invalidation tracker watches that table, and the DAO is built
 * lazily. onOpen attaches the tracker that drives the DAO's LiveData. The type-converter and
 * auto-migration lists are empty, so version changes depend on the migration policy set on the
 * builder.
 */
package com.norladex.cloudCommunity.model.villagePost

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
class KeywordDatabase_Impl : KeywordDatabase() {
  /**
   * Lazy, so that one DAO is created per database instance, on the first getKeywordDao call.
   */
  private val _keywordDao: Lazy<KeywordDao_Impl> = lazy {
    KeywordDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "6a68873cbe04286b821d6d9c4a35f12b", "aea3420180920ebd6663060d21070182") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // keyword is the primary key, which is what lets the DAO's REPLACE insert overwrite the
        // existing row for that keyword.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Keyword` (`keyword` TEXT NOT NULL, `createAt` INTEGER NOT NULL, PRIMARY KEY(`keyword`))")
        // room_master_table keeps the identity hash, so a later open can tell whether the stored
        // schema matches this code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a68873cbe04286b821d6d9c4a35f12b')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Keyword`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up invalidation tracking on the opened connection; the DAO's LiveData relies on it
        // to rerun after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsKeyword: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, primary-key position, default value and origin;
        // createAt gets position 0 because it is not part of the key.
        _columnsKeyword.put("keyword", TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyword.put("createAt", TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeyword: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKeyword: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKeyword: TableInfo = TableInfo("Keyword", _columnsKeyword, _foreignKeysKeyword, _indicesKeyword)
        val _existingKeyword: TableInfo = TableInfo.read(connection, "Keyword")
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // counts as a mismatch, and the message shows both the expected and the found table.
        if (!_infoKeyword.equals(_existingKeyword)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Keyword(com.norladex.cloudCommunity.model.villagePost.Keyword).
              | Expected:
              |""".trimMargin() + _infoKeyword + """
              |
              | Found:
              |""".trimMargin() + _existingKeyword)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Keyword")
  }

  public override fun clearAllTables() {
    // Deletes the rows from Keyword, and false requests no foreign-key handling.
    super.performClear(false, "Keyword")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(KeywordDao::class, KeywordDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getKeywordDao(): KeywordDao = _keywordDao.value
}
