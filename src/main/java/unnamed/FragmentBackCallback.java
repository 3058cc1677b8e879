/*
 * Handles the stages of a back gesture for a fragment manager holder, with all shared state kept
 * on that holder. Progress feeds the pending transaction's transitions. Commit either completes
 * the pending transaction or, when none is pending, finishes the navigation stack or forwards to
 * the outer back dispatcher. Cancel ends transitions and queues a restore. pendingTransaction
 * decides whether progress and commit do any transition work.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

final class FragmentBackCallback extends BackCallback {
  final FragmentManagerHolder holder;

  public FragmentBackCallback(FragmentManagerHolder holder) {
    // Passing false constructs the callback in the disabled state.
    super(false);
    this.holder = holder;
  }

  @Override
  public void onBackPressed() {
    if (FragmentManagerHolder.isLoggable(3)) {
      Objects.toString(holder);
    }
    // Gesture start only delegates to popBack; the later progress and commit callbacks read the
    // holder's pendingTransaction.
    holder.popBack();
  }

  @Override
  public void onBackCommitted() {
    if (FragmentManagerHolder.isLoggable(3)) {
      Objects.toString(holder);
    }
    FragmentManagerHolder holder = this.holder;
    // The executing flag is held true only around execPendingActions, so queued actions run before
    // the pending transaction is inspected.
    holder.executing = true;
    holder.execPendingActions(true);
    holder.executing = false;
    if (holder.pendingTransaction != null) {
      if (!holder.states.isEmpty()) {
        LinkedHashSet linkedHashSet = new LinkedHashSet(FragmentManagerHolder.getAddedFragments(holder.pendingTransaction));
        List<PlayerState> states = holder.states;
        int stateCount = states.size();
        for (int i = 0; i < stateCount; i++) {
          PlayerState state = states.get(i);
          Iterator<FragmentCompat> iterator = linkedHashSet.iterator();
          while (iterator.hasNext()) {
            FragmentCompat fragment = iterator.next();
          }
        }
      }
      List<Operation> operations = holder.pendingTransaction.operations;
      int opCount = operations.size();
      // Clears the transitioning mark on each fragment the transaction touches before its
      // transitions finish; operations without a fragment are skipped.
      for (int i = 0; i < opCount; i++) {
        FragmentCompat fragment = operations.get(i).fragment;
        if (fragment != null) {
          fragment.transitioning = false;
        }
      }
      // collectTransitions takes a list and a range, so the single pending record is wrapped in a
      // one-element list and passed with range 0 to 1.
      ArrayList<TransactionRecord> records = new ArrayList(Collections.singletonList(holder.pendingTransaction));
      int startIndex = 0;
      int endIndex = 1;
      Set<TransitionState> states = holder.collectTransitions(records, startIndex, endIndex);
      for (TransitionState state : states) {
        List<TransitionChange> changes = state.operations;
        state.applyChanges(changes);
        state.finish(changes);
      }
      List<Operation> operations2 = holder.pendingTransaction.operations;
      int opCount2 = operations2.size();
      // Fragments without a container get no view transition, so their state controller is
      // completed directly.
      for (int i = 0; i < opCount2; i++) {
        FragmentCompat fragment = operations2.get(i).fragment;
        if (fragment != null && fragment.container == null) {
          FragmentStateController controller = holder.getFragmentStateManager(fragment);
          controller.complete();
        }
      }
      // pendingTransaction is cleared before resetState, so a later event finds no transaction and
      // takes the fallback path below.
      holder.pendingTransaction = null;
      holder.resetState();
      if (FragmentManagerHolder.isLoggable(3)) {
        Navigation navigation = holder.navigation;
        boolean mayHaveRecords = navigation.mayHaveRecords;
        Objects.toString(holder);
      }
      return;
    }
    Navigation navigation = holder.navigation;
    boolean hasRecords = navigation.mayHaveRecords;
    if (hasRecords) {
      holder.finishStack();
    } else {
      BackDispatcher dispatcher = holder.backDispatcher;
      dispatcher.onBackPressed();
    }
  }

  @Override
  public void onBackProgressed(BackEvent backEvent) {
    if (FragmentManagerHolder.isLoggable(2)) {
      Objects.toString(holder);
    }
    FragmentManagerHolder manager = this.holder;
    TransactionRecord pendingRecord = manager.pendingTransaction;
    // Progress is forwarded only while a transaction is pending; otherwise the event is dropped.
    if (pendingRecord != null) {
      ArrayList<TransactionRecord> records = new ArrayList<>(Collections.singletonList(pendingRecord));
      int startIndex = 0;
      int endIndex = 1;
      Set<TransitionState> transitions = manager.collectTransitions(records, startIndex, endIndex);
      for (TransitionState state : transitions) {
        boolean loggable = FragmentManagerHolder.isLoggable(2);
        if (loggable) {
          float progress = backEvent.progress;
        }
        Iterator<TransitionChange> iterator = state.operations.iterator();
        // Effects from every change are pooled and passed through Lists.flatten and
        // Lists.getUnique before each one receives the back event.
        ArrayList effects = new ArrayList<>();
        while (iterator.hasNext()) {
          TransitionChange change = iterator.next();
          Lists.addAll(effects, change.effects);
        }
        List uniqueEffects = Lists.getUnique(Lists.flatten(effects));
        int uniqueCount = uniqueEffects.size();
        for (int j = 0; j < uniqueCount; j++) {
          Transition effect = (Transition) uniqueEffects.get(j);
          ViewGroup container = state.container;
          effect.onProgress(backEvent);
        }
      }
      List<PlayerState> states = manager.states;
      int stateCount = states.size();
      for (int i = 0; i < stateCount; i++) {
        PlayerState state = states.get(i);
      }
    }
  }

  @Override
  public void onBackCancelled() {
    if (FragmentManagerHolder.isLoggable(3)) {
      Objects.toString(holder);
    }
    FragmentManagerHolder holder = this.holder;
    // Cancel ends running transitions at once, then queues a RestoreRunnable on the holder without
    // allowing state loss.
    holder.endTransitions();
    RestoreRunnable command = new RestoreRunnable(holder);
    boolean requireAllowingStateLoss = false;
    holder.enqueue(command, requireAllowingStateLoss);
  }
}
