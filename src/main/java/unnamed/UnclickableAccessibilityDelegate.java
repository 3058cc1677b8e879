/*
 * The picker fragment pairs this with a no-op click listener on the player panel. The super call
 * fills the node info as usual first, and only then are the click action and clickable flag
 * stripped, so accessibility services don't announce the panel as actionable.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

// Removes the click action and marks the node as not clickable
final class UnclickableAccessibilityDelegate extends AccessibilityDelegateCompat {

    public UnclickableAccessibilityDelegate() {}

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        nodeInfo.unwrap().removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        nodeInfo.unwrap().setClickable(false);
    }
}
