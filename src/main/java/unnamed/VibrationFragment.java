/*
 * Hosts the vibration picker screen. It reads the ringtone type from the activity intent, builds a
 * RecyclerView over the shared VibrationViewModel's items, and turns taps into a selection plus
 * playback updates. Taps on vibration items update the adapter, the picker view model and the data
 * source manager, in that order. The dialog click clears the chosen vibration and leaves the
 * screen through the back dispatcher, with this fragment's own back callback turned off.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.soundpicker.R;

import dagger.Lazy;

import java.text.NumberFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class VibrationFragment extends InjectableFragment implements DialogInterface.OnClickListener, ItemListener {
    /**
     * The data source manager, held behind dagger's Lazy, which creates it on the first get and
     * returns the same instance afterwards.
     */
    public Lazy playerProvider;
    public RingtonePickerViewModel selectionViewModel;
    /**
     * The list passed to every updatePlaybackStatus call below.
     */
    public List items = new ArrayList();
    /**
     * Default ringtone type, kept when the intent carries no type extra.
     */
    public int ringtoneType = 1;
    public ItemAdapter adapter;
    public AudioFileStore vibrationFeature;
    private OnBackPressedCallback dismissCallback;
    /**
     * Epoch milliseconds of the last vibration tap that was acted on; 0 lets the first tap
     * through.
     */
    private long lastActionTime = 0;
    private VibrationViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated first so it is returned even without an activity, in which case it
        // has no adapter and no observers.
        View view = layoutInflater.inflate(2131558570, viewGroup, false);
        FragmentActivity contextHost = getActivity();
        if (contextHost == null) {
            Log.w("VibrationFragment", "onCreateView, activity is null");
        } else {
            HapticUtils.collapseAppBar(contextHost);
            Intent intent = contextHost.getIntent();
            if (intent != null) {
                // The extra defaults to 1. The value is stored here and pushed into the manager
                // before the view models are read.
                this.ringtoneType = intent.getIntExtra("android.intent.extra.ringtone.TYPE", 1);
                ((SoundAndVibrationDataSourceManager) this.playerProvider.get()).ringtoneManagerType = this.ringtoneType;
            }
            // The provider is scoped to the activity, so both view models outlive this view and
            // are shared with other fragments of the same activity.
            ViewModelProvider viewModelProvider = new ViewModelProvider(contextHost);
            this.selectionViewModel = viewModelProvider.get(RingtonePickerViewModel.class);
            this.viewModel = viewModelProvider.get(VibrationViewModel.class);
            this.viewModel.previewType = this.ringtoneType;
            // Paired with postPlay in onDestroyView. Each view creation must be matched
            // by one release.
            this.viewModel.player.postStop(this.viewModel.selectionListener);
            ItemAdapter vibrationAdapter = new ItemAdapter();
            // The type 1, 2 and 5 factories inflate the registered id itself as the row layout.
            vibrationAdapter.registerType(new TypedViewHolderFactory(layoutInflater, 1), this, 2131558563);
            vibrationAdapter.registerType(new TypedViewHolderFactory(layoutInflater, 2), this, 2131558452);
            vibrationAdapter.registerType(new TypedViewHolderFactory(layoutInflater, 5), this, 2131558562);
            // Only the first layout id passed to registerType is used. It serves as both the
            // view type key and the layout to inflate.
            vibrationAdapter.registerType(new ViewHolderFactory(layoutInflater, this.viewModel, this, this.vibrationFeature), this, 2131558463);
            // The empty row that follows row 101 or 201.
            vibrationAdapter.registerType(new TypedViewHolderFactory(layoutInflater, 6), this, R.layout.list_item_empty);
            this.adapter = vibrationAdapter;
            // RecyclerView throws if stable ids are switched on after an observer is attached, so
            // this call must come before setAdapter.
            this.adapter.setHasStableIds(true);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(this.adapter);
            // The divider decoration is added only when the drawable resolves.
            Drawable drawable = contextHost.getDrawable(2131231239);
            if (drawable != null) {
                DividerItemDecoration dividerDecoration = new DividerItemDecoration(contextHost, DividerItemDecoration.VERTICAL);
                dividerDecoration.setDrawable(drawable);
                recyclerView.addItemDecoration(dividerDecoration);
            }
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed, so a recreated view does not receive updates twice.
            this.viewModel.bindItems(this.selectionViewModel.state).observe(getViewLifecycleOwner(), new ActionCallback(this, 11));
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // Playback is cancelled only when the fragment is destroyed outside a configuration
        // change, not when the activity is being recreated.
        if (activity != null && !activity.isChangingConfigurations()) {
            ((SoundAndVibrationDataSourceManager) this.playerProvider.get()).requestCancel();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Home is routed through the back dispatcher, so it takes the same path as the back
            // key, including the dismiss callback while it is enabled.
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
        // Only the item that triggers back navigation is reported as handled.
        return menuItem.getItemId() == android.R.id.home;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The callback is created once but registered per view. Tying it to the view lifecycle
        // removes it when the view goes, so it is never added twice.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.dismissCallback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here, before any view exists, because onViewCreated and the dialog click both
        // use it.
        this.dismissCallback = new BackPressCallback3(this);
    }

    @Override
    public final void onDestroyView() {
        VibrationViewModel vibrationViewModel = this.viewModel;
        // viewModel stays null if onCreateView found no activity. In that case postStop was never
        // called, and nothing is released.
        if (vibrationViewModel != null) {
            vibrationViewModel.player.postPlay(vibrationViewModel.selectionListener);
        }
        View view = getView();
        RecyclerView recyclerView = view != null ? view.findViewById(R.id.recycler_list) : null;
        if (recyclerView != null) {
            // Visible holders are recycled by hand before the adapter is detached, so their
            // recycle code runs.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (viewHolder instanceof VibrationViewHolder) {
                    ((VibrationViewHolder) viewHolder).recycle();
                } else if (viewHolder instanceof VibrationItemViewHolder) {
                    ((VibrationItemViewHolder) viewHolder).recycle();
                }
            }
            // Detaching the adapter keeps the RecyclerView from referring to it after the view is
            // gone.
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(ListItem listItem) {
        boolean changed;
        long epochMilli = Instant.now().toEpochMilli();
        if (listItem instanceof VibrationItem) {
            VibrationItem vibrationItem = (VibrationItem) listItem;
            // Ignore taps that arrive within 300 ms of the last handled one.
            if (epochMilli - this.lastActionTime > 300) {
                this.lastActionTime = epochMilli;
                ItemAdapter vibrationAdapter = this.adapter;
                int previousPosition = vibrationAdapter.selectedPosition;
                // The tapped item is found again by id, because the adapter tracks selection by
                // position.
                int position = vibrationAdapter.findPositionById(listItem.getId());
                this.adapter.setSelectedPosition(position);
                this.selectionViewModel.setSelectedVibrationItem(vibrationItem);
                SoundAndVibrationDataSourceManager soundAndVibrationDataSourceManager = (SoundAndVibrationDataSourceManager) this.playerProvider.get();
                LiveData pickerState = this.selectionViewModel.state;
                List list = this.items;
                // changed is true only when the tap moves the selection. For example, tapping the
                // row already selected at position 2 gives previous 2 and position 2, so changed
                // is false.
                if (position != previousPosition) {
                    changed = true;
                } else {
                    changed = false;
                }
                soundAndVibrationDataSourceManager.updatePlaybackStatus(pickerState, list, changed);
                return;
            }
        }
        // A vibration tap inside the 300 ms window falls through to here and is ignored, because
        // it is not a HeaderItem.
        if (listItem instanceof HeaderItem) {
            ((SoundAndVibrationDataSourceManager) this.playerProvider.get()).requestCancel();
            // Header taps cancel playback. When a vibration row is selected, they then restart the
            // status update with changed set to true.
            if (this.adapter.getItem(this.adapter.selectedPosition) instanceof VibrationItem) {
                ((SoundAndVibrationDataSourceManager) this.playerProvider.get()).updatePlaybackStatus(this.selectionViewModel.state, this.items, true);
            }
        }
    }

    @Override
    public final void onItemLongClick(ListItem listItem) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Clears the chosen vibration to VibrationItem.EMPTY before leaving.
        this.selectionViewModel.setSelectedVibrationItem(VibrationItem.EMPTY);
        OnBackPressedCallback onBackPressedCallback = this.dismissCallback;
        if (onBackPressedCallback != null) {
            // The dispatcher skips a disabled callback, so the back press below reaches the next
            // handler instead of coming back here.
            onBackPressedCallback.setEnabled(false);
        }
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /** The number of vibrations, as shown in the page header. */
    public final String formatCount(Integer count) {
        // Uses the default locale's number format; for example, 1234 becomes 1,234 in an English
        // locale.
        return NumberFormat.getInstance().format(count);
    }
}
