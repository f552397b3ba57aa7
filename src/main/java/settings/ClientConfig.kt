package settings

/** Settings a client builder passes on to the service connection it builds. */
interface ClientConfig
