package unnamed;

/**
 * Result of an action run by ActionDispatcher.
 */
public abstract class AdCallback {
    public AdCallback() {
    }

    public abstract void onSuccess(Object data);

    public abstract void onError(Throwable error);
}
