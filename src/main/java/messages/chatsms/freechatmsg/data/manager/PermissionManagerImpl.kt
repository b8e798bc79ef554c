package messages.chatsms.freechatmsg.data.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import messages.chatsms.freechatmsg.domain.manager.PermissionManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionManagerImpl @Inject constructor(private val context: Context) : PermissionManager {

    override fun hasCalling(): Boolean = hasPermission(Manifest.permission.CALL_PHONE)

    override fun hasNotifications(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun hasContacts(): Boolean = hasPermission(Manifest.permission.READ_CONTACTS)

    private fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
