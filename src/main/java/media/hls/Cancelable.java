/*
 * Single no-argument, no-result cancel contract.
 */
package media.hls;

public interface Cancelable {
   public void cancel();
}
