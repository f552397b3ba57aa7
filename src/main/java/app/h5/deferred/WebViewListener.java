/*
 * Callbacks that report page start, finish, error, title and loading progress.
 */
package app.h5.deferred;

public interface WebViewListener {
    void onPageError();

    void onPageFinish();

    void onPageStart();

    void onPageTitle(String title);

    void onProgress(int current, int max);
}
