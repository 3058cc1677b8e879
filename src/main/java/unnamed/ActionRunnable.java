/*
 * Runs one of twenty UI steps, plus a default, chosen by the action code fixed at construction.
 * run() casts the target to the type that code expects, so a code paired with the wrong kind of
 * target fails with ClassCastException. Most branches do their work and then change fields on the
 * target itself, for example clearing savedFragmentState, pending panel bits, hoverRunnable or
 * animationState. The result is visible only through those fields and the views involved. Some
 * branches run further work at once or post delayed runnables on item views, which run later on
 * the animation timeline.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.SystemClock;
import android.support.v7.widget.ActionBarOverlayLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link Runnable} that performs one of several UI actions on its target, selected by the
 * action code it was created with.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 19 have their own case, and any other value takes
     * the default branch.
     */
    private final int action;
    /**
     * Cast in run() to the type the action code needs; the same object may be a menu host,
     * fragment, context, view or animator depending on the code.
     */
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Cases that end in break rather than return simply fall out of the switch; no code
        // follows it, so break and return behave the same here.
        switch (action) {
            case 0: {
                List pendingActions = ((MenuBuilderHost) target).pendingActions;
                // The size is read once, so actions appended to the list while this loop runs are
                // not performed in this pass.
                int size = pendingActions.size();
                for (int i = 0; i < size; i++) {
                    ((DeferredAction) pendingActions.get(i)).perform();
                }
                break;
            }
            case 1: {
                SupportFragment fragment = (SupportFragment) target;
                SavedStateHolder holder = fragment.savedStateHolder;
                Bundle savedState = fragment.savedFragmentState;
                holder.controller.restore(savedState);
                // Cleared after restoring so that a later run with the same fragment does not
                // restore the same bundle a second time.
                fragment.savedFragmentState = null;
                return;
            }
            case 2:
                ((MenuBuilderHost) target).executePending(true);
                return;
            case 3: {
                int defaultMode = AppLocaleManager.defaultMode;
                Context context = (Context) target;
                ComponentName componentName = new ComponentName(
                        context,
                        "android.support.v7.app.AppLocalesMetadataHolderService");

                // The whole sync runs only while the component is not yet enabled. The block ends
                // by enabling it, so later runs skip straight to setting the checked flag.
                if (context.getPackageManager().getComponentEnabledSetting(componentName)
                        != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    // Look up the framework locale service through the first live delegate.
                    Object localeService = null;
                    // Cleared weak references are skipped. If no live delegate has a context,
                    // localeService stays null and the stored list is treated as empty.
                    for (Iterator it = new WeakReferenceIterator(AppLocaleManager.activeDelegates); it.hasNext(); ) {
                        AppLocaleManager instance = (AppLocaleManager) ((WeakReference) it.next()).get();
                        if (instance == null) {
                            continue;
                        }
                        Context ctx = instance.getContext();
                        if (ctx != null) {
                            localeService = ctx.getSystemService("locale");
                            break;
                        }
                    }

                    LocaleListCompat storedLocales = localeService != null
                            ? LocaleListCompat.wrap(((LocaleManager) localeService).getApplicationLocales())
                            : LocaleListCompat.sEmptyLocaleList;
                    // Saved tags are pushed to the framework only when it reports no application
                    // locales, so locales already set there are not overwritten.
                    if (storedLocales.mImpl.mLocaleList.isEmpty()) {
                        String saved = LocaleTagResolver.loadLocaleTags(context);
                        Object systemService = context.getSystemService("locale");
                        if (systemService != null) {
                            LocaleList androidLocaleList = LocaleList.forLanguageTags(saved);
                            ((LocaleManager) systemService).setApplicationLocales(androidLocaleList);
                        }
                    }

                    // DONT_KILL_APP keeps the process running while the component state changes.
                    context.getPackageManager().setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                }

                // Set on every path, whether the sync block ran or was skipped.
                AppLocaleManager.frameworkSyncChecked = true;
                return;
            }
            case 4: {
                WindowDelegate windowDelegate = (WindowDelegate) target;
                // Each bit asks for one panel to be invalidated; both can be set at once, and they
                // are handled in this order.
                if ((windowDelegate.invalidatePanelFeatures & 0x1) != 0) {
                    windowDelegate.invalidatePanel(0);
                }
                if ((windowDelegate.invalidatePanelFeatures & 0x1000) != 0) {
                    windowDelegate.invalidatePanel(108);
                }
                // The bits are zeroed after the invalidate calls, so any bit added during those
                // calls is discarded as well.
                windowDelegate.invalidatePanelPosted = false;
                windowDelegate.invalidatePanelFeatures = 0;
                return;
            }
            case 5: {
                WindowDelegate windowDelegate = (WindowDelegate) target;
                // The popup is shown first, and endFadeAnimation runs before a new animation is
                // stored in fadeAnimation.
                windowDelegate.actionModePopup.showAtLocation(windowDelegate.actionModeView, 55, 0, 0);
                windowDelegate.endFadeAnimation();
                // The animated path starts the view at alpha 0, animates it to 1 and does not set
                // visibility itself; the listener receives this runnable. Without animation the
                // view becomes opaque and visible at once.
                if (windowDelegate.shouldAnimateActionMode()) {
                    windowDelegate.actionModeView.setAlpha(0.0f);
                    PropertyAnimation animation = ViewSupport.animate(windowDelegate.actionModeView);
                    animation.alpha(1.0f);
                    windowDelegate.fadeAnimation = animation;
                    windowDelegate.fadeAnimation.setListener(new PopupAnimationListener(this));
                    return;
                }
                windowDelegate.actionModeView.setAlpha(1.0f);
                windowDelegate.actionModeView.setVisibility(View.VISIBLE);
                return;
            }
            case 6: {
                Object windowCallbackHost = target;
                Menu panelMenu = ((WindowCallbackHost) windowCallbackHost).getMenu();
                // Only a MenuBuilder can pause item-change dispatch; any other Menu is rebuilt
                // with dispatch left as it is.
                Menu menu2 = (panelMenu instanceof MenuBuilder) ? panelMenu : null;
                if (menu2 != null) {
                    ((MenuBuilder) menu2).stopDispatchingItemsChanged();
                }
                try {
                    panelMenu.clear();
                    Window.Callback callback = ((WindowCallbackHost) windowCallbackHost).windowCallback;
                    // If the callback declines to create or to prepare the panel, the menu is
                    // cleared again so no partly built items remain. onPreparePanel is not called
                    // once onCreatePanelMenu returns false.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, panelMenu)
                            || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, panelMenu)) {
                        panelMenu.clear();
                    }
                } finally {
                    // Runs even if a callback throws, so dispatch is never left paused after a
                    // rebuild.
                    if (menu2 != null) {
                        ((MenuBuilder) menu2).startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 7: {
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.b();
                actionBarOverlayLayout.i = actionBarOverlayLayout.c.animate().translationY(0.0f)
                        .setListener(actionBarOverlayLayout.j);
                return;
            }
            case 8: {
                ActionBarOverlayLayout actionBarOverlayLayout2 = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout2.b();
                // Same as case 7 except for the end position, minus the view's height read at run
                // time; a view 56 pixels tall ends at -56.
                actionBarOverlayLayout2.i = actionBarOverlayLayout2.c.animate()
                        .translationY((float) (-actionBarOverlayLayout2.c.getHeight()))
                        .setListener(actionBarOverlayLayout2.j);
                return;
            }
            case 9: {
                PopupListView popupListView = (PopupListView) target;
                popupListView.hoverRunnable = null;
                popupListView.drawableStateChanged();
                return;
            }
            case 10: {
                PulseAnimator pulseAnimator = (PulseAnimator) target;
                int state = pulseAnimator.animationState;
                // State 1 cancels the running animation before reversing, state 2 reverses
                // directly, and any other state leaves the animator and state untouched.
                if (state == 1) {
                    pulseAnimator.animator.cancel();
                } else if (state != 2) {
                    break;
                }
                pulseAnimator.animationState = 3;
                ValueAnimator valueAnimator = pulseAnimator.animator;
                // The fade starts from the current animated value rather than jumping, so a value
                // of 0.6 animates down to 0 over 500 ms.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            }
            case 11: {
                ViewParent parent = ((ForwardingTouchListener) target).sourceView.getParent();
                // With no parent there is nothing to notify, and the run does nothing more.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                break;
            }
            case 12: {
                ForwardingTouchListener forwarder = (ForwardingTouchListener) target;
                forwarder.clearCallbacks();
                View view = forwarder.sourceView;
                // Short-circuit order matters: startForwarding is attempted only for an enabled
                // view that is not long-clickable, and forwarding is marked only if it returns
                // true.
                if (view.isEnabled() && !view.isLongClickable() && forwarder.startForwarding()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // A synthetic ACTION_CANCEL stamped with the current uptime ends the source
                    // view's own handling of the gesture. The event is recycled right after use.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis,
                            MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    forwarder.forwarding = true;
                    return;
                }
                break;
            }
            case 13:
                ((PopupMenuWindow) target).clearListSelection();
                return;
            case 14: {
                PopupMenuWindow popupMenuWindow = (PopupMenuWindow) target;
                PopupListView popupListView = popupMenuWindow.dropDownList;
                // Re-shows the popup only when the list is attached, holds more items than child
                // views, and has no more children than maxVisibleItems. For example, 20 items with
                // 5 children and a limit of 6 qualify.
                if (popupListView != null && popupListView.isAttachedToWindow()
                        && popupMenuWindow.dropDownList.getCount() > popupMenuWindow.dropDownList.getChildCount()
                        && popupMenuWindow.dropDownList.getChildCount() <= popupMenuWindow.maxVisibleItems) {
                    popupMenuWindow.popup.setInputMethodMode(2);
                    popupMenuWindow.show();
                    return;
                }
                break;
            }
            case 15: {
                RecyclerView recyclerView = (RecyclerView) target;
                // With no animator, only the field reset at the end runs.
                ListItemAnimator itemAnimator = recyclerView.B;
                if (itemAnimator != null) {
                    boolean isEmpty = itemAnimator.pendingRemovals.isEmpty();
                    boolean hasRemovals = !isEmpty;
                    boolean isEmpty2 = itemAnimator.pendingMoves.isEmpty();
                    boolean isEmpty3 = itemAnimator.pendingChanges.isEmpty();
                    boolean hasChanges = !isEmpty3;
                    boolean isEmpty4 = itemAnimator.pendingAdditions.isEmpty();
                    // Returns early only when all four pending lists are empty; a non-empty change
                    // list alone still goes on with hasChanges true.
                    if (isEmpty && isEmpty2 && isEmpty4) {
                        if (isEmpty3) {
                            recyclerView.L = false;
                            return;
                        }
                        hasChanges = true;
                    }
                    // Removals start at once, each fading to alpha 0 over 120 ms; each holder is
                    // recorded in removeAnimations before its animation starts.
                    List removals = itemAnimator.pendingRemovals;
                    int size = removals.size();
                    for (int i = 0; i < size; i++) {
                        ViewHolderInfo viewHolderInfo = (ViewHolderInfo) removals.get(i);
                        View view2 = viewHolderInfo.itemView;
                        ViewPropertyAnimator animate = view2.animate();
                        itemAnimator.removeAnimations.add(viewHolderInfo);
                        animate.setDuration(120L).alpha(0.0f)
                                .setListener(new RemoveAnimationListener(itemAnimator, viewHolderInfo, animate, view2)).start();
                    }
                    itemAnimator.pendingRemovals.clear();
                    // Each batch is copied into its own list and recorded before the pending list
                    // is cleared. The runnable then works on that snapshot while new pending items
                    // can build up.
                    if (!isEmpty2) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(itemAnimator.pendingMoves);
                        itemAnimator.movesList.add(arrayList);
                        itemAnimator.pendingMoves.clear();
                        Runnable moveRunnable = new DelayedRunnable((Object) itemAnimator, (Object) arrayList, 4, (char[]) null);
                        // Moves wait 120 ms, the removal fade time, when removals exist, posted on
                        // the first moved view; otherwise they run at once.
                        if (hasRemovals) {
                            View view3 = ((MoveAnimationInfo) arrayList.get(0)).holder.itemView;
                            int[] actionIds = ViewSupport.actionIds;
                            view3.postOnAnimationDelayed(moveRunnable, 120L);
                        } else {
                            moveRunnable.run();
                        }
                    }
                    if (hasChanges) {
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.addAll(itemAnimator.pendingChanges);
                        itemAnimator.changesList.add(arrayList2);
                        itemAnimator.pendingChanges.clear();
                        Runnable changeRunnable = new DelayedRunnable((Object) itemAnimator, (Object) arrayList2, 5, (char[]) null);
                        // Changes follow the same rule as moves: 120 ms after removals if any,
                        // otherwise immediately.
                        if (hasRemovals) {
                            View view4 = ((ChangeAnimationInfo) arrayList2.get(0)).holder.itemView;
                            int[] actionIds = ViewSupport.actionIds;
                            view4.postOnAnimationDelayed(changeRunnable, 120L);
                        } else {
                            changeRunnable.run();
                        }
                    }
                    if (!isEmpty4) {
                        ArrayList arrayList3 = new ArrayList();
                        arrayList3.addAll(itemAnimator.pendingAdditions);
                        itemAnimator.additionsList.add(arrayList3);
                        itemAnimator.pendingAdditions.clear();
                        Runnable additionRunnable = new DelayedRunnable((Object) itemAnimator, (Object) arrayList3, 6, (char[]) null);
                        // Additions wait for the earlier phases: 120 ms if there are removals,
                        // plus 250 ms if there are moves or changes. Removals and moves give 120 +
                        // 250 = 370 ms, and changes alone give 0 + 250 = 250 ms.
                        if (isEmpty && isEmpty2 && !hasChanges) {
                            additionRunnable.run();
                        } else {
                            long delay = (hasRemovals ? 120L : 0L)
                                    + Math.max(!isEmpty2 ? 250L : 0L, hasChanges ? 250L : 0L);
                            View view5 = ((ViewHolderInfo) arrayList3.get(0)).itemView;
                            int[] actionIds = ViewSupport.actionIds;
                            view5.postOnAnimationDelayed(additionRunnable, delay);
                        }
                    }
                }
                // Reached after all batches are scheduled, and also when no animator is set.
                recyclerView.L = false;
                return;
            }
            case 16:
                ((StaggeredGridLayoutManager) target).J();
                return;
            case 17:
                ((Toolbar) target).j();
                return;
            case 18: {
                Toolbar toolbar = (Toolbar) target;
                // Items that the previous run of this case stored in w are removed by id first.
                List list = toolbar.w;
                int size2 = list.size();
                for (int i = 0; i < size2; i++) {
                    MenuItem item = (MenuItem) list.get(i);
                    toolbar.f().removeItem(item.getItemId());
                }
                Menu menu = toolbar.f();
                // Items present after the call on C but missing from the earlier snapshot are
                // stored back in w, so the next run removes exactly those.
                ArrayList previousItems = toolbar.i();
                toolbar.C.i(menu, toolbar.g());
                ArrayList currentItems = toolbar.i();
                currentItems.removeAll(previousItems);
                toolbar.w = currentItems;
                return;
            }
            case 19:
                ((Toolbar) target).w();
                return;
            // Any code not listed above, negative values included, treats the target as an
            // ActivityDelegate.
            default:
                ((ActivityDelegate) target).invalidateOptionsMenu();
                return;
        }
    }

    public ActionRunnable(Object target, int action, byte[] unused) {
        this.action = action;
        this.target = target;
    }
}
