package media

/** The demuxer read [packet]. */
class PacketEvent(val packet: MediaPacket)
