/*
 * Posted by the splash delay thread onto the activity's handler, so navigateNext runs on that
 * handler's thread.
 */
package obvarex.hotspot.freewifi.activity;

class SplashNavigateRunnable implements Runnable {

    final SplashDelayThread task;

    SplashNavigateRunnable(SplashDelayThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.navigateNext();
    }
}
