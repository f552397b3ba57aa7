package common

import app.network.client.toPlainNumberString
import java.math.BigDecimal

/** The amount without trailing zeros or exponent: 1.500 gives "1.5", 1E+3 gives "1000". */
fun BigDecimal.toPlainDecimalString(): String = toPlainNumberString(this)
