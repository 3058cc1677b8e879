/*
 * Waits on a one-count latch for up to timeoutMillis on its own thread, which starts in the
 * constructor. If the wait times out or is interrupted, it disconnects the client. The client is
 * held weakly, so one that has already been collected is skipped.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class AutoDisconnectThread extends Thread {

    private final WeakReference adRef;
    private final long timeoutMillis;

    /**
     * Counting this latch down before the timeout ends the thread without a disconnect.
     */
    final CountDownLatch latch;

    public AutoDisconnectThread(AdIdClient client, long timeoutMillis) {
        super("AdIdClientAutoDisconnectThread");
        adRef = new WeakReference(client);
        this.timeoutMillis = timeoutMillis;
        latch = new CountDownLatch(1);

        start();
    }

    private void disconnectQuietly() {
        var client = (AdIdClient) adRef.get();
        if (client != null) {
            client.disconnect();
        }
    }

    @Override
    public void run() {
        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                disconnectQuietly();
            }
        } catch (InterruptedException e) {
            disconnectQuietly();
        }
    }
}
