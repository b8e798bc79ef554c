/*
 * Builds DrawerBadgesExperiment objects for Dagger from a Context. get reads the Context provider
 * on each call and constructs a new instance, so this factory never reuses an object.
 * newDrawerBadgesExperiment performs the same construction when the caller already has the
 * Context.
 */
package messages.chatsms.freechatmsg.activity.main;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawerBadgesExperiment_Factory implements Factory<DrawerBadgesExperiment> {
  public final Provider<Context> contextProvider;

  public DrawerBadgesExperiment_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DrawerBadgesExperiment get() {
    return provideInstance(contextProvider);
  }

  public static DrawerBadgesExperiment provideInstance(Provider<Context> contextProvider) {
    return new DrawerBadgesExperiment(contextProvider.get());
  }

  public static DrawerBadgesExperiment_Factory create(Provider<Context> contextProvider) {
    return new DrawerBadgesExperiment_Factory(contextProvider);
  }

  public static DrawerBadgesExperiment newDrawerBadgesExperiment(Context context) {
    return new DrawerBadgesExperiment(context);
  }
}
