"""Stand-in for the app's backend (not the real server): watch-together rooms (issue 40).

/api/v1/watch/room/{create,preview,join,leave,dissolve} and the room's websocket, written here with
the standard library (RFC 6455 handshake, text, ping and close frames). The socket carries
{"type", "seq", "server_ts", "data"} envelopes (app/mivilor/RoomSocketListener.kt): the app sends
join, chat, control, sync_report, leave and ping; a member's chat and the host's control and sync go
to the room's other members."""
import base64
import hashlib
import json
import random
import struct
import threading
import time

import common
from common import LOCK, fail, ok, route, state
from detail import SECTION, me, need_login, person, uid, video

WS_GUID = '258EAFA5-E914-47DA-95CA-C5AB0DC85B11'
CODE_ALPHABET = 'ABCDEFGHJKLMNPQRSTUVWXYZ23456789'   # as RoomCodes' invite pattern reads them
RULES = SECTION['room']
SEQ = [0]


def rooms():
    """room id -> {id, code, host, video_id, chapter_id, chapter_index, source_index, position_ms,
    is_playing, members: [user id], banned: set, sockets: {user id: Socket}, open}"""
    return state('watch_rooms', dict)


def ms():
    return int(time.time() * 1000)


def member_dto(room, user_id):
    p = person(user_id)
    return {'user_id': user_id, 'nickname': p['nickname'], 'avatar': p['avatar'], 'is_host': user_id == room['host']}


def config():
    return {'max_members': RULES['max_members'], 'chat_enabled': True, 'chat_max_length': RULES['chat_max_length'],
            'sync_enabled': True, 'host_only_control': True}


def room_dto(room):
    v = video(room['video_id'])
    return {'room_id': room['id'], 'room_code': room['code'],
            'ws_url': 'ws://%s/api/v1/watch/room/ws?room_id=%d' % (room['ws_host'], room['id']),
            'config': config(), 'announcement': RULES['announcement'],
            'video': {'video_id': v['id'], 'title': v['title'], 'chapter_id': room['chapter_id'],
                      'chapter_index': room['chapter_index'], 'source_index': room['source_index']},
            'playback': playback(room),
            'host': member_dto(room, room['host']),
            'members': [member_dto(room, m) for m in room['members']]}


def playback(room):
    return {'position_ms': room['position_ms'], 'is_playing': room['is_playing'],
            'chapter_id': room['chapter_id'], 'server_ts': ms()}


def room_by_id(req):
    room = rooms().get(req.int_arg('room_id', 0))
    return room if room and room['open'] else None


@route('POST', r'/api/v1/watch/room/create')
def room_create(req):
    err = need_login(req)
    if err:
        return err
    v = video(req.arg('video_id'))
    if v is None:
        return fail('video not found: %s' % req.arg('video_id'))
    host = uid(me(req))
    # A host keeps one room: an older one is closed.
    for old in [r for r in rooms().values() if r['open'] and r['host'] == host]:
        close_room(old, 'host_created_another')
    eps = v['sources'][0]['episodes']
    chapter = next((e for e in eps if e['id'] == req.int_arg('chapter_id', -1)), eps[0])
    code = ''.join(random.choice(CODE_ALPHABET) for _ in range(6))
    room = {'id': max(list(rooms()) + [0]) + 1, 'code': code, 'host': host, 'video_id': v['id'],
            'chapter_id': chapter['id'], 'chapter_index': eps.index(chapter), 'source_index': req.int_arg('source_index', 0),
            'position_ms': max(req.int_arg('position_ms', 0), 0), 'is_playing': False, 'members': [host],
            'banned': set(), 'sockets': {}, 'open': True, 'ws_host': req.host}
    rooms()[room['id']] = room
    dto = room_dto(room)
    return ok({k: dto[k] for k in ('room_id', 'room_code', 'ws_url', 'config', 'announcement')})


