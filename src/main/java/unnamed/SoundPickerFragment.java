package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import j$.util.Collection$_EL;
import j$.util.Optional;

/**
 * Top picker screen. It lists collections in a grid and opens a collection page when an item is
 * clicked.
 */
public final class SoundPickerFragment extends HiltSoundPickerBase implements ItemListener {
    public ItemAdapter adapter;
    public Optional selectedIndex;
    private SoundPickerViewModel viewModel;
    private VibrationListViewModel ringtoneModel;
    private PickerStateManager trackViewModel;
    private ModelProvider viewModelProvider;
    int ringtoneType;
    public PickerViewModel pickerViewModel;
    public Dependency eventLogger;
    private Optional2 existingUri = Absent.INSTANCE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(2131558431, container, false);
        BaseActivity activity = getActivity();
        if (activity == null) {
            Log.w("SoundPicker", "onCreateView, activity is null");
        } else {
            ConfigUtils.configure(activity);
            Intent intent = activity.getIntent();
            if (intent != null) {
                // A missing extra gives an absent Optional2, which is still passed on to
                // resolveExisting.
                existingUri = SoundUtils.resolveExisting(getContext(), Optional2.fromNullable((Uri) intent.getParcelableExtra("android.intent.extra.ringtone.EXISTING_URI")));
                int intExtra = intent.getIntExtra("android.intent.extra.ringtone.TYPE", 1);
                ringtoneType = intExtra;
                // A missing type extra defaults to 1. Any value outside TRACK_TYPES is also reset
                // to 1, so the loader only ever sees supported types.
                if (!RingtoneTypes.TRACK_TYPES.contains(ringtoneType)) {
                    ringtoneType = 1;
                }
            } else {
                ringtoneType = 1;
            }

            ItemAdapter adapter = new ItemAdapter();
            adapter.registerType(new ViewHolderFactory(inflater, 1), this, 2131558432);
            adapter.registerType(new SimpleHolderFactory(inflater, ConfigUtils.isEnabled(selectedIndex)), this, 2131558433);
            adapter.registerType(new ViewHolderFactory(inflater, 3), this, 2131558562);
            adapter.registerType(new ViewHolderFactory(inflater, 2), this, 2131558554);
            // The field must be set before the span lookup and PositionMapper run, because both
            // read picker.adapter.
            this. adapter = adapter;
            adapter.refresh();
            RecyclerView recyclerView = view.findViewById(2131361933);
            int integer = getResources().getInteger(2131427389);
            getContext();
            // The same column count goes to the span lookup, so full-row items span exactly the
            // grid width.
            GridLayoutManager layoutManager = new GridLayoutManager(integer);
            layoutManager.mSpanSizeLookup = new PickerSpanSizeLookup(this,integer);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            ModelProvider provider = new ModelProvider(activity);
            viewModelProvider = provider;
            pickerViewModel = provider.get(PickerViewModel.class);
            ringtoneModel = viewModelProvider.get(VibrationListViewModel.class);
            SoundPickerViewModel model = viewModelProvider.get(SoundPickerViewModel.class);
            viewModel = model;
            int type = ringtoneType;
            Optional2 existingUri = this.existingUri;
            Repository repository = model.repository;
            LoaderSupport loaders = LoaderSupport.of(this);
            Delegate settings = model.settings;
            LoaderHelper helper = new LoaderHelper(model, null);
            Object collections = ((ValueProvider) settings.source).get();
            // This loader uses id -1. onResume reloads only loader 0, so this one is not reloaded
            // there.
            loaders.start(-1, new CollectionsLoader((CollectionRepository) collections, type, existingUri, helper));
            viewModel.store.observe(getViewLifecycleOwner(), new StoreObserver(this, 1));
            PickerStateManager viewModel = viewModelProvider.get(PickerStateManager.class);
            trackViewModel = viewModel;
            viewModel.merge(getContext(), pickerViewModel.state, ringtoneModel.observeItems(pickerViewModel.state)).observe(getViewLifecycleOwner(), new PickerBinder(this, activity, view, 1));
            // Places one UriItem row. An existing UriItem (kind 0) is replaced at its index.
            // Otherwise the row is inserted at 1 if any PickerItem exists (kind 2), else at 0.
            if (ConfigUtils.isEnabled(selectedIndex)) {
                Optional optional = Collection$_EL.stream(adapter.items).filter(new ItemPredicate(0)).map(new PositionMapper(this)).findFirst();
                UriItem uriItem = new UriItem();
                if (optional.isPresent()) {
                    adapter.updateItem(((Integer)optional.get()), uriItem);
                } else {
                    if (Collection$_EL.stream(adapter.items).anyMatch(new ItemPredicate(2))) {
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
        // Only request 1 with RESULT_OK (-1) and non-null data finishes the activity, passing data
        // on as its result. The reassignments keep the same values, so the superclass always gets
        // the original arguments.
        if (requestCode == 1) {
            if (resultCode == -1) {
                if (data != null) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(-1, data);
                        activity.finish();
                    }
                }
                resultCode = -1;
            }
            requestCode = 1;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Negative ids are logged and ignored. Otherwise the access is logged, the container is
     * replaced by a track page on the back stack, and the transaction runs at once.
     */
    public final void openCollection(int collectionId, boolean currentSelection) {
        if (collectionId < 0) {
            Log.w("SoundPicker", Utils.concat(collectionId, "Can't redirect to the track page. collectionId = "));
            return;
        }
        ((EventLog) eventLogger.get()).log("access_collection", collectionId);
        Bundle bundle = new Bundle();
        bundle.putInt("com.google.android.soundpicker.extra.COLLECTION_ID", collectionId);
        bundle.putBoolean("com.google.android.soundpicker.extra.CURRENT_SELECTION", currentSelection);
        SoundPickerFragment2 track = new SoundPickerFragment2();
        track.setArguments(bundle);
        MenuBuilderHost host = getParentManager();
        Transaction backstackRecord = new BackStackRecord(host);
        backstackRecord.replace(2131362026, track);
        backstackRecord.addToBackStack("afl");
        backstackRecord.commit();
        // Runs the committed transaction now rather than on the next main-loop pass.
        host.executePending();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Repository repository = viewModel.repository;
        LoaderRegistry registry = LoaderSupport.of(this).registry;
        // Touching loaders during loader creation is rejected.
        if (registry.creatingLoader) {
            throw new IllegalStateException("Called while creating a loader");
        }
        LoaderEntry entry = registry.find(0);
        LoaderHandle loader;
        if (entry != null) {
            loader = entry.loader;
        } else {
            loader = null;
        }
        // Only an existing loader 0 is reloaded; if none is registered, nothing happens.
        if (loader != null) {
            loader.reload();
        }
    }

    @Override
    public final void onItemClick(ListItem item) {
        // A ThumbnailItem opens its collection without the current selection and returns early. A
        // PickerItem opens its collection with the current selection.
        if (item instanceof ThumbnailItem) {
            openCollection(((ThumbnailItem)item).collectionId, false);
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
}
