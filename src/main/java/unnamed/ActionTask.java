package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;

// Runs one of several deferred actions against the target, chosen by kind.
public final class ActionTask implements Runnable
{
    /**
     * kind picks the branch in run(); values 8 to 15 have their own case, and any other value
     * does nothing.
     */
    private final int kind;
    public final Object target;

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 8:
            {
                AppBarLayout appBarLayout = (AppBarLayout) target;
                appBarLayout.setExpanded(false,true);
                return;
            }
            case 9:
            {
                ScanErrorHandler scanFailureCallback = (ScanErrorHandler) target;
                // requireContext throws if the fragment is not attached.
                Toast toast = Toast.makeText(scanFailureCallback.owner.requireContext(), 2131952256, Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            case 10:
            {
                ScanErrorHandler scanFailureCallback = (ScanErrorHandler) target;
                Toast toast = Toast.makeText(scanFailureCallback.owner.requireContext(), 2131952383, Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            case 11:
            {
                SoundAndVibrationDataSourceManager manager = (SoundAndVibrationDataSourceManager) target;
                manager.release();

                boolean isVibrationSupported = HapticUtils.isVibrationSupported(
                    manager.vibrationFeature,
                    manager.ringtoneManagerType);
                // The vibrator is cancelled only where vibration is reported as supported.
                if (isVibrationSupported)
                {
                    manager.vibrator.cancel();
                }
                return;
            }
            case 12:
            {
                AlertPlayer alertPlayer = (AlertPlayer) target;
                alertPlayer.stopMediaPlayer();
                return;
            }
            case 13:
            {
                AlertPlayer alertPlayer = (AlertPlayer) target;
                alertPlayer.abandonFocus();
                return;
            }
            case 14:
            {
                UriPlayRequest request = (UriPlayRequest) target;
                request.player.abandonFocus();
                return;
            }
            case 15:
            {
                VibrationViewModel vibrationViewModel = (VibrationViewModel) target;
                int type = vibrationViewModel.previewType;
                VibrationListStore vibrationListStore = vibrationViewModel.repository;

                VibrationIntensity vibrationIntensity = null;
                try {
                    Bundle args = new Bundle();
                    args.putInt("extra_requested_type", type);
                    Bundle result = vibrationListStore.contentResolver.call(
                        "com.google.android.settings.accessibility.VibrationContentProvider",
                        "get_vibration_intensity",
                        null,
                        args
                    );
                    if (result != null) {
                        // A missing value defaults to -1 and yields no intensity. Missing bounds
                        // default to 0 and 3.
                        int value = result.getInt("extra_vibration_intensity_value", -1);
                        int min = result.getInt("extra_vibration_intensity_min_value", 0);
                        int max = result.getInt("extra_vibration_intensity_max_value", 3);

                        if (value >= 0) {
                            vibrationIntensity = new VibrationIntensity(value, min, max);
                        }
                    }
                }
                catch (RuntimeException e) {
                    // A provider failure is logged and handled like a missing result, so it also
                    // reaches the warning below.
                    Log.e("VibrationProviderHelper", "Failed to get vibration intensity", e);
                }
                
                // Only a parsed intensity is posted; every other path ends in the warning.
                if (vibrationIntensity != null) {
                    vibrationViewModel.defaultData.postValue(vibrationIntensity);
                    return;
                }
                
                Log.w("VibrationViewModel", "Failed to get vibration intensity range");
                return;
            }
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
            case 0:
                FrameSyncExecutor executor = (FrameSyncExecutor) target;
                // pending is cleared only after it returns, so if it throws it stays set.
                Runnable pending = executor.pending;
                if(pending != null) {
                    pending.run();
                    executor.pending = null;
                }
                break;
            case 1:
            {
                ActivityHost.runDeferred((ActivityHost) target);
                return;
            }
            case 2:
            {
                DeferredRunner.runDeferred((DeferredRunner) target);
                return;
            }
            case 3:
            {
                ViewDetacher detacher = (ViewDetacher) target;
                View view = detacher.view;
                ViewParent viewparent = view.getParent();

                if (viewparent instanceof ViewGroup)
                {
                    ViewGroup viewgroup = (ViewGroup)viewparent;
                    viewgroup.removeView(view);
                }
                break;
            }
            case 4:
            {
                ListAutoScroller scroller = (ListAutoScroller)target;
                // Once running is false, this pass ends without reposting, which stops the scroll
                // loop.
                if (!scroller.running)
                {
                    break;
                }
                // A reset restarts the ramp from now; a stopTime of -1 marks the ramp as not
                // stopping.
                if (scroller.needsReset)
                {
                    scroller.needsReset = false;
                    ScrollRamp resetRamp = scroller.ramp;
                    long startTime = resetRamp.startTime = AnimationUtils.currentAnimationTimeMillis();
                    resetRamp.stopTime = -1L;
                    resetRamp.lastDeltaTime = startTime;
                    resetRamp.stopValue = 0.5F;
                }

                ScrollRamp ramp = scroller.ramp;
                // Scrolling ends when the ramp-down after stopTime has fully elapsed or the list
                // can no longer scroll. Returning here skips the repost at the end.
                if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + (long)ramp.rampDownDuration
                        || !scroller.canScroll())
                {
                    scroller.running = false;
                    return;
                }
                // Action 3 is MotionEvent.ACTION_CANCEL. It is sent once per needsCancel request,
                // so the target view sees its current gesture cancelled.
                if (scroller.needsCancel)
                {
                    scroller.needsCancel = false;
                    long eventTime = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0F, 0.0F, 0);
                    scroller.targetView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                // A lastDeltaTime of zero means the ramp was never started; the elapsed time below
                // would then be measured from zero.
                if (ramp.lastDeltaTime == 0L)
                {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long currentTime = AnimationUtils.currentAnimationTimeMillis();
                float rampValue = ramp.valueAt(currentTime);
                long elapsed = currentTime - ramp.lastDeltaTime;
                ramp.lastDeltaTime = currentTime;
                // 4v(1 - v) is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5. For example, 16
                // ms elapsed at v = 0.25 gives 16 * 0.75 = 12 times deltaScale. The int cast
                // truncates toward zero.
                float delta = elapsed * (-4.0F * rampValue * rampValue + rampValue * 4.0F) * ramp.deltaScale;
                scroller.listView.scrollListBy((int) delta);

                View targetView = scroller.targetView;
                int[] actionIds = ViewSupport.actionIds;
                // Reposting on each animation frame keeps the scroll going until one of the exits
                // above.
                targetView.postOnAnimation(this);
                return;
            }
            case 5:
            {
                StateUpdater updater = (StateUpdater)target;
                updater.update(0);
                return;
            }
            case 6:
            {
                AnimationScheduler scheduler = (AnimationScheduler) ((AnimationScheduler)target).frameLoop.scheduler;
                long frameTime = SystemClock.uptimeMillis();
                long currentTime = SystemClock.uptimeMillis();

                // size() is read on every pass, so callbacks added during a frame are called in
                // the same frame. Removed callbacks stay as null slots and are skipped.
                int i = 0;
                while (i < scheduler.callbacks.size())
                {
                    FrameListener listener = (FrameListener)scheduler.callbacks.get(i);
                    if (listener != null)
                    {
                        Long startTime = (Long)scheduler.delayedStartTimes.get(listener);
                        if (startTime != null)
                        {
                            // A delayed listener is first called once its start time has passed.
                            // Its entry is then dropped, so later frames call it directly.
                            if (startTime < currentTime)
                            {
                                scheduler.delayedStartTimes.remove(listener);
                                listener.onFrame(frameTime);
                            }
                        }
                        else
                            listener.onFrame(frameTime);
                    }
                    i++;
                }

                if (scheduler.dirty)
                {
                    // Walking backward keeps the indices of unvisited slots valid while nulls are
                    // removed.
                    for(int j = scheduler.callbacks.size() - 1; j >= 0; j--)
                    {
                        if (scheduler.callbacks.get(j) == null)
                        {
                            scheduler.callbacks.remove(j);
                        }
                    }
                    
                    // With no callbacks left, the duration scale listener is unregistered and
                    // cleared.
                    if (scheduler.callbacks.size() == 0)
                    {
                        ScaleListenerHolder holder = scheduler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            (ValueAnimator.DurationScaleChangeListener)holder.listener);
                        holder.listener = null;
                    }
                    scheduler.dirty = false;
                }
                // Another frame is posted only while callbacks remain; an empty list stops the
                // loop.
                if (scheduler.callbacks.size() > 0)
                {
                    scheduler.frameProvider.postFrame(scheduler.frameRunnable);
                }
                break;
            }
            case 7:
            {
                yw liveData = (yw) target;
                Object pendingValue;

                // The value is read and replaced with the sentinel under the lock, so a value set
                // after this point is kept for a later run. i is called outside the lock.
                synchronized (liveData.b)
                {
                    pendingValue = liveData.f;
                    Object resetValue = yw.a_2;
                    liveData.f = resetValue;
                }
                
                liveData.i(pendingValue);
                return;
            }
            */
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
            case 16:
            {
                PlayerState playerState = (PlayerState) target;
                RemoteClient client = ((SignInConnection) playerState.connection).client;
                client.disconnect(String.valueOf(client.getClass().getName())
                        .concat(" disconnecting because it was signed out."));
                return;
            }
            case 17:
            {
                ConnectionHandler handler = (ConnectionHandler) target;
                handler.statusListener.onStatus(new ConnectionStatus(4));
                return;
            }
            case 18:
            {
                TriggerService triggerService = (TriggerService) target;
                triggerService.processTriggers();
                return;
            }
            case 19:
            {
                TriggerRegistrar registrar = (TriggerRegistrar) target;
                boolean eligible = registrar.config().isTriggerEligible();

                if (!eligible)
                {
                    registrar.logger().warning.log("registerTrigger called but app not eligible");
                    return;
                }

                // Any pending job is cancelled before a new processing run starts.
                TriggerService triggerService = registrar.triggerService();
                triggerService.checkReady();
                PendingJob pendingJob = triggerService.pendingJob;
                if (pendingJob != null)
                {
                    pendingJob.cancel();
                }

                TriggerService threadService = registrar.triggerService();
                // Kind 18 runs processTriggers on a new thread, off the caller's thread.
                Thread thread = new Thread(new ActionTask(threadService, 18));
                thread.start();
                return;
            }
            default:
            {
                // Every kind not matched above lands here.
                TimeUpdateTask timeUpdateTask = (TimeUpdateTask)target;
                timeUpdateTask.owner.store().setTime((Long) ConfigFlags.DEFAULT_TIME.get());
                return;
            }
            */
        }
    }


    /**
     * extra is never read; this builds the same task as the two-argument constructor.
     */
    public ActionTask(Object target, int kind, byte extra[])
    {
        this.kind = kind;
        this.target = target;
    }

    public ActionTask(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}
