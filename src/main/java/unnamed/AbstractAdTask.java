/*
 * Abstract task base with a start time, a retry count and an execute hook.
 */
package unnamed;

public abstract class AbstractAdTask extends BaseTask {

    public long startTime;
    public int retryCount;

    public AbstractAdTask() {}

    public abstract void execute();
}
