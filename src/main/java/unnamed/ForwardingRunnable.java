/*
 * Adapts a ScheduledTask to Runnable: run passes the stored task to the static
 * ScheduledTask.runTask.
 */
package unnamed;

public final class ForwardingRunnable implements Runnable {

    public final ScheduledTask target;

    public ForwardingRunnable(ScheduledTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ScheduledTask.runTask(this.target);
    }
}