@route('GET', r'/api/v1/watch/room/preview')
def room_preview(req):
    code = (req.arg('code') or '').strip().upper()
    room = next((r for r in rooms().values() if r['open'] and r['code'] == code), None)
    if room is None:
        return fail('room %s does not exist or has closed' % code)
    v = video(room['video_id'])
    ep = v['sources'][0]['episodes'][room['chapter_index']]
    return ok({'room_code': room['code'], 'online_count': len(room['sockets']) or len(room['members']),
               'host': member_dto(room, room['host']),
               'video': {'video_id': v['id'], 'title': v['title'], 'cover': '/static/img/cover-%s.png' % v['id'],
                         'category': v['type_name'], 'chapter_index': room['chapter_index'], 'chapter_name': ep['name']}})


@route('POST', r'/api/v1/watch/room/join')
def room_join(req):
    err = need_login(req)
    if err:
        return err
    code = (req.arg('room_code') or '').strip().upper()
    room = next((r for r in rooms().values() if r['open'] and r['code'] == code), None)
    if room is None:
        return fail('room %s does not exist or has closed' % code)
    user = uid(me(req))
    if user in room['banned']:
        return fail('you were removed from this room')
    if user not in room['members']:
        if len(room['members']) >= RULES['max_members']:
            return fail('the room is full')
        room['members'].append(user)
    return ok(room_dto(room))


@route('POST', r'/api/v1/watch/room/leave')
def room_leave(req):
    err = need_login(req)
    if err:
        return err
    room = room_by_id(req)
    user = uid(me(req))
    if room is None or user not in room['members']:
        return fail('you are not in this room')
    leave(room, user)
    return ok({'_ack': True})


@route('POST', r'/api/v1/watch/room/dissolve')
def room_dissolve(req):
    err = need_login(req)
    if err:
        return err
    room = room_by_id(req)
    if room is None:
        return fail('room not found')
    if room['host'] != uid(me(req)):
        return fail('only the host can close the room')
    close_room(room, 'host_dissolved')
    return ok({'_ack': True})


def leave(room, user):
    if user == room['host']:
        close_room(room, 'host_left')
        return
    if user in room['members']:
        room['members'].remove(user)
    sock = room['sockets'].pop(user, None)
    broadcast(room, 'member_leave', dict(member_dto(room, user), member_count=len(room['members'])), skip=user)
    if sock:
        sock.close()


def close_room(room, reason):
    room['open'] = False
    broadcast(room, 'room_dissolved', {'reason': reason})
    for sock in list(room['sockets'].values()):
        sock.close()
    room['sockets'].clear()


def broadcast(room, kind, data, skip=None):
    for user, sock in list(room['sockets'].items()):
        if user != skip:
            sock.send(kind, data)


# ---- the websocket --------------------------------------------------------------------------
class Socket:
    """One member's connection: framing over the raw stream of the HTTP handler."""

    def __init__(self, handler):
        self.rfile, self.wfile = handler.rfile, handler.wfile
        self.write_lock = threading.Lock()
        self.closed = False

    def send(self, kind, data):
        SEQ[0] += 1
        self.frame(0x1, json.dumps({'type': kind, 'seq': SEQ[0], 'server_ts': ms(), 'data': data}).encode('utf-8'))

    def frame(self, opcode, payload):
        if self.closed:
            return
        n = len(payload)
        head = bytes([0x80 | opcode]) + (bytes([n]) if n < 126 else
                                         bytes([126]) + struct.pack('>H', n) if n < 65536 else
                                         bytes([127]) + struct.pack('>Q', n))
        try:
            with self.write_lock:
                self.wfile.write(head + payload)
                self.wfile.flush()
        except OSError:
            self.closed = True

    def read(self):
        """The next message as (opcode, bytes); client frames are masked; fragments joined."""
        message, first = b'', None
        while True:
            b0, b1 = self.rfile.read(2)
            n = b1 & 0x7f
            if n == 126:
                n = struct.unpack('>H', self.rfile.read(2))[0]
            elif n == 127:
                n = struct.unpack('>Q', self.rfile.read(8))[0]
            mask = self.rfile.read(4) if b1 & 0x80 else b'\0\0\0\0'
            data = bytes(c ^ mask[i % 4] for i, c in enumerate(self.rfile.read(n)))
            opcode = b0 & 0x0f
            if opcode >= 0x8:                     # control frames come whole, between fragments
                return opcode, data
            first = first if first is not None else opcode
            message += data
            if b0 & 0x80:
                return first, message

    def close(self):
        self.frame(0x8, struct.pack('>H', 1000))
        self.closed = True


