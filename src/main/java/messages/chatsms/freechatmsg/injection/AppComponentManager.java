package messages.chatsms.freechatmsg.injection;

import android.app.Application;

/**
 * Builds the app's Dagger component once, from MsgAllApplication.onCreate, before any injection.
 */
public final class AppComponentManager {

    static AppComponent appComponent;

    private AppComponentManager() {
    }

    public static void init(Application application) {
        appComponent = DaggerAppComponent.builder().application(application).build();
    }
}
