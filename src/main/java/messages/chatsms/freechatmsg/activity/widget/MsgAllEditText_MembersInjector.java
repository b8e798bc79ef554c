/*
 * Gives a MsgAllEditText its TextViewStyler. The constructor or create keeps a Provider.
 * injectMembers calls get on that provider and hands the result to injectTextViewStyler, which
 * writes the widget's field.
 */
package messages.chatsms.freechatmsg.activity.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import messages.chatsms.freechatmsg.common.util.TextViewStyler;

public final class MsgAllEditText_MembersInjector implements MembersInjector<MsgAllEditText> {
  public final Provider<TextViewStyler> textViewStylerProvider;

  public MsgAllEditText_MembersInjector(Provider<TextViewStyler> textViewStylerProvider) {
    this.textViewStylerProvider = textViewStylerProvider;
  }

  public static MembersInjector<MsgAllEditText> create(
      Provider<TextViewStyler> textViewStylerProvider) {
    return new MsgAllEditText_MembersInjector(textViewStylerProvider);
  }

  @Override
  public void injectMembers(MsgAllEditText instance) {
    // get runs once per widget injected, so each edit text holds whatever the provider returned at
    // that moment.
    injectTextViewStyler(instance, textViewStylerProvider.get());
  }

  public static void injectTextViewStyler(MsgAllEditText instance,
      TextViewStyler textViewStyler) {
    instance.textViewStyler = textViewStyler;
  }
}
