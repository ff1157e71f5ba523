package xyz.lorvelin.gotv;

import android.app.Application;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * Sets up the settings store (Hawk) before any screen reads it. Hawk's default encryption needs
 * native code, so values are stored plain.
 */
public class GoTvApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).setEncryption(new NoEncryption()).build();
    }
}
