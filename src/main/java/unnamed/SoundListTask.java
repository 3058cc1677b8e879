/*
 * Runnable that builds the sound picker's track list and publishes it to the view model. It lists
 * items from the data source for the stored collection, ringtone type, selected uri and silent
 * flag, converts them to tracks and posts the wrapped list to tracksData.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SoundListTask implements Runnable {

  public final SoundPickerViewModel viewModel;
  public final int collectionId;
  public final int ringtoneType;
  public final Optional2 selectedUri;
  public final boolean showSilent;

  public SoundListTask(SoundPickerViewModel viewModel, int collectionId, int ringtoneType, Optional2 selectedUri, boolean showSilent) {
    this.viewModel = viewModel;
    this.collectionId = collectionId;
    this.ringtoneType = ringtoneType;
    this.selectedUri = selectedUri;
    this.showSilent = showSilent;
  }

  @Override
  public final void run() {
    // 1. Get the source data from the data provider
    // 2. Map to track list logic
    // 3. Update the live data
    SoundPickerViewModel viewModel = this.viewModel;
    PlayerProvider dataProvider = viewModel.dataProvider;

    // The provider must yield a SoundAndVibrationDataSourceManager, otherwise the cast throws.
    SoundAndVibrationDataSourceManager dataSource = (SoundAndVibrationDataSourceManager) dataProvider.get();

    // Copies the listed items into a new ArrayList before conversion.
    List source = new ArrayList(dataSource.listItems(collectionId, ringtoneType, selectedUri, showSilent));
    ImmutableList trackList = viewModel.toTrackList(source);
    Optional2 wrappedResult = Optional2.of(trackList);

    // The list is posted rather than set.
    viewModel.tracksData.postValue(wrappedResult);
  }

}
