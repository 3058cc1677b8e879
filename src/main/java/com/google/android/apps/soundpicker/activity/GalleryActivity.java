/*
 * Shows a gallery of sound collections to pick from, opens a chosen collection in PickerActivity,
 * and passes that activity's result back to whoever launched this one. onCreate reads the standard
 * ringtone-picker extras into fields, sets up the list and its touch handling, then either
 * requests the audio storage permission or starts the loader at once. onRequestPermissionsResult
 * continues the same path by starting the loader, or ends the activity if access is refused. Taps
 * reach onItemClicked, which calls launchPicker to start PickerActivity with the caller's extras
 * and request code 1. onActivityResult relays an OK result with data and finishes, so onCreate
 * must have filled the fields before any of these run.
 */
package com.google.android.apps.soundpicker.activity;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest.permission;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.soundpicker.R;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;
import com.google.common.base.Optional;

import dagger.Lazy;

import java.util.Locale;

import unnamed.Analytics;
import unnamed.ClickListenerHolder;
import unnamed.CollectionHolderFactory;
import unnamed.InjectedGalleryActivity;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ItemEvent;
import unnamed.ItemHolderFactory;
import unnamed.ListItem;
import unnamed.MuteNotifier;
import unnamed.OnItemClickListener;
import unnamed.PickerFactory;
import unnamed.RingtoneCallback;
import unnamed.RingtoneLoaderFactory;
import unnamed.RingtoneLoaderTask;
import unnamed.RingtoneManagerHelper;
import unnamed.RingtoneReference;
import unnamed.ThumbnailItem;
import unnamed.ThumbnailHolderFactory;

public class GalleryActivity extends InjectedGalleryActivity implements OnItemClickListener {
  // Apps that target API 33 or later are never granted READ_EXTERNAL_STORAGE there; audio files
  // need READ_MEDIA_AUDIO instead.
  private static final String STORAGE_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
      ? permission.READ_MEDIA_AUDIO : permission.READ_EXTERNAL_STORAGE;

  /**
   * Only forced through get() in onCreate; the returned value is not kept.
   */
  public Lazy helper;
  /**
   * Its databaseProvider supplies the RingtoneLoaderFactory that initLoader hands to the loader
   * task.
   */
  public PickerFactory pickerFactory;
  /**
   * Bound in onCreate to the root view and to the volume stream chosen for mediaType.
   */
  public MuteNotifier volumeHelper;

