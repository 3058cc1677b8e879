/*
 * Gate for reading URIs handed in by other apps. openDescriptor normalizes the scheme and
 * dispatches: android.resource URIs open directly, content URIs must pass canOpenContentUri first,
 * and file URIs are opened and then checked against this app's data directories. Refusals become
 * FileNotFoundException, so callers catch one type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checks made before opening a URI that another app supplied: content served by this app's own
 * providers and files inside this app's data directories are refused.
 */
public final class FileDescriptors {
    public static final int FLAGS = 0;

    public static Uri normalizeUri(Uri uri) {
        return uri.normalizeScheme();
    }

    /** False for a content URI without an authority or served by one of this app's providers. */
    public static boolean canOpenContentUri(Context context, Uri uri, PermissionTokens tokens) {
        String authority = uri.getAuthority();
        // A content URI with no authority names no provider and is refused.
        if (authority == null) {
            return false;
        }
        ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(authority, 0);
        // A null ProviderInfo means no installed provider claims the authority, which is allowed;
        // only a provider in this app's own package is refused.
        return providerInfo == null || !context.getPackageName().equals(providerInfo.packageName);
    }

    /**
     * Turns a null stream into an exception, so callers handle one failure type.
     */
    public static void checkStream(InputStream inputStream) throws FileNotFoundException {
        if (inputStream == null) {
            throw new FileNotFoundException("The content resolver gave no stream.");
        }
    }

    public static void checkDescriptor(AssetFileDescriptor descriptor) throws FileNotFoundException {
        if (descriptor == null) {
            throw new FileNotFoundException("The content resolver gave no file descriptor.");
        }
    }

    /** Refuses a file that lies inside this app's own data directories. */
    public static void validateFileDescriptor(Context context, ParcelFileDescriptor descriptor, Uri uri, PermissionTokens tokens) throws IOException {
        if (descriptor == null) {
            throw new FileNotFoundException("No file descriptor for " + uri);
        }
        // Canonicalizing resolves .. segments and symbolic links first; for example /a/b/../c
        // becomes /a/c before the comparison.
        String path = new File(uri.getPath()).getCanonicalPath();
        // Both the credential-protected and the device-protected data directories hold this app's
        // files, so both are checked.
        for (File dataDir : new File[] {context.getApplicationContext().getDataDir(), context.createDeviceProtectedStorageContext().getDataDir()}) {
            String ownPath = dataDir.getCanonicalPath();
            // The separator stops prefix matches on siblings: with a data directory /d/app,
            // /d/apple/f passes while /d/app/f is refused.
            if (path.equals(ownPath) || path.startsWith(ownPath + File.separator)) {
                throw new FileNotFoundException("Refusing this app's own file " + path);
            }
        }
    }

    /**
     * Closes on an error path: a failure to close is added to throwable as suppressed, so
     * throwable stays the error reported; null does nothing.
     */
    public static void closeWithSuppressed(Closeable closeable, Throwable throwable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            throwable.addSuppressed(e);
        }
    }

    /**
     * Opens a URI for reading after the same checks: android.resource as is, content when
     * canOpenContentUri allows it, file when it is not this app's own; any other scheme is missing.
     */
    public static AssetFileDescriptor openDescriptor(Context context, Uri uri) throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        String scheme = normalizeUri(uri).getScheme();
        if ("android.resource".equals(scheme)) {
            // Resource URIs are opened with no further check.
            return resolver.openAssetFileDescriptor(uri, "r");
        }
        if ("content".equals(scheme)) {
            if (!canOpenContentUri(context, uri, PermissionTokens.DEFAULT)) {
                throw new FileNotFoundException("Can't open content uri.");
            }
            // The check runs before opening, so a refused provider is never asked for a
            // descriptor.
            AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
            checkDescriptor(descriptor);
            return descriptor;
        }
        if ("file".equals(scheme)) {
            AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
            checkDescriptor(descriptor);
            // The file is opened first and checked afterwards; on refusal the descriptor is closed
            // before the throw, so nothing is left open.
            try {
                validateFileDescriptor(context, descriptor.getParcelFileDescriptor(), uri, PermissionTokens.DEFAULT);
            } catch (IOException e) {
                // Other IOExceptions are wrapped, keeping the original as cause, so the method
                // only throws the FileNotFoundException it declares.
                FileNotFoundException validationError = e instanceof FileNotFoundException ? (FileNotFoundException) e : new FileNotFoundException("Validation failed.");
                if (validationError != e) {
                    validationError.initCause(e);
                }
                closeWithSuppressed(descriptor, validationError);
                throw validationError;
            }
            return descriptor;
        }
        // For example http, or a URI with no scheme at all.
        throw new FileNotFoundException("Unsupported scheme");
    }

    private FileDescriptors() {}
}
