package messages.chatsms.freechatmsg.injection

val appComponent: AppComponent
    get() = getAppComponent()
