"""Stand-in for the app's backend (not the real server): shared plumbing of the modules.

A module registers its paths with @route; a handler takes a Request and returns what the app
reads: ok(...) / fail(...) for the ApiResponse envelope ({code, msg, data, total}; code 1 is
success), or a Raw answer for paths with another wrapper or none. State sent by the app lives in
STORE for the run; the catalogue is read from data.json beside this file."""
import json
import os
import re
import struct
import threading
import zlib
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)

ROUTES = []                 # (method, compiled pattern, handler)
LOCK = threading.RLock()    # held around every handler: the store is plain dicts
STORE = {}                  # module name -> its own in-memory state, see state()


def route(method, pattern):
    """Registers a handler for METHOD and a path pattern (a regex, anchored at both ends;
    named groups reach the handler as req.params)."""
    def deco(fn):
        ROUTES.append((method.upper(), re.compile('^' + pattern + '$'), fn))
        return fn
    return deco


def state(name, factory):
    """The in-memory state of one module, made by factory() the first time."""
    if name not in STORE:
        STORE[name] = factory()
    return STORE[name]


class Raw:
    """An answer outside the envelope: a status, a content type and a body (bytes, str or JSON)."""
    def __init__(self, body, status=200, content_type='application/json; charset=utf-8', headers=None):
        if not isinstance(body, (bytes, str)):
            body = json.dumps(body, ensure_ascii=False)
        self.body = body.encode('utf-8') if isinstance(body, str) else body
        self.status, self.content_type, self.headers = status, content_type, headers or {}


