/*
 * Supplies an Intent to Dagger by asking GalleryActivityModule to build it from an ActGallery. get
 * hands off to the static provideInstance, which reads the activity from its Provider on every
 * call and passes it to proxyProvideIntent. create and the constructor only store the module and
 * the provider for later calls.
 */
package messages.chatsms.freechatmsg.activity.gallery;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryActivityModule_ProvideIntentFactory implements Factory<Intent> {
  public final GalleryActivityModule module;

  public final Provider<ActGallery> activityProvider;

  public GalleryActivityModule_ProvideIntentFactory(GalleryActivityModule module,
      Provider<ActGallery> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Intent get() {
    return provideInstance(module, activityProvider);
  }

  public static Intent provideInstance(GalleryActivityModule module,
      Provider<ActGallery> activityProvider) {
    return proxyProvideIntent(module, activityProvider.get());
  }

  public static GalleryActivityModule_ProvideIntentFactory create(GalleryActivityModule module,
      Provider<ActGallery> activityProvider) {
    return new GalleryActivityModule_ProvideIntentFactory(module, activityProvider);
  }

  public static Intent proxyProvideIntent(GalleryActivityModule instance, ActGallery activity) {
    // If provideIntent returns null, the call fails at this point with the given message, so a
    // consumer never receives a null Intent.
    return Preconditions.checkNotNull(instance.provideIntent(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
