/*
 * Answers permission questions from the current state of the application context. Every call
 * checks afresh and nothing is cached.
 */
package messages.chatsms.freechatmsg.data.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import messages.chatsms.freechatmsg.domain.manager.PermissionManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionManagerImpl @Inject constructor(private val context: Context) : PermissionManager {

    override fun hasCalling(): Boolean = hasPermission(Manifest.permission.CALL_PHONE)

    /**
     * This is not a permission check: it reports whether notifications for the app are enabled.
     */
    override fun hasNotifications(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun hasContacts(): Boolean = hasPermission(Manifest.permission.READ_CONTACTS)

    /**
     * From Android 10 (Q) storage counts as granted without a check. Before that,
     * WRITE_EXTERNAL_STORAGE must be granted.
     */
    override fun hasStorage(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
