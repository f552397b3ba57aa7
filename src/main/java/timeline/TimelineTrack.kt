package timeline

enum class TimelineTrack { VIDEO, AUDIO }
