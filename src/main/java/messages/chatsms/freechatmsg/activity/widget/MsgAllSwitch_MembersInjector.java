/*
 * Sets a MsgAllSwitch's colors and prefs fields. The injector keeps one Provider for each of them.
 * injectMembers fetches Colors first and Preferences second, passing each value to its static
 * inject method, which assigns the field without any checks.
 */
package messages.chatsms.freechatmsg.activity.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import messages.chatsms.freechatmsg.common.util.Colors;
import messages.chatsms.freechatmsg.domain.util.Preferences;

public final class MsgAllSwitch_MembersInjector implements MembersInjector<MsgAllSwitch> {
  public final Provider<Colors> colorsProvider;

  public final Provider<Preferences> prefsProvider;

  public MsgAllSwitch_MembersInjector(Provider<Colors> colorsProvider,
      Provider<Preferences> prefsProvider) {
    this.colorsProvider = colorsProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MsgAllSwitch> create(Provider<Colors> colorsProvider,
      Provider<Preferences> prefsProvider) {
    return new MsgAllSwitch_MembersInjector(colorsProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MsgAllSwitch instance) {
    // The two assignments touch separate fields, so their order only matters if a provider's get
    // has side effects.
    injectColors(instance, colorsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectColors(MsgAllSwitch instance, Colors colors) {
    instance.colors = colors;
  }

  /**
   * Writes the value as given, so a null from the provider would be stored too.
   */
  public static void injectPrefs(MsgAllSwitch instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
