/*
 * Wraps a Runnable as a TimerTask so java.util.Timer can schedule it.
 */
package app.timer;

import java.util.TimerTask;

class RunnableTask extends TimerTask {
    private final Runnable runnable;

    public RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }


    @Override
    public void run() {
        runnable.run();
    }
}
