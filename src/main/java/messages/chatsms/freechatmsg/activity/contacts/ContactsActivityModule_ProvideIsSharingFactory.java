/*
 * Supplies a Boolean sharing flag to Dagger by calling ContactsActivityModule.provideIsSharing
 * with the ActContacts instance the provider returns on each get(). get() goes through the static
 * provideInstance, and create builds a factory from the module and provider.
 */
package messages.chatsms.freechatmsg.activity.contacts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsActivityModule_ProvideIsSharingFactory implements Factory<Boolean> {
  public final ContactsActivityModule module;

  public final Provider<ActContacts> activityProvider;

  public ContactsActivityModule_ProvideIsSharingFactory(ContactsActivityModule module, Provider<ActContacts> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Boolean get() {
    return provideInstance(module, activityProvider);
  }

  public static Boolean provideInstance(ContactsActivityModule module, Provider<ActContacts> activityProvider) {
    return provideIsSharing(module, activityProvider.get());
  }

  public static ContactsActivityModule_ProvideIsSharingFactory create(ContactsActivityModule module, Provider<ActContacts> activityProvider) {
    return new ContactsActivityModule_ProvideIsSharingFactory(module, activityProvider);
  }

  /**
   * Returns a primitive boolean, so no null check is needed; provideInstance and get box it into a
   * Boolean.
   */
  public static boolean provideIsSharing(ContactsActivityModule instance, ActContacts activity) {
    return instance.provideIsSharing(activity);
  }
}
