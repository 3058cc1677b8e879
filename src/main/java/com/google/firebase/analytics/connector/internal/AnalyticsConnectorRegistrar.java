/*
 * Builds the two component specs this registrar offers, in a fixed order. The first is for
 * ConnectorService, which needs AppHandle, Context and EventSubscriber and is made by the shared
 * ConnectorFactory. The second is for VersionInfo and has its own factory. Both are returned as a
 * fixed-size list backed by the array.
 */
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import unnamed.AppHandle;
import unnamed.ComponentSpec;
import unnamed.ComponentSpecBuilder;
import unnamed.ConnectorFactory;
import unnamed.ConnectorService;
import unnamed.Dependency;
import unnamed.EventSubscriber;
import unnamed.StateChecks;
import unnamed.VersionInfo;
import unnamed.VersionInfoFactory;

public class AnalyticsConnectorRegistrar {
    public List getComponents() {
        ComponentSpec[] components = new ComponentSpec[2];
        ComponentSpecBuilder connectorBuilder = ComponentSpec.builder(ConnectorService.class);
        connectorBuilder.add(Dependency.required(AppHandle.class));
        connectorBuilder.add(Dependency.required(Context.class));
        connectorBuilder.add(Dependency.required(EventSubscriber.class));
        connectorBuilder.factory(ConnectorFactory.INSTANCE);
        // The builder's instantiation must still be 0 at this point, so assigning it a second time
        // fails this check.
        StateChecks.checkState(connectorBuilder.instantiation == 0, "Instantiation type has already been set.");
        connectorBuilder.instantiation = 2;
        components[0] = connectorBuilder.build();
        new VersionInfo(null);
        ComponentSpecBuilder versionBuilder = ComponentSpec.builder(VersionInfo.class);
        versionBuilder.type = 1;
        versionBuilder.factory(new VersionInfoFactory());
        components[1] = versionBuilder.build();
        return Arrays.asList(components);
    }
}
