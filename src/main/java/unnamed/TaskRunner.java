package unnamed;

import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;

/**
 * Runs one of several unrelated actions chosen by taskId. Target and argument are cast inside each
 * case, so a wrong pair fails with ClassCastException only when run, not when built.
 */
public final class TaskRunner implements Runnable {
    private final int taskId;
    public final Object target;
    public final Object argument;

    /**
     * Stores the values unchanged. The overloads further down take the same three values, some
     * with argument first.
     */
    public TaskRunner(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Uri uri = null;
        // Each taskId selects one action on target and argument.
        switch (taskId) {
            // Cases 0 and 2 do the same thing: request audio focus on the player with the given
            // attributes.
            case 0: {
                ((RingtonePlayer) this.target).requestFocus((AudioAttributes) this.argument);
                return;
            }
            case 1: {
                // The index is read from the target and applied to the argument.
                int index = ((DownloadRecord) this.target).trackId;
                ((DownloadManagerHelper) this.argument).resetTrack(index);
                return;
            }
            case 2: {
                ((RingtonePlayer) this.target).requestFocus((AudioAttributes) this.argument);
                return;
            }
            case 3: {
                // Case 3 runs on the view model's single-thread executor, so this query runs off
                // the caller's thread. The picker may be null; then uri stays null and the type
                // defaults to 1.
                PickerState picker = (PickerState) ((LiveData) this.argument).getValue();
                RingtoneItem track;
                if (picker != null) {
                    track = picker.track;
                } else {
                    track = null;
                }
                if (picker != null) {
                    uri = picker.currentlySetSound;
                }
                int ringtoneManagerType = picker != null ? picker.ringtoneManagerType : RingtoneManager.TYPE_RINGTONE;
                // A track's URI takes precedence over the picker's current sound when both are
                // present.
                if (track != null) {
                    uri = track.ringtoneUri;
                }
                Object target = this.target;
                ImmutableList.Builder builder = ImmutableList.builder();
                // The default item is listed first, and only for type 1 pickers where
                // hasHapticChannels returns true. It is enabled unless ringerMode is 1.
                if (picker != null && picker.ringtoneManagerType == RingtoneManager.TYPE_RINGTONE) {
                    VibrationViewModel viewModel = (VibrationViewModel) target;
                    if (HapticUtils.hasHapticChannels(viewModel.context, uri)) {
                        VibrationItem defaultItem = viewModel.syncItem;
                        VibrationItemBuilder itemBuilder = new VibrationItemBuilder(defaultItem);
                        itemBuilder.setEnabled(picker.ringerMode != AudioManager.RINGER_MODE_VIBRATE);
                        builder.add(itemBuilder.build());
                    }
                }
                VibrationViewModel viewModel = (VibrationViewModel) target;
                VibrationListStore provider = viewModel.repository;
                ImmutableList.Builder items = ImmutableList.builder();
                // Type 2 reads the notification list. Every other type, including the default 1,
                // reads the ringtone list.
                Uri queryUri = ringtoneManagerType == RingtoneManager.TYPE_NOTIFICATION
                    ? VibrationListStore.notificationListUri
                    : VibrationListStore.ringtoneListUri;
                // A null cursor leaves the list empty, so only the default item, if added, is
                // published.
                Cursor cursor = provider.contentResolver.query(queryUri, VibrationListStore.columnNames, null, null, null);
                if (cursor != null) {
                    try {
                        // On an empty cursor moveToFirst leaves isAfterLast true and the loop body
                        // never runs.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            // Indexes follow VibrationListStore.columnNames: 0 id, 1 title, 2
                            // path. A null path becomes Uri.EMPTY so that create's null check does
                            // not throw.
                            String uriString = cursor.getString(2);
                            items.add(VibrationItem.create(
                                (int) cursor.getLong(0),
                                Strings.nullToEmpty(cursor.getString(1)),
                                uriString != null ? Uri.parse(uriString) : Uri.EMPTY
                            ));
                            cursor.moveToNext();
                        }
                    } catch (Throwable e) {
                        // The cursor is closed before rethrowing. A failure to close is attached
                        // as suppressed so the original error still propagates.
                        try {
                            cursor.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                        throw e;
                    }
                }
                // Close on the normal path only; the error path closed the cursor and rethrew
                // above.
                if (cursor != null) {
                    cursor.close();
                }
                // The default item, if any, comes first, then the queried items in cursor order.
                builder.addAll(items.build());
                viewModel.itemsData.postValue(builder.build());
                return;
            }
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
            case 4: {
                aoh connection = (aoh)this.target;
                anv apiKey = connection.b;
                aof registration = (aof)connection.e.j.get(apiKey);
                // With no registration for this key the task does nothing.
                if (registration == null) {
                    break;
                }
                // On a c() result, d is set and the client is connected unless l() already holds.
                // Any other result goes straight to the registration.
                if (((alw)this.argument).c()) {
                    connection.d = true;
                    anb client = connection.a;
                    if (!client.l()) {
                        try {
                            client.p(null, client.g());
                            return;
                        } catch (SecurityException e) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            ((aoh)this.target).a.i("Failed to get service from broker.");
                            registration.i(new alw(10));
                            return;
                        }
                    }
                    // Client already satisfies l(), so the connection proceeds directly.
                    connection.c();
                    return;
                }
                registration.i((alw)this.argument);
                return;
            }
            case 5: {
                Object result = ((amu)this.target).b;
                Object callback = this.argument;
                // With no result on the target, the callback is not called.
                if (result != null) {
                    ((aok)callback).a(((aoj)result).a);
                    return;
                }
                break;
            }
            case 6: {
                bdz response = (bdz)this.target;
                alw connectionResult = response.b;
                boolean succeeded = connectionResult.c();
                Object coordinator = this.argument;
                // Every path through this case ends with the coordinator's e.x(), including the
                // early return below.
                if (succeeded) {
                    aqn accountResponse = response.c;
                    tc.J(accountResponse);
                    alw accountResult = accountResponse.c;
                    // Sign-in succeeded but the account result failed. That failure is reported
                    // instead of continuing.
                    if (!accountResult.c()) {
                        String s = String.valueOf(String.valueOf(accountResult));
                        Exception e = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(s), e);
                        aos signIn = (aos)coordinator;
                        signIn.f.b(accountResult);
                        signIn.e.x();
                        return;
                    }
                    aos signIn = (aos)coordinator;
                    aoh connection = signIn.f;
                    aqb accountAccessor = accountResponse.a();
                    Set scopes = signIn.c;
                    // Both accessor and scopes are required. Otherwise the connection gets a new
                    // alw(4).
                    if (accountAccessor != null && scopes != null) {
                        connection.f = accountAccessor;
                        connection.c = scopes;
                        connection.c();
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connection.b(new alw(4));
                    }
                } else {
                    ((aos)coordinator).f.b(connectionResult);
                }
                ((aos)coordinator).e.x();
                return;
            }
            case 7: {
                Object callback = this.argument;
                AppMeasurementDynamiteService.$r8$lambda$W3cgi1t5N0SU6fYxM9Fsh5qQfPc(
                    (AppMeasurementDynamiteService)this.target,
                    (asw)callback
                );
                return;
            }
            case 8: {
                azx service = ((AppMeasurementDynamiteService)this.target).a.o();
                service.o();
                service.a();
                aun appInfo = service.p(false);
                Object value = this.argument;
                service.w(new axi(service, appInfo, value, 7));
                return;
            }
            case 9: {
                ((AppMeasurementDynamiteService)this.target).a.k().Y(
                    (aum)this.argument
                );
                return;
            }
            case 10: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService)this.target;
                bbg utils = service.a.q();
                boolean flag = service.a.v();
                utils.M((ast)this.argument, flag);
                return;
            }
            case 11: {
                Object component;
                Object owner = component = this.target;
                brn flags = ((axv)component).w;
                // When brn.a() is true the runner re-posts itself through aI().g and leaves the
                // timer untouched.
                if (brn.a()) {
                    ((ayf)owner).aI().g(this);
                    return;
                }
                avj timer = (avj)this.argument;
                // d() is read before a is zeroed. b() runs only if d() was true.
                boolean scheduled = timer.d();
                timer.a = 0L;
                if (scheduled) {
                    timer.b();
                    return;
                }
                break;
            }
            case 12: {
                // Cases 12 to 14 each call B() first, then one manager action on the app info.
                bba manager = ((awc)this.target).a;
                manager.B();
                manager.T(
                    (aun)this.argument
                );
                return;
            }
            case 13: {
                bba manager = ((awc)this.target).a;
                manager.B();
                manager.R(
                    (aun)this.argument
                );
                return;
            }
            case 14: {
                bba manager = ((awc)this.target).a;
                manager.B();
                manager.M(
                    (aun)this.argument
                );
                return;
            }
            case 15: {
                bba manager = ((awc)this.target).a;
                manager.B();
                manager.A();
                manager.C();
                Object value = this.argument;
                // The argument must be a non-null aun with an app id.
                tc.J(value);
                aun appInfo = (aun)value;
                String appId = appInfo.a;
                tc.I(appId);
                // The flag chooses between age-based cleanup, bounded by a configured limit, and
                // per-app cleanup bounded by ava.B(). Each loop stops at its limit or when the
                // call returns false.
                if (manager.j().s(awa.ay)) {
                    manager.aj();
                    long currentTimeMillis = System.currentTimeMillis();
                    int limit = manager.j().g(null, awa.ah);
                    manager.j();
                    // Example: now 1,000,000 ms and z() 600,000 give cutoff 400,000.
                    long cutoff = currentTimeMillis - ava.z();
                    while (i < limit && manager.ae(cutoff)) {
                        i++;
                    }
                } else {
                    manager.j();
                    long limit = ava.B();
                    while (i < limit && manager.af(appId, 0L)) {
                        i++;
                    }
                }
                if (manager.j().s(awa.az)) {
                    manager.J();
                }
                bao service = manager.t;
                bcn consent = bcn.b(appInfo.E);
                service.o();
                // A client-side upload is started only for CLIENT_UPLOAD_ELIGIBLE consent,
                // ay(appId) false, config bit 0x200 set, and a non-empty e list. Null settings
                // fall back to bbw.a.
                if (consent == bcn.CLIENT_UPLOAD_ELIGIBLE) {
                    if (!bao.ay(appId)) {
                        bbu config = service.at().e(appId);
                        if (config != null && (config.b & 0x200) != 0) {
                            bbw settings = config.l;
                            if (!(settings == null ? bbw.a : settings).e.isEmpty()) {
                                manager.aH().k.b("[sgtm] Going background, trigger client side upload. appId", appId);
                                manager.aj();
                                manager.ab(appId, System.currentTimeMillis());
                                return;
                            }
                        }
                    }
                }
                break;
            }
            case 16: {
                bba manager = ((awc)this.target).a;
                manager.B();
                aux property = (aux)this.argument;
                // A null c.a() selects N, otherwise V. Both need app info from g(appId); without
                // it nothing happens.
                if (property.c.a() == null) {
                    String appId = property.a;
                    tc.J(appId);
                    aun appInfo = manager.g(appId);
                    if (appInfo != null) {
                        manager.N(property, appInfo);
                        return;
                    }
                    break;
                }
                String appId = property.a;
                tc.J(appId);
                aun appInfo = manager.g(appId);
                if (appInfo != null) {
                    manager.V(property, appInfo);
                    return;
                }
                break;
            }
            case 17: {
                bba manager = ((awc)this.target).a;
                manager.B();
                manager.A();
                manager.C();
                aun appInfo = (aun)this.argument;
                tc.I(appInfo.a);
                manager.e(appInfo);
                return;
            }
            case 18: {
                bba manager = ((awc)this.target).a;
                manager.B();
                // When p is set, its contents are copied into a fresh q list.
                if (manager.p != null) {
                    manager.q = new ArrayList();
                    manager.q.addAll(manager.p);
                }
                String[] args = new String[1];
                Object value = this.argument;
                avi store = manager.k();
                aun appInfo = (aun)value;
                String appId = appInfo.a;
                args[0] = appId;
                tc.J(appId);
                tc.I(appId);
                store.o();
                store.az();
                try {
                    SQLiteDatabase database = store.g();
                    // Deletes run in order and the counts are summed. A SQLiteException skips the
                    // remaining deletes, is logged, and execution still reaches the h check.
                    int deleted = database.delete("apps", "app_id=?", args)
                        + database.delete("events", "app_id=?", args)
                        + database.delete("events_snapshot", "app_id=?", args)
                        + database.delete("user_attributes", "app_id=?", args)
                        + database.delete("conditional_properties", "app_id=?", args)
                        + database.delete("raw_events", "app_id=?", args)
                        + database.delete("raw_events_metadata", "app_id=?", args)
                        + database.delete("queue", "app_id=?", args)
                        + database.delete("audience_filter_values", "app_id=?", args)
                        + database.delete("main_event_params", "app_id=?", args)
                        + database.delete("default_event_params", "app_id=?", args)
                        + database.delete("trigger_uris", "app_id=?", args)
                        + database.delete("upload_queue", "app_id=?", args);
                    czf.c();
                    // no_data_mode_events is cleared only when the awa.bc flag is on.
                    if (store.ak().s(awa.bc)) {
                        deleted = deleted + database.delete("no_data_mode_events", "app_id=?", args);
                    }
                    // The reset is logged only when at least one row was removed.
                    if (deleted > 0) {
                        store.aH().k.c("Reset analytics data. app, records", appId, deleted);
                    }
                } catch (SQLiteException e) {
                    store.aH().c.c(
                        "Error resetting analytics data. appId, error",
                        awu.a(appId), e
                    );
                }
                if (appInfo.h) {
                    manager.M(appInfo);
                    return;
                }
                break;
            }
            case 19: {
                bba manager = ((awc)this.target).a;
                manager.B();
                manager.A();
                manager.C();
                aun appInfo = (aun)this.argument;
                tc.I(appInfo.a);
                // Same actions as cases 12 and 13, after the extra A() and C() calls.
                manager.T(appInfo);
                manager.R(appInfo);
                return;
            }
            default: {
                Object owner;
                Object source = owner = this.argument;
                // Reached for any taskId not listed above. The argument supplies the bundle and
                // the service; the target must be an AtomicReference.
                Bundle bundle = ((ayd)owner).an().m.a();
                azx service = ((aui)source).m();
                service.o();
                service.a();
                aun appInfo = service.p(false);
                Object reference = this.target;
                service.w(
                    new aul(
                        service, (AtomicReference)reference, appInfo, bundle, 5
                    )
                );
            }
            */
        }
    }

    // The trailing array parameters only select the order of target and argument.
    public TaskRunner(Object target, Object argument, int taskId, char[] marker) {
        this.taskId = taskId;
        this.argument = argument;
        this.target = target;
    }

    /**
     * The marker array is ignored.
     */
    public TaskRunner(Object argument, Object target, int taskId, short[] marker) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunner(Object argument, Object target, int taskId, byte[] marker) {
        this.taskId = taskId;
        this.argument = argument;
        this.target = target;
    }
}
