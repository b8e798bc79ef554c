/*
 * Holds what the settings screen shows, filled in by the presenter's preference and sync
 * subscriptions; these defaults apply only until those subscriptions first emit.
 */
package messages.chatsms.freechatmsg.activity.settings

import messages.chatsms.freechatmsg.domain.repository.SyncRepository

/**
 * nightModeId, sendDelayId and textSizeId are indexes into the presenter's label arrays, but
 * maxMmsSizeId holds the size value itself. autoDelete is a day count, and 0 is stored without a
 * warning.
 */
data class SettingsState(
    val nightModeSummary: String = "",
    val nightModeId: Int = 0,
    val nightStart: String = "",
    val nightEnd: String = "",
    val black: Boolean = false,
    val autoEmojiEnabled: Boolean = true,
    val sendDelaySummary: String = "",
    val sendDelayId: Int = 0,
    val deliveryEnabled: Boolean = false,
    val signature: String = "",
    val textSizeSummary: String = "",
    val textSizeId: Int = 1,
    val autoColor: Boolean = true,
    val stripUnicodeEnabled: Boolean = false,
    val mobileOnly: Boolean = false,
    val autoDelete: Int = 0,
    val longAsMms: Boolean = false,
    val maxMmsSizeSummary: String = "",
    val maxMmsSizeId: Int = 300,
    val syncProgress: SyncRepository.SyncProgress = SyncRepository.SyncProgress.Idle
)
