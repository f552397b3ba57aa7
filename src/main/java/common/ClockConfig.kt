package common

/** Decoding settings of a pipeline: [realtime] decodes video in software only (VideoDecoder's forceSoftwareFlag). */
class ClockConfig(val realtime: Boolean)
