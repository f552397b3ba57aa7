"""Stand-in for the app's backend (not the real server): the program's start.

The security handshake (app/security/SecurityApi.kt, SecurityHandshake.kt): a challenge, then a
session. No server_pub is sent, so the app takes sign_key as is; sign_policy "off"."""
import hashlib
import os
import time
import uuid

from common import fail, ok, route, state

SESSION_SECONDS = 3600


def sessions():
    return state('security_sessions', dict)


@route('GET', r'/api/v1/security/challenge')
def security_challenge(req):
    return ok({'challenge': os.urandom(16).hex(), 'challenge_id': uuid.uuid4().hex, 'expires_in': 300})


@route('POST', r'/api/v1/security/init')
def security_init(req):
    body = req.json if isinstance(req.json, dict) else {}
    device = body.get('device_id')
    client_pub = body.get('client_pub')
    if not device or not client_pub:
        return fail('device_id and client_pub are required')
    session_id = uuid.uuid4().hex
    sign_key = hashlib.sha256((session_id + client_pub).encode('utf-8')).hexdigest()
    sessions()[session_id] = {'device': device, 'sign_key': sign_key}
    return ok({'session_id': session_id, 'sign_key': sign_key, 'expires_in': SESSION_SECONDS,
               'server_time': int(time.time() * 1000), 'sign_policy': 'off'})
