package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import j$.util.Optional;

import java.util.ArrayList;
import java.util.List;

public final class RingtonePickerFragment extends HiltPickerFragment {

    public List items = new ArrayList<>();
    private VibrationListViewModel listViewModel;
    public PickerViewModel mainViewModel;
    public PickerStateManager pickerViewModel;
    public Optional selectedUri;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558460, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        BaseActivity baseActivity;
        ModelProvider vmp;
        ImageButton button;
        // Without a host activity the view is left unbound. The view models below are all obtained
        // through that activity.
        baseActivity = getHostActivity();
        if (baseActivity == null) {
            return;
        }
        vmp = new ModelProvider(baseActivity);
        this.mainViewModel = (PickerViewModel) vmp.get(PickerViewModel.class);
        this.listViewModel = (VibrationListViewModel) vmp.get(VibrationListViewModel.class);
        this.listViewModel.observeItems(this.mainViewModel.state).observe(this.getViewOwner(), new DispatchingObserver(this, 5));
        // The playback listener is attached here and detached in onDestroyView; keep the two
        // paired.
        this.pickerViewModel = (PickerStateManager) vmp.get(PickerStateManager.class);
        ((PlaybackController) this.pickerViewModel.playbackProvider.get()).attach(this.pickerViewModel.listener);
        // Binds the merged state and item stream to this view, observed with the view owner.
        this.pickerViewModel.merge(this.getContext(), this.mainViewModel.state, this.listViewModel.observeItems(this.mainViewModel.state)).observe(this.getViewOwner(), new ItemViewBinder(this, view));
        Intent localIntent = baseActivity.getIntent();
        if (null != localIntent) {
            localIntent.getIntExtra("android.intent.extra.ringtone.TYPE", 1);
        }
        // selectedUri must be set before the view is created; both this check and the one below
        // read it directly.
        view.findViewById(2131362242).setVisibility(true != ConfigUtils.isAvailable(this.selectedUri) ? 8 : 0);
        button = (ImageButton) view.findViewById(2131362177);
        button.setOnClickListener(new DispatchingClickListener(this, 5, null));
        this.pickerViewModel.selectionState.observe(this.getViewOwner(), new DispatchingObserver(button, 6));
        View view2 = view.findViewById(2131362173);
        view2.setOnClickListener(new NoOpClickListener());
        // With a selected uri the view stays visible, is exposed to accessibility as not
        // clickable, and gets a task posted to its queue; otherwise it is hidden.
        if (!((Optional) this.selectedUri).isEmpty()) {
            ViewUtils.setAccessibilityDelegate(view2, new UnclickableAccessibilityDelegate());
            view2.post(new DelayedRunnable(this, view2, 13));
        } else {
            view2.setVisibility(8);
        }

    }

    @Override
    public final void onDestroyView() {
        // pickerViewModel stays null when onViewCreated returned early for a missing host
        // activity, so there is nothing to detach.
        PickerStateManager pickerStateManager = this.pickerViewModel;
        if (pickerStateManager != null) {
            ((PlaybackController) pickerStateManager.playbackProvider.get()).detach(pickerStateManager.listener);
        }

        super.onDestroyView();
    }
}
