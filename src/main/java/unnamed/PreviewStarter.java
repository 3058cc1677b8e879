/*
 * Runnable that marks the selected track in the view model's tracks data and then updates playback
 * through the data source manager. It reads the picker state from the fragment's track view model;
 * if there is no state or no selected track, it only logs a warning. Items whose selected flag
 * disagrees with the chosen trackId are rebuilt with the flag corrected, and the new list is
 * handed back only if something changed. Playback is then updated with a flag telling whether
 * oldIndex and newIndex differ.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PreviewStarter implements Runnable {

	public final SoundPickerFragment2 fragment;
    /**
     * The two positions are only compared to decide whether the track changed; they are never used
     * as indexes.
     */
    public final int oldIndex;
    public final int newIndex;

   public PreviewStarter(final SoundPickerFragment2 fragment, final int oldIndex, final int newIndex) {
        this.fragment = fragment;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    @Override
    public final void run() {
    	final SoundPickerFragment2 page = this.fragment;
        final SoundPickerViewModel viewModel = page.pickerViewModel;
        final yw state = page.trackViewModel.state;
            final List trackList = page.trackList;
            final PickerState pickerState = (PickerState) state.a();
            final PickerItem selectedTrack;
            // A missing state or selection ends the run after a log line, and no preview is
            // started.
            if (pickerState == null) {
                Log.w("SoundPicker", "startPreview: No picker state");
            } else {
            	selectedTrack = pickerState.track;
                if (selectedTrack == null) {
                    Log.w("SoundPicker", "startPreview: No selected track");
                } else {
                	final yz changeableLiveData = viewModel.tracksData;
                	final clj optionalList = (clj) changeableLiveData.a();
                	// When the list is null or its e() check fails, the selection pass is skipped,
                	// but the preview below still starts.
                	if (optionalList != null && optionalList.e()) {
                		final List updatedList = new ArrayList<>();
                        boolean replacedSelected = false;
                        for (final Iterator iterator = ((List) optionalList.b()).iterator(); iterator.hasNext();) {
                            final ListItem item = (ListItem) iterator.next();
                            if (item instanceof PickerItem) {
                            	final int trackId = selectedTrack.trackId;
                                final PickerItem pickerItem = (PickerItem) item;
                                // Only items with the chosen trackId end up selected. Example:
                                // with trackId 4 and rows 3, 4, 5 flagged false, true, true, only
                                // row 5 is rebuilt, as unselected.
                                final boolean newSelected = pickerItem.trackId == trackId;
                                if (pickerItem.selected != newSelected) {
                                	final TrackBuilder builder = pickerItem.toBuilder();
                                    builder.selected = newSelected;
                                    updatedList.add((Object) builder.build());
                                    replacedSelected = true;
                                    continue;
                                }
                                // Rows already in the right state are added as the same objects.
                                updatedList.add((Object) item);
                            } else {
                                updatedList.add((Object) item);
                            }
                        }
                        // A list whose flags were already correct produces no update.
                        if (replacedSelected) {
                            changeableLiveData.n(clj.g((Object) viewModel.toTrackList(updatedList)));
                        }
                    }
                    // Now start preview
                    final boolean trackChanged = this.oldIndex != this.newIndex;
                    final SoundAndVibrationDataSourceManager playbackStatus = (SoundAndVibrationDataSourceManager) viewModel.dataProvider.b();
                    playbackStatus.updatePlaybackStatus(state, trackList, trackChanged);
                }
            }
        }
    }
