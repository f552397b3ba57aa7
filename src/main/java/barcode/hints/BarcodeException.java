/*
 * Checked exception for barcode encoding, with or without a message.
 */
package barcode.hints;

/**
 * 编码条码失败时抛出的异常。
 */
public final class BarcodeException extends Exception {

  public BarcodeException() {
    super();
  }

  public BarcodeException(String message) {
    super(message);
  }
}
