package engine

/** Whether the player decodes video in software only ([forceSoftware]), skipping MediaCodec. */
class SoftwareDecodePolicy(val forceSoftware: Boolean)
