package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

/**
 * Stateless singleton. getAppId needs an android Context and throws ClassCastException for any
 * other type.
 */
public final class AppIdProvider implements AppIdComponent.Provider {
    public static final AppIdProvider INSTANCE = new AppIdProvider();

    public static AppIdComponent.Provider getInstance() {
        return INSTANCE;
    }

    @Override
    public String getAppId(Object context) {
        return FirebaseCommonRegistrar.d((Context) context);
    }
}
