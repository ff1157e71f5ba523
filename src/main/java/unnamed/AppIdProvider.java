package unnamed;

import android.content.Context;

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
        // FirebaseCommonRegistrar's installer extractor, which firebase-common keeps private.
        Context ctx = (Context) context;
        String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
        return installer != null ? installer : "";
    }
}
