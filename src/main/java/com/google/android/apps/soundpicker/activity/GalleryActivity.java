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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.apps.soundpicker.R;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;

import java.util.Arrays;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.ClickListenerHolder;
import unnamed.CollectionEntry;
import unnamed.CollectionHolderFactory;
import unnamed.GalleryEntry;
import unnamed.InjectedGalleryActivity;
import unnamed.ItemClickListener;
import unnamed.ItemEvent;
import unnamed.ItemHolderFactory;
import unnamed.Loaders;
import unnamed.MultiTypeAdapter;
import unnamed.MuteNotifier;
import unnamed.OnItemClickListener;
import unnamed.PickerFactory;
import unnamed.RingtoneCallback;
import unnamed.RingtoneDatabase;
import unnamed.RingtoneLoaderTask;
import unnamed.RingtoneManagerHelper;
import unnamed.SpecialEntry;
import unnamed.TrackHolderFactory;
import unnamed.TrackQueryProvider;
import unnamed.bxx;
import unnamed.bya;
import unnamed.hi;
import unnamed.ti;

public class GalleryActivity extends InjectedGalleryActivity implements OnItemClickListener {
  public TrackQueryProvider loader;
  public PickerFactory pickerFactory;
  public MuteNotifier volumeHelper;

  private int mediaType;
  private boolean showSilent;
  private boolean showDefault;
  private bya defaultUri = bxx.a;
  private bya existingUri = bxx.a;
  public MultiTypeAdapter adapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gallery_activity);

    final Intent intent = getIntent();
    final hi actionBar = f();

    if (actionBar != null) {
      actionBar.a(true);

      final String title = intent != null
          ? intent.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE)
          : null;

      if (!TextUtils.isEmpty(title)) {
        actionBar.a(title);
      }
    }

    if (intent != null) {
      showSilent = intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
      showDefault = intent.getBooleanExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);

      defaultUri = bya.c((Uri) intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI));
      existingUri = bya.c((Uri) intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));

      // Falls back to TYPE_RINGTONE when the extra is absent, the same as when there is no intent
      // at all.
      mediaType = intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
    } else {
      mediaType = RingtoneManager.TYPE_RINGTONE;
    }

    // Hardware volume keys, and the volume helper bound to the root view, control the stream that
    // matches the requested sound type.
    final int stream = RingtoneManagerHelper.audioAttributesFor(mediaType).getVolumeControlStream();
    setVolumeControlStream(stream);
    volumeHelper.bind(findViewById(R.id.root), stream);

    final LayoutInflater inflater = getLayoutInflater();
    adapter = new MultiTypeAdapter();
    adapter.register(new CollectionHolderFactory(inflater), this, R.layout.special_collection);
    adapter.register(new TrackHolderFactory(inflater), this, R.layout.collection_item);
    adapter.register(new ItemHolderFactory(inflater), this, R.layout.list_item);
    adapter.refresh();

    final ClickListenerHolder clickHandler = new ClickListenerHolder();
    clickHandler.listener = new ItemClickListener(this);

    final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
    recyclerView.a(clickHandler);

    recyclerView.a(adapter);
    // This runs whether or not storage access is granted; only initLoader waits for the
    // permission.
    loader.load();

    // We need the storage permission to load the device's files
    if (ti.a(this, permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
      final String[] permissions = {permission.READ_EXTERNAL_STORAGE};
      if (TextUtils.isEmpty(permission.READ_EXTERNAL_STORAGE)) {
        throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions)
            + " must not contain null or empty values");
      }
      final int sdkVersion = Build.VERSION.SDK_INT;
      e();
      // Request code 10 is checked again in onRequestPermissionsResult.
      requestPermissions(permissions, 10);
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

    // Must match the request code passed to requestPermissions in onCreate.
    if (requestCode == 10) {
      // Stays false when the storage permission is missing from the results, including empty
      // arrays from a cancelled request, so that case also closes the activity.
      boolean granted = false;

      for (int i = 0; i < permissions.length; i++) {
        if (permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
          granted = grantResults[i] == PERMISSION_GRANTED;
          break;
        }
      }

      if (granted) {
        initLoader();
      } else {
        // Without storage access the gallery cannot load device files, so a denial ends the
        // activity instead of showing a partial list.
        finish();
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 1 is the request code used by launchPicker, so only the picker's result is handled
    // here.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        if (data != null) {
          // Only a successful pick with data is passed back to the caller as this activity's
          // result; a cancel or null data leaves the gallery open for another choice.
          setResult(RESULT_OK, data);
          finish();
        }
      }
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onItemClicked(ItemEvent item) {
    final GalleryEntry entry = adapter.getItem(item.getPosition());

    if (entry instanceof CollectionEntry) {
      final CollectionEntry collection = (CollectionEntry) entry;
      // Plain collections open without the current selection; special entries ask for it.
      launchPicker(collection.id, collection.title, false);
    } else if (entry instanceof SpecialEntry) {
      openCollection((SpecialEntry) entry);
    }
  }

  @Override
  public final void onItemLongClicked(ItemEvent item) {
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();

    if (itemId == android.R.id.home) {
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
    final Uri.Builder builder = Uri.parse(url).buildUpon();

    // Ensure that our language parameter is set to the system locale
    final Uri uri = builder
        .appendQueryParameter("hl", Locale.getDefault().toString())
        .build();

    // The new-task flag opens the link in the browser's own task, not in this picker's back stack.
    startActivity(new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(uri));
  }

  private final void launchPicker(int id, int titleResId, boolean withCurrentSelection) {
    Analytics.get(this).logEvent("access_collection", id);

    // The incoming ringtone extras are passed on so the picker offers the same default, silent and
    // existing-sound options the caller asked for.
    final Intent intent = new Intent(this, PickerActivity.class)
        .putExtra("com.google.android.soundpicker.extra.MEDIA_TYPE", mediaType)
        .putExtra("com.google.android.soundpicker.extra.COLLECTION_ID", id)
        .putExtra("com.google.android.soundpicker.extra.COLLECTION_TITLE", titleResId)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, (Parcelable) defaultUri.c())
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, showDefault)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, showSilent)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Parcelable) existingUri.a(Uri.EMPTY))
        .putExtra("com.google.android.soundpicker.extra.CURRENT_SELECTION", withCurrentSelection);

    startActivityForResult(intent, 1);
  }

  public final void openCollection(SpecialEntry entry) {
    final int resId = entry.id;

    // An id of -1 opens no picker, so such an entry does nothing when clicked.
    if (resId != -1) {
      launchPicker(resId, entry.title, true);
    }
  }

  private final void initLoader() {
    final Loaders loaders = Loaders.get(this);
    final PickerFactory factory = pickerFactory;
    final int type = mediaType;
    final bya uri = existingUri;
    final boolean landscape =
        getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    final RingtoneCallback callback = new RingtoneCallback(this);
    final RingtoneDatabase database = (RingtoneDatabase) factory.databaseProvider.get();

    // Arguments are null-checked by their position in the task's constructor
    PickerFactory.checkNotNull(database, 1);
    PickerFactory.checkNotNull(uri, 3);
    PickerFactory.checkNotNull(callback, 5);

    // The loader uses id -1, and the orientation is read once at the moment the loader starts.
    loaders.init(-1, new RingtoneLoaderTask(database, type, uri, landscape, callback));
  }
}
