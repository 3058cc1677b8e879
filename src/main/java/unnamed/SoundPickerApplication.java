/*
 * Application entry point. A static block fills in the startup tracker's sink, and onCreate
 * registers lifecycle callbacks, installs Init and runs a startup-stage scan. It then blocks until
 * the batch of resolved startup tasks finishes, and finally initializes and runs the app settings
 * held by the component. Scanned items with no task class are deferred, and items whose class does
 * not resolve are skipped.
 */
package unnamed;

import android.app.Application;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;

public class SoundPickerApplication extends Application {
    Optional2 component;

    static {
        StartupTracker tracker = StartupTracker.INSTANCE;
        // Keeps an existing sink rather than replacing it.
        if (tracker.sink == null) {
            tracker.sink = TrackerFactory.create();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        int flag = ProcessFlags.FLAG;
        registerActivityLifecycleCallbacks(new ActivityTracker());

        StartupTracker tracker = StartupTracker.INSTANCE;
        // If the flag is off or a listener is already set, no task is posted and the startup
        // callbacks are not registered.
        if (Flags.isEnabled() && tracker.listener == null) {
            tracker.listener = TrackerFactory.create();
            Flags.post(new StartupTask(tracker, 1));
            StartupCallbacks callbacks = new StartupCallbacks(tracker, this);
            registerActivityLifecycleCallbacks(callbacks);
        }

        Init.install(this);


        ScanJob scanJob = new MediaEntry().build();
        Stage stage = Stage.STARTUP;
        scanJob.scan(this, stage);
        FrozenSet items = (FrozenSet)scanJob.items;
        // An empty scan skips the whole batch and goes straight to the settings step.
        if (!items.isEmpty()) {

            StartupBuilder builder = new StartupBuilder();
            builder.application = this;
            builder.stage = stage;
            builder.scope = (StartupScope)scanJob.scope;
            StartupContext context = builder.build();

            FrozenMap mapScan = scanJob.taskClasses();
            StartupParams startupParams = null;

            MediaEntry startupBatch = new MediaEntry(startupParams);
            Iterator iterator = items.elementIterator();
            while (iterator.hasNext()) {
                Startup startup = (Startup)iterator.next();
                if (!mapScan.containsKey(startup)) {
                    scanJob.defer(context.application, startup, context.stage);
                    continue;
                }
                Optional2 optionalProvider = ScanJob.resolve((Class)mapScan.get(startup));
                if (optionalProvider.isPresent()) {
                    StartupEntry entry = new StartupEntry(("startup_" + startup.key()), startup, null, (StartupRunner)optionalProvider.get(), StartupEntry.DEFAULT);
                    startupBatch.add(entry);
                } else {
                    scanJob.skip(context.application, startup, context.stage);
                }
            }

            StartupFuture future = startupBatch.start(context);
            try {
                PendingFuture pending = (PendingFuture)future.future;
                // Blocks onCreate until the batch's future completes.
                pending.get();
            } catch (ExecutionException | InterruptedException | RuntimeException e) {
                // Checked and runtime failures alike are reported at the STARTUP stage and not
                // rethrown, so onCreate still reaches the settings step.
                scanJob.fail(this, Fallback.DEFAULT, Stage.STARTUP);
            }
        }

        // component must already be set to a ComponentLookup whose value is an AppConfig;
        // otherwise this cast or dereference throws.
        Object appConfig = ((ComponentLookup)this.component).value;
        AppSettings appSettings = ((AppConfig)appConfig).settings;
        appSettings.init();
        appSettings.run();
    }
}
