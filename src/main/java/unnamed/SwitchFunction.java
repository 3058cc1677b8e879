package unnamed;

import android.os.PatternMatcher;

import java.util.function.Function;

/**
 * One Function whose behavior is picked by kind. Callers must pass the input type that kind
 * expects; any other type fails with ClassCastException in apply.
 */
public final class SwitchFunction implements Function {
    private final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }


	@SuppressWarnings("unused")
	@Override
    public final Object apply(Object x) {
        int kind = this.kind;
        switch (kind) {
            case 0:
            {
                ListItem listItem = (ListItem) x;
                return listItem.getId();
            }
            case 1:
            {
                VibrationItem item = (VibrationItem) x;
                return item.vibrationUri;
            }
            case 2:
            {
                RingtoneItem track = (RingtoneItem) x;
                return track.id;
            }
            case 3:
            default:
            {
                String pattern = (String) x;
                // The string is matched as an Android simple glob, not as a regular expression.
                return new PatternMatcher(pattern, PatternMatcher.PATTERN_SIMPLE_GLOB);
            }
        }
    }
}
