package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import java.util.Objects;

import unnamed.MeasurementClient;

/**
 * Process-wide analytics entry point wrapping one MeasurementClient, created on first use by
 * getInstance.
 */
public final class FirebaseAnalytics {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FirebaseAnalytics instance;
    public final MeasurementClient measurementClient;

    public FirebaseAnalytics(MeasurementClient measurementClient) {
        // Rejects a null client here rather than failing later on the first submitted task.
        Objects.requireNonNull(measurementClient);
        this.measurementClient = measurementClient;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                // Second check inside the lock: only the first thread through creates the client,
                // always with a null bundle.
                if (instance == null) {
                    instance = new FirebaseAnalytics(MeasurementClient.getInstance(context, null));
                }
            }
        }
        return instance;
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
    public String getFirebaseInstanceId() {
        try {
            if (false) {
                throw (ExecutionException) null;
            }
            if (false) {
                throw (TimeoutException) null;
            }
            if (false) {
                throw (InterruptedException) null;
            }
            InstanceIdTasks.await();
            throw null;
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        } catch (TimeoutException e) {
            throw new IllegalThreadStateException("Firebase Installations getId Task has timed out.");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    */
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build

    public static FrontendApi getScionFrontendApiImplementation(Context context, Bundle bundle) {
        MeasurementClient client = MeasurementClient.getInstance(context, bundle);
        // If no client exists for this context and bundle, callers get null instead of an API
        // wrapper.
        if (client == null) {
            return null;
        }
        return new ClientFrontendApi(client);
    }

    @Deprecated
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // Screen changes are submitted to the client as a task.
        MeasurementClient client = this.measurementClient;
        client.submit(new SetCurrentScreenTask(client, activity, screenName, screenClassOverride));
    }
    */
}
