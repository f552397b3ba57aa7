package app.options;

import java.security.MessageDigest;

/**
 * Writes the key bytes and value of an {@link app.options.Option} into a digest.
 */
public interface OptionUpdater {

     /**
      * bytes are the option key's encoded bytes, cached once per option.
      */
     void update( byte[] bytes,  Object value,  MessageDigest messageDigest);
}
