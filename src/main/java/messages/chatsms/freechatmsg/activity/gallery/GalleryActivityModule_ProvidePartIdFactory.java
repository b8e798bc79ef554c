/*
 * Supplies a part id to Dagger as a Long, asking GalleryActivityModule to read it from an
 * ActGallery. get passes through provideInstance, which fetches the activity from its Provider on
 * each call and passes it to proxyProvidePartId, so nothing is cached.
 */
package messages.chatsms.freechatmsg.activity.gallery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryActivityModule_ProvidePartIdFactory implements Factory<Long> {
  public final GalleryActivityModule module;

  public final Provider<ActGallery> activityProvider;

  public GalleryActivityModule_ProvidePartIdFactory(GalleryActivityModule module,
      Provider<ActGallery> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Long get() {
    return provideInstance(module, activityProvider);
  }

  public static Long provideInstance(GalleryActivityModule module,
      Provider<ActGallery> activityProvider) {
    return proxyProvidePartId(module, activityProvider.get());
  }

  public static GalleryActivityModule_ProvidePartIdFactory create(GalleryActivityModule module,
      Provider<ActGallery> activityProvider) {
    return new GalleryActivityModule_ProvidePartIdFactory(module, activityProvider);
  }

  /**
   * The primitive long returned here is autoboxed to Long in provideInstance, so get can never
   * yield null, and no null check is needed as it is in the Intent factory.
   */
  public static long proxyProvidePartId(GalleryActivityModule instance, ActGallery activity) {
    return instance.providePartId(activity);
  }
}
