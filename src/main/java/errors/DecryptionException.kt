package errors

import java.io.IOException

/** An encrypted response could not be decrypted; an IOException so the call fails normally. */
class DecryptionException(message: String) : IOException(message)
