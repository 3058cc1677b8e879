/*
 * First page of the sound picker. onCreateView reads the ringtone extras from the activity intent,
 * builds a grid adapter, gets shared view models from the activity, and starts loader 0, whose
 * results go through LoaderHelper into the view model's store that this fragment observes.
 * Thumbnail and PickerItem taps go to openCollection, which replaces the container with a
 * SoundPickerFragment2 on the back stack. onResume marks the loader's content changed so
 * collections reload when the page returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Provider;

public final class SoundPickerFragment extends HiltSoundPickerBase implements ItemListener {
    public ItemAdapter adapter;
    /**
     * Set to empty by the base class at attach, before onCreateView reads it.
     */
    public Optional selectedIndex;
    private SoundPickerViewModel viewModel;
    private VibrationViewModel vibrationModel;
    private PickerStateManager trackViewModel;
    private ViewModelProvider viewModelProvider;
    int ringtoneType;
    public RingtonePickerViewModel pickerViewModel;
    public Lazy eventLogger;
    /**
     * Starts absent so the field is never null, even when onCreateView has no intent to read.
     */
    private com.google.common.base.Optional existingUri = com.google.common.base.Optional.absent();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(2131558431, container, false);
        FragmentActivity activity = getActivity();
        // Without an activity only the inflated view is returned; the adapter, view models and
        // loader stay unset.
        if (activity == null) {
            Log.w("SoundPicker", "onCreateView, activity is null");
        } else {
            HapticUtils.collapseAppBar(activity);
            Intent intent = activity.getIntent();
            if (intent != null) {
                // The existing URI is taken from the intent and passed through
                // HapticUtils.removeVibrationUri before the loader gets it.
                existingUri = HapticUtils.removeVibrationUri(getContext(), com.google.common.base.Optional.fromNullable((Uri) intent.getParcelableExtra("android.intent.extra.ringtone.EXISTING_URI")));
                ringtoneType = intent.getIntExtra("android.intent.extra.ringtone.TYPE", 1);
                // A missing type gives 1, and a type not in TRACK_TYPES is reset to 1, so the
                // loader only gets listed track types.
                if (!RingtoneTypes.TRACK_TYPES.contains(ringtoneType)) {
                    ringtoneType = 1;
                }
            } else {
                ringtoneType = 1;
            }

            ItemAdapter adapter = new ItemAdapter();
            adapter.registerType(new ViewHolderFactory(inflater, 1), this, 2131558432);
            adapter.registerType(new SimpleHolderFactory(inflater, selectedIndex.isPresent()), this, 2131558433);
            adapter.registerType(new ViewHolderFactory(inflater, 3), this, 2131558562);
            adapter.registerType(new ViewHolderFactory(inflater, 2), this, 2131558554);
            // The field must be set before the span lookup below, since PickerSpanSizeLookup reads
            // picker.adapter.
            this. adapter = adapter;
            // Stable ids let the RecyclerView match rows by id across setItems calls.
            adapter.setHasStableIds(true);
            RecyclerView recyclerView = view.findViewById(2131361933);
            int columns = getResources().getInteger(2131427389);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
            layoutManager.setSpanSizeLookup(new PickerSpanSizeLookup(this,columns));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            viewModelProvider = new ViewModelProvider(activity);
            pickerViewModel = viewModelProvider.get(RingtonePickerViewModel.class);
            vibrationModel = viewModelProvider.get(VibrationViewModel.class);
            SoundPickerViewModel model = viewModelProvider.get(SoundPickerViewModel.class);
            viewModel = model;
            LoaderManager loaders = LoaderManager.getInstance(this);
            Delegate settings = model.settings;
            LoaderHelper helper = new LoaderHelper(model, null);
            // settings.value is used as a Provider, and its get() gives the CollectionRepository
            // for the loader.
            Object collections = ((Provider) settings.value).get();
            // The same loader id 0 is reloaded in onResume.
            loaders.initLoader(0, null, new CollectionsLoader(getContext(), (CollectionRepository) collections, ringtoneType, existingUri, helper));
            // Bound to the view lifecycle, so the observer goes away when the view is destroyed,
            // not the fragment.
            viewModel.store.observe(getViewLifecycleOwner(), new ActionCallback(this, 1));
            trackViewModel = viewModelProvider.get(PickerStateManager.class);
            // The merged picker state and vibration items drive PickerBinder for as long as the
            // view lives.
            trackViewModel.merge(getContext(), pickerViewModel.state, vibrationModel.bindItems(pickerViewModel.state)).observe(getViewLifecycleOwner(), new PickerBinder(this, activity, view, 1));
            if (selectedIndex.isPresent()) {
                // The first UriItem's index is found and that row is replaced; if there is none,
                // the new row goes at 1 after a PickerItem, else at 0.
                Optional optional = adapter.items.stream().filter(new ItemPredicate(0)).map(new PositionMapper(adapter)).findFirst();
                UriItem uriItem = new UriItem();
                if (optional.isPresent()) {
                    adapter.updateItem(((Integer)optional.get()), uriItem);
                } else {
                    if (adapter.items.stream().anyMatch(new ItemPredicate(2))) {
                        adapter.addItem(1, uriItem);
                    } else {
                        adapter.addItem(0, uriItem);
                    }
                }
            }
        }

        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 with RESULT_OK and non-null data finishes the activity, passing data
        // on as its result.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                }
            }
        }
        // The superclass call runs for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void openCollection(int collectionId, boolean currentSelection) {
        // A negative id is logged and ignored; no event is logged and no page opens.
        if (collectionId < 0) {
            Log.w("SoundPicker", "Can't redirect to the track page. collectionId = " + collectionId);
            return;
        }
        ((Analytics) eventLogger.get()).logEvent("access_collection", collectionId);
        // The id and the currentSelection flag go to SoundPickerFragment2 through its arguments
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("com.google.android.soundpicker.extra.COLLECTION_ID", collectionId);
        bundle.putBoolean("com.google.android.soundpicker.extra.CURRENT_SELECTION", currentSelection);
        SoundPickerFragment2 track = new SoundPickerFragment2();
        track.setArguments(bundle);
        FragmentManager host = getParentFragmentManager();
        FragmentTransaction backstackRecord = host.beginTransaction();
        backstackRecord.replace(2131362026, track);
        // Adding to the back stack lets Back pop the track page and bring this one back.
        backstackRecord.addToBackStack("afl");
        backstackRecord.commit();
        // Runs the pending replace at once, so the new page is in place when this method returns.
        host.executePendingTransactions();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Object repository = viewModel.repository;
        // The loader is null when onCreateView returned early; otherwise loader 0 is told to
        // reload its collections.
        Loader loader = LoaderManager.getInstance(this).getLoader(0);
        if (loader != null) {
            loader.onContentChanged();
        }
    }

    @Override
    public final void onItemClick(ListItem item) {
        // ThumbnailItem rows open their collection with currentSelection false, while PickerItem
        // rows pass true.
        if (item instanceof ThumbnailItem) {
            openCollection(item.getId(), false);
            return;
        }
        if (item instanceof UriItem) {
            selectedIndex.isPresent();
        }
        if (item instanceof PickerItem) {
            openCollection(((PickerItem) item).collectionId, true);
        }

    }

    @Override
    public final void onItemLongClick(ListItem item) {

    }

    /** Shows the loaded collections after the summary rows that are already at the top. */
    public final void setItems(List collections) {
        List items = new ArrayList();
        // Only PickerItem and UriItem rows are kept, in order. For example, with [PickerItem,
        // UriItem, Thumb A] and loaded [Thumb B, Thumb C], the result is [PickerItem, UriItem,
        // Thumb B, Thumb C].
        for (Object item : adapter.items) {
            if (item instanceof PickerItem || item instanceof UriItem) {
                items.add(item);
            }
        }
        items.addAll(collections);
        adapter.setItems(items);
    }
}
