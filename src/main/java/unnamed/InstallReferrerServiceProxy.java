/*
 * Binder proxy for the install referrer service that passes the remote binder and its interface
 * descriptor to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class InstallReferrerServiceProxy extends BaseBinderProxy implements IInterface {
    public InstallReferrerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
