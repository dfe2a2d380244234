/*
 * Room's implementation of AppDatabase for one table, Vote. Room calls createOpenDelegate when the
 * database opens. The delegate it returns creates or drops the table, starts invalidation
 * tracking, and checks that the table on disk matches the expected columns. The remaining
 * overrides give Room fixed answers: the tables to track and clear, the converters the DAO needs,
 * and an empty set of auto-migrations. The single VoteDaoImpl is built lazily and shares this
 * database instance.
 */
package com.norladex.cloudCommunity.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.norladex.cloudCommunity.vote.VoteDaoImpl
import com.norladex.cloudCommunity.vote.VoteMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on first access only, so each database instance holds at most one VoteDaoImpl.
     */
    private val _voteDao: Lazy<VoteDaoImpl> = lazy {
        VoteDaoImpl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 2, followed by the identity hash and the legacy hash that Room compares
        // with the hash recorded in the file to detect schema changes.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, 
                "50398cf6f11675f58c6d4df8b7d4322f", "2905ae9110057e6da3137b8929293483") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Every column is NOT NULL and objectId is the primary key, so inserting a Vote
                // with an objectId that already exists conflicts with the stored row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Vote` (`objectId` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `dueDate` INTEGER NOT NULL, `approvedCount` INTEGER NOT NULL, `disapprovedCount` INTEGER NOT NULL, `isVoted` INTEGER NOT NULL, `isDued` INTEGER NOT NULL, `isVoting` INTEGER NOT NULL, PRIMARY KEY(`objectId`))")
                // Records the current identity hash in a single row so that later opens can detect
                // a changed schema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'50398cf6f11675f58c6d4df8b7d4322f\')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only Vote is dropped, and the room_master_table bookkeeping stays.
                connection.execSQL("DROP TABLE IF EXISTS `Vote`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starts observing table changes on this connection so that queries watching Vote
                // are notified of writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Room's helper removes full-text-search sync triggers before a migration runs,
                // which has no effect here because no FTS table is declared.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection):
                    RoomOpenDelegate.ValidationResult {
                // Each Column records name, affinity, NOT NULL flag and primary-key position (1
                // for objectId, 0 for the others), with no default value.
                val _columnsVote: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsVote.put("objectId", TableInfo.Column("objectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVote.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVote.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVote.put("dueDate", TableInfo.Column("dueDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVote.put("approvedCount", TableInfo.Column("approvedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVote.put("disapprovedCount", TableInfo.Column("disapprovedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVote.put("isVoted", TableInfo.Column("isVoted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVote.put("isDued", TableInfo.Column("isDued", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsVote.put("isVoting", TableInfo.Column("isVoting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysVote: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesVote: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoVote: TableInfo = TableInfo("Vote", _columnsVote, _foreignKeysVote, _indicesVote)
                // Reads the live table's columns, foreign keys and indices from the open
                // connection for comparison.
                val _existingVote: TableInfo = TableInfo.read(connection, "Vote")
                // Any difference in columns, keys or indices fails validation, and the message
                // lists the expected and found table descriptions.
                if (!_infoVote.equals(_existingVote)) {
                    return RoomOpenDelegate.ValidationResult(false, "Vote(com.norladex.cloudCommunity.model.vote.Vote).\n Expected:\n" + _infoVote + "\n Found:\n" + _existingVote)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
        // No shadow tables or views are mapped, so Vote is the only table whose writes trigger
        // invalidation.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Vote")
    }

    public override fun clearAllTables() {
        // false tells Room that the schema has no foreign keys, so the deletes run without
        // handling foreign-key constraints.
        super.performClear(false, "Vote")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
                mutableMapOf()
        // Room checks that every converter VoteDaoImpl reports as required has been supplied
        // before the DAO for VoteMarker is used.
        _typeConvertersMap.put(VoteMarker::class, VoteDaoImpl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // Returns an empty set because no auto-migration specs are declared.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        // Returns an empty list, so Room runs no automatic migration between schema versions.
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }
}
