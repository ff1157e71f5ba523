package unnamed;

/**
 * Base of the ad tasks.
 */
public class BaseTask {
    public BaseTask() {
    }
}
