package app.proxy

/**
 * The receiver of the gate's process-foreground hook (TellaToBridge kind 1): that hook registers a
 * ProxyStartObserver on the process lifecycle with the callback it is given.
 */
class ProxyGateObserverHost