class Request:
    def __init__(self, method, target, headers, body):
        parts = urlsplit(target)
        self.method, self.path, self.headers, self.raw = method, parts.path, headers, body
        self.query = {k: v[-1] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        self.params = {}
        ctype = headers.get('Content-Type', '') or ''
        self.json = None
        self.form = {}
        if body and 'json' in ctype:
            try:
                self.json = json.loads(body.decode('utf-8'))
            except ValueError:
                self.json = None
        elif body and 'x-www-form-urlencoded' in ctype:
            self.form = {k: v[-1] for k, v in parse_qs(body.decode('utf-8'), keep_blank_values=True).items()}
        self.host = headers.get('Host', '127.0.0.1')

    def arg(self, name, default=None):
        """A parameter from the query, the JSON body or the form, in that order."""
        if name in self.query:
            return self.query[name]
        if isinstance(self.json, dict) and name in self.json:
            return self.json[name]
        return self.form.get(name, default)

    def int_arg(self, name, default=0):
        try:
            return int(self.arg(name, default))
        except (TypeError, ValueError):
            return default

    @property
    def token(self):
        auth = self.headers.get('Authorization', '') or ''
        return auth[7:].strip() if auth.lower().startswith('bearer ') else (self.headers.get('token') or '')

    @property
    def user(self):
        """The account the Bearer token names, or None."""
        return users_by_token().get(self.token) if self.token else None

    def url(self, path):
        """An absolute URL on this server for PATH (as the app reaches it)."""
        return 'http://%s%s' % (self.host, path)


def users_by_token():
    """token -> account dict; the account module keeps its accounts here."""
    return state('tokens', dict)


def ok(data=None, total=None, msg='success'):
    body = {'code': 1, 'msg': msg, 'data': data}
    if total is not None:
        body['total'] = total
    return body


def fail(msg, code=0, data=None):
    return {'code': code, 'msg': msg, 'data': data}


def page(items, req, page_name='page', size_name='size', size_default=20, first=1):
    """Slices ITEMS by the request's page and size parameters; returns (slice, total)."""
    p = max(req.int_arg(page_name, first), first)
    size = req.int_arg(size_name, size_default)
    size = size if size > 0 else size_default
    start = (p - first) * size
    return items[start:start + size], len(items)


def find(items, key, value):
    """The first dict in ITEMS whose KEY equals VALUE, compared as strings; None if none."""
    return next((i for i in items if str(i.get(key)) == str(value)), None)


# ---- art and media ---------------------------------------------------------------------------
def _png(width, height, rgb):
    row = b'\x00' + bytes(rgb) * width
    raw = zlib.compress(row * height)
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', raw) + chunk(b'IEND', b''))


PLACEHOLDER_PNG = _png(16, 9, (0x5b, 0x7d, 0xb1))   # one solid slate-blue image for every picture


@route('GET', r'/static/img/.*')
def placeholder_image(req):
    return Raw(PLACEHOLDER_PNG, content_type='image/png')


SEGMENTS = 4
SEGMENT_SECONDS = 10


@route('GET', r'/media/hls/(?P<key>[^/]+)/index\.m3u8')
def hls_playlist(req):
    """A small VOD playlist of placeholder segments; KEY names the episode it stands for."""
    lines = ['#EXTM3U', '#EXT-X-VERSION:3', '#EXT-X-TARGETDURATION:%d' % SEGMENT_SECONDS,
             '#EXT-X-MEDIA-SEQUENCE:0', '#EXT-X-PLAYLIST-TYPE:VOD']
    for i in range(SEGMENTS):
        lines += ['#EXTINF:%d.0,' % SEGMENT_SECONDS, 'seg%d.ts' % i]
    lines.append('#EXT-X-ENDLIST')
    return Raw('\n'.join(lines) + '\n', content_type='application/vnd.apple.mpegurl')


def _ts_packets(pid, payload, start, counters):
    """PAYLOAD cut into 188-byte transport packets of PID; the last one padded by its adaptation
    field. COUNTERS keeps each PID's continuity counter across calls."""
    out, cc = b'', counters.get(pid, 0)
    while payload or not out:
        chunk, payload = payload[:184], payload[184:]
        head = struct.pack('>BHB', 0x47, (0x4000 if start and not out else 0) | pid, 0x10 | cc)
        if len(chunk) < 184:        # adaptation field of stuffing bytes fills the packet
            pad = 184 - len(chunk) - 1
            head = head[:3] + bytes([0x30 | cc, pad]) + (b'\x00' + b'\xff' * (pad - 1) if pad else b'')
        out += head + chunk
        cc = (cc + 1) & 0x0f
    counters[pid] = cc
    return out


def _crc32_mpeg(data):
    crc = 0xffffffff
    for b in data:
        crc ^= b << 24
        for _ in range(8):
            crc = ((crc << 1) ^ 0x04C11DB7) & 0xffffffff if crc & 0x80000000 else (crc << 1) & 0xffffffff
    return crc


def _psi(table_id, ext, body):
    section = struct.pack('>BHHBBB', table_id, 0xB000 | (len(body) + 9), ext, 0xC1, 0, 0) + body
    return b'\x00' + section + struct.pack('>I', _crc32_mpeg(section))


@route('GET', r'/media/hls/(?P<key>[^/]+)/seg(?P<n>\d+)\.ts')
def hls_segment(req):
    """A placeholder MPEG-TS segment with no picture or sound: a program whose one stream is timed
    ID3 metadata (stream type 0x15), one tag a second naming the episode and the time, so that a
    player reads the segment and its clock runs through it."""
    n = int(req.params['n'])
    if n >= SEGMENTS:
        return Raw(b'', status=404, content_type='text/plain')
    counters = {}
    pat = _ts_packets(0, _psi(0x00, 1, struct.pack('>HH', 1, 0xE000 | 0x1000)), True, counters)
    pmt = _ts_packets(0x1000, _psi(0x02, 1, struct.pack('>HH', 0xE000 | 0x100, 0xF000)
                                   + struct.pack('>BHH', 0x15, 0xE000 | 0x100, 0xF000)), True, counters)
    out = pat + pmt
    for second in range(SEGMENT_SECONDS):
        text = ('%s %ds' % (req.params['key'], n * SEGMENT_SECONDS + second)).encode('utf-8')
        frame = b'\x03' + b'time\x00' + text
        tag = b'ID3\x04\x00\x00' + _syncsafe(len(frame) + 10) + b'TXXX' + _syncsafe(len(frame)) + b'\x00\x00' + frame
        pts = (n * SEGMENT_SECONDS + second + 1) * 90000
        pts_bytes = bytes([0x21 | ((pts >> 29) & 0x0e), (pts >> 22) & 0xff, 0x01 | ((pts >> 14) & 0xfe),
                           (pts >> 7) & 0xff, 0x01 | ((pts << 1) & 0xfe)])
        pes = b'\x00\x00\x01\xbd' + struct.pack('>H', 8 + len(tag)) + b'\x84\x80\x05' + pts_bytes + tag
        out += _ts_packets(0x100, pes, True, counters)
    return Raw(out, content_type='video/mp2t')


def _syncsafe(n):
    return bytes([(n >> 21) & 0x7f, (n >> 14) & 0x7f, (n >> 7) & 0x7f, n & 0x7f])


def image_url(req, name):
    return req.url('/static/img/%s.png' % name)


def play_url(req, key):
    return req.url('/media/hls/%s/index.m3u8' % key)
