/*
 * Sets the colors and navigator fields of a ProfilePicView. One Provider is stored per dependency,
 * from the constructor or from create. injectMembers takes Colors and then Navigator from them,
 * and each static inject method assigns its single field directly.
 */
package messages.chatsms.freechatmsg.activity.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import messages.chatsms.freechatmsg.common.Navigator;
import messages.chatsms.freechatmsg.common.util.Colors;

public final class ProfilePicView_MembersInjector implements MembersInjector<ProfilePicView> {
  public final Provider<Colors> colorsProvider;

  public final Provider<Navigator> navigatorProvider;

  public ProfilePicView_MembersInjector(Provider<Colors> colorsProvider,
      Provider<Navigator> navigatorProvider) {
    this.colorsProvider = colorsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ProfilePicView> create(Provider<Colors> colorsProvider,
      Provider<Navigator> navigatorProvider) {
    return new ProfilePicView_MembersInjector(colorsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ProfilePicView instance) {
    // Each get happens per view instance, so views receive separate or shared objects according to
    // the provider's scope.
    injectColors(instance, colorsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectColors(ProfilePicView instance, Colors colors) {
    instance.colors = colors;
  }

  /**
   * Plain field assignment with no null check, usable alone to replace the navigator.
   */
  public static void injectNavigator(ProfilePicView instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
