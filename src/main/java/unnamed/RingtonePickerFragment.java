/*
 * Fragment for the ringtone picker screen. On view creation it takes three view models scoped to
 * the host activity, merges their state, and binds each emission into the view through an observer
 * tied to the view lifecycle. It also wires the card's click listeners. The data source manager
 * receives postStop with the picker's selection callback when the view is created and postPlay
 * with the same callback when the view is destroyed, so the two calls pair up across each view
 * lifecycle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.apps.soundpicker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class RingtonePickerFragment extends HiltPickerFragment {

    public List items = new ArrayList<>();
    private VibrationViewModel listViewModel;
    public RingtonePickerViewModel mainViewModel;
    public PickerStateManager pickerViewModel;
    /**
     * Read by onViewCreated without a null check, so it must hold an Optional before the view is
     * created; its presence decides whether the status view and the player panel are shown.
     */
    public Optional selectedUri;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558460, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity baseActivity;
        ViewModelProvider provider;
        ImageButton button;
        baseActivity = getActivity();
        // Without a host activity, the activity-scoped view models can't be obtained, so the view
        // is left unbound and pickerViewModel stays null.
        if (baseActivity == null) {
            return;
        }
        // Scoping to the activity means these view models are shared with anything else in the
        // same activity rather than owned by this fragment.
        provider = new ViewModelProvider(baseActivity);
        this.mainViewModel = provider.get(RingtonePickerViewModel.class);
        this.listViewModel = provider.get(VibrationViewModel.class);
        this.listViewModel.bindItems(this.mainViewModel.state).observe(this.getViewLifecycleOwner(), new ActionCallback(this, 13));
        this.pickerViewModel = provider.get(PickerStateManager.class);
        ((SoundAndVibrationDataSourceManager) this.pickerViewModel.repositoryProvider.get()).postStop(this.pickerViewModel.selectionCallback);
        // bindItems is called a second time with the same state. Its result is merged with the
        // main state, and each merged emission is bound into the view by ItemViewBinder.
        this.pickerViewModel.merge(this.getContext(), this.mainViewModel.state, this.listViewModel.bindItems(this.mainViewModel.state)).observe(this.getViewLifecycleOwner(), new ItemViewBinder(this, view));
        Intent localIntent = baseActivity.getIntent();
        if (null != localIntent) {
            localIntent.getIntExtra("android.intent.extra.ringtone.TYPE", 1);
        }
        view.findViewById(2131362242).setVisibility(this.selectedUri.isPresent() ? View.VISIBLE : View.GONE);
        button = (ImageButton) view.findViewById(2131362177);
        button.setOnClickListener(new SoundPickerClickListener(this, null, 8));
        this.pickerViewModel.selectionState.observe(this.getViewLifecycleOwner(), new ActionCallback(button, 14));
        // The card's vibration part opens the vibration page.
        view.findViewById(R.id.watch_ui_ringtone_picker_item_status).setOnClickListener(new SoundPickerClickListener(this, null, 9));
        View playerPanel = view.findViewById(2131362173);
        playerPanel.setOnClickListener(new NoOpClickListener());
        // With a selected URI, the panel stays visible but is exposed to accessibility without a
        // click action, and follow-up work is posted to the panel's message queue; with none, the
        // panel is hidden.
        if (!this.selectedUri.isEmpty()) {
            ViewCompat.setAccessibilityDelegate(playerPanel, new UnclickableAccessibilityDelegate());
            playerPanel.post(new DelayedRunnable(this, playerPanel, 13));
        } else {
            playerPanel.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroyView() {
        PickerStateManager pickerStateManager = this.pickerViewModel;
        // This is null when onViewCreated returned early for lack of an activity; in that case
        // postStop was never sent, so postPlay is skipped too.
        if (pickerStateManager != null) {
            ((SoundAndVibrationDataSourceManager) pickerStateManager.repositoryProvider.get()).postPlay(pickerStateManager.selectionCallback);
        }

        super.onDestroyView();
    }
}
