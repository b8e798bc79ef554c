/*
 * Sets a ThemePickerController's presenter, colors and context fields from three Providers. The
 * constructor or create stores the providers. injectMembers then calls get on each in the order
 * presenter, colors, context, and passes each result to the matching static inject method, which
 * assigns the field directly. Those static methods can also be called on their own to set a single
 * field without a Provider.
 */
package messages.chatsms.freechatmsg.activity.themepicker;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import messages.chatsms.freechatmsg.common.util.Colors;

public final class ThemePickerController_MembersInjector implements MembersInjector<ThemePickerController> {
  public final Provider<ThemePickerPresenter> presenterProvider;

  public final Provider<Colors> colorsProvider;

  public final Provider<Context> contextProvider;

  public ThemePickerController_MembersInjector(Provider<ThemePickerPresenter> presenterProvider,
      Provider<Colors> colorsProvider, Provider<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.colorsProvider = colorsProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ThemePickerController> create(
      Provider<ThemePickerPresenter> presenterProvider, Provider<Colors> colorsProvider,
      Provider<Context> contextProvider) {
    return new ThemePickerController_MembersInjector(presenterProvider, colorsProvider, contextProvider);
  }

  @Override
  public void injectMembers(ThemePickerController instance) {
    // Each injection asks the provider again, so whether controllers share a presenter depends on
    // how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectColors(instance, colorsProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectPresenter(ThemePickerController instance,
      ThemePickerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectColors(ThemePickerController instance, Colors colors) {
    instance.colors = colors;
  }

  public static void injectContext(ThemePickerController instance, Context context) {
    instance.context = context;
  }
}
