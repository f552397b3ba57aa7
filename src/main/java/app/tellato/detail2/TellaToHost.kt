package app.tellato.detail2

/** Marks the screen controller that hosts the short-drama detail feed and its panels. */
interface TellaToHost
