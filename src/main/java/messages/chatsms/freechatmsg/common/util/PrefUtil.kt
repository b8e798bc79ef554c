/*
 * Static wrapper around one private SharedPreferences file, plus storage of a string list as one
 * delimited string. getInstance must run before any other call. Until then every put is silently
 * dropped and every get returns the caller's default. Writes use apply, so they are saved in the
 * background while later reads already see the new value.
 */
package messages.chatsms.freechatmsg.common.util

import android.content.Context
import android.content.SharedPreferences

class PrefUtil {

    companion object {
        private var PREFERENCE = "smsMessanger"
        private var sharedPreferences: SharedPreferences? = null
        /**
         * It returns nothing and reopens the file on each call. The file name matches PrefUtils,
         * so both classes read and write the same values.
         */
        fun getInstance(ctx: Context) {
            sharedPreferences = ctx.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
        }

        // SharedPreferences functions ------------------------------------------------
        fun putString(key: String, value: String) {
            sharedPreferences?.let {
                it.edit()?.putString(key, value)?.apply()
            }
        }

        fun getString(key: String, value: String): String {
            sharedPreferences?.let {
                return it.getString(key, value) ?: value
            }
            return value
        }

        fun putInt(key: String, value: Int) {
            sharedPreferences?.let {
                it.edit()?.putInt(key, value)?.apply()
            }
        }

        fun putLong(key: String, value: Long) {
            sharedPreferences?.let {
                it.edit()?.putLong(key, value)?.apply()
            }
        }

        fun putFloat(key: String, value: Float) {
            sharedPreferences?.let {
                it.edit()?.putFloat(key, value)?.apply()
            }
        }

        fun putBoolean(key: String, value: Boolean) {
            sharedPreferences?.let {
                it.edit()?.putBoolean(key, value)?.apply()
            }
        }

        fun getBoolean(key: String, value: Boolean): Boolean {
            sharedPreferences?.let {
                return it.getBoolean(key, value)
            }
            return value
        }

        fun getInt(key: String, value: Int): Int {
            sharedPreferences?.let {
                return it.getInt(key, value)
            }
            return value
        }

        fun getLong(key: String, value: Long): Long {
            sharedPreferences?.let {
                return it.getLong(key, value)
            }
            return value
        }

        fun getFloat(key: String, value: Float): Float {
            sharedPreferences?.let {
                return it.getFloat(key, value)
            }
            return value
        }


        fun putListString(key: String, list: ArrayList<String>) {


            // Items must not contain this delimiter, or they come back split into extra items.
            val delimiter = "‚‗‚"
            PrefUtil.putString(key, list.joinToString(delimiter))
        }

        fun getListString(key: String): ArrayList<String> {
            val storedString = PrefUtil.getString(key, "")
            // An empty list is stored as an empty string and reads back as an empty list. A list
            // holding a single empty string also reads back empty. For example, [a, b] is stored
            // as a, delimiter, b and splits back into [a, b].
            if (storedString.isEmpty()) return ArrayList()
            val delimiter = "‚‗‚"
            return ArrayList(storedString.split(delimiter))
        }
    }
}
