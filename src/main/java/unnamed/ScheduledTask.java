package unnamed;

/**
 * A task body that runTask runs on the calling thread.
 */
public abstract class ScheduledTask {
    public abstract void execute();

    public static void runTask(ScheduledTask task) {
        task.execute();
    }
}
