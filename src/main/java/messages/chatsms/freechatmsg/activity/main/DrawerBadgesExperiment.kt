/*
 * An injectable class built from a Context, with no members.
 */
package messages.chatsms.freechatmsg.activity.main

import android.content.Context
import javax.inject.Inject

class DrawerBadgesExperiment @Inject constructor(context: Context)
