/*
 * Holds the vibration list state and loads data on a single background thread. bindItems attaches
 * the picker state as a source of itemsData once and submits a load task. getItems submits a
 * defaults load while defaultData is still empty. selectionListener rebuilds itemsData when
 * playback changes, and tasks run one at a time in the order submitted.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VibrationViewModel extends ViewModel {
    ListenableFuture pendingTask;
    public final ListeningExecutorService executor;
    public final SoundAndVibrationDataSourceManager player;
    public final VibrationItem syncItem;
    public final Context context;
    public final MutableLiveData defaultData;
    public final MediatorLiveData itemsData;
    public final VibrationListStore repository;
    public int previewType;
    public final PlaybackListener selectionListener;

    public VibrationViewModel(Context context, VibrationListStore vibrationListStore, SoundAndVibrationDataSourceManager soundAndVibrationDataSourceManager) {
        // A single thread means submitted tasks never run at the same time and finish in
        // submission order.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        // Wrap the executor so that submitted tasks return listenable futures.
        ListeningExecutorService listeningExecutor = MoreExecutors.listeningDecorator(singleThreadExecutor);
        this.itemsData = new MediatorLiveData();
        this.defaultData = new MutableLiveData();
        this.previewType = 1;
        // Mode 0 makes the listener rewrite itemsData on the main thread with each item's playing
        // flag.
        this.selectionListener = new SelectionAllListener(this, 0);
        this.context = context;
        this.repository = vibrationListStore;
        this.player = soundAndVibrationDataSourceManager;
        this.executor = listeningExecutor;
        // An item with id 0, a title from a string resource, and the URI parsed from the word
        // synchronized.
        this.syncItem = VibrationItem.create(0, context.getString(2131952352), Uri.parse("synchronized"));
    }

    public final LiveData getItems() {
        // Each call made while no value has arrived yet submits another load.
        if (this.defaultData.getValue() == null) {
            loadDefaults();
        }
        return this.defaultData;
    }

    public final LiveData bindItems(LiveData liveData) {
        // Only the first bind while itemsData has no value wires the source and starts a load;
        // later calls just return itemsData.
        if (this.itemsData.getValue() == null) {
            // MediatorLiveData.addSource throws if the same source is already added with another
            // observer, so any earlier registration is removed first.
            this.itemsData.removeSource(liveData);
            this.itemsData.addSource(liveData, new ActionCallback(this, 12));
            this.executor.submit(new TaskRunnable(this, liveData, 6));
        }
        return this.itemsData;
    }

    public final void loadDefaults() {
        this.executor.submit(new ActionTask(this, 15));
    }

    /** The task thread ends with the view model, after the tasks already submitted. */
    @Override
    protected final void onCleared() {
        this.executor.shutdown();
    }
}
