package obvarex.hotspot.freewifi.activity;

class SplashDelayThread extends Thread {

    final SplashActivity activity;

    SplashDelayThread(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        try {
            // Thread will sleep for 3 seconds
            sleep(3000);

            // After 3 seconds continue on the activity's handler
            activity.handler.post(new SplashNavigateRunnable(this));
        } catch (InterruptedException e) {
        }
    }
}
