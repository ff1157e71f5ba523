package unnamed;

import android.content.Context;

/**
 * Stateless singleton. extract needs an android Context and throws ClassCastException for any
 * other type.
 */
public final class AppIdProvider implements LibraryVersionComponent.VersionExtractor<Context> {
    public static final AppIdProvider INSTANCE = new AppIdProvider();

    public static LibraryVersionComponent.VersionExtractor<Context> getInstance() {
        return INSTANCE;
    }

    @Override
    public String extract(Context context) {
        // FirebaseCommonRegistrar's installer extractor, which firebase-common keeps private.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }
}
