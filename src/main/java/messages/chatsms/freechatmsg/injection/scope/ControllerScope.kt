package messages.chatsms.freechatmsg.injection.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ControllerScope
