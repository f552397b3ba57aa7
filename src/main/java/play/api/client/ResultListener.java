/*
 * Callback that receives a StatusResult through its single onResult method.
 */
package play.api.client;

public interface ResultListener
{
    void onResult(final StatusResult result);
}
