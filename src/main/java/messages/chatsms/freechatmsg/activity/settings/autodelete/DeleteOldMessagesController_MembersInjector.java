/*
 * Supplies the presenter field of a DeleteOldMessagesController. injectMembers pulls one presenter
 * from the provider per call and passes it to injectPresenter, which assigns the field directly.
 */
package messages.chatsms.freechatmsg.activity.settings.autodelete;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteOldMessagesController_MembersInjector implements MembersInjector<DeleteOldMessagesController> {
  public final Provider<DeleteOldMessagesPresenter> presenterProvider;

  public DeleteOldMessagesController_MembersInjector(
      Provider<DeleteOldMessagesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeleteOldMessagesController> create(
      Provider<DeleteOldMessagesPresenter> presenterProvider) {
    return new DeleteOldMessagesController_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeleteOldMessagesController instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a caller that already holds a presenter can assign it without a provider; it
   * replaces any earlier value, including with null.
   */
  public static void injectPresenter(DeleteOldMessagesController instance,
      DeleteOldMessagesPresenter presenter) {
    instance.presenter = presenter;
  }
}
