/*
 * Routes LiveData emissions to one of several screens or view models, chosen by the integer kind
 * given at construction, and casts both the emitted value and the stored target to the types that
 * kind expects. Each branch copies the new value into fields of its target and then refreshes
 * views, adapter rows, fragment transactions or derived LiveData as needed. Whoever registers the
 * observer must pair kind and target correctly, since a mismatch fails with a ClassCastException
 * on the first emission. Kinds without a case of their own fall to the default branch, which
 * treats the target as a VibrationViewModel and the value as a PickerState.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.google.android.apps.soundpicker.R;
import com.google.android.apps.soundpicker.activity2.SoundPickerActivity;
import com.google.android.material.slider.Slider;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Each instance serves one registration: kind picks the branch in onChanged and target is the
 * object that branch updates, and both are final.
 */
public final class ActionCallback implements Observer {
    private final int kind;
    public final Object target;

    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Case 11 sets rowId to the row that gets an empty row after it; the default case reads
        // it, still 0, as the enabled flag.
        int rowId = 0;
        // Every case returns after its work, so no branch falls through into the next.
        switch (this.kind) {
            case 1:
                ((SoundPickerFragment) this.target).setItems((List) obj);
                return;
            case 4:
                PickerState pickerState = (PickerState) obj;
                SoundPickerActivity soundPickerActivity = (SoundPickerActivity) this.target;
                // The state is assigned before refreshing, so any refresh that reads uiState sees
                // this emission rather than the previous one.
                soundPickerActivity.uiState = pickerState;
                // Alternate layouts redraw their own buttons; otherwise invalidateOptionsMenu has
                // the platform rebuild the options menu.
                if (LayoutMode.isAlternate(soundPickerActivity)) {
                    soundPickerActivity.refreshButtons();
                } else {
                    soundPickerActivity.invalidateOptionsMenu();
                }
                VibrationItem previous = soundPickerActivity.selection;
                VibrationItem selected = pickerState.vibrationItem;
                // This is a reference comparison, so an equal but distinct item still replaces the
                // selection and resets `selectionSwapped`.
                if (previous != selected) {
                    soundPickerActivity.selection = selected;
                    soundPickerActivity.selectionSwapped = false;
                    return;
                }
                return;
            case 5:
                List vibrations = (List) obj;
                SoundPickerActivity activity = (SoundPickerActivity) this.target;
                activity.vibrationItems = vibrations;
                // The emission here is the vibration list, so the state is read from the view
                // model; before any state exists it is null and both URIs fall back to Uri.EMPTY.
                PickerState state = (PickerState) activity.viewModel.state.getValue();
                Uri uri = state != null ? state.currentlySetVibration : Uri.EMPTY;
                Uri selectedUri = state != null ? state.vibrationItem.vibrationUri : Uri.EMPTY;
                // A selected vibration takes priority over the one currently set, so the search
                // below uses the selection whenever it is not empty.
                if (!selectedUri.equals(Uri.EMPTY)) {
                    uri = selectedUri;
                }
                // anyMatch stops at the first hit and is false for an empty list, which the next
                // check guards against.
                boolean anyMatch = vibrations.stream().map(new SwitchFunction(1)).anyMatch(new UriPredicate(uri, 1));
                // When the chosen URI is absent from a non-empty list, the first item is rebuilt
                // as playing and selected, e.g. three items with no match select item 0; an empty
                // list leaves the selection unchanged.
                if (!vibrations.isEmpty() && !anyMatch) {
                    VibrationItemBuilder vibrationItemBuilder = new VibrationItemBuilder((VibrationItem) vibrations.get(0));
                    vibrationItemBuilder.setPlaying(true);
                    VibrationItem firstItem = vibrationItemBuilder.build();
                    activity.viewModel.setSelectedVibrationItem(firstItem);
                    return;
                }
                return;
            case 6:
                ((SoundPickerFragment2) this.target).tracks = (List) obj;
                return;
            case 8:
                // Objects.equals tolerates a null emission, and only true opens the page; false,
                // including the reset below, does nothing.
                if (Objects.equals(obj, Boolean.valueOf(true))) {
                    SoundPickerFragment2 trackPage = (SoundPickerFragment2) this.target;
                    ((Analytics) trackPage.eventLogger.get()).logEvent("access_vibration_page", 1);
                    VibrationFragment vibrationFragment = new VibrationFragment();
                    FragmentManager manager = trackPage.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(R.id.settings_frame, vibrationFragment);
                    // The back stack entry is named after the fragment class, so back navigation
                    // removes the page from settings_frame.
                    transaction.addToBackStack(VibrationFragment.class.getSimpleName());
                    transaction.commit();
                    // This runs the commit now rather than on a later main loop pass, so the page
                    // is in place before the flag is reset.
                    trackPage.getParentFragmentManager().executePendingTransactions();
                    // Resetting the flag makes the next delivery of this LiveData a no-op, so one
                    // true value adds the page once instead of again when the stored value is
                    // redelivered.
                    trackPage.openVibrationPage.setValue(false);
                    return;
                }
                return;
            case 9:
                DownloadRecord downloadRecord = (DownloadRecord) obj;
                int trackId = downloadRecord.trackId;
                SoundPickerFragment2 trackFragment = (SoundPickerFragment2) this.target;
                // The row is looked up by track id; the null check below skips the update when
                // getItem yields no item for that position.
                int position = trackFragment.adapter.findPositionById(trackId);
                RingtoneItem track = (RingtoneItem) trackFragment.adapter.getItem(position);
                // Only a status change is applied; a record whose status equals the row's leaves
                // the row untouched, URI and permanent flag included.
                if (track != null && downloadRecord.downloadStatus != track.status) {
                    // A track whose status is 0 keeps it, while its URI and permanent flag are
                    // still copied from the record.
                    if (track.status != 0) {
                        track.status = downloadRecord.downloadStatus;
                    }
                    track.ringtoneUri = downloadRecord.mediaUri;
                    track.permanent = downloadRecord.permanent;
                    trackFragment.adapter.updateItem(position, track);
                    // Status 4 selects the track; status 1 clears the selection only when this row
                    // was selected, resetting the model's track and collection id and requesting a
                    // cancel; other statuses stop after the row update.
                    if (downloadRecord.downloadStatus == 4) {
                        trackFragment.selectTrack(track, position);
                    } else if (downloadRecord.downloadStatus == 1) {
                        if (trackFragment.adapter.selectedPosition == position) {
                            trackFragment.adapter.setSelectedPosition(-1);
                            trackFragment.pickerModel.setTrack(null);
                            trackFragment.pickerModel.setCollectionId(-1);
                            ((SoundAndVibrationDataSourceManager) trackFragment.trackLoader.provider.get()).requestCancel();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 10:
                VibrationIntensity vibrationIntensity = (VibrationIntensity) obj;
                // A null intensity is ignored and the slider keeps its last range and value.
                if (vibrationIntensity != null) {
                    VibrationViewHolder vibrationViewHolder = (VibrationViewHolder) this.target;
                    boolean isVibrationAvailable = vibrationViewHolder.isVibrationAvailable();
                    float min = vibrationIntensity.minIntensity;
                    // When vibration is unavailable the slider is pinned to its minimum, e.g.
                    // minimum 0, maximum 3 and intensity 2 shows 0.
                    float value = isVibrationAvailable ? vibrationIntensity.intensity : min;
                    int max = vibrationIntensity.maxIntensity;
                    Slider slider = vibrationViewHolder.slider;
                    VibrationViewHolder.setSliderRange(slider, min, max, value);
                    // The state description is set after the range so it reflects the slider's new
                    // value.
                    HapticUtils.setSliderStateDescription(vibrationViewHolder.label, slider);
                    return;
                }
                return;
            case 11:
                List vibrationItems = (List) obj;
                VibrationFragment vibrationPage = (VibrationFragment) this.target;
                // The list is stored before the activity and view checks, so items stays current
                // even when nothing can be drawn.
                vibrationPage.items = vibrationItems;
                Context hostActivity = vibrationPage.getActivity();
                if (hostActivity == null) {
                    return;
                }
                View view = vibrationPage.getView();
                if (view != null) {
                    ImmutableList.Builder immutableListBuilder = ImmutableList.builder();
                    // Large screens show the title and count as a DetailItem row at the top of the
                    // list; other screens write the same title, count and icon into the page's
                    // header views.
                    if (HapticUtils.isLargeScreen(hostActivity.getResources().getConfiguration())) {
                        immutableListBuilder.add(new DetailItem(hostActivity.getString(R.string.deco_vibration_page_toolbar_title), hostActivity.getString(R.string.deco_vibration_page_tab_title), R.drawable.quantum_gm_ic_graphic_eq_vd_theme_24, Uri.EMPTY, vibrationItems.size()));
                    } else {
                        ((TextView) view.findViewById(R.id.deco_vibration_page_heading)).setText(R.string.deco_vibration_page_toolbar_title);
                        TextView countView = (TextView) view.findViewById(R.id.deco_playing_index);
                        countView.setText(vibrationPage.formatCount(vibrationItems.size()));
                        TextView subtitleView = (TextView) view.findViewById(R.id.deco_playing_title);
                        subtitleView.setText(R.string.deco_vibration_page_tab_title);
                        subtitleView.setVisibility(View.VISIBLE);
                        ((ImageView) view.findViewById(R.id.deco_playing_icon)).setImageResource(R.drawable.quantum_gm_ic_graphic_eq_vd_theme_24);
                    }
                    // The header follows the optional DetailItem, so vibration items start at
                    // index 2 on large screens and at index 1 otherwise.
                    immutableListBuilder.add(new HeaderItem(vibrationPage.ringtoneType));
                    immutableListBuilder.addAll(vibrationItems);
                    vibrationPage.adapter.setItems(new ArrayList(immutableListBuilder.build()));
                    // Ringtone type 1 uses row id 101 and type 2 uses 201; any other type leaves
                    // rowId at 0, so no empty row is inserted.
                    int type = vibrationPage.ringtoneType;
                    if (type == 1) {
                        rowId = 101;
                    } else if (type == 2) {
                        rowId = 201;
                    }
                    if (rowId > 0) {
                        int rowPosition = vibrationPage.adapter.findPositionById(rowId);
                        // A position below 0 inserts nothing; otherwise the empty row goes
                        // straight after that row, shifting every later row down by one.
                        if (rowPosition >= 0) {
                            vibrationPage.adapter.addItem(rowPosition + 1, new EmptyRowItem(0));
                        }
                    }
                    // The first item accepted by UriPredicate is mapped to its adapter position;
                    // with no match position 1 is used, which is the first vibration item on small
                    // screens and the header row on large ones.
                    int selectedPosition = ((Integer) vibrationItems.stream().filter(new UriPredicate(vibrationPage, 5)).map(new PositionMapper(vibrationPage.adapter)).findFirst().orElse(1)).intValue();
                    vibrationPage.adapter.setSelectedPosition(selectedPosition);
                    ListItem selectedItem = vibrationPage.adapter.getItem(selectedPosition);
                    // PickerConsumer is applied to every adapter item with the selected item, and
                    // notifyDataSetChanged then redraws the whole list after these in-place
                    // changes.
                    vibrationPage.adapter.items.forEach(new PickerConsumer(selectedItem, 5));
                    vibrationPage.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 13:
                ((RingtonePickerFragment) this.target).items = (List) obj;
                return;
            case 14:
                ((ImageButton) this.target).setImageResource(Boolean.TRUE.equals(obj) ? R.drawable.ic_round_stop_24 : R.drawable.ic_play_arrow_24);
                return;
            default:
                // Rebuilds the vibration list for a new PickerState and republishes it; nothing
                // happens until itemsData holds a list.
                PickerState newState = (PickerState) obj;
                VibrationViewModel vibrationViewModel = (VibrationViewModel) this.target;
                MediatorLiveData mediatorLiveData = vibrationViewModel.itemsData;
                List current = (List) mediatorLiveData.getValue();
                if (current == null) {
                    return;
                }
                // Edits go to a new ArrayList built from the current value, which setValue
                // publishes at the end.
                ArrayList updated = new ArrayList(current);
                RingtoneItem selectedTrack = newState.track;
                // A track chosen in the state takes priority over the sound currently set; when
                // both are null the sync item is neither added nor removed.
                Uri soundUri = selectedTrack != null ? selectedTrack.ringtoneUri : newState.currentlySetSound;
                if (soundUri != null) {
                    // Manager type 1 with a sound that has haptic channels inserts the sync item
                    // at index 0 unless some item already passes ItemChecks.isValid; any other
                    // case removes every item that passes it.
                    if (newState.ringtoneManagerType == 1 && HapticUtils.hasHapticChannels(vibrationViewModel.context, soundUri)) {
                        if (updated.stream().noneMatch(new PredicateFilter(13))) {
                            updated.add(0, new VibrationItemBuilder(vibrationViewModel.syncItem).build());
                        }
                    } else {
                        updated.removeIf(new PredicateFilter(14));
                    }
                }
                // The first item passing ItemChecks.isValid, if any, is rebuilt below with a fresh
                // enabled flag at the same index.
                Optional match = updated.stream().filter(new PredicateFilter(15)).findFirst();
                VibrationItemUpdater vibrationItemUpdater = new VibrationItemUpdater(updated, newState);
                if (match.isPresent()) {
                    List items = vibrationItemUpdater.items;
                    PickerState updaterState = vibrationItemUpdater.config;
                    VibrationItem foundItem = (VibrationItem) match.get();
                    // indexOf compares with equals, so among equal entries it returns the first.
                    int index = items.indexOf(foundItem);
                    VibrationItemBuilder builder = new VibrationItemBuilder(foundItem);
                    // When the ringer mode is 1, rowId is still 0 here, so the item is disabled; any
                    // other mode enables it.
                    builder.setEnabled(updaterState.ringerMode != 1 ? true : rowId != 0);
                    ListItem updatedItem = builder.build();
                    // Keeping the selected flag lets the adapter show the rebuilt item as the same
                    // row.
                    updatedItem.selected = foundItem.selected;
                    // Removing and then adding at the same index replaces the item while every
                    // other row keeps its position.
                    items.remove(index);
                    items.add(index, updatedItem);
                }
                // LiveData requires setValue on the main thread; observers of itemsData receive
                // the new list.
                mediatorLiveData.setValue(updated);
                return;
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SoundPickerFragment soundPickerFragment = (SoundPickerFragment) this.target;
                // The flag is stored before rebuilding, because setItems reads it for the toggle
                // row. The current list is re-read rather than waiting for the next emission.
                soundPickerFragment.showAddItem = booleanValue;
                soundPickerFragment.setItems((List) soundPickerFragment.listViewModel.combinedSounds.getValue());
                return;
            */
            /*
            library code merged into this class; it needs classes that this tree does not hold, so it stays out of the build
            case 2:
                List list = (List) obj;
                SoundListViewModel soundListViewModel = (SoundListViewModel) this.target;
                // The delivered list is ignored; the current selectedCount value is resubmitted
                // instead.
                soundListViewModel.submitSounds((List) soundListViewModel.selectedCount.getValue());
                soundListViewModel.reload();
                return;
            case 3:
                List list2 = (List) obj;
                SoundListViewModel soundListViewModel2 = (SoundListViewModel) this.target;
                soundListViewModel2.submitSounds(list2);
                soundListViewModel2.reload();
                return;
            */
        }
    }
}
