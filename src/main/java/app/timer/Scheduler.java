/*
 * Contract for running one action after a delay and cancelling it.
 */
package app.timer;

/**
 * 「ある処理」を一定時間後に実行する。
 *
 */
public interface Scheduler {

    public void schedule2(Runnable runnable, long delay);

    public void cancel2();
}
