/*
 * Makes the app signature provider available through constructor injection for other classes.
 */
package app.security

import app.playauth.AppSignature
import javax.inject.Inject

class SignatureHolder @Inject constructor(
    val signatureProvider: AppSignature,
)
