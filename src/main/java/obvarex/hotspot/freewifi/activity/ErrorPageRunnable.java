/*
 * Shows an error page with a fixed customer-care message through the shared static errorHandler
 * rather than through the stored activity.
 */
package obvarex.hotspot.freewifi.activity;

class ErrorPageRunnable implements Runnable {
    final MainActivity activity;

    ErrorPageRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity.errorHandler.displayErrorPage("Some error occured \n Please call customer care.", "");
    }
}