def room_ws(req, handler):
    """GET /api/v1/watch/room/ws?room_id=N with the member's Bearer token: the upgrade, then
    the room's messages until the member leaves or the socket closes."""
    handler.close_connection = True
    key = req.headers.get('Sec-WebSocket-Key')
    with LOCK:
        room = room_by_id(req)
        user = uid(me(req))
    if not key or (req.headers.get('Upgrade') or '').lower() != 'websocket':
        return handler._send(common.Raw(fail('websocket upgrade expected'), status=400))
    if room is None or user not in room['members']:
        return handler._send(common.Raw(fail('not a member of this room'), status=403))
    accept = base64.b64encode(hashlib.sha1((key + WS_GUID).encode()).digest()).decode()
    handler.send_response(101, 'Switching Protocols')
    handler.send_header('Upgrade', 'websocket')
    handler.send_header('Connection', 'Upgrade')
    handler.send_header('Sec-WebSocket-Accept', accept)
    handler.end_headers()
    handler.wfile.flush()
    sock = Socket(handler)
    try:
        while not sock.closed:
            opcode, data = sock.read()
            if opcode == 0x8:
                break
            if opcode == 0x9:
                sock.frame(0xA, data)
            elif opcode == 0x1:
                with LOCK:
                    on_message(room, user, sock, data)
    except (OSError, ValueError):
        pass
    finally:
        with LOCK:
            if room['sockets'].get(user) is sock:
                del room['sockets'][user]
                if user == room['host'] and room['open']:
                    broadcast(room, 'host_offline', {})
        sock.closed = True


room_ws.takes_connection = True
route('GET', r'/api/v1/watch/room/ws')(room_ws)


def on_message(room, user, sock, raw):
    try:
        msg = json.loads(raw.decode('utf-8'))
        kind, data = msg.get('type'), msg.get('data') or {}
    except (ValueError, AttributeError):
        return sock.send('error', {'code': 4000, 'msg': 'not a room message'})
    if not room['open']:
        return sock.send('room_dissolved', {'reason': 'closed'})
    if kind == 'ping':
        return sock.send('pong', {})
    if kind == 'join':
        if data.get('room_id') != room['id']:
            return sock.send('error', {'code': 4007, 'msg': 'wrong room'})
        back = user == room['host'] and user not in room['sockets']
        fresh = user not in room['sockets']
        room['sockets'][user] = sock
        sock.send('joined', room_dto(room))
        if back:
            broadcast(room, 'host_back', {}, skip=user)
        elif fresh:
            broadcast(room, 'member_join', dict(member_dto(room, user), member_count=len(room['members'])), skip=user)
        return None
    if room['sockets'].get(user) is not sock:
        return sock.send('error', {'code': 4001, 'msg': 'join the room first'})
    if kind == 'chat':
        text = (data.get('content') or '').strip()
        if not text or len(text) > RULES['chat_max_length']:
            return sock.send('error', {'code': 4002, 'msg': 'a message is 1 to %d characters' % RULES['chat_max_length']})
        p = person(user)
        # Sent back to the sender too: the app shows its own messages only from this event (isMine).
        return broadcast(room, 'chat', {'user_id': user, 'nickname': p['nickname'], 'avatar': p['avatar'], 'content': text})
    if kind in ('control', 'sync_report'):
        if user != room['host']:
            return sock.send('error', {'code': 4003, 'msg': 'only the host controls playback'})
        for k in ('position_ms', 'chapter_id', 'chapter_index', 'source_index'):
            if k in data:
                room[k] = data[k]
        if kind == 'control':
            room['is_playing'] = {'play': True, 'pause': False}.get(data.get('action'), room['is_playing'])
            return broadcast(room, 'control', dict(data, operator_id=user), skip=user)
        room['is_playing'] = bool(data.get('is_playing'))
        return broadcast(room, 'sync_state', dict(playback(room), chapter_index=room['chapter_index'],
                                                  source_index=room['source_index']), skip=user)
    if kind == 'leave':
        return leave(room, user)
    return sock.send('error', {'code': 4000, 'msg': 'unknown message: %s' % kind})
