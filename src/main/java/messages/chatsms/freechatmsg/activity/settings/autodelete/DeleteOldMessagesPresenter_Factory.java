/*
 * Builds DeleteOldMessagesPresenter objects from a Context and a Preferences. get defers to
 * provideInstance, which resolves both providers at call time, so every call constructs a new
 * presenter. create wraps a pair of providers in a factory. newDeleteOldMessagesPresenter skips
 * providers for callers that already hold both values.
 */
package messages.chatsms.freechatmsg.activity.settings.autodelete;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import messages.chatsms.freechatmsg.domain.util.Preferences;

public final class DeleteOldMessagesPresenter_Factory implements Factory<DeleteOldMessagesPresenter> {
  public final Provider<Context> contextProvider;

  public final Provider<Preferences> prefsProvider;

  public DeleteOldMessagesPresenter_Factory(Provider<Context> contextProvider,
      Provider<Preferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DeleteOldMessagesPresenter get() {
    return provideInstance(contextProvider, prefsProvider);
  }

  /**
   * Java evaluates arguments left to right, so the context provider is queried before the
   * preferences provider.
   */
  public static DeleteOldMessagesPresenter provideInstance(Provider<Context> contextProvider,
      Provider<Preferences> prefsProvider) {
    return new DeleteOldMessagesPresenter(contextProvider.get(), prefsProvider.get());
  }

  public static DeleteOldMessagesPresenter_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> prefsProvider) {
    return new DeleteOldMessagesPresenter_Factory(contextProvider, prefsProvider);
  }

  public static DeleteOldMessagesPresenter newDeleteOldMessagesPresenter(Context context,
      Preferences prefs) {
    return new DeleteOldMessagesPresenter(context, prefs);
  }
}
