package messages.chatsms.freechatmsg.activity.baseactivity

/** The view of an activity screen (MainActivity, ActGallery, ActContacts). */
interface MsgView<State> : MsgContractView<State>
