"""Stand-in for the app's backend (not the real server): home, discovery, search, short dramas, playlists (issue 39)."""
from common import DATA, fail, find, ok, page, route, state  # noqa: F401
