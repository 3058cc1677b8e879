/*
 * Reduces a file name from outside to a bare name; for example ../../x.mp3 gives x.mp3 and a/b/
 * gives b.
 */
package unnamed;

import com.google.common.base.Strings;

import java.io.File;

public final class FileNames {
    /**
     * Keeps only the last path segment, so a name another app supplies cannot point outside the
     * target directory. Null gives "".
     */
    public static String sanitize(String name) {
        return new File(Strings.nullToEmpty(name)).getName();
    }

    private FileNames() {}
}
