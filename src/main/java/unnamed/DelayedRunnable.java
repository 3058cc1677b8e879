package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.common.base.Optional;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * One Runnable class for many deferred actions, chosen by type. The three- and four-argument
 * constructors store their two objects in opposite fields (see below). Each case casts target and
 * argument to the types it expects.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    private final int type;

    public DelayedRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (this.type) {
                case 13:
                {
                    View snackbar = (View) this.argument;
                    int originalBottomInset = 0;
                    WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(snackbar);
                    if (insetsCompat != null) {
                        // With no root insets, the inset counts as 0.
                        originalBottomInset = insetsCompat.getSystemWindowInsetBottom();
                    }
                    ViewGroup.LayoutParams params = snackbar.getLayoutParams();
                    if (params instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams marginParams = (FrameLayout.LayoutParams) params;
                        // Example: an inset of 48 and a dimension of 16 give a bottom margin of
                        // -48 and bottom padding of 64. The margin change is made only for
                        // FrameLayout parents.
                        marginParams.bottomMargin = -originalBottomInset;
                        snackbar.setLayoutParams(marginParams);
                    }
                    int targetInset = ((RingtonePickerFragment) this.target).getResources().getDimensionPixelSize(2131166552);
                    snackbar.setPaddingRelative(snackbar.getPaddingStart(), snackbar.getPaddingTop(), snackbar.getPaddingEnd(), targetInset + originalBottomInset);
                    return;
                }
                case 14:
                {
                    ((SoundAndVibrationDataSourceManager) this.argument).player.removeListener((PlaybackListener) this.target);
                    return;
                }
                case 15:
                {
                    ((SoundAndVibrationDataSourceManager) this.argument).player.addListener((PlaybackListener) this.target);
                    return;
                }
                case 16:
                {
                    DownloadManagerHelper manager = (DownloadManagerHelper) this.argument;
                    Map records = (Map) this.target;
                    // The whole scan holds the helper's lock. Follow-up actions are posted to the
                    // handler rather than run here.
                    synchronized (manager.lock) {
                        for (DownloadRecord record : (Collection<DownloadRecord>) records.values()) {
                            int state = record.downloadStatus;
                            // For state 2, download status 2 posts a cancel (type 18) and status 1
                            // posts a refresh (type 19). Other statuses do nothing.
                            if (state == 2) {
                                long downloadId = record.downloadId;
                                int status = manager.getStatus(downloadId);
                                if (status == 2) {
                                    manager.handler.post(new DelayedRunnable(manager, record, 18, (byte[]) null));
                                } else if (status == 1) {
                                    manager.handler.post(new DelayedRunnable(manager, record, 19, (byte[]) null));
                                }
                            } else if (state == 4) {
                                if (record.permanent) {
                                    Uri uri = record.mediaUri;
                                    if (uri != null) {
                                        try {
                                            Context context = manager.context;
                                            PermissionTokens policy = PermissionTokens.DEFAULT;
                                            ContentResolver resolver = context.getContentResolver();
                                            String scheme = uri.getScheme();
                                            AssetFileDescriptor afd;
                                            // android.resource URIs are opened without checks.
                                            // content URIs must pass canOpenContentUri. file URIs
                                            // are checked after opening. Any other scheme counts
                                            // as missing.
                                            if ("android.resource".equals(scheme)) {
                                                afd = resolver.openAssetFileDescriptor(uri, "r");
                                            } else if ("content".equals(scheme)) {
                                                if (!FileDescriptors.canOpenContentUri(context, uri, policy)) {
                                                    throw new FileNotFoundException("Can't open content uri.");
                                                }
                                                afd = resolver.openAssetFileDescriptor(uri, "r");
                                                FileDescriptors.checkDescriptor(afd);
                                            } else if ("file".equals(scheme)) {
                                                afd = resolver.openAssetFileDescriptor(uri, "r");
                                                FileDescriptors.checkDescriptor(afd);
                                                try {
                                                    FileDescriptors.validateFileDescriptor(context, afd.getParcelFileDescriptor(), uri, policy);
                                                } catch (FileNotFoundException fne) {
                                                    FileDescriptors.closeWithSuppressed(afd, fne);
                                                    throw fne;
                                                } catch (IOException ioe) {
                                                    FileNotFoundException wrappedException1 =
                                                            new FileNotFoundException("Validation failed.");
                                                    wrappedException1.initCause(ioe);
                                                    FileDescriptors.closeWithSuppressed(afd, wrappedException1);
                                                    throw wrappedException1;
                                                }
                                            } else {
                                                throw new FileNotFoundException("Unsupported scheme");
                                            }
                                            afd.close();
                                        } catch (FileNotFoundException fne) {
                                            Log.e("SoundPicker", "Removing deleted uri " + record.mediaUri, fne);
                                            manager.handler.post(new DelayedRunnable(manager, record, 20, (byte[]) null));
                                        } catch (IOException | NullPointerException closeError) {
                                            Log.e("SoundPicker", "An error occurred closing the fd", closeError);
                                        }
                                    }
                                } else {
                                    File file = record.filePath;
                                    // A null or missing file also counts as deleted.
                                    if (file == null || !file.exists()) {
                                        Log.e("SoundPicker", "Removing deleted file " + file);
                                        manager.handler.post(new TaskRunner(manager, record, 1, (byte[]) null));
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
                case 17:
                {
                    DownloadManagerHelper manager = (DownloadManagerHelper) this.argument;
                    // The value is set only when both the last track and the new value are
                    // present.
                    if (manager.lastTrack.isPresent()) {
                        Optional trackOptional = (Optional) this.target;
                        if (trackOptional.isPresent()) {
                            Object holder = manager.lastTrack.get();
                            Object value = trackOptional.get();
                            ((TrackSource) holder).target.setValue(value);
                            return;
                        }
                        break;
                    }
                    break;
                }
                case 18:
                {
                    long downloadId = ((DownloadRecord) this.target).downloadId;
                    ((DownloadManagerHelper) this.argument).cancelDownload(downloadId);
                    return;
                }
                case 19:
                {
                    long downloadId = ((DownloadRecord) this.target).downloadId;
                    ((DownloadManagerHelper) this.argument).refreshDownload(downloadId);
                    return;
                }
                default:
                {
                    int trackId = ((DownloadRecord) this.target).trackId;
                    ((DownloadManagerHelper) this.argument).resetTrack(trackId);
                    return;
                }
                /*
                library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
                case 0:
                {
                    EffectsController adapter2 = (EffectsController) this.target;
                    Object item = this.argument;
                    // The state is applied only while the operation is still pending. An operation
                    // removed by type 2 first is ignored.
                    if (adapter2.pendingOperations.contains(item)) {
                        EffectOperation holder = (EffectOperation) item;
                        int tempPosition = holder.finalState;
                        View parent = holder.fragment.view;

                        // Throws NullPointerException when the fragment has no view.
                        parent.getClass();
                        CommonUtils.applyState(tempPosition, parent, adapter2.container);
                    }
                    return;
                }
                case 1:
                {
                    Object item = this.argument;
                    ((EffectsController) this.target).applyContainerChanges((EffectOperation) item);
                    return;
                }
                case 2:
                {
                    EffectsController adapter = (EffectsController) this.target;
                    Object item = this.argument;
                    adapter.pendingOperations.remove(item);
                    adapter.runningOperations.remove(item);
                    return;
                }
                case 3:
                {
                    Object runnable = this.target;
                    Object lifecycleOwner = this.argument;
                    // The finally block makes onFinished run even when the runnable throws.
                    try {
                        ((Runnable) runnable).run();
                        return;
                    } finally {
                        ((FinishListener) lifecycleOwner).onFinished();
                    }
                }
                case 4:
                {
                    Object moveInfos = this.target;
                    int itemCount = ((List) moveInfos).size();
                    for (int i = 0; i < itemCount; i++) {
                        AddAnimationInfo moveInfo = (AddAnimationInfo) ((List) moveInfos).get(i);
                        Object itemAnimator = this.argument;
                        ViewHolderInfo holder3 = moveInfo.holder;
                        int fromX = moveInfo.fromX;
                        int fromY = moveInfo.fromY;
                        int toX = moveInfo.toX;
                        int toY = moveInfo.toY;
                        View view = holder3.itemView;
                        // Example: fromX 10 and toX 40 give deltaX 30. The view is animated back
                        // to translation 0 on that axis only, and the deltas go to the listener.
                        int deltaX = toX - fromX;
                        int deltaY = toY - fromY;
                        if (deltaX != 0) {
                            view.animate().translationX(0.0f);
                        }
                        if (deltaY != 0) {
                            view.animate().translationY(0.0f);
                        }
                        ViewPropertyAnimator animator = view.animate();
                        ItemAnimator executor = (ItemAnimator) itemAnimator;
                        // The holder is tracked before the 250 ms animation starts.
                        executor.moveAnimations.add(holder3);
                        animator.setDuration(250L).setListener(new MoveAnimationListener(executor, holder3, deltaX, view, deltaY, animator)).start();
                    }
                    ((ArrayList) moveInfos).clear();
                    ((ItemAnimator) this.argument).movesList.remove(moveInfos);
                    return;
                }
                case 5:
                {
                    Object changeInfos = this.target;
                    int itemCount = ((List) changeInfos).size();
                    for (int i = 0; i < itemCount; i++) {
                        RemoveAnimationInfo changeInfo = (RemoveAnimationInfo) ((List) changeInfos).get(i);
                        Object itemAnimator = this.argument;
                        ViewHolderInfo firstHolder = changeInfo.oldHolder;
                        // Either holder may be null. Each view present gets its own animation and
                        // its own entry in changeAnimations.
                        View firstView = null;
                        if (firstHolder != null) {
                            firstView = firstHolder.itemView;
                        }

                        ViewHolderInfo secondHolder = changeInfo.newHolder;
                        View secondView = null;
                        if (secondHolder != null) {
                            secondView = secondHolder.itemView;
                        }
                        if (firstView != null) {
                            ViewPropertyAnimator animator = firstView.animate().setDuration(250L);
                            ((ItemAnimator) itemAnimator).changeAnimations.add(changeInfo.oldHolder);
                            // The old view slides by the move distance while fading to 0. The new
                            // view returns to translation 0 and fades in to 1.
                            animator.translationX((float) (changeInfo.toX - changeInfo.fromX));
                            animator.translationY((float) (changeInfo.toY - changeInfo.fromY));
                            animator.alpha(0.0f).setListener(new ChangeOldAnimationListener((ItemAnimator) itemAnimator, changeInfo, animator, firstView)).start();
                        }
                        if (secondView != null) {
                            ViewPropertyAnimator animator2 = secondView.animate();
                            ((ItemAnimator) itemAnimator).changeAnimations.add(changeInfo.newHolder);
                            animator2.translationX(0.0f).translationY(0.0f).setDuration(250L).alpha(1.0f).setListener(new ChangeNewAnimationListener((ItemAnimator) itemAnimator, changeInfo, animator2, secondView)).start();
                        }
                    }
                    ((ArrayList) changeInfos).clear();
                    ((ItemAnimator) this.argument).changesList.remove(changeInfos);
                    return;
                }
                case 6:
                {
                    Object viewHolders = this.target;
                    int itemCount = ((List) viewHolders).size();
                    for (int i = 0; i < itemCount; i++) {
                        ViewHolderInfo removeInfo = (ViewHolderInfo) ((List) viewHolders).get(i);
                        Object itemAnimator = this.argument;
                        View view2 = removeInfo.itemView;
                        ViewPropertyAnimator animator3 = view2.animate();
                        ((ItemAnimator) itemAnimator).addAnimations.add(removeInfo);
                        // Additions fade in over 120 ms, while moves and changes take 250 ms.
                        animator3.alpha(1.0f).setDuration(120L).setListener(new AddAnimationListener((ItemAnimator) itemAnimator, removeInfo, view2, animator3)).start();
                    }
                    ((ArrayList) viewHolders).clear();
                    ((ItemAnimator) this.argument).additionsList.remove(viewHolders);
                    return;
                }
                case 7:
                {
                    Object config = this.target;
                    Object lifecycleRegistry = this.argument;
                    ((ActivityDelegate) lifecycleRegistry).applyConfig((DelegateConfig) config);
                    return;
                }
                case 8:
                {
                    Object viewObj = this.argument;
                    ((TypefaceCallback) this.target).onTypefaceRetrieved((Typeface) viewObj);
                    break;
                }
                case 9:
                {
                    // No callback is made while the ViewAnimator holds no value.
                    Object view = ((ViewAnimator) this.target).value;
                    if (view != null) {
                        Typeface typeface = (Typeface) this.argument;
                        ((TypefaceCallback) view).onTypefaceRetrieved(typeface);
                        return;
                    }
                    break;
                }
                case 10:
                {
                    ValueConsumer viewHolder = (ValueConsumer) this.argument;
                    viewHolder.accept(this.target);
                    return;
                }
                case 11:
                {
                    Object violationInfo = this.argument;
                    Object policyState = this.target;
                    int strictModeFlags = StrictModeDefaults.flags;
                    String key = String.valueOf(policyState);
                    // Logs the violation, then rethrows it unchanged.
                    String message = "Policy violation with PENALTY_DEATH in ".concat(String.valueOf(key));
                    Log.e("FragmentStrictMode", message, (Throwable) violationInfo);
                    throw (Throwable) violationInfo;
                }
                case 12:
                {
                    DeferredTask task = (DeferredTask) this.argument;
                    if (task.isCancelled()) {
                        task.onCancelled();
                    } else {
                        task.deliver(this.target);
                    }
                    // State becomes 3 whether the task was cancelled or delivered.
                    task.state = 3;
                    return;
                }
                */
            }
            return;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping. It never returns. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * The marker parameter only selects this overload. Note that the first object goes to argument
     * and the second to target, the reverse of the three-argument constructor.
     */
    public DelayedRunnable(Object argument, Object target, int type, byte[] marker) {
        this.type = type;
        this.argument = argument;
        this.target = target;
    }

    /**
     * The char[] overload maps fields in the same reversed way as the byte[] one.
     */
    public DelayedRunnable(Object argument, Object target, int type, char[] marker) {
        this.type = type;
        this.argument = argument;
        this.target = target;
    }
    /*
    library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build

    public DelayedRunnable(ViewAnimator viewAnimator, Typeface typeface, int type) {
        this.type = type;
        this.target = viewAnimator;
        this.argument = typeface;
    }
    */
}
