package messages.chatsms.freechatmsg.injection

fun getAppComponent(): AppComponent = AppComponentManager.appComponent
