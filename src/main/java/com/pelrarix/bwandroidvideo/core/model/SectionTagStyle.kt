/*
 * Gives the two section tag display styles, CHIPS and CLOUD.
 */
package com.pelrarix.bwandroidvideo.core.model

enum class SectionTagStyle { CHIPS, CLOUD }
