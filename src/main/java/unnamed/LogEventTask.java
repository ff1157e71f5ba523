/*
 * Logs one event with its stored name, origin, parameters and flags through the object that zzbr.o
 * returns for the client. The constructor passes the client and true to ActionTask. execute uses
 * the stored timestamp, or defaultTimestamp from ActionTask when that timestamp is null.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbr;

/**
 * Logs an event for the given client.
 */
public final class LogEventTask extends ActionTask {
    public final zzbr measurementClient;
    public final Long timestamp;
    public final String eventName;
    public final String eventOrigin;
    public final Bundle params;
    public final boolean isAnonymous;
    public final boolean isRealtime;

    public LogEventTask(zzbr client, Long timestamp, String eventName, String eventOrigin, Bundle params, boolean isAnonymous, boolean isRealtime) {
        super(client, true);
        this.measurementClient = client;
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.eventOrigin = eventOrigin;
        this.params = params;
        this.isAnonymous = isAnonymous;
        this.isRealtime = isRealtime;
    }

    @Override
    public final void execute() throws RemoteException {
        long tsLong = this.timestamp == null ? defaultTimestamp : timestamp;
        zzbr.o(measurementClient).logEvent(this.eventName, this.eventOrigin, this.params, this.isAnonymous, this.isRealtime, tsLong);
    }
}
