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
    private static volatile FirebaseAnalytics b;
    public final MeasurementClient a;

    public FirebaseAnalytics(MeasurementClient measurementClient) {
        // Rejects a null client here rather than failing later on the first submitted task.
        Objects.requireNonNull(measurementClient);
        this.a = measurementClient;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (b == null) {
            synchronized (FirebaseAnalytics.class) {
                // Second check inside the lock: only the first thread through creates the client,
                // always with a null bundle.
                if (b == null) {
                    b = new FirebaseAnalytics(MeasurementClient.getInstance(context, null));
                }
            }
        }
        return b;
    }
}
