package defaultpackage;

/**
 * A task that carries a flag telling its caller what kind of task it is.
 */
public abstract class TaskRunnable implements Runnable {
    private final int flag;

    public TaskRunnable(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
