"""Stand-in for the app's backend (not the real server): accounts, profile, devices, membership, tasks, invites, messages, feedback, settings pages and ads (issue 41)."""
from common import DATA, fail, find, ok, page, route, state  # noqa: F401
