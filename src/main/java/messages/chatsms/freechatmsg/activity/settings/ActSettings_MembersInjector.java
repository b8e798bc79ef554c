/*
 * Fills the dependencies of an ActSettings instance from five providers. It routes every value
 * through the static inject helpers of ActMsgThemed_MembersInjector, so the settings screen is
 * populated by the same code path as its themed base type. The constructor and create only store
 * the providers and resolve nothing. Values are pulled when injectMembers runs, once per call, in
 * a fixed order: colors, conversation repository, message repository, phone number utils, then
 * preferences.
 */
package messages.chatsms.freechatmsg.activity.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed_MembersInjector;
import messages.chatsms.freechatmsg.common.util.Colors;
import messages.chatsms.freechatmsg.data.util.PhoneNumberUtils;
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository;
import messages.chatsms.freechatmsg.domain.repository.MessageRepository;
import messages.chatsms.freechatmsg.domain.util.Preferences;

public final class ActSettings_MembersInjector implements MembersInjector<ActSettings> {
  public final Provider<Colors> colorsProvider;

  public final Provider<ConversationRepository> conversationRepoProvider;

  public final Provider<MessageRepository> messageRepoProvider;

  public final Provider<PhoneNumberUtils> phoneNumberUtilsProvider;

  public final Provider<Preferences> prefsProvider;

  public ActSettings_MembersInjector(Provider<Colors> colorsProvider,
      Provider<ConversationRepository> conversationRepoProvider,
      Provider<MessageRepository> messageRepoProvider,
      Provider<PhoneNumberUtils> phoneNumberUtilsProvider,
      Provider<Preferences> prefsProvider) {
    this.colorsProvider = colorsProvider;
    this.conversationRepoProvider = conversationRepoProvider;
    this.messageRepoProvider = messageRepoProvider;
    this.phoneNumberUtilsProvider = phoneNumberUtilsProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Static alternative to the constructor with the same argument order; swapping two same-typed
   * arguments would not compile here because every provider has a distinct type.
   */
  public static MembersInjector<ActSettings> create(Provider<Colors> colorsProvider,
      Provider<ConversationRepository> conversationRepoProvider,
      Provider<MessageRepository> messageRepoProvider,
      Provider<PhoneNumberUtils> phoneNumberUtilsProvider,
      Provider<Preferences> prefsProvider) {
    return new ActSettings_MembersInjector(colorsProvider, conversationRepoProvider, messageRepoProvider, phoneNumberUtilsProvider, prefsProvider);
  }

  /**
   * Nothing is cached between calls, so injecting twice calls get() on each provider again and
   * overwrites the earlier values. Whether the same object comes back depends on how each provider
   * is scoped.
   */
  @Override
  public void injectMembers(ActSettings instance) {
    ActMsgThemed_MembersInjector.injectColors(instance, colorsProvider.get());
    ActMsgThemed_MembersInjector.injectConversationRepo(instance, conversationRepoProvider.get());
    ActMsgThemed_MembersInjector.injectMessageRepo(instance, messageRepoProvider.get());
    ActMsgThemed_MembersInjector.injectPhoneNumberUtils(instance, phoneNumberUtilsProvider.get());
    ActMsgThemed_MembersInjector.injectPrefs(instance, prefsProvider.get());
  }
}
