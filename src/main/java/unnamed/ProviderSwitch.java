/*
 * Creates a new object on each call to b(), chosen by the type index fixed at construction. It
 * draws its input from the provider, which is cast to a different type per case. Types 0 to 13
 * build an ItemConfig from a media directory and an id read from a SupplierProvider; 14 wraps a
 * Pair in a SoundCache; 15 to 17 derive objects from a Context. Types 18, 19 and any other value
 * map a Maybe through a ResultMapper. Nothing is cached, so each call repeats the lookup.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Objects;

/// Provider that creates the object selected by its type index.
public final class ProviderSwitch implements dhp {
  /**
   * Values outside 0 to 19, including negatives, all reach the default case.
   */
  private final int type;
  /**
   * Its runtime class must match the cast in the case selected by type, or b() throws
   * ClassCastException.
   */
  private final dhs provider;

  public ProviderSwitch(dhs source, int type) {
    this.type = type;
    this.provider = source;
  }

  @Override
  public Object b() {
    return switch (type) {
      // The sixth argument is chosen by SoundSource.isEnabled() at the time of the call, so two
      // calls can yield configs that differ in it.
      case 0 -> {
        String directory = ItemFactory.getRingtonesDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(1, 2131951776, 2131951777,
            2131231164, 2131231164,
            (!SoundSource.isEnabled()) ? 2132148266 : 2132148265,
            2131231164, 0, directory, 1, id);
      }
      // Same as type 0 except for the first argument, the notifications directory and the two
      // alternative sixth values.
      case 1 -> {
        String directory = ItemFactory.getNotificationsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(2, 2131951776, 2131951777,
            2131231164, 2131231164,
            (!SoundSource.isEnabled()) ? 2132148252 : 2132148251,
            2131231164, 0, directory, 1, id);
      }
      // Types 2 to 4 form a group that shares every argument but the first, the directory and the
      // sixth. Types 5 to 7, 8 to 10 and 11 to 13 repeat the pattern. Each group goes alarms,
      // notifications, ringtones, with first arguments counting down to the group's tenth
      // argument, as in 9, 8, 7 with 7.
      case 2 -> {
        String directory = ItemFactory.getAlarmsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(9, 2131951772, 2131951773,
            2131231178, 2131231178,
            2132148232,
            2131231178, 2, directory, 7, id);
      }
      case 3 -> {
        String directory = ItemFactory.getNotificationsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(8, 2131951772, 2131951773,
            2131231178, 2131231178,
            2132148255,
            2131231178, 2, directory, 7, id);
      }
      case 4 -> {
        String directory = ItemFactory.getRingtonesDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(7, 2131951772, 2131951773,
            2131231178, 2131231178,
            2132148269,
            2131231178, 2, directory, 7, id);
      }
      case 5 -> {
        String directory = ItemFactory.getAlarmsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(15, 2131951780, 2131951781,
            2131231179, 2131231179,
            2132148233,
            2131231179, 2, directory, 13, id);
      }
      case 6 -> {
        String directory = ItemFactory.getNotificationsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(14, 2131951780, 2131951781,
            2131231179, 2131231179,
            2132148256,
            2131231179, 2, directory, 13, id);
      }
      case 7 -> {
        String directory = ItemFactory.getRingtonesDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(13, 2131951780, 2131951781,
            2131231179, 2131231179,
            2132148270,
            2131231179, 2, directory, 13, id);
      }
      case 8 -> {
        String directory = ItemFactory.getAlarmsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(21, 2131951782, 2131951783,
            2131231184, 2131231184,
            2132148234,
            2131231184, 2, directory, 19, id);
      }
      case 9 -> {
        String directory = ItemFactory.getNotificationsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(20, 2131951782, 2131951783,
            2131231184, 2131231184,
            2132148257,
            2131231184, 2, directory, 19, id);
      }
      case 10 -> {
        String directory = ItemFactory.getRingtonesDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(19, 2131951782, 2131951783,
            2131231184, 2131231184,
            2132148271,
            2131231184, 2, directory, 19, id);
      }
      case 11 -> {
        String directory = ItemFactory.getAlarmsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(37, 2131951784, 2131951785,
            2131231231, 2131231231,
            2132148235,
            2131231231, 2, directory, 35, id);
      }
      case 12 -> {
        String directory = ItemFactory.getNotificationsDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(36, 2131951784, 2131951785,
            2131231231, 2131231231,
            2132148258,
            2131231231, 2, directory, 35, id);
      }
      case 13 -> {
        String directory = ItemFactory.getRingtonesDirectory();
        long id = ((SupplierProvider) provider).getId();
        yield new ItemConfig(35, 2131951784, 2131951785,
            2131231231, 2131231231,
            2132148272,
            2131231231, 2, directory, 35, id);
      }
      case 14 -> {
        Pair entry = ((PairProvider) provider).get();
        yield new SoundCache(entry);
      }
      case 15 -> {
        // requireNonNull turns a null storage context into a NullPointerException here instead of
        // handing null to the caller.
        Context context = ((dhd) provider).b().createDeviceProtectedStorageContext();
        yield Objects.requireNonNull(context);
      }
      case 16 -> {
        Context context = ((dhd) provider).b();
        // getSystemService can return null; requireNonNull makes that case fail here.
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        yield (ConnectivityManager) Objects.requireNonNull(connectivityManager);
      }
      case 17 -> {
        Context context = ((dhd) provider).b();
        // A new EventLogger is created for every call.
        yield new EventLogger(context);
      }
      case 18 -> {
        // Maps the Maybe held in field a with ResultMapper(0); a null result is rejected by
        // requireNonNull.
        RingtoneManagerHandle handle = (RingtoneManagerHandle) Maybes.map((Maybe) ((dhq) provider).a, new ResultMapper(0));
        yield Objects.requireNonNull(handle);
      }
      case 19 -> {
        // Same as type 18, but with ResultMapper(9).
        VibratorHandle handle = (VibratorHandle) Maybes.map((Maybe) ((dhq) provider).a, new ResultMapper(9));
        yield Objects.requireNonNull(handle);
      }
      default -> {
        // Unlike types 18 and 19, the Maybe comes from DelayedProvider.resolve() at call time
        // rather than from a stored field.
        AudioPlayerHandle handle = (AudioPlayerHandle) Maybes.map(((DelayedProvider) provider).resolve(), new ResultMapper(8));
        yield Objects.requireNonNull(handle);
      }
    };
  }
}
