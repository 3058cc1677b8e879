package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

// Removes the click action and marks the node as not clickable
final class UnclickableAccessibilityDelegate extends AccessibilityDelegateBase {

    public UnclickableAccessibilityDelegate() {}

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        // Base initialization runs first, so removing the click action and clearing clickable come
        // last and take effect.
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        nodeInfo.info.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeActionWrapper.CLICK.action);
        nodeInfo.info.setClickable(false);
    }
}
