/*
 * Stores reminders in one SQLite table and returns them as ModelReminder lists. Each public call
 * opens the database, runs one insert, full read or delete, and closes it in finally. Errors are
 * logged and swallowed: a failed insert or delete changes nothing, and a failed read returns the
 * rows collected so far. A version upgrade, or a table with too few columns, drops and recreates
 * the table, which discards saved reminders.
 */
package messages.chatsms.freechatmsg.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Color

class DatabaseReminderList(context: Context?) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        const val DB_NAME = "smsmessagedb"
        const val DB_VERSION = 2
        const val TABLE_NAME = "smsmessagedata"
        const val ID_COL = "id"
        const val UNIQID = "uniqid"
        const val COLOR = "color"
        const val NAME = "name"
        const val DATETIME = "datetime"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // The autoincrement id is never read back. Rows are matched by the uniqid text, which has
        // no unique constraint.
        val query =
            ("CREATE TABLE $TABLE_NAME($ID_COL INTEGER PRIMARY KEY AUTOINCREMENT, $UNIQID TEXT,$COLOR INTEGER,$NAME TEXT,$DATETIME TEXT)")
        db.execSQL(query)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    fun addNewReminder(uniqId: String?, color: Int?, name: String?, datetime: String?) {

        var db: SQLiteDatabase? = null
        try {
            db = this.writableDatabase
            val values = ContentValues()
            // Null arguments are stored as empty text, so every inserted row has all four columns
            // filled.
            values.put(UNIQID, uniqId ?: "")
            // Opaque ARGB default; readReminders falls back to the same value.
            values.put(COLOR, color ?: Color.parseColor("#FF28B6F6"))
            values.put(NAME, name ?: "")
            values.put(DATETIME, datetime ?: "")
            db.insert(TABLE_NAME, null, values)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db?.close()
        }

    }

    fun readReminders(): ArrayList<ModelReminder> {
        val reminders = ArrayList<ModelReminder>()
        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            db = this.readableDatabase
            cursor = db.rawQuery("SELECT * FROM $TABLE_NAME", null)
            // Recreate the table when it is missing columns of the current schema
            if (cursor.columnCount < 5) {
                db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
                onCreate(db)
            } else {
                if (cursor.moveToFirst()) {
                    do {
                        // Each row is built in its own try, so one unreadable row is skipped and
                        // the others are kept.
                        try {
                            val uniqId = getStringSafe(cursor, UNIQID)
                            val color = getIntSafe(cursor, COLOR, Color.parseColor("#FF28B6F6"))
                            val name = getStringSafe(cursor, NAME)
                            val datetime = getStringSafe(cursor, DATETIME)

                            reminders.add(ModelReminder(uniqId, color, name, datetime))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            db?.close()
        }

        return reminders
    }

    fun deleteReminder(uniqid: String) {
        var db: SQLiteDatabase? = null
        try {
            db = this.writableDatabase
            // Deletes every row whose uniqid equals the argument, duplicates included; if nothing
            // matches, nothing changes.
            db.delete(TABLE_NAME, "uniqid=?", arrayOf(uniqid))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db?.close()
        }
    }

    /**
     * getColumnIndex returns -1 for an absent column. That case, a NULL value and any exception
     * all return the default.
     */
    fun getStringSafe(cursor: Cursor, columnName: String, default: String = ""): String {
        try {
            val index = cursor.getColumnIndex(columnName)
            return if (index != -1) cursor.getString(index) ?: default else default
        } catch (e: Exception) {
            return default
        }
    }

    /**
     * Returns the default when the column is absent or when reading it throws.
     */
    fun getIntSafe(cursor: Cursor, columnName: String, default: Int = 0): Int {
        try {
            val index = cursor.getColumnIndex(columnName)
            return if (index != -1) cursor.getInt(index) else default
        } catch (e: Exception) {
            return default
        }
    }
}
