/*
 * Gives a MsgAllTextView its TextViewStyler. A stored Provider is queried in injectMembers, and
 * its result is written into the view's field through the static injectTextViewStyler.
 */
package messages.chatsms.freechatmsg.activity.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import messages.chatsms.freechatmsg.common.util.TextViewStyler;

public final class MsgAllTextView_MembersInjector implements MembersInjector<MsgAllTextView> {
  public final Provider<TextViewStyler> textViewStylerProvider;

  public MsgAllTextView_MembersInjector(Provider<TextViewStyler> textViewStylerProvider) {
    this.textViewStylerProvider = textViewStylerProvider;
  }

  public static MembersInjector<MsgAllTextView> create(
      Provider<TextViewStyler> textViewStylerProvider) {
    return new MsgAllTextView_MembersInjector(textViewStylerProvider);
  }

  @Override
  public void injectMembers(MsgAllTextView instance) {
    // A fresh get call is made for every view, so sharing one styler depends on the provider's
    // scope.
    injectTextViewStyler(instance, textViewStylerProvider.get());
  }

  /**
   * Static, so tests or callers can set the styler without building an injector.
   */
  public static void injectTextViewStyler(MsgAllTextView instance, TextViewStyler textViewStyler) {
    instance.textViewStyler = textViewStyler;
  }
}
