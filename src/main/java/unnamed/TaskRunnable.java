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
 * Runs one of many unrelated tasks on two stored objects chosen by kind. Each kind casts first and
 * second to its own types, so the objects must match what that kind expects or run throws
 * ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    private final int kind;
    public final Object first;
    public final Object second;

    // Each kind runs a different task on the two objects passed to the constructor.
    @Override
    public final void run() {
        // Ending with break or return has the same effect, because nothing follows the switch.
        int kind = this.kind;
        Uri uri = null;
        switch (kind) {
            case 4:
                {
                    ((AlertPlayer) this.second).requestAudioFocus((AudioAttributes) this.first);
                    return;
                }
            case 5:
                {
                    ((AlertPlayer) this.second).requestAudioFocus((AudioAttributes) this.first);
                    return;
                }
            case 6:
                {
                    // The state may be null. Then there is no track, no current sound, and the
                    // list is queried as ringtone type 1.
                    PickerState pickerState = (PickerState) ((LiveData) this.first).getValue();
                    RingtoneItem track;
                    if (pickerState != null) {
                        track = pickerState.track;
                    } else {
                        track = null;
                    }
                    if (pickerState != null) {
                        uri = pickerState.currentlySetSound;
                    }
                    int ringtoneType = pickerState != null ? pickerState.ringtoneManagerType : RingtoneManager.TYPE_RINGTONE;
                    // A selected track's sound URI takes precedence over the currently set sound.
                    if (track != null) {
                        uri = track.ringtoneUri;
                    }
                    Object model = this.second;
                    ImmutableList.Builder resultBuilder = ImmutableList.builder();
                    // The sync item is only offered for type 1 and a URI the haptics check
                    // accepts. It always comes before the stored items, and it is disabled while
                    // ringerMode is 1.
                    if (pickerState != null && pickerState.ringtoneManagerType == RingtoneManager.TYPE_RINGTONE) {
                        VibrationViewModel viewModel = (VibrationViewModel) model;
                        if (HapticUtils.hasHapticChannels(viewModel.context, uri)) {
                            VibrationItem syncItem = viewModel.syncItem;
                            VibrationItemBuilder itemBuilder = new VibrationItemBuilder(syncItem);
                            itemBuilder.setEnabled(pickerState.ringerMode != AudioManager.RINGER_MODE_VIBRATE);
                            resultBuilder.add(itemBuilder.build());
                        }
                    }
                    VibrationViewModel viewModel = (VibrationViewModel) model;
                    VibrationListStore store = viewModel.repository;
                    ImmutableList.Builder cursorBuilder = ImmutableList.builder();
                    // Type 2 reads the notification list; every other type reads the ringtone
                    // list.
                    Cursor cursor = store.contentResolver.query(
                            ringtoneType == RingtoneManager.TYPE_NOTIFICATION ? VibrationListStore.notificationListUri : VibrationListStore.ringtoneListUri,
                            VibrationListStore.columnNames, null, null, null);
                    if (cursor != null) {
                        try {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                String uriString = cursor.getString(2);
                                // Column 0 is read as a long and narrowed to int. A null name
                                // becomes empty and a null URI becomes Uri.EMPTY, so no item holds
                                // a null.
                                cursorBuilder.add(VibrationItem.create((int) cursor.getLong(0), Strings.nullToEmpty(cursor.getString(1)),
                                        uriString != null ? Uri.parse(uriString) : Uri.EMPTY));
                                cursor.moveToNext();
                            }
                        } catch (Throwable error) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    resultBuilder.addAll(cursorBuilder.build());
                    // The combined list is posted once, with the sync item (if any) followed by
                    // the cursor rows.
                    viewModel.itemsData.postValue(resultBuilder.build());
                    return;
                }
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
            case 0:
                {
                    int trackId = ((DownloadRecord) this.second).trackId;
                    ((DownloadStore) this.first).markPending(trackId);
                    break;
                }
            case 1:
                {
                    long downloadId = ((DownloadRecord) this.second).downloadId;
                    ((DownloadStore) this.first).markComplete(downloadId);
                    return;
                }
            case 2:
                {
                    int trackId = ((DownloadRecord) this.second).trackId;
                    ((DownloadStore) this.first).markPending(trackId);
                    return;
                }
            case 3:
                {
                    int trackId = ((DownloadRecord) this.second).trackId;
                    ((DownloadStore) this.first).markPending(trackId);
                    return;
                }
            */
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
            case 7:
                {
                    Object bundle = this.first;
                    ((ClientConnection) this.second).onConnected((Bundle) bundle);
                    return;
                }
            case 8:
                {
                    ServiceBinding manager = (ServiceBinding) this.second;
                    ApiKey key = manager.apiKey;
                    ClientConnection client = (ClientConnection) manager.apiManager.connections.get(key);
                    // No connection is registered for this key, so the status is dropped.
                    if (client == null) {
                        break;
                    }
                    if (((ConnectionStatus) this.first).isSuccess()) {
                        manager.serviceRequested = true;
                        ApiClient broker = manager.client;
                        // Without sign-in the remote service is fetched directly with no account.
                        // A SecurityException disconnects and fails the connection with status 10.
                        if (!broker.requiresSignIn()) {
                            try {
                                broker.getRemoteService(null, broker.getScopes());
                                return;
                            } catch (SecurityException securityError) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", securityError);
                                ((ServiceBinding) this.second).client.disconnect("Failed to get service from broker.");
                                client.onConnectionFailed(new ConnectionStatus(10));
                                return;
                            }
                        }
                        manager.requestService();
                        return;
                    }
                    client.onConnectionFailed((ConnectionStatus) this.first);
                    return;
                }
            case 9:
                {
                    ListenerEntry info = ((ListenerHolder) this.second).entry;
                    Object listener = this.first;
                    // Listeners are only notified while the holder still has an entry.
                    if (info != null) {
                        ((ListenerNotifier) listener).notifyListener(info.listener);
                        return;
                    }
                    break;
                }
            case 10:
                {
                    SignInResponse result = (SignInResponse) this.second;
                    ConnectionStatus status = result.status;
                    boolean success = status.isSuccess();
                    Object callback = this.first;
                    if (success) {
                        ResolveAccountResult response = result.resolveResult;
                        Checks.checkNotNull(response);
                        ConnectionStatus resolveStatus = response.status;
                        // Resolving the account can fail even after sign-in succeeds. This path
                        // disconnects and returns early, so the disconnect at the end of the case
                        // is never reached twice.
                        if (!resolveStatus.isSuccess()) {
                            String message = String.valueOf(String.valueOf(resolveStatus));
                            Exception trace = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(message),
                                    trace);
                            SignInHandler signIn = (SignInHandler) callback;
                            signIn.binding.fail(resolveStatus);
                            signIn.signInClient.disconnect();
                            return;
                        }
                        SignInHandler signIn = (SignInHandler) callback;
                        ServiceBinding manager = signIn.binding;
                        AccountAccessor info = response.getAccountAccessor();
                        Set set = signIn.scopes;
                        // Both the account accessor and the scopes are required before the service
                        // is requested. Otherwise the binding fails with status 4.
                        if (info != null && set != null) {
                            manager.accountAccessor = info;
                            manager.scopes = set;
                            manager.requestService();
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            manager.fail(new ConnectionStatus(4));
                        }
                    } else {
                        ((SignInHandler) callback).binding.fail(status);
                    }
                    ((SignInHandler) callback).signInClient.disconnect();
                    return;
                }
            case 11:
                {
                    Object item = this.first;
                    AppMeasurementDynamiteService.$r8$lambda$W3cgi1t5N0SU6fYxM9Fsh5qQfPc((AppMeasurementDynamiteService) this.second,
                            (ServiceCallback) item);
                    return;
                }
            case 12:
                {
                    // The worker-thread and initialization checks run before app info is read. The
                    // actual work is queued as task kind 9 until the connection is up.
                    ServiceClient helper = ((AppMeasurementDynamiteService) this.second).a.getServiceClient();
                    helper.checkOnWorkerThread();
                    helper.checkInitialized();
                    AppInfo record = helper.getAppInfo(false);
                    Object payload = this.first;
                    helper.runWhenConnected(new ServiceTask(helper, record, payload, 9));
                    return;
                }
            case 13:
                ((AppMeasurementDynamiteService) this.second).a.getEventDispatcher().dispatch((PendingEvent) this.first);
                return;
            case 14:
                {
                    AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.second;
                    StateReporter helper = service.a.getStateReporter();
                    boolean flag = service.a.isEnabled();
                    helper.report((StateCallback) this.first, flag);
                    return;
                }
            case 15:
                {
                    Object source;
                    Object sourceCopy = source = this.second;
                    ThreadChecks checks = ((ScheduledComponent) source).threadChecks;
                    // The same runnable is posted again to the owner's scheduler, so the rest of
                    // this case runs later from there rather than now.
                    if (ThreadChecks.shouldRepost()) {
                        ((SchedulerOwner) sourceCopy).getScheduler().post(this);
                        return;
                    }
                    DelayedTask pending = (DelayedTask) this.first;
                    // The scheduled flag is read before scheduledTime is reset to 0, so the
                    // decision uses the state from before the reset.
                    boolean flag = pending.isScheduled();
                    pending.scheduledTime = 0L;
                    if (flag) {
                        pending.execute();
                        return;
                    }
                    break;
                }
            case 16:
                {
                    MeasurementEngine service = ((MeasurementBinder) this.second).engine;
                    service.checkReady();
                    service.processAppInfo((AppInfo) this.first);
                    return;
                }
            case 17:
                {
                    MeasurementEngine service = ((MeasurementBinder) this.second).engine;
                    service.checkReady();
                    service.resetAppInfo((AppInfo) this.first);
                    return;
                }
            case 18:
                {
                    MeasurementEngine service = ((MeasurementBinder) this.second).engine;
                    service.checkReady();
                    service.removeAppInfo((AppInfo) this.first);
                    return;
                }
            case 19:
                {
                    MeasurementEngine service = ((MeasurementBinder) this.second).engine;
                    // These checks run before anything is read from the event.
                    service.checkReady();
                    service.checkOnWorkerThread();
                    service.checkInitialized();
                    Object eventObject = this.first;
                    Checks.checkNotNull(eventObject);
                    AppInfo event = (AppInfo) eventObject;
                    String appId = event.appId;
                    Checks.checkNotEmpty(appId);
                    // Settings are stored before any upload, so uploads see them.
                    if ((Boolean) MeasurementFlags.syncSettings.get()) {
                        service.getStorage().updateSettings(appId, event.extraSettings);
                    }
                    if (service.getConfig().isEnabled(MeasurementFlags.timedUploads)) {
                        service.getClock();
                        long currentTimeMillis = System.currentTimeMillis();
                        int limit = service.getConfig().getInt(null, MeasurementFlags.maxUploadRounds);
                        service.getConfig();
                        // Uploads keep running while batches exist newer than now minus the upload
                        // window, up to limit rounds. For example, a limit of 3 means at most 3
                        // calls, and the loop stops at the first false.
                        long cutoff = currentTimeMillis - MeasurementConfig.getUploadWindowMillis();
                        for (; count < limit && service.uploadBatchSince(cutoff); count++) {}
                    } else {
                        service.getConfig();
                        long cutoff = MeasurementConfig.getMaxUploadRounds();
                        // Without timed uploads the loop is capped by the configured maximum
                        // number of rounds, and batches are taken per app from time 0.
                        for (; count < cutoff && service.uploadBatchFor(appId, 0L); count++) {}
                    }
                    if (service.getConfig().isEnabled(MeasurementFlags.scheduleAfterBackground)) {
                        service.scheduleUpload();
                    }
                    // A client-side upload is triggered only when the policy allows it for this
                    // app and consent value.
                    if (service.uploadPolicy.shouldUploadClientSide(appId, ConsentSettings.fromValue(event.consentValue))) {
                        service.getLogger().verbose.log("[sgtm] Going background, trigger client side upload. appId", appId);
                        service.getClock();
                        service.triggerUpload(appId, System.currentTimeMillis());
                        return;
                    }
                    break;
                }
            default:
                {
                    MeasurementEngine service = ((MeasurementBinder) this.second).engine;
                    service.checkReady();
                    service.checkOnWorkerThread();
                    service.checkInitialized();
                    Object eventObject = this.first;
                    Checks.checkNotNull(eventObject);
                    AppInfo event = (AppInfo) eventObject;
                    String appId = event.appId;
                    Checks.checkNotEmpty(appId);
                    // This case only syncs settings and does nothing when the flag is off.
                    if ((Boolean) MeasurementFlags.syncSettings.get()) {
                        service.getStorage().updateSettings(appId, event.extraSettings);
                        return;
                    }
                    break;
                }
            */
        }
    }

    /**
     * Argument order is swapped: the first parameter is stored as second.
     */
    public TaskRunnable(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * The byte array is never read. It only selects this overload, which stores arguments in the
     * same order as the one above.
     */
    public TaskRunnable(Object second, Object first, int kind, byte[] bytes) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The char array is never read. Arguments keep their order: first to first.
     */
    public TaskRunnable(Object first, Object second, int kind, char[] chars) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    */
    /**
     * Arguments keep their order here: first goes to first, second to second.
     */
    /*
    public TaskRunnable(DownloadStore first, DownloadRecord second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    */
}
