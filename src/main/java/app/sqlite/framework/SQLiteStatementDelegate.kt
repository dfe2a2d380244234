/*
 * Wraps a platform SQLiteStatement, inheriting the binding calls and forwarding each execution
 * call.
 */
package app.sqlite.framework

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The same statement is handed to the superclass, so bindings and execution act on one object.
 */
class SQLiteStatementDelegate(private val delegate: SQLiteStatement) :
    SQLiteProgramDelegate(delegate), SupportSQLiteStatement {
    override fun execute() {
        return delegate.execute()
    }

    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()

    override fun executeInsert(): Long = delegate.executeInsert()

    override fun simpleQueryForLong(): Long = delegate.simpleQueryForLong()

    /**
     * Returns null when the query's single value is null.
     */
    override fun simpleQueryForString(): String? = delegate.simpleQueryForString()

}
