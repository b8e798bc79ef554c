package messages.chatsms.freechatmsg.common

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

/** The change between the controllers of a screen: a short fade. */
class MsgAllChangeHandler : FadeChangeHandler()
