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
 * One observer class serves many owners. `kind` selects the action and fixes the type `target` is
 * cast to, so a mismatched pairing throws ClassCastException on the first update.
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
        int i = this.kind;
        // Case 11 reuses i2 as a row id and the default case reuses it as the enabled flag. It
        // stays 0 unless case 11 sets it.
        int i2 = 0;
        switch (i) {
            case 1:
                ((SoundPickerFragment) this.target).setItems((List) obj);
                return;
            case 4:
                Object obj2 = this.target;
                PickerState pickerState = (PickerState) obj;
                SoundPickerActivity soundPickerActivity = (SoundPickerActivity) obj2;
                soundPickerActivity.uiState = pickerState;
                if (LayoutMode.isAlternate((Context) obj2)) {
                    soundPickerActivity.refreshButtons();
                } else {
                    soundPickerActivity.invalidateOptionsMenu();
                }
                VibrationItem vibrationItem = soundPickerActivity.selection;
                VibrationItem vibrationItem2 = pickerState.vibrationItem;
                // This is a reference comparison, so an equal but distinct item still replaces the
                // selection and resets `selectionSwapped`.
                if (vibrationItem != vibrationItem2) {
                    soundPickerActivity.selection = vibrationItem2;
                    soundPickerActivity.selectionSwapped = false;
                    return;
                }
                return;
            case 5:
                Object obj3 = this.target;
                List list3 = (List) obj;
                SoundPickerActivity soundPickerActivity2 = (SoundPickerActivity) obj3;
                soundPickerActivity2.vibrationItems = list3;
                PickerState pickerState2 = (PickerState) soundPickerActivity2.viewModel.state.getValue();
                // With no state both URIs are Uri.EMPTY. The item's URI wins whenever it is
                // non-empty.
                Uri uri = pickerState2 != null ? pickerState2.currentlySetVibration : Uri.EMPTY;
                Uri uri2 = pickerState2 != null ? pickerState2.vibrationItem.vibrationUri : Uri.EMPTY;
                if (true != uri2.equals(Uri.EMPTY)) {
                    uri = uri2;
                }
                boolean anyMatch = list3.stream().map(new SwitchFunction(1)).anyMatch(new UriPredicate(uri, 1));
                // If the current URI is missing from a non-empty list, the first item becomes
                // selected. An empty list, or one that already contains the URI, leaves the
                // selection alone.
                if (!list3.isEmpty() && !anyMatch) {
                    VibrationItemBuilder vibrationItemBuilder = new VibrationItemBuilder((VibrationItem) list3.get(0));
                    vibrationItemBuilder.setPlaying(true);
                    VibrationItem firstItem = vibrationItemBuilder.build();
                    soundPickerActivity2.viewModel.setSelectedVibrationItem(firstItem);
                    return;
                }
                return;
            case 6:
                ((SoundPickerFragment2) this.target).tracks = (List) obj;
                return;
            case 8:
                // Objects.equals treats a null value like false.
                if (Objects.equals((Boolean) obj, Boolean.valueOf(true))) {
                    SoundPickerFragment2 soundPickerFragment22 = (SoundPickerFragment2) this.target;
                    ((Analytics) soundPickerFragment22.eventLogger.get()).logEvent("access_vibration_page", 1);
                    VibrationFragment vibrationFragment = new VibrationFragment();
                    FragmentManager fragmentManagerHost = soundPickerFragment22.getParentFragmentManager();
                    FragmentTransaction fragmentTransactionImpl = fragmentManagerHost.beginTransaction();
                    fragmentTransactionImpl.add(R.id.settings_frame, vibrationFragment);
                    fragmentTransactionImpl.addToBackStack(VibrationFragment.class.getSimpleName());
                    fragmentTransactionImpl.commit();
                    soundPickerFragment22.getParentFragmentManager().executePendingTransactions();
                    soundPickerFragment22.openVibrationPage.setValue(false);
                    return;
                }
                return;
            case 9:
                DownloadRecord downloadRecord = (DownloadRecord) obj;
                int i4 = downloadRecord.trackId;
                SoundPickerFragment2 soundPickerFragment23 = (SoundPickerFragment2) this.target;
                // Nothing changes unless the row exists and its status differs from the record.
                int findPositionById = soundPickerFragment23.adapter.findPositionById(i4);
                RingtoneItem pickerDetail = (RingtoneItem) soundPickerFragment23.adapter.getItem(findPositionById);
                ItemAdapter vibrationAdapter = soundPickerFragment23.adapter;
                if (pickerDetail != null && downloadRecord.downloadStatus != pickerDetail.status) {
                    // A row whose status is 0 keeps 0, while its URI and permanent flag are still
                    // copied.
                    if (pickerDetail.status != 0) {
                        pickerDetail.status = downloadRecord.downloadStatus;
                    }
                    pickerDetail.ringtoneUri = downloadRecord.mediaUri;
                    pickerDetail.permanent = downloadRecord.permanent;
                    vibrationAdapter.updateItem(findPositionById, pickerDetail);
                    if (downloadRecord.downloadStatus == 4) {
                        boolean z = downloadRecord.valid;
                        soundPickerFragment23.selectTrack(pickerDetail, findPositionById);
                    } else if (downloadRecord.downloadStatus == 1) {
                        ItemAdapter vibrationAdapter2 = soundPickerFragment23.adapter;
                        // The selection is cleared only when the updated row is the selected one.
                        // Clearing also resets the track, sets the collection id to -1 and stops
                        // playback.
                        if (vibrationAdapter2.selectedPosition == findPositionById) {
                            vibrationAdapter2.setSelectedPosition(-1);
                            soundPickerFragment23.pickerModel.setTrack(null);
                            soundPickerFragment23.pickerModel.setCollectionId(-1);
                            ((SoundAndVibrationDataSourceManager) soundPickerFragment23.trackLoader.provider.get()).requestCancel();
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
                if (vibrationIntensity != null) {
                    VibrationViewHolder vibrationViewHolder = (VibrationViewHolder) this.target;
                    boolean isVibrationAvailable = vibrationViewHolder.isVibrationAvailable();
                    float f = vibrationIntensity.minIntensity;
                    // When vibration is unavailable, the slider shows the default value, not the
                    // stored one.
                    float f2 = isVibrationAvailable ? vibrationIntensity.intensity : f;
                    int i5 = vibrationIntensity.maxIntensity;
                    Slider slider = vibrationViewHolder.slider;
                    VibrationViewHolder.setSliderRange(slider, f, i5, f2);
                    HapticUtils.setSliderStateDescription(vibrationViewHolder.label, slider);
                    return;
                }
                return;
            case 11:
                List list4 = (List) obj;
                Object obj5 = this.target;
                VibrationFragment vibrationFragment2 = (VibrationFragment) obj5;
                // Items are stored before the host and view checks, so they are kept even when the
                // view is not built yet.
                vibrationFragment2.items = list4;
                Context hostActivity = vibrationFragment2.getActivity();
                if (hostActivity == null) {
                    return;
                }
                View view = vibrationFragment2.getView();
                if (view != null) {
                    ImmutableList.Builder immutableListBuilder = ImmutableList.builder();
                    if (HapticUtils.isLargeScreen(hostActivity.getResources().getConfiguration())) {
                        immutableListBuilder.add(new DetailItem(hostActivity.getString(R.string.deco_vibration_page_toolbar_title), hostActivity.getString(R.string.deco_vibration_page_tab_title), R.drawable.quantum_gm_ic_graphic_eq_vd_theme_24, Uri.EMPTY, list4.size()));
                    } else {
                        ((TextView) view.findViewById(R.id.deco_vibration_page_heading)).setText(R.string.deco_vibration_page_toolbar_title);
                        TextView textView = (TextView) view.findViewById(R.id.deco_playing_index);
                        Integer valueOf = Integer.valueOf(list4.size());
                        textView.setText(vibrationFragment2.formatCount(valueOf));
                        TextView textView2 = (TextView) view.findViewById(R.id.deco_playing_title);
                        textView2.setText(R.string.deco_vibration_page_tab_title);
                        textView2.setVisibility(0);
                        ((ImageView) view.findViewById(R.id.deco_playing_icon)).setImageResource(R.drawable.quantum_gm_ic_graphic_eq_vd_theme_24);
                    }
                    immutableListBuilder.add(new HeaderItem(vibrationFragment2.ringtoneType));
                    immutableListBuilder.addAll(list4);
                    vibrationFragment2.adapter.setItems(new ArrayList(immutableListBuilder.build()));
                    int i8 = vibrationFragment2.ringtoneType;
                    // Type 1 looks up row id 101 and type 2 looks up 201. An empty row is inserted
                    // just after that row; other types get no empty row.
                    if (i8 == 1) {
                        i2 = 101;
                    } else if (i8 == 2) {
                        i2 = 201;
                    }
                    if (i2 > 0) {
                        int findPositionById2 = vibrationFragment2.adapter.findPositionById(i2);
                        ItemAdapter vibrationAdapter3 = vibrationFragment2.adapter;
                        if (findPositionById2 >= 0) {
                            vibrationAdapter3.addItem(findPositionById2 + 1, new EmptyRowItem(0));
                        }
                    }
                    // With no matching item, position 1 is selected.
                    int intValue = ((Integer) list4.stream().filter(new UriPredicate(obj5, 5)).map(new PositionMapper(vibrationFragment2.adapter)).findFirst().orElse(1)).intValue();
                    vibrationFragment2.adapter.setSelectedPosition(intValue);
                    ListItem selectedItem = vibrationFragment2.adapter.getItem(intValue);
                    vibrationFragment2.adapter.items.forEach(new PickerConsumer(selectedItem, 5));
                    vibrationFragment2.adapter.notifyDataSetChanged();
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
                PickerState pickerState5 = (PickerState) obj;
                VibrationViewModel vibrationViewModel = (VibrationViewModel) this.target;
                MediatorLiveData mediatorLiveData = vibrationViewModel.itemsData;
                // Nothing is published until the item list has a value.
                List list5 = (List) mediatorLiveData.getValue();
                if (list5 == null) {
                    return;
                }
                // A copy is edited and published with a single setValue, so observers see one
                // change.
                ArrayList arrayList = new ArrayList(list5);
                RingtoneItem detail = pickerState5.track;
                Uri uri3 = detail != null ? detail.ringtoneUri : pickerState5.currentlySetSound;
                if (uri3 != null) {
                    // The built-in item goes first only for type 1 with haptic channels, and only
                    // if no kind-13 item exists yet. Otherwise kind-14 items are removed. A null
                    // URI does neither.
                    if (pickerState5.ringtoneManagerType == 1 && HapticUtils.hasHapticChannels(vibrationViewModel.context, uri3)) {
                        if (arrayList.stream().noneMatch(new PredicateFilter(13))) {
                            VibrationItem vibrationItem6 = vibrationViewModel.syncItem;
                            arrayList.add(0, new VibrationItemBuilder(vibrationItem6).build());
                        }
                    } else {
                        arrayList.removeIf(new PredicateFilter(14));
                    }
                }
                Optional findFirst = arrayList.stream().filter(new PredicateFilter(15)).findFirst();
                VibrationItemUpdater vibrationItemUpdater = new VibrationItemUpdater(arrayList, pickerState5);
                if (true == findFirst.isPresent()) {
                    Object found = findFirst.get();
                    List items = vibrationItemUpdater.items;
                    PickerState updaterState = vibrationItemUpdater.config;
                    VibrationItem vibrationItem8 = (VibrationItem) found;
                    int indexOf = items.indexOf(vibrationItem8);
                    VibrationItemBuilder vibrationItemBuilder2 = new VibrationItemBuilder(vibrationItem8);
                    // When selectionState is 1, i2 is still 0 here, so the item is disabled; any
                    // other state enables it.
                    vibrationItemBuilder2.setEnabled(updaterState.ringerMode != 1 ? true : i2 != 0);
                    ListItem updatedItem = vibrationItemBuilder2.build();
                    // Keeping the selected flag lets the adapter show the rebuilt item as the same
                    // row.
                    updatedItem.selected = vibrationItem8.selected;
                    // Removing and re-adding at the same index keeps the item's position.
                    items.remove(indexOf);
                    items.add(indexOf, updatedItem);
                }
                mediatorLiveData.setValue(arrayList);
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
