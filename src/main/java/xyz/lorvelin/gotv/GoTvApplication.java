package xyz.lorvelin.gotv;

import android.app.Application;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * Sets up the settings store (Hawk) before any screen reads it. Hawk's default encryption needs
 * native code, so values are stored plain. Written in Java: Hawk's Encryption interface is
 * package-private, and Kotlin casts the argument of setEncryption to it, which fails at run time.
 */
public class GoTvApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).setEncryption(new NoEncryption()).build();
    }
}
