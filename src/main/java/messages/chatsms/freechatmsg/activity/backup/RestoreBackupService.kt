/*
 * Restores one backup file as a foreground service. start() passes the file URI as the intent's
 * data. onStartCommand shows the backup notification, copies restore progress into it and runs the
 * restore on the io scheduler. When the restore ends, with or without an error, the service
 * removes its notification and stops; onDestroy disposes both subscriptions.
 */
package messages.chatsms.freechatmsg.activity.backup

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import dagger.android.AndroidInjection
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import messages.chatsms.freechatmsg.domain.repository.BackupRepository
import javax.inject.Inject

/** Runs a restore in the foreground, its progress in the backup notification, and stops when it ends. */
class RestoreBackupService : Service() {

    @Inject lateinit var backupRepo: BackupRepository
    @Inject lateinit var notificationManager: NotificationManager

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An intent without a file ends this start at once.
        val uri = intent?.data ?: return START_NOT_STICKY.also { stopSelf(startId) }
        val notification = notificationManager.getNotificationForBackup()
        // From Q on, the foreground type is given as data sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification.build())
        }

        disposables.add(backupRepo.restoreProgress.subscribe { progress ->
            val running = progress as? BackupRepository.Progress.Running
            // A Running state shows count of max; any other state shows an empty bar,
            // indeterminate when that state says so, and no text.
            notification.setProgress(running?.max ?: 0, running?.count ?: 0, progress.indeterminate)
            notification.setContentText(running?.let { getString(R.string.backup_progress_running, it.count, it.max) })
            // Updates are skipped while the user has notifications turned off.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification.build())
            }
        })

        // onErrorComplete turns a failed restore into completion, so after the stack trace is
        // printed the stop below runs in both cases.
        disposables.add(Completable.fromAction { backupRepo.performRestore(uri) }
            .subscribeOn(Schedulers.io())
            .doOnError { it.printStackTrace() }
            .onErrorComplete()
            .subscribe {
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                // stopSelf(startId) stops the service only if no later start has arrived.
                stopSelf(startId)
            })
        // The system does not restart the service if the process dies during a restore.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = -1

        /**
         * startForegroundService is paired with the startForeground call made in onStartCommand.
         */
        fun start(context: Context, backup: Uri) {
            ContextCompat.startForegroundService(context, Intent(context, RestoreBackupService::class.java).setData(backup))
        }
    }
}
