package fm.wawa.music.activity;

final class SplashJumpRunnable implements Runnable {
    final SplashActivity activity;

    SplashJumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.launch(this.activity);
        // Finishing the splash keeps it out of the back stack once MainActivity is up.
        this.activity.finish();
    }
}
