/*
 * Supplies a string-to-string chips map to Dagger's object graph by asking ContactsActivityModule
 * to build it from the ActContacts instance that the provider yields. get() delegates to the
 * static provideInstance, which resolves the activity afresh on each call and passes it to
 * provideChips. create is a static shortcut for the constructor.
 */
package messages.chatsms.freechatmsg.activity.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class ContactsActivityModule_ProvideChipsFactory implements Factory<HashMap<String, String>> {
  public final ContactsActivityModule module;

  public final Provider<ActContacts> activityProvider;

  public ContactsActivityModule_ProvideChipsFactory(ContactsActivityModule module, Provider<ActContacts> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return provideInstance(module, activityProvider);
  }

  public static HashMap<String, String> provideInstance(ContactsActivityModule module, Provider<ActContacts> activityProvider) {
    return provideChips(module, activityProvider.get());
  }

  public static ContactsActivityModule_ProvideChipsFactory create(ContactsActivityModule module, Provider<ActContacts> activityProvider) {
    return new ContactsActivityModule_ProvideChipsFactory(module, activityProvider);
  }

  public static HashMap<String, String> provideChips(ContactsActivityModule instance, ActContacts activity) {
    // If the module returns null, this throws a NullPointerException with the message below rather
    // than letting null be injected.
    return Preconditions.checkNotNull(instance.provideChips(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
