/*
 * Implements KeywordDao on top of a RoomDatabase. Inserts go through one reusable insert adapter
 * that binds the two Keyword columns. The list query is wrapped in LiveData, which the database's
 * invalidation tracker reruns when the Keyword table changes. Saving a keyword that is already
 * stored replaces its row, so the new createAt moves it to the top of the list.
 */
package com.norladex.cloudCommunity.model.villagePost

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
class KeywordDao_Impl(
  private val __db: RoomDatabase
) : KeywordDao{
  private val __insertAdapterOfKeyword: EntityInsertAdapter<Keyword>
  init {
    this.__insertAdapterOfKeyword = object : EntityInsertAdapter<Keyword>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Keyword` (`keyword`,`createAt`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Keyword) {
        // Bind positions start at 1 and follow the column order in the INSERT text.
        statement.bindText(1, entity.keyword)
        statement.bindLong(2, entity.createAt)
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction, and the caller suspends until
   * it finishes.
   */
  public override suspend fun insertKeyword(keyword: Keyword): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfKeyword.insert(_connection, keyword)
  }

  public override fun getKeywordListLiveData(): LiveData<List<Keyword>> {
    val _sql: String = "SELECT * FROM Keyword ORDER BY createAt DESC LIMIT 10 "
    // The false flag means the query is not run inside a transaction, and an empty table yields an
    // empty list.
    return __db.invalidationTracker.createLiveData(arrayOf("Keyword"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKeyword: Int = getColumnIndexOrThrow(_stmt, "keyword")
        val _columnIndexOfCreateAt: Int = getColumnIndexOrThrow(_stmt, "createAt")
        val _result: MutableList<Keyword> = mutableListOf()
        while (_stmt.step()) {
          val _item: Keyword
          val _tmpKeyword: String
          _tmpKeyword = _stmt.getText(_columnIndexOfKeyword)
          val _tmpCreateAt: Long
          _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt)
          _item = Keyword(_tmpKeyword,_tmpCreateAt)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a column lookup or a step throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
