/*
 * One callback for delivering built rows and an optional separately shown selection.
 */
package unnamed;

import com.google.common.base.Optional;

import java.util.List;

/**
 * Receives the rows a loader built, and the current sound when it is shown apart from them.
 */
public interface ItemsCallback {

    void onItems(List items, Optional selection);
}
