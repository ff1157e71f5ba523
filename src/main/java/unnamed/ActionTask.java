package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzbr;

/**
 * A queued call to the measurement client; run() does execute(), and logs a failure when asked to.
 */
public abstract class ActionTask implements Runnable {
    public final zzbr client;
    public final boolean logErrors;
    public final long defaultTimestamp = System.currentTimeMillis();

    public ActionTask(zzbr client, boolean logErrors) {
        this.client = client;
        this.logErrors = logErrors;
    }

    public abstract void execute() throws RemoteException;

    @Override
    public void run() {
        try {
            execute();
        } catch (RemoteException e) {
            if (logErrors) {
                Log.w("Measurement", "call failed", e);
            }
        }
    }
}
