/*
 * Builds, on each get call, a call channel to one fixed service component and pairs it with call
 * settings that ask for the future stub type. The context comes from the injected reference. The
 * channel builder then gets a parcel policy, flags, an executor pool and a source-context
 * attribute, its target is resolved, and its interceptor list is assembled before the channel is
 * constructed. The result is a Tuple: the first element is the channel wrapped with one
 * reference-holding interceptor, and the second is the call settings.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

/**
 * Builds the channel for connecting to the data seed endpoint service.
 */
public final class DataSeedChannelProvider implements Provider {

    /**
     * Cast to ContextSource on every get call to obtain the Android context; a reference of any
     * other type fails there with ClassCastException.
     */
    private final ProviderReference contextSource;

    public DataSeedChannelProvider(ProviderReference contextSource) {
        this.contextSource = contextSource;
    }

    @Override
    public final Tuple get() {
        Context context = ((ContextSource) this.contextSource).get();
        ChannelPolicy policy = new ChannelPolicy();
        // The address names an explicit package and service class, not an intent action.
        EndpointAddress address = EndpointAddress.forComponent(new ComponentName("com.google.android.apps.pixel.customizationbundle",
                "com.google.android.apps.pixel.customizationbundle.tiktok.dataseed.DataSeedEndpointService"));
        BinderSupport binderSupport = new BinderSupport();
        EndpointChannelBuilder channelBuilder = new EndpointChannelBuilder(address, context, binderSupport);

        // Parcel policy based on the default one, with its limit set to 64
        ParcelPolicyBuilder parcelPolicyBuilder = new ParcelPolicyBuilder(ParcelPolicy.DEFAULT.limit);
        parcelPolicyBuilder.setLimit(64);
        ParcelPolicy parcelPolicy = parcelPolicyBuilder.build();

        // These assignments mutate the builder's own options object in place, so they take effect
        // on the builder itself.
        ChannelOptions options = channelBuilder.options;
        options.parcelPolicy = parcelPolicy;
        options.policy = policy;
        options.flags = new ChannelFlags(true, true);
        ManagedChannelConfig config = channelBuilder.delegate;
        ExecutorPool executorPool = config.executorPool;
        // The getClass() call works only as a null check: a null executor pool throws
        // NullPointerException here, before it is stored in the options.
        executorPool.getClass();
        options.executorPool = executorPool;

        AttributeKey contextKey = BinderAttributes.SOURCE_CONTEXT;
        Context sourceContext = options.context;
        // The attribute map is created lazily. IdentityHashMap compares keys by reference, so only
        // the exact SOURCE_CONTEXT key object finds the stored context.
        if (config.attributes == null) {
            config.attributes = new IdentityHashMap<>();
        }
        IdentityHashMap attributes = config.attributes;
        // The same null-check idiom stops the build if the options carry no context, rather than
        // storing a null attribute.
        sourceContext.getClass();
        attributes.put(contextKey, sourceContext);

        TransportFactory transportFactory = new TransportFactory(config.transportOptions);
        // Only EndpointAddress is accepted as an address type. The returned Tuple holds the
        // resolver factory first and the target URI second; both are cast below.
        Tuple resolved = ManagedChannelConfig.resolveTarget(config.target, config.resolverRegistry,
                Collections.singleton(EndpointAddress.class));
        Object targetUri = resolved.second;
        Object resolverFactory = resolved.first;
        ResourcePool executorHolder = new ResourcePool(ChannelDefaults.DEFAULT_EXECUTOR, 0);
        ValueSupplier supplier = ChannelDefaults.DEFAULT_SUPPLIER;
        URI uri = (URI) targetUri;
        // The string is discarded; the call only makes a null target URI fail here.
        uri.toString();

        List configured = config.interceptors;
        // The interceptors are copied into a new list, so the stats and tracing interceptors
        // inserted at index 0 below leave the builder's own list unchanged.
        List interceptors = new ArrayList<>(configured.size());
        Iterator iterator = configured.iterator();
        while (iterator.hasNext()) {
            CallInterceptor interceptor = (CallInterceptor) iterator.next();
            if (interceptor instanceof WrappedInterceptor) {
                throw null;
            }
            interceptors.add(interceptor);
        }
        InstrumentRegistry.getDefault().refresh();

        // The stats interceptor is created reflectively from a stored factory method, using the
        // builder's recording flags. A reflection failure is logged at FINE and the channel is
        // built without it.
        if (config.statsEnabled) {
            Method factoryMethod = ManagedChannelConfig.statsFactoryMethod;
            CallInterceptor statsInterceptor = null;
            if (factoryMethod != null) {
                try {
                    statsInterceptor = (CallInterceptor) factoryMethod.invoke(null, config.recordStartedRpcs,
                            config.recordFinishedRpcs, false, config.recordRealTimeMetrics);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    ManagedChannelConfig.logger.logp(Level.FINE, "io.grpc.internal.ManagedChannelImplBuilder",
                            "getEffectiveInterceptors", "Unable to apply census stats", e);
                }
            }
            if (statsInterceptor != null) {
                interceptors.add(0, statsInterceptor);
            }
        }

        // Tracing is inserted at index 0 after stats, so when both are enabled the order is
        // tracing first, then stats, then the configured interceptors.
        if (config.tracingEnabled) {
            CallInterceptor tracingInterceptor = null;
            try {
                // The class and its static method are looked up by name at run time; if either is
                // absent, the failure is logged and the channel is built without tracing.
                tracingInterceptor = (CallInterceptor) Class.forName("djh")
                        .getDeclaredMethod("getClientInterceptor", (Class[]) null).invoke(null, (Object[]) null);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                    | InvocationTargetException e) {
                ManagedChannelConfig.logger.logp(Level.FINE, "io.grpc.internal.ManagedChannelImplBuilder",
                        "getEffectiveInterceptors", "Unable to apply census stats", e);
            }
            if (tracingInterceptor != null) {
                interceptors.add(0, tracingInterceptor);
            }
        }

        ChannelImpl channel = new ChannelImpl(config, transportFactory, uri, (ResolverFactory) resolverFactory,
                executorHolder, supplier, interceptors, ExecutorChoice.DEFAULT);
        ChannelHandle handle = new ChannelHandle(channel);
        // Both references start empty and are shared only with the ReferenceInterceptor created
        // below.
        AtomicReference reference = new AtomicReference<>();
        CallSettings settings = CallSettings.DEFAULT.withOption(CallOptionKeys.STUB_TYPE, StubKind.FUTURE);
        Tuple channelWithSettings = new Tuple(handle, settings);
        CallInterceptor[] extraInterceptors = new CallInterceptor[1];
        AtomicReference reference1 = new AtomicReference<>();
        extraInterceptors[0] = new ReferenceInterceptor(reference1, reference);
        // The channel is wrapped with the single extra interceptor, and the settings built above
        // travel alongside it in the returned Tuple.
        CallChannel intercepted = BinderSupport.intercept((CallChannel) channelWithSettings.first,
                Arrays.asList(extraInterceptors));
        return new Tuple(intercepted, (CallSettings) channelWithSettings.second);
    }
}
