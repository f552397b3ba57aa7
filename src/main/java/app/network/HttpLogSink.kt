package app.network

import app.log.LogBuffer

/** Where the rule engine's text HTTP calls write their request and response log lines. */
class HttpLogSink(val logger: LogBuffer)