  /**
   * A RingtoneManager TYPE_* value read from the intent, or TYPE_RINGTONE when absent; it picks
   * the volume stream and is forwarded to both PickerActivity and the loader task.
   */
  private int mediaType;
  private boolean showSilent;
  private boolean showDefault;
  /**
   * Both stay absent when an extra is missing, and launchPicker forwards them differently:
   * defaultUri as null, existingUri as Uri.EMPTY.
   */
  private Optional defaultUri = Optional.absent();
  private Optional existingUri = Optional.absent();
  /**
   * Public so that onItemClicked can map a tapped position back to its list item.
   */
  public ItemAdapter adapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gallery_activity);

    final Intent intent = getIntent();
    final ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);

      final String title = intent != null
          ? intent.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE)
          : null;

      if (!TextUtils.isEmpty(title)) {
        actionBar.setTitle(title);
      }
    }

    if (intent != null) {
      showSilent = intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
      showDefault = intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);

      // fromNullable turns a missing extra into absent rather than a null field.
      defaultUri = Optional.fromNullable((Uri) intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI));
      existingUri = Optional.fromNullable((Uri) intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));

      mediaType = intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
    } else {
      mediaType = RingtoneManager.TYPE_RINGTONE;
    }

    // Volume keys then change the stream that matches the sound type being picked, and
    // volumeHelper watches that same stream.
    final int stream = RingtoneManagerHelper.audioAttributesFor(mediaType).getVolumeControlStream();
    setVolumeControlStream(stream);
    volumeHelper.bind(findViewById(R.id.root), stream);

    final LayoutInflater inflater = getLayoutInflater();
    adapter = new ItemAdapter();
    // Taps on the rows reach this activity through clickHandler below, not through the adapter.
    adapter.registerType(new CollectionHolderFactory(inflater), null, R.layout.special_collection);
    adapter.registerType(new ThumbnailHolderFactory(inflater), null, R.layout.view_item_title);
    adapter.registerType(new ItemHolderFactory(inflater), null, R.layout.list_item);
    // Stable ids only hold if each item's id stays the same across data changes.
    adapter.setHasStableIds(true);

    final ClickListenerHolder clickHandler = new ClickListenerHolder();
    clickHandler.listener = new ItemClickListener(this);

    final RecyclerView recyclerView = findViewById(R.id.recycler);
    recyclerView.addOnItemTouchListener(clickHandler);

    recyclerView.setAdapter(adapter);
    // Called only to force the lazy instance to be created here.
    helper.get();

    // We need the storage permission to load the device's files
    if (ContextCompat.checkSelfPermission(this, STORAGE_PERMISSION) != PERMISSION_GRANTED) {
      final String[] permissions = {STORAGE_PERMISSION};
      // Request code 10 is the value onRequestPermissionsResult checks for.
      ActivityCompat.requestPermissions(this, permissions, 10);
    } else {
      initLoader();
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.gallery_options, menu);
    return true;
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Results for any other request code go only to super.
    if (requestCode == 10) {
      boolean granted = false;

      // The loop finds the result for STORAGE_PERMISSION alone; if the arrays come back empty, as
      // when the request is interrupted, granted stays false and the activity finishes.
      for (int i = 0; i < permissions.length; i++) {
        if (STORAGE_PERMISSION.equals(permissions[i])) {
          granted = grantResults[i] == PERMISSION_GRANTED;
          break;
        }
      }

      if (granted) {
        initLoader();
      } else {
        finish();
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only results from launchPicker use request code 1; a cancel or a null data intent leaves the
    // gallery open so another collection can be chosen.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        if (data != null) {
          setResult(RESULT_OK, data);
          finish();
        }
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onItemClicked(ItemEvent event) {
    // The event's position indexes straight into the adapter, so it must match the list the
    // adapter currently holds.
    final ListItem entry = adapter.getItem(event.getPosition());

    if (entry instanceof ThumbnailItem) {
      final ThumbnailItem collection = (ThumbnailItem) entry;
      // Collection tiles open the picker without the current selection, while ringtone rows open
      // their own collection with it.
      launchPicker(collection.id, collection.titleId, false);
    } else if (entry instanceof RingtoneReference) {
      // Any other item type is ignored.
      openCollection((RingtoneReference) entry);
    }
  }

  @Override
  public final void onItemLongClicked(ItemEvent event) {
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();

    if (itemId == android.R.id.home) {
      // Going up counts as a cancel, so the caller receives RESULT_CANCELED rather than no result.
      setResult(RESULT_CANCELED);
      finish();
      return true;
    } else if (itemId == R.id.option_licenses) {
      startActivity(new Intent(this, LicenseMenuActivity.class));
      return true;
    } else if (itemId == R.id.option_privacypolicy) {
      openUrl("https://www.google.com/policies/privacy");
      return true;
    } else if (itemId == R.id.option_termsofservice) {
      openUrl("https://www.google.com/policies/terms");
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  private final void openUrl(String url) {
    // buildUpon keeps the parsed path and query, so hl is added after any parameters already
    // present.
    final Uri.Builder builder = Uri.parse(url).buildUpon();

    // Ensure that our language parameter is set to the system locale
    final Uri uri = builder
        .appendQueryParameter("hl", Locale.getDefault().toString())
        .build();

    // NEW_TASK opens the browser outside this activity's task.
    startActivity(new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(uri));
  }

  private final void launchPicker(int id, int titleResId, boolean withCurrentSelection) {
    // Records which collection id was opened before it is launched.
    Analytics.get(this).logEvent("access_collection", id);

    final Intent intent = new Intent(this, PickerActivity.class)
        .putExtra("com.google.android.soundpicker.extra.MEDIA_TYPE", mediaType)
        .putExtra("com.google.android.soundpicker.extra.COLLECTION_ID", id)
        .putExtra("com.google.android.soundpicker.extra.COLLECTION_TITLE", titleResId)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, (Parcelable) defaultUri.orNull())
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, showDefault)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, showSilent)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Parcelable) existingUri.or(Uri.EMPTY))
        .putExtra("com.google.android.soundpicker.extra.CURRENT_SELECTION", withCurrentSelection);

    // Request code 1 ties the result back to the check in onActivityResult.
    startActivityForResult(intent, 1);
  }

  public final void openCollection(RingtoneReference entry) {
    final int collectionId = entry.collectionId;

    // A collectionId of -1 means the entry has no collection, so the tap does nothing.
    if (collectionId != -1) {
      launchPicker(collectionId, entry.collectionName, true);
    }
  }

  private final void initLoader() {
    final LoaderManager loaders = LoaderManager.getInstance(this);
    // The orientation is passed to the loader task when it is created.
    final boolean landscape =
        getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    final RingtoneCallback callback = new RingtoneCallback(this);
    final RingtoneLoaderFactory loaderFactory = (RingtoneLoaderFactory) pickerFactory.databaseProvider.get();

    // Arguments are null-checked by their position in the task's constructor
    PickerFactory.checkNotNull(loaderFactory, 1);
    PickerFactory.checkNotNull(existingUri, 3);
    PickerFactory.checkNotNull(callback, 5);

    // Loader id -1 is used with no arguments; if a loader with that id already exists,
    // LoaderManager reuses it instead of building this new task.
    loaders.initLoader(-1, null, new RingtoneLoaderTask(loaderFactory, mediaType, existingUri, landscape, callback));
  }
}
