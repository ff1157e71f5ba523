// Stand-in for an obfuscated Google measurement internal: the measurement client; o() gives the
// service that takes logEvent, here the client itself, which keeps the last event it was given.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public class zzbr {
    public String lastName;
    public String lastOrigin;
    public Bundle lastParams;
    public long lastTimestamp;

    public static zzbr o(zzbr client) {
        return client;
    }

    public void logEvent(String name, String origin, Bundle params, boolean anonymous, boolean realtime, long timestamp) throws RemoteException {
        lastName = name;
        lastOrigin = origin;
        lastParams = params;
        lastTimestamp = timestamp;
    }
}
