package messages.chatsms.freechatmsg.activity

/** A tap on a canned reply row of AdapterResponceSend: its position and text. */
interface OnClickLan {
    fun onClick(position: Int, name: String)
}
