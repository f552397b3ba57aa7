/*
 * Lets code in this package write BufferPool for player.decoder.BufferPool without importing it.
 */
package com.att.player.core

typealias BufferPool = player.decoder.BufferPool
