/*
 * Room DAO implementation that prepares two statement adapters for the `Vote` table from the
 * supplied database: one inserts with replace-on-conflict, the other updates the row matched by
 * `objectId`. Both bind the same nine columns in the same order. `dueDate` is stored as
 * milliseconds through `DateConverter`, and each Boolean flag is stored as 1 or 0. The adapters
 * are created once in `init` and reused for every entity bound.
 */
package com.norladex.cloudCommunity.vote

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.norladex.cloudCommunity.model.vote.Vote
import com.norladex.cloudCommunity.utils.DateConverter
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST")
public class VoteDaoImpl(
  __db: RoomDatabase,
) : VoteMarker {
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by both adapters to turn `dueDate` into a Long.
   */
  private val __dateConverter: DateConverter = DateConverter()

  private val __insertAdapterOfVote: EntityInsertAdapter<Vote>

  private val __updateAdapterOfVote: EntityDeleteOrUpdateAdapter<Vote>
  init {
    this.__db = __db
    this.__insertAdapterOfVote = object : EntityInsertAdapter<Vote>() {
      // With OR REPLACE, SQLite deletes any row that violates a uniqueness constraint before
      // inserting this one, so the insert never fails on a duplicate key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Vote` (`objectId`,`title`,`content`,`dueDate`,`approvedCount`,`disapprovedCount`,`isVoted`,`isDued`,`isVoting`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Vote) {
        statement.bindText(1, entity.objectId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.content)
        // Placeholder indices follow the column list in the query, so reordering columns requires
        // renumbering every bind.
        statement.bindLong(4, __dateConverter.toMillis(entity.dueDate))
        statement.bindLong(5, entity.approvedCount.toLong())
        statement.bindLong(6, entity.disapprovedCount.toLong())
        // Boolean columns hold integers, so true binds 1 and false binds 0.
        val _tmp: Int = if (entity.isVoted) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDued) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isVoting) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
      }
    }
    this.__updateAdapterOfVote = object : EntityDeleteOrUpdateAdapter<Vote>() {
      // OR ABORT cancels only this statement on a constraint violation. The tenth placeholder, in
      // the WHERE clause, is the current `objectId`, bound after the nine SET values.
      protected  override fun createQuery(): String = "UPDATE OR ABORT `Vote` SET `objectId` = ?,`title` = ?,`content` = ?,`dueDate` = ?,`approvedCount` = ?,`disapprovedCount` = ?,`isVoted` = ?,`isDued` = ?,`isVoting` = ? WHERE `objectId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Vote) {
        statement.bindText(1, entity.objectId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.content)
        statement.bindLong(4, __dateConverter.toMillis(entity.dueDate))
        statement.bindLong(5, entity.approvedCount.toLong())
        statement.bindLong(6, entity.disapprovedCount.toLong())
        val _tmp: Int = if (entity.isVoted) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDued) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isVoting) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        // Key for the WHERE clause
        statement.bindText(10, entity.objectId)
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because this DAO builds its `DateConverter` in the field above instead
     * of receiving one.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
  }
