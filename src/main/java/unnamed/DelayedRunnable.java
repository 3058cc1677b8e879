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
import androidx.lifecycle.MutableLiveData;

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
                    Object cue = this.argument;
                    View snackbar = (View) cue;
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
                    Object view2 = this.target;
                    ((SoundAndVibrationDataSourceManager) this.argument).player.removeListener((PlaybackListener) view2);
                    return;
                }
                case 15:
                {
                    Object view3 = this.target;
                    ((SoundAndVibrationDataSourceManager) this.argument).player.addListener((PlaybackListener) view3);
                    return;
                }
                case 16:
                {
                    Object manager = this.argument;
                    Object downloadManager = ((DownloadManagerHelper) manager).lock;
                    Map requestMap = (Map) this.target;
                    // The whole scan holds the helper's lock. Follow-up actions are posted to the
                    // handler rather than run here.
                    synchronized (downloadManager) {
                        for (DownloadRecord request : (Collection<DownloadRecord>) requestMap.values()) {
                            int state = request.downloadStatus;
                            // For state 2, download status 2 posts a cancel (type 18) and status 1
                            // posts a refresh (type 19). Other statuses do nothing.
                            if (state == 2) {
                                long downloadId = request.downloadId;
                                int status = ((DownloadManagerHelper) manager).getStatus(downloadId);
                                if (status == 2) {
                                    ((DownloadManagerHelper) manager).handler.post(new DelayedRunnable(manager, request, 18, (byte[]) null));
                                } else if (status == 1) {
                                    ((DownloadManagerHelper) manager).handler.post(new DelayedRunnable(manager, request, 19, (byte[]) null));
                                }
                            } else if (state == 4) {
                                if (request.permanent) {
                                    Uri uri = request.mediaUri;
                                    if (uri != null) {
                                        try {
                                            Context context = ((DownloadManagerHelper) manager).context;
                                            int type2 = FileDescriptors.FLAGS;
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
                                            Log.e("SoundPicker", "Removing deleted uri " + request.mediaUri, fne);
                                            ((DownloadManagerHelper) manager).handler.post(new DelayedRunnable(manager, request, 20, (byte[]) null));
                                        } catch (IOException | NullPointerException closeError) {
                                            Log.e("SoundPicker", "An error occurred closing the fd", closeError);
                                        }
                                    }
                                } else {
                                    File file = request.filePath;
                                    // A null or missing file also counts as deleted.
                                    if (file == null || !file.exists()) {
                                        Log.e("SoundPicker", "Removing deleted file " + file);
                                        ((DownloadManagerHelper) manager).handler.post(new TaskRunner(manager, request, 1, (byte[]) null));
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
                case 17:
                {
                    Object param = this.argument;
                    DownloadManagerHelper manager = (DownloadManagerHelper) param;
                    // The value is set only when both the last track and the new value are
                    // present.
                    if (manager.lastTrack.isPresent()) {
                        Optional trackOptional = (Optional) this.target;
                        if (trackOptional.isPresent()) {
                            Object holder = manager.lastTrack.get();
                            Object value = trackOptional.get();
                            ((MutableLiveData) ((TrackSource) holder).target).setValue(value);
                            return;
                        }
                        break;
                    }
                    break;
                }
                case 18:
                {
                    Object request = this.target;
                    Object manager2 = this.argument;
                    long downloadId2 = ((DownloadRecord) request).downloadId;
                    ((DownloadManagerHelper) manager2).cancelDownload(downloadId2);
                    return;
                }
                case 19:
                {
                    Object request2 = this.target;
                    Object manager3 = this.argument;
                    long downloadId = ((DownloadRecord) request2).downloadId;
                    ((DownloadManagerHelper) manager3).refreshDownload(downloadId);
                    return;
                }
                default:
                {
                    int trackId = ((DownloadRecord) this.target).trackId;
                    ((DownloadManagerHelper) this.argument).resetTrack(trackId);
                    return;
                }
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
     * The trash parameter only selects this overload. Note that o goes to argument and o2 to
     * target, the reverse of the three-argument constructor.
     */
    public DelayedRunnable(Object o, Object o2, int type, byte[] trash) {
        this.type = type;
        this.argument = o;
        this.target = o2;
    }

    /**
     * The char[] overload maps fields in the same reversed way as the byte[] one.
     */
    public DelayedRunnable(Object o, Object o2, int type, char[] trash) {
        this.type = type;
        this.argument = o;
        this.target = o2;
    }
}
