#!/usr/bin/env python3
"""Stand-in for the app's backend (not the real server), Python 3 standard library only.

    python3 stubs/backend/server.py --port 8765

binds 127.0.0.1 and logs one line a request: method, path, answer code, and for a request the app
signed whether its signature held (start.verify_signature). Each module of this
folder answers one group of paths (see MODULES); common.py holds the envelope, the in-memory
store, the Bearer-token user lookup, the placeholder image and the HLS placeholder media."""
import argparse
import importlib
import json
import os
import sys
import traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import common  # noqa: E402

# One module a group of paths; each registers its routes with common.route when imported.
MODULES = [
    'start',
    'home',
    'discover',
    'playlists',
    'shorts',
    'search',
    'detail',
    'detail_talk',
    'detail_room',
    'account',
    'messages',
    'rules',
    'ads',
    'feedback',
]
for name in MODULES:
    importlib.import_module(name)
import start  # noqa: E402  (the security session: the signature check of every signed request)


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def _dispatch(self):
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        req = common.Request(self.command, self.path, self.headers, body)
        with common.LOCK:
            refusal, self.sign_note = start.verify_signature(req, urlsplit(self.path).query)
        if refusal is not None:
            return self._send(refusal)
        for method, pattern, handler in common.ROUTES:
            m = pattern.match(req.path)
            if m and method == self.command:
                req.params = m.groupdict()
                if getattr(handler, 'takes_connection', False):   # e.g. a websocket upgrade
                    return handler(req, self)
                try:
                    with common.LOCK:
                        answer = handler(req)
                except Exception:  # a fault of the stand-in: tell the app, keep serving
                    traceback.print_exc()
                    answer = common.Raw(common.fail('server error', code=500), status=500)
                return self._send(answer)
        self._send(common.Raw(common.fail('not found: ' + req.path, code=404), status=404))

    def _send(self, answer):
        if not isinstance(answer, common.Raw):
            answer = common.Raw(answer)
        self.send_response(answer.status)
        self.send_header('Content-Type', answer.content_type)
        self.send_header('Content-Length', str(len(answer.body)))
        for k, v in answer.headers.items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(answer.body)

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = do_HEAD = _dispatch

    def log_request(self, code='-', size='-'):
        act = self.headers.get('X-Act')     # the user-action context the app adds (AN-04)
        note = getattr(self, 'sign_note', '')
        sys.stdout.write('%s %s %s%s%s\n' % (self.command, self.path, code, ' X-Act=' + act if act else '',
                                             ' [%s]' % note if note else ''))
        sys.stdout.flush()

    def log_message(self, fmt, *args):
        sys.stderr.write(fmt % args + '\n')


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument('--port', type=int, default=8765)
    ap.add_argument('--session-seconds', type=int, default=start.SESSION_SECONDS,
                    help='lifetime of a security session (expires_in)')
    args = ap.parse_args()
    start.SESSION_SECONDS = args.session_seconds
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('backend stand-in on http://127.0.0.1:%d' % args.port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
