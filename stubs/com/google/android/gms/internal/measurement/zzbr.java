// Stand-in for an obfuscated Google measurement internal: the measurement client; o() gives the
// service that takes logEvent, here the client itself, which drops the event.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public class zzbr {
    public static zzbr o(zzbr client) {
        return client;
    }

    public void logEvent(String name, String origin, Bundle params, boolean anonymous, boolean realtime, long timestamp) throws RemoteException {
    }
}
