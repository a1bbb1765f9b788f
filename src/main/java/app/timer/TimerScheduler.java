/*
 * Runs a Runnable once after a delay on a new Timer, keeping the current Timer and task in
 * Optionals; each schedule2 cancels the previous pair first.
 */
package app.timer;

import java.util.Timer;
import java.util.TimerTask;

import jp.obnotia.sscore.type.Optional;

public final class TimerScheduler implements Scheduler {

    public Optional timer = Optional.empty();
    public Optional pendingTask = Optional.empty();

    @Override
    public void schedule2(Runnable runnable, long delay) {
        // Stops any earlier Timer thread and task before replacing them.
        this.cancel2();

        final TimerTask task = new RunnableTask(runnable);
        this.pendingTask = Optional.of(task);
        this.timer = Optional.of(new Timer());
        ((Timer) this.timer.get()).schedule(task, delay);
    }

    @Override
    public void cancel2() {
        // On an empty Optional, get throws NotPresentException, which is swallowed, so cancelling
        // with nothing scheduled does nothing.
        try {
            ((Timer) this.timer.get()).cancel();
            this.timer = Optional.empty();
        } catch (Optional.NotPresentException e) {
            // NOP
        }

        try {
            ((TimerTask) this.pendingTask.get()).cancel();
            this.pendingTask = Optional.empty();
        } catch (Optional.NotPresentException e) {
            // NOP
        }
    }
}
