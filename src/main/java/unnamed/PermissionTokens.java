/*
 * Has no state; the private constructor keeps DEFAULT the only instance.
 */
package unnamed;

/**
 * What FileDescriptors lets through of this app's own providers and files. DEFAULT lets through
 * none of them.
 */
public final class PermissionTokens {
    public static final PermissionTokens DEFAULT = new PermissionTokens();

    private PermissionTokens() {}
}
