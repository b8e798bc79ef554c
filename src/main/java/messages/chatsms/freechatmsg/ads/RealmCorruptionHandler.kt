/*
 * Deletes the app's default Realm so that a corrupted database can be recreated. An atomic flag
 * lets only one recovery run at a time, and a call made during a running recovery returns without
 * doing anything.
 */
package messages.chatsms.freechatmsg.ads

import io.realm.Realm
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Recovers from a corrupted default Realm by deleting it, falling back to
 * removing the "default.realm*" files directly if the deletion fails.
 */
object RealmCorruptionHandler {

    @JvmField
    val isRecovering = AtomicBoolean(false)

    fun recover() {
        // getAndSet claims the flag in one atomic step, so two threads cannot both pass this
        // check.
        if (isRecovering.getAndSet(true)) return

        try {
            try {
                // With no default configuration there is nothing to delete. The finally block
                // still clears the flag.
                val config = Realm.getDefaultConfiguration() ?: return
                Realm.deleteRealm(config)
            } catch (e: Exception) {
                try {
                    val config = Realm.getDefaultConfiguration() ?: return
                    val realmPath = config.path
                    if (realmPath != null) {
                        val parentDir = File(realmPath).parentFile
                        // Files are matched by the "default.realm" name prefix, and any matching
                        // file in that directory is removed.
                        parentDir?.listFiles()?.forEach { file ->
                            if (file.name.startsWith("default.realm")) {
                                file.delete()
                            }
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        } finally {
            // The reset runs on every exit path, early returns included, so a later corruption can
            // start recovery again.
            isRecovering.set(false)
        }
    }
}
