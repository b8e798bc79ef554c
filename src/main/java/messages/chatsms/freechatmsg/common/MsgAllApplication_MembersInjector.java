/*
 * Fills the injectable fields of MsgAllApplication from the six providers held by this object.
 * injectMembers resolves five providers immediately and wraps the SMS migration provider in a
 * memoizing Lazy. It then hands each value to a static setter that writes the field directly, so
 * those fields must be visible to this package. The setters can also be called on their own to set
 * a single field.
 */
package messages.chatsms.freechatmsg.common;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import messages.chatsms.freechatmsg.data.migration.SmsMigration;
import messages.chatsms.freechatmsg.data.migration.SmsRealmMigration;
import messages.chatsms.freechatmsg.data.util.NightModeManager;

public final class MsgAllApplication_MembersInjector implements MembersInjector<MsgAllApplication> {
  /**
   * Consumed only through DoubleCheck.lazy, so no SmsMigration is built during injection.
   */
  public final Provider<SmsMigration> smsMigrationProvider;

  public final Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider;

  public final Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchingBroadcastReceiverInjectorProvider;

  public final Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider;

  public final Provider<NightModeManager> nightModeManagerProvider;

  public final Provider<SmsRealmMigration> realmMigrationProvider;

  /**
   * Providers are stored unchecked. A null one surfaces as a NullPointerException only when
   * injectMembers uses it.
   */
  public MsgAllApplication_MembersInjector(
      Provider<SmsMigration> smsMigrationProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchingBroadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<NightModeManager> nightModeManagerProvider,
      Provider<SmsRealmMigration> realmMigrationProvider) {
    this.smsMigrationProvider = smsMigrationProvider;
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
    this.dispatchingBroadcastReceiverInjectorProvider = dispatchingBroadcastReceiverInjectorProvider;
    this.dispatchingServiceInjectorProvider = dispatchingServiceInjectorProvider;
    this.nightModeManagerProvider = nightModeManagerProvider;
    this.realmMigrationProvider = realmMigrationProvider;
  }

  /**
   * Factory equivalent to the constructor that returns the injector through its interface type.
   */
  public static MembersInjector<MsgAllApplication> create(
      Provider<SmsMigration> smsMigrationProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> dispatchingBroadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> dispatchingServiceInjectorProvider,
      Provider<NightModeManager> nightModeManagerProvider,
      Provider<SmsRealmMigration> realmMigrationProvider) {
    return new MsgAllApplication_MembersInjector(smsMigrationProvider, dispatchingActivityInjectorProvider, dispatchingBroadcastReceiverInjectorProvider, dispatchingServiceInjectorProvider, nightModeManagerProvider, realmMigrationProvider);
  }

  @Override
  public void injectMembers(MsgAllApplication instance) {
    // DoubleCheck.lazy defers creation to the first get() on the field. Later calls return that
    // same instance, even if the provider itself would create a new one each time.
    injectSmsMigration(instance, DoubleCheck.lazy(smsMigrationProvider));
    // These values are obtained now, so each provider runs once per injectMembers call. Injecting
    // the same instance twice replaces every field again.
    injectDispatchingActivityInjector(instance, dispatchingActivityInjectorProvider.get());
    injectDispatchingBroadcastReceiverInjector(instance, dispatchingBroadcastReceiverInjectorProvider.get());
    injectDispatchingServiceInjector(instance, dispatchingServiceInjectorProvider.get());
    injectNightModeManager(instance, nightModeManagerProvider.get());
    injectRealmMigration(instance, realmMigrationProvider.get());
  }

  /**
   * Stores the Lazy wrapper, not a migration, so whoever reads the field decides when get() runs.
   */
  public static void injectSmsMigration(MsgAllApplication instance, Lazy<SmsMigration> smsMigration) {
    instance.smsMigration = smsMigration;
  }

  public static void injectDispatchingActivityInjector(MsgAllApplication instance,
      DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  public static void injectDispatchingBroadcastReceiverInjector(MsgAllApplication instance,
      DispatchingAndroidInjector<BroadcastReceiver> dispatchingBroadcastReceiverInjector) {
    instance.dispatchingBroadcastReceiverInjector = dispatchingBroadcastReceiverInjector;
  }

  public static void injectDispatchingServiceInjector(MsgAllApplication instance,
      DispatchingAndroidInjector<Service> dispatchingServiceInjector) {
    instance.dispatchingServiceInjector = dispatchingServiceInjector;
  }

  public static void injectNightModeManager(MsgAllApplication instance,
      NightModeManager nightModeManager) {
    instance.nightModeManager = nightModeManager;
  }

  public static void injectRealmMigration(MsgAllApplication instance,
      SmsRealmMigration realmMigration) {
    instance.realmMigration = realmMigration;
  }
}
