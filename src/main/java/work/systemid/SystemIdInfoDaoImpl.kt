/*
 * Room data access for the SystemIdInfo table, which pairs a work_spec_id with an integer
 * system_id. The constructor builds an insert-or-replace adapter and a pooled delete statement.
 * Deletes run inside a transaction, and lookups read at most one row into a SystemIdInfo or return
 * null.
 */
package work.systemid

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement

class SystemIdInfoDaoImpl(
    private val __db: RoomDatabase
) : SystemIdInfoDao {
    private val __insertAdapterOfSystemIdInfo: EntityInsertionAdapter<SystemIdInfo>

    private val __deleteAdapterOfSystemIdInfo: SharedSQLiteStatement

    init {
        this.__insertAdapterOfSystemIdInfo = object : EntityInsertionAdapter<SystemIdInfo>(__db) {
            // A row that conflicts on a unique key is replaced instead of making the insert fail.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)"

            // Bind indices start at 1 and follow the order of the placeholders, so a null
            // workSpecId goes in as SQL NULL.
            override fun bind(statement: SupportSQLiteStatement, entity: SystemIdInfo) {
                val _tmpWorkSpecId: String? = entity.workSpecId
                if (_tmpWorkSpecId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, _tmpWorkSpecId)
                }
                statement.bindLong(2, entity.systemId.toLong())
            }
        }
        this.__deleteAdapterOfSystemIdInfo = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM `SystemIdInfo` WHERE `work_spec_id` = ?"
        }
    }

    public override fun deleteSystemIdInfo(workSpecId: String): Unit {
        // Room refuses this blocking call while a suspending transaction is active on the
        // database.
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __deleteAdapterOfSystemIdInfo.acquire()
        var _argIndex: Int = 1
        if (workSpecId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, workSpecId)
        }
        // If setTransactionSuccessful is not reached, endTransaction rolls the delete back.
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // The statement goes back to the shared pool only after the transaction ends, so the
            // next acquire can reuse it.
            __deleteAdapterOfSystemIdInfo.release(_stmt)
        }
    }

    public override fun findSystemIdInfo(workSpecId: String): SystemIdInfo? {
        val _sql: String = "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        // The pooled query is sized for one bound argument, the single placeholder in _sql.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (workSpecId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, workSpecId)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            // Columns are found by name, and a missing column throws instead of reading the wrong
            // index.
            val _cursorIndexOfWorkSpecId: Int = getColumnIndexOrThrow(_cursor, "work_spec_id")
            val _cursorIndexOfSystemId: Int = getColumnIndexOrThrow(_cursor, "system_id")
            val _result: SystemIdInfo?
            if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String
                _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId)
                val _tmpSystemId: Int
                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId)
                _result = SystemIdInfo(_tmpWorkSpecId,_tmpSystemId)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor and the pooled query are released even when mapping throws.
            _cursor.close()
            _statement.release()
        }
    }
}
