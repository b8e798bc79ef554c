/*
 * Singleton-style access to the same preferences file with nullable keys and values, plus a check
 * for a usable network. The first instance stores SharedPreferences in the companion, and the
 * static getters and setters use that shared field. Before any instance exists, writes are dropped
 * and reads return the default. Null defaults become an empty string, 0 or false.
 */
package messages.chatsms.freechatmsg.common.util

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class PrefUtils(context: Context) {

    companion object {
        var PREFERENCE = "smsMessanger"
        var isLoadAds = "1"
        /**
         * Set by every construction of the class, not only through getInstance.
         */
        var sharedPreferences: SharedPreferences? = null
        private var instance: PrefUtils? = null

        /**
         * Get singleton PrefUtils class instance
         *
         * @return PrefUtils
         */
        fun getInstance(ctx: Context): PrefUtils? {
            // Keeps the first instance; later calls return it whatever context they pass.
            if (instance == null) {
                instance = PrefUtils(ctx)
            }
            return instance
        }

        // SharedPreferences functions ------------------------------------------------
        fun putString(key: String?, value: String?) {
            sharedPreferences?.let {
                it.edit()?.putString(key, value)?.apply()
            }
        }

        fun getString(key: String?, value: String?): String {
            sharedPreferences?.let {
                return it.getString(key, value) ?: value ?: ""
            }
            return value ?: ""
        }

        /**
         * A null value is written as 0 instead of removing the key, so a later getInt returns 0
         * rather than the caller's default.
         */
        fun putInt(key: String?, value: Int?) {
            sharedPreferences?.let {
                it.edit()?.putInt(key, value ?: 0)?.apply()
            }
        }

        fun putBoolean(key: String?, value: Boolean?) {
            sharedPreferences?.let {
                it.edit()?.putBoolean(key, value ?: false)?.apply()
            }
        }

        fun getBoolean(key: String?, value: Boolean?): Boolean {
            sharedPreferences?.let {
                return it.getBoolean(key, value ?: false)
            }
            return value ?: false
        }

        fun getInt(key: String?, value: Int?): Int {
            sharedPreferences?.let {
                return it.getInt(key, value ?: 0)
            }
            return value ?: 0
        }

        /**
         * @return true if the active network uses Wi-Fi, cellular, Ethernet or Bluetooth.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            // Returns false when the service, the active network or its capabilities are missing.
            // It also returns false when the network has none of the four checked transports.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val network = connectivityManager.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    return true
                }
            }
            return false
        }

    }

    init {
        // Runs on each construction, so a direct PrefUtils(context) call also replaces the shared
        // field that every static method uses.
        sharedPreferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
    }
}
