"""Stand-in for the app's backend (not the real server): video detail, playback, danmaku, comments, reviews, history, downloads, watch rooms, titles and rule mode (issue 40)."""
from common import DATA, fail, find, ok, page, route, state  # noqa: F401
