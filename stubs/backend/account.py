"""Stand-in for the app's backend (not the real server): accounts, profile, devices, membership, tasks and invites (issue 41).

Accounts live in memory for the run: register stores one, login checks its password and issues a
token (common.users_by_token maps it back, so req.user names the account; a token whose device
another device signed out gets code 301 after, an unknown one 401), send-code calls print
the code they issue to stdout and the later call checks it. Points move only through the task
calls below (check-in, daily claim, mall redeem); a VIP plan is bought with them. No account
starts VIP or with points. Answers use the JSON names of the app's DTOs (data/dto/*, core/network/auth)."""
import hashlib
import random
import secrets
import time
from datetime import datetime, timedelta

from common import DATA, Request, fail, find, image_url, ok, page, route, state, users_by_token

D = DATA['account']
CODE_CHARS = 'ABCDEFGHJKLMNPQRSTUVWXYZ23456789'   # InviteCodeFormat's alphabet
CODE_SECONDS = 600


def _hash(password):
    return hashlib.sha256(password.encode('utf-8')).hexdigest()


def _new_user(uid, username, password, email, nickname=None, avatar='avatar-1', invite_code=None, **extra):
    return {'id': uid, 'username': username, 'password': _hash(password), 'email': email,
            'nickname': nickname or username, 'avatar': avatar, 'gender': extra.get('gender', 0),
            'region': extra.get('region', ''), 'bio': extra.get('bio', ''),
            'invite_code': invite_code, 'inviter_id': 0, 'bound_at': 0, 'created': int(time.time()),
            'points': 0, 'ledger': [], 'vip_level': 0, 'vip_until': 0, 'orders': [],
            'follows': set(), 'blocked': set(), 'muted': set(), 'special': set(),
            'devices': {}, 'check_ins': [], 'counts': {}, 'claimed': set(), 'reports': set(),
            'mall_ads': {}, 'redeems': [], 'styles': set(), 'coupons': 0}


def db():
    def make():
        users = {}
        for u in D['users']:
            users[u['id']] = _new_user(u['id'], u['username'], u['password'], u['email'], u['nickname'],
                                       u['avatar'], u['invite_code'], gender=u['gender'],
                                       region=u['region'], bio=u['bio'])
        return {'users': users, 'next_id': 3001, 'codes': {}, 'token_device': {}, 'revoked': {}}
    return state('account', make)


def _invite_code(taken):
    while True:
        code = ''.join(random.choice(CODE_CHARS) for _ in range(6))
        if code not in taken:
            return code


# ---- helpers ---------------------------------------------------------------------------------
def now():
    return int(time.time())


def today():
    return datetime.now().strftime('%Y-%m-%d')


def stamp(sec=None):
    return datetime.fromtimestamp(sec if sec is not None else now()).strftime('%Y-%m-%d %H:%M:%S')


def parse_stamp(text):
    return int(datetime.strptime(text, '%Y-%m-%d %H:%M:%S').timestamp())


def device_of(req):
    return req.headers.get('X-Device-Id') or req.arg('device_id') or ''


def login_required(req):
    """The account the token names, or an error answer the app reads as 'log in again'."""
    user = req.user
    if user is None:
        if req.token in db()['revoked']:
            # The token's device was signed out from another device: AuthRepository reads 301 as
            # signed in elsewhere (DEVICE_KICKED) and ends the session.
            return None, fail('This device was signed out from another device', code=301)
        return None, fail('please log in', code=401)
    return user, None


def user_by_id(uid):
    try:
        return db()['users'].get(int(uid))
    except (TypeError, ValueError):
        return None


def avatar_url(req, user):
    return image_url(req, user['avatar']) if user['avatar'] else ''


def is_vip(user):
    return user['vip_until'] > now()


def vip_level(user):
    return find(D['vip_levels'], 'id', user['vip_level']) if is_vip(user) else None


def vip_level_dto(req, level):
    if level is None:
        return None
    return {'id': level['id'], 'name': level['name'], 'code': level['code'], 'level': level['level'],
            'icon': image_url(req, 'vip-' + level['code']), 'color': level['color'], 'badge': level['badge'],
            'description': level['description'], 'theme_color': level['theme_color'],
            'accent_color': level['accent_color'],
            'vip_tag': {'style': 'text', 'text': level['badge'], 'bg_color': level['color'],
                        'text_color': '#1A1A1A'},
            'benefits': [{'icon': image_url(req, b['icon']), 'title': b['title'], 'subtitle': b['subtitle']}
                         for b in level['benefits']]}


def add_vip(user, level_id, seconds):
    """Extends (or starts) the account's VIP; a higher level replaces a lower one."""
    start = max(user['vip_until'], now())
    user['vip_until'] = start + seconds
    user['vip_level'] = max(user['vip_level'] if start > now() else 0, level_id)


def move_points(user, amount, category):
    """The one place points change: a ledger line for each move (income > 0, expense < 0)."""
    user['points'] += amount
    user['ledger'].append({'id': 'r%d-%d' % (user['id'], len(user['ledger']) + 1), 'amount': amount,
                           'category': category, 'at': now()})


def watched_minutes(user, day=None):
    """Valid minutes watched (detail.py's heartbeat ledger: (user id, day) -> seconds); all days when DAY is None."""
    ledger = state('watch_seconds', dict)
    return sum(sec for (uid, d), sec in ledger.items() if uid == user['id'] and day in (None, d)) // 60


def count(user, source, day=None):
    if source in ('valid_watch_minutes_today', 'watch_minutes_today'):
        return watched_minutes(user, day or today())
    return user['counts'].get(day or today(), {}).get(source, 0)


def bump(user, source, n=1):
    """Adds N to a daily counter (share_count_today, reward_ad_count_today, valid_watch_minutes_today ...)."""
    day = user['counts'].setdefault(today(), {})
    day[source] = day.get(source, 0) + n
    return day[source]


def user_info(req, user):
    """AuthApi's AuthUserInfo and ApiService's UserProfile read the same /user/info answer."""
    level = vip_level(user)
    return {'user_id': user['id'], 'username': user['username'], 'nickname': user['nickname'],
            'avatar': avatar_url(req, user), 'avatar_thumb': avatar_url(req, user),
            'is_vip': is_vip(user), 'vip_end_time': stamp(user['vip_until']) if is_vip(user) else '',
            'points': user['points'], 'status': 1, 'is_logged_in': True,
            'vip_level': level['name'] if level else '', 'membership_tag': level['badge'] if level else '',
            'verified': False, 'diamonds': 0, 'device_count': len(user['devices'])}


# ---- register, login, codes ------------------------------------------------------------------
def issue_code(email, purpose):
    code = '%06d' % random.randint(0, 999999)
    db()['codes'][(purpose, email.lower())] = (code, now() + CODE_SECONDS)
    print('[account] %s code for %s: %s' % (purpose, email, code), flush=True)


def check_code(email, purpose, code):
    issued = db()['codes'].get((purpose, (email or '').lower()))
    if not issued or issued[1] < now() or issued[0] != (code or '').strip():
        return False
    del db()['codes'][(purpose, email.lower())]
    return True


def find_user(name):
    name = (name or '').strip().lower()
    return next((u for u in db()['users'].values()
                 if u['username'].lower() == name or (u['email'] or '').lower() == name), None)


def start_session(req, user):
    """A token for USER on this device; the device joins the account's list unless it is full."""
    device = device_of(req)
    if device and device not in user['devices']:
        if len(user['devices']) >= D['max_devices']:
            return None, fail('This account is signed in on %d devices; remove one first' % D['max_devices'])
        user['devices'][device] = {'device_id': device, 'device_name': 'Android device', 'device_type': 'android',
                                   'login_time': now(), 'active': now(), 'online': True,
                                   'ip': req.host.rsplit(':', 1)[0]}
    token = secrets.token_hex(16)
    users_by_token()[token] = user
    db()['token_device'][token] = device
    return {'token': token, 'expire_time': now() + 30 * 86400, 'user_info': user_info(req, user)}, None


def bind_inviter(user, code, source):
    """Binds USER to the owner of CODE; returns (inviter, error text)."""
    code = (code or '').strip().upper()
    inviter = next((u for u in db()['users'].values() if u['invite_code'] == code), None)
    if inviter is None:
        return None, 'Invite code %s not found' % code
    if inviter is user:
        return None, 'You cannot bind your own invite code'
    if user['inviter_id']:
        return None, 'An inviter is already bound'
    if now() - user['created'] > D['invite']['bind_window_days'] * 86400:
        return None, 'The binding window has closed'
    user['inviter_id'], user['bound_at'], user['bind_source'] = inviter['id'], now(), source
    return inviter, None


@route('POST', r'/api/v1/user/register/send-code')
def send_register_code(req):
    email = (req.arg('email') or '').strip()
    if '@' not in email:
        return fail('Enter a valid e-mail address')
    issue_code(email, 'register')
    return ok(None)


@route('POST', r'/api/v1/user/login/send-code')
def send_login_code(req):
    email = (req.arg('email') or '').strip()
    if find_user(email) is None:
        return fail('No account uses this e-mail')
    issue_code(email, 'login')
    return ok(None)


@route('POST', r'/api/v1/user/forgot-password/send-code')
def send_forgot_code(req):
    email = (req.arg('email') or '').strip()
    if find_user(email) is None:
        return fail('No account uses this e-mail')
    issue_code(email, 'forgot')
    return ok(None)


@route('POST', r'/api/v1/user/forgot-password/reset')
def reset_password(req):
    email, password = (req.arg('email') or '').strip(), req.arg('new_password') or ''
    user = find_user(email)
    if user is None:
        return fail('No account uses this e-mail')
    if len(password) < 6:
        return fail('The password needs six characters or more')
    if not check_code(email, 'forgot', req.arg('code')):
        return fail('Wrong or expired code')
    user['password'] = _hash(password)
    return ok(None, msg='password reset')


@route('POST', r'/api/v1/user/register')
def register(req):
    username, password = (req.arg('username') or '').strip(), req.arg('password') or ''
    email = (req.arg('email') or '').strip()
    if not username or not password:
        return fail('Username and password are required')
    if len(password) < 6:
        return fail('The password needs six characters or more')
    if find_user(username) or (email and find_user(email)):
        return fail('This username or e-mail is taken')
    if req.arg('email_code') and not check_code(email, 'register', req.arg('email_code')):
        return fail('Wrong or expired code')
    d = db()
    taken = {u['invite_code'] for u in d['users'].values()}
    user = _new_user(d['next_id'], username, password, email, invite_code=_invite_code(taken))
    d['next_id'] += 1
    d['users'][user['id']] = user
    data, error = start_session(req, user)
    if error:
        return error
    if req.arg('invite_code'):
        inviter, why = bind_inviter(user, req.arg('invite_code'), req.arg('bind_source') or 'register')
        data['invite_bind_status'] = 'bound' if inviter else 'failed'
        data['invite_bind_message'] = ('Bound to inviter %s' % inviter['nickname']) if inviter else why
    else:
        data['invite_bind_status'] = 'skipped'
    return ok(data)


@route('POST', r'/api/v1/user/login')
def login(req):
    user = find_user(req.arg('username'))
    if user is None or user['password'] != _hash(req.arg('password') or ''):
        return fail('Wrong username or password')
    data, error = start_session(req, user)
    return error or ok(data)


@route('GET', r'/api/v1/user/info')
def info(req):
    user, error = login_required(req)
    return error or ok(user_info(req, user))


# ---- profile ---------------------------------------------------------------------------------
def profile(req, user, viewer):
    level = vip_level(user)
    users = db()['users'].values()
    return {'user_id': user['id'], 'nickname': user['nickname'], 'avatar': avatar_url(req, user),
            'is_verified': False, 'gender': user['gender'], 'region': user['region'], 'bio': user['bio'],
            'is_vip': level is not None,
            'vip_level': {k: v for k, v in (vip_level_dto(req, level) or {}).items()
                          if k in ('id', 'name', 'code', 'level', 'icon', 'color', 'badge')} or None,
            'following_count': len(user['follows']),
            'followers_count': sum(1 for u in users if user['id'] in u['follows']),
            'interaction_count': sum(c['like_count'] for c in by_user(req, user['id'], 'comments')),
            'weekly_report_available': False,
            'is_following': bool(viewer and user['id'] in viewer['follows']),
            'is_blocked': bool(viewer and user['id'] in viewer['blocked']),
            'is_self': bool(viewer and viewer is user)}


@route('GET', r'/api/v1/user/profile/(?P<id>-?\d+)')
def user_profile(req):
    user = user_by_id(req.params['id'])
    return ok(profile(req, user, req.user)) if user else fail('User not found')


@route('POST', r'/api/v1/user/profile/edit')
def profile_edit(req):
    user, error = login_required(req)
    if error:
        return error
    nickname = req.arg('nickname')
    if nickname is not None and not nickname.strip():
        return fail('The nickname cannot be empty')
    try:
        gender = int(req.arg('gender', user['gender']))
    except (TypeError, ValueError):
        gender = -1
    if gender not in (0, 1, 2):
        return fail('Unknown gender')
    bio = req.arg('bio', user['bio']) or ''
    if len(bio) > 80:
        return fail('The bio is limited to 80 characters')
    user['gender'], user['region'], user['bio'] = gender, (req.arg('region', user['region']) or '').strip(), bio
    if nickname is not None:
        user['nickname'] = nickname.strip()
    return ok({'_ack': True})


@route('GET', r'/api/v1/user/avatars')
def avatars(req):
    default = next(a for a in D['avatars'] if a.get('default'))
    return ok({'list': [{'id': a['id'], 'img_url': image_url(req, a['name']), 'is_default': 1 if a.get('default') else 0}
                        for a in D['avatars']],
               'default_url': image_url(req, default['name'])})


@route('POST', r'/api/v1/user/update')
def user_update(req):
    user, error = login_required(req)
    if error:
        return error
    # An empty field is left as it is (the avatar picker sends only the avatar).
    nickname, avatar = (req.arg('nickname') or '').strip(), (req.arg('avatar') or '').strip()
    if not nickname and not avatar:
        return fail('Nothing to update')
    name = next((a['name'] for a in D['avatars'] if avatar.endswith('/static/img/%s.png' % a['name'])), None)
    if avatar and name is None:
        return fail('Pick one of the preset avatars')
    if nickname:
        user['nickname'] = nickname
    if name:
        user['avatar'] = name
    return ok({'_ack': True})


# ---- relations -------------------------------------------------------------------------------
def target_of(req, viewer, name='user_id'):
    target = user_by_id(req.arg(name))
    if target is None:
        return None, fail('User not found')
    if target is viewer:
        return None, fail('That is you')
    return target, None


@route('POST', r'/api/v1/user/follow')
def follow(req):
    viewer, error = login_required(req)
    if error:
        return error
    target, error = target_of(req, viewer, 'target_user_id')
    if error:
        return error
    (viewer['follows'].add if req.arg('follow') else viewer['follows'].discard)(target['id'])
    return ok({'is_following': target['id'] in viewer['follows'],
               'followers_count': sum(1 for u in db()['users'].values() if target['id'] in u['follows'])})


def switch(kind, flag):
    def handler(req):
        viewer, error = login_required(req)
        if error:
            return error
        target, error = target_of(req, viewer)
        if error:
            return error
        on = str(req.arg(flag)).lower() == 'true'
        (viewer[kind].add if on else viewer[kind].discard)(target['id'])
        if kind == 'blocked' and on:
            viewer['follows'].discard(target['id'])
        return ok({'user_id': target['id'], flag: on})
    return handler


route('POST', r'/api/v1/user/block')(switch('blocked', 'block'))
route('POST', r'/api/v1/user/mute')(switch('muted', 'mute'))
route('POST', r'/api/v1/user/special-follow')(switch('special', 'enable'))


def id_page(req, ids):
    rows, total = page(sorted(ids), req, size_name='page_size')
    return ok({'user_ids': rows}, total=total)


@route('GET', r'/api/v1/user/(?P<id>\d+)/followers')
def followers(req):
    user = user_by_id(req.params['id'])
    if user is None:
        return fail('User not found')
    return id_page(req, [u['id'] for u in db()['users'].values() if user['id'] in u['follows']])


@route('GET', r'/api/v1/user/(?P<id>\d+)/followings')
def followings(req):
    user = user_by_id(req.params['id'])
    return id_page(req, user['follows']) if user else fail('User not found')


# ---- another user's page: home, works, favourites ------------------------------------------------
# A user's comments, ratings and danmaku live in the video modules (detail_talk.py, detail.py),
# seeded from this section's activity; the page's home reads them through those modules' own
# by-user answers, so both pages show the same items.
def video(vid):
    return find(DATA['videos'], 'id', vid)


def by_user(req, uid, kind):
    """All of user UID's comments / ratings / danmaku, newest first, as the by-user lists answer them."""
    import detail
    import detail_talk
    handler = {'comments': detail_talk.comment_by_user, 'ratings': detail.rating_by_user,
               'danmaku': detail_talk.danmaku_by_user}[kind]
    sub = Request('GET', '/?user_id=%d&page=1&page_size=1000&limit=1000' % uid, req.headers, b'')
    data = handler(sub).get('data') or {}
    return data.get('list') or data.get('data') or []


def viewed_user(req):
    user = user_by_id(req.arg('user_id'))
    return user, (None if user else fail('User not found'))


@route('GET', r'/api/v1/user/detail/home')
def detail_home(req):
    user, error = viewed_user(req)
    if error:
        return error
    limit = max(req.int_arg('tab_limit', 10), 0)
    comments, ratings, barrages = (by_user(req, user['id'], k) for k in ('comments', 'ratings', 'danmaku'))
    return ok({'profile': profile(req, user, req.user),
               'stats': {'dynamics_count': len(comments), 'ratings_count': len(ratings), 'barrages_count': len(barrages)},
               'comments': comments[:limit], 'ratings': ratings[:limit], 'barrages': barrages[:limit]})


def video_cards(req, ids):
    return [{'id': v['id'], 'title': v['title'], 'cover': image_url(req, 'cover-%d' % v['id'])} for v in map(video, ids) if v]


@route('GET', r'/api/v1/user/works')
def user_works(req):
    """The titles a user wrote about: type 1 comments, 2 ratings, 3 danmaku."""
    user, error = viewed_user(req)
    if error:
        return error
    kind = {1: 'comments', 2: 'ratings', 3: 'danmaku'}.get(req.int_arg('type', 1))
    if kind is None:
        return fail('Unknown works type')
    ids = sorted({a.get('video_id', a.get('vod_id')) for a in by_user(req, user['id'], kind)})
    return ok({'list': video_cards(req, ids), 'total': len(ids)})


@route('GET', r'/api/v1/user/favorites')
def user_favorites(req):
    """The titles a user rated 8 or more."""
    user, error = viewed_user(req)
    if error:
        return error
    ids = sorted({r['vod_id'] for r in by_user(req, user['id'], 'ratings') if r['rating'] >= 8})
    rows, total = page(ids, req, size_name='page_size')
    return ok({'list': video_cards(req, rows), 'total': total})


# ---- devices ---------------------------------------------------------------------------------
def device_dto(dev, current):
    return {'device_id': dev['device_id'], 'device_name': dev['device_name'], 'device_type': dev['device_type'],
            'device_model': dev.get('device_model'), 'os_version': dev.get('os_version'),
            'app_version': dev.get('app_version'), 'is_current': dev['device_id'] == current,
            'is_online': dev['online'], 'last_active_time': stamp(dev['active']), 'last_active_ip': dev['ip'],
            'last_active_location': 'Local network', 'status': 1, 'last_login_ip': dev['ip'],
            'last_login_location': 'Local network', 'last_login_time': stamp(dev['login_time']),
            'is_playing': False, 'status_text': 'Online' if dev['online'] else 'Offline'}


def session_device(req, user):
    """The device named by the request, which must be one of the account's."""
    device = req.arg('device_id') or device_of(req)
    dev = user['devices'].get(device)
    return dev, (None if dev else fail('Device not found'))


@route('POST', r'/api/v1/device/activate')
def device_activate(req):
    user, error = login_required(req)
    if error:
        return error
    dev, error = session_device(req, user)
    if error:
        return error
    for key in ('device_name', 'device_type', 'device_model', 'os_version', 'app_version'):
        if req.arg(key):
            dev[key] = req.arg(key)
    dev['online'], dev['active'] = True, now()
    return ok({'_ack': True})


def presence(online):
    def handler(req):
        user, error = login_required(req)
        if error:
            return error
        dev, error = session_device(req, user)
        if error:
            return error
        dev['online'], dev['active'] = online, now()
        return ok({'_ack': True})
    return handler


route('POST', r'/api/v1/device/online')(presence(True))
route('POST', r'/api/v1/device/offline')(presence(False))


def drop_device(user, device):
    del user['devices'][device]
    tokens, bound = users_by_token(), db()['token_device']
    for token in [t for t, d in bound.items() if d == device and tokens.get(t) is user]:
        del tokens[token], bound[token]
        db()['revoked'][token] = device


@route('POST', r'/api/v1/device/logout')
def device_logout(req):
    user, error = login_required(req)
    if error:
        return error
    device = req.arg('device_id') or ''
    if device not in user['devices']:
        return fail('Device not found')
    drop_device(user, device)
    return ok({'_ack': True})


@route('POST', r'/api/v1/device/logout-all')
def device_logout_all(req):
    user, error = login_required(req)
    if error:
        return error
    for device in [d for d in user['devices'] if d != device_of(req)]:
        drop_device(user, device)
    return ok({'_ack': True})


@route('GET', r'/api/v1/device/list')
def device_list(req):
    user, error = login_required(req)
    if error:
        return error
    current = device_of(req)
    devices = sorted(user['devices'].values(), key=lambda d: d['login_time'])
    level = vip_level(user)
    return ok({'list': [dict(device_dto(d, current), is_primary=i == 0) for i, d in enumerate(devices)],
               'max_device_count': D['max_devices'],
               'account': {'nickname': user['nickname'], 'avatar': avatar_url(req, user), 'is_vip': level is not None,
                           'vip_level_name': level['name'] if level else None,
                           'vip_expire_time': stamp(user['vip_until']) if level else None,
                           'account_status': 'normal', 'account_status_text': 'Normal',
                           'account_status_desc': 'Signed in on %d of %d devices' % (len(devices), D['max_devices'])},
               'summary': {'current_login_count': len(devices), 'max_device_count': D['max_devices'],
                           'playing_count': 0}})


# ---- membership ------------------------------------------------------------------------------
def package_dto(level, p):
    return {'id': p['id'], 'vip_level_id': level['id'], 'name': p['name'], 'duration_type': p['duration_type'],
            'duration_days': p['duration_days'], 'total_days': p['duration_days'] + p['gift_days'],
            'original_price': str(p['original_price']), 'price': str(p['price']), 'description': p['description'],
            'tag': p['tag'], 'gift_days': p['gift_days'], 'is_permanent': False}


@route('GET', r'/api/v1/vip/plans')
def vip_plans(req):
    return ok([{'level': vip_level_dto(req, lv), 'packages': [package_dto(lv, p) for p in lv['packages']]}
               for lv in D['vip_levels']])


@route('GET', r'/api/v1/vip/packages')
def vip_packages(req):
    return ok([package_dto(lv, p) for lv in D['vip_levels'] for p in lv['packages']])


@route('GET', r'/api/v1/vip/my')
def vip_my(req):
    user, error = login_required(req)
    if error:
        return error
    level = vip_level(user)
    left = max(user['vip_until'] - now(), 0)
    return ok({'is_vip': level is not None, 'expire_at': user['vip_until'] if level else 0, 'is_permanent': False,
               'remaining_days': (left + 86399) // 86400, 'theme_access': ['DEFAULT'],
               'feature_permissions': {'no_ads': level is not None, 'watch_room': bool(level and level['level'] >= 2)},
               'vip_level': vip_level_dto(req, level)})


@route('POST', r'/api/v1/vip/buy')
def vip_buy(req):
    user, error = login_required(req)
    if error:
        return error
    found = [(lv, p) for lv in D['vip_levels'] for p in lv['packages'] if str(p['id']) == str(req.arg('package_id'))]
    if not found:
        return fail('Unknown plan')
    level, p = found[0]
    if user['points'] < p['price']:
        return fail('Not enough points: %d more needed' % (p['price'] - user['points']))
    move_points(user, -p['price'], '%s %s' % (level['name'], p['name']))
    add_vip(user, level['id'], (p['duration_days'] + p['gift_days']) * 86400)
    user['orders'].append({'id': len(user['orders']) + 1, 'order_no': 'VIP%d%06d' % (now(), user['id'] * 100 + len(user['orders'])),
                           'vip_level_id': level['id'], 'package_id': p['id'],
                           'package_name': '%s %s' % (level['name'], p['name']), 'duration_days': p['duration_days'],
                           'original_price': str(p['original_price']), 'pay_price': str(p['price']),
                           'pay_channel': 'points', 'pay_time': now(), 'status': 1, 'status_text': 'Paid',
                           'created_at': datetime.utcfromtimestamp(now()).strftime('%Y-%m-%dT%H:%M:%SZ')})
    return ok({'message': '%s %s is active until %s' % (level['name'], p['name'], stamp(user['vip_until']))})


@route('GET', r'/api/v1/vip/order/list')
def vip_orders(req):
    user, error = login_required(req)
    return error or ok(list(reversed(user['orders'])))


# ---- task centre -----------------------------------------------------------------------------
def streak(user, until=None):
    """Consecutive check-in days ending at UNTIL (today or yesterday)."""
    days, n = set(user['check_ins']), 0
    day = datetime.strptime(until or today(), '%Y-%m-%d')
    while day.strftime('%Y-%m-%d') in days:
        n, day = n + 1, day - timedelta(days=1)
    return n


def live_streak(user):
    """The streak that today's check-in continues (yesterday's run, or today's if done)."""
    if today() in user['check_ins']:
        return streak(user)
    return streak(user, (datetime.now() - timedelta(days=1)).strftime('%Y-%m-%d'))


def growth(user):
    return sum(r['amount'] for r in user['ledger'] if r['amount'] > 0)


def level_of(user):
    g = growth(user)
    reached = [lv for lv in D['levels'] if lv['exp'] <= g]
    nxt = next((lv for lv in D['levels'] if lv['exp'] > g), None)
    return reached[-1], nxt, g


def task_user(req, user):
    lv, nxt, g = level_of(user)
    return {'nickname': user['nickname'], 'avatar_url': avatar_url(req, user),
            'avatar_letter': user['nickname'][:1].upper(), 'level': lv['level'], 'exp': g,
            'next_level_exp': nxt['exp'] if nxt else g, 'is_vip': is_vip(user),
            'vip_expire_at': user['vip_until'] if is_vip(user) else 0}


def task_state(user, t):
    if (today(), t['id']) in user['claimed']:
        return 'done'
    return 'claimable' if count(user, t['progress_source']) >= t['total'] else 'in_progress'


def mall_item(req, m):
    return {'id': m['id'], 'name': m['name'], 'icon': '/static/img/%s.png' % m['icon'], 'cost': m['cost'],
            'tag': m['tag'], 'goods_type': m['goods_type'], 'vip_minutes': m.get('vip_minutes', 0),
            'style_id': m.get('style_id', 0), 'ad_unlock_count': m['ad_unlock_count'], 'category': m['category'],
            'sold_out': m['stock'] is not None and m['stock'] <= 0, 'stock': m['stock']}


def mall_stock():
    """Each item's stock as redeemed so far this run (data gives the starting stock)."""
    return state('mall_stock', lambda: {m['id']: m['stock'] for m in D['mall']})


def mall_items_now():
    stock = mall_stock()
    return [dict(m, stock=stock[m['id']]) for m in D['mall']]


@route('GET', r'/api/v1/task/center')
def task_center(req):
    user, error = login_required(req)
    if error:
        return error
    cycle, run = D['check_in_cycle'], live_streak(user)
    done_today = today() in user['check_ins']
    first = run - 1 if done_today else run           # cycle position of today's check-in
    pos = first % len(cycle)
    start = datetime.now() - timedelta(days=pos)
    days = []
    for i, coins in enumerate(cycle):
        day = (start + timedelta(days=i)).strftime('%Y-%m-%d')
        days.append({'label': 'Today' if i == pos else 'Day %d' % (i + 1), 'coin_reward': coins,
                     'is_done': day in user['check_ins'], 'is_today': i == pos, 'is_locked': i > pos,
                     'is_big_prize': coins == max(cycle)})
    event = D['events'][0]
    return ok({'user': task_user(req, user),
               'assets': {'coins': user['points'], 'growth': growth(user), 'coupons': user['coupons'],
                          'today_growth_delta': sum(r['amount'] for r in user['ledger']
                                                    if r['amount'] > 0 and stamp(r['at'])[:10] == today())},
               'check_in': {'consecutive_days': run, 'days': days, 'today_claimed': done_today,
                            'today_reward_coins': cycle[pos], 'tomorrow_reward_coins': cycle[(pos + 1) % len(cycle)]},
               'limited_banner': {'id': event['id'], 'label': event['label'], 'title': event['title'],
                                  'subtitle': event['subtitle'], 'end_at': parse_stamp(event['end_at'])},
               'daily_tasks': [{'id': t['id'], 'icon': '/static/img/%s.png' % t['icon'], 'title': t['title'],
                                'subtitle': t['subtitle'], 'progress': min(count(user, t['progress_source']), t['total']),
                                'total': t['total'], 'unit': t['unit'], 'reward_coins': t['reward_coins'],
                                'action_text': {'claimable': 'Claim', 'done': 'Done'}.get(task_state(user, t), t['action_text']),
                                'state': task_state(user, t),
                                'progress_source': t['progress_source']} for t in D['daily_tasks']],
               'mall_preview': [{k: v for k, v in mall_item(req, m).items()
                                 if k in ('id', 'icon', 'name', 'cost', 'tag', 'goods_type', 'ad_unlock_count')}
                                for m in mall_items_now() if m['hot']][:3]})


@route('POST', r'/api/v1/task/check-in')
def check_in(req):
    user, error = login_required(req)
    if error:
        return error
    if today() in user['check_ins']:
        return fail('Already checked in today')
    cycle = D['check_in_cycle']
    coins = cycle[live_streak(user) % len(cycle)]
    user['check_ins'].append(today())
    move_points(user, coins, 'Daily check-in')
    return ok({'earned_coins': coins})


@route('POST', r'/api/v1/task/daily/(?P<id>[^/]+)/claim')
def daily_claim(req):
    user, error = login_required(req)
    if error:
        return error
    t = find(D['daily_tasks'], 'id', req.params['id'])
    if t is None:
        return fail('Unknown task')
    st = task_state(user, t)
    if st != 'claimable':
        return fail('Already claimed today' if st == 'done' else 'This task is not finished yet')
    user['claimed'].add((today(), t['id']))
    move_points(user, t['reward_coins'], t['title'])
    return ok({'earned_coins': t['reward_coins']})


@route('POST', r'/api/v1/task/ad-report')
def ad_report(req):
    """One watched reward ad; each report_id counts once, so a resent report adds nothing."""
    user, error = login_required(req)
    if error:
        return error
    rid = (req.arg('report_id') or '').strip()
    if not rid:
        return fail('report_id is required')
    if rid not in user['reports']:
        user['reports'].add(rid)
        bump(user, 'reward_ad_count_today')
    return ok({'count': count(user, 'reward_ad_count_today')})


@route('POST', r'/api/v1/task/share-report')
def share_report(req):
    user, error = login_required(req)
    if error:
        return error
    return ok({'count': bump(user, 'share_count_today')})


@route('GET', r'/api/v1/task/level')
def task_level(req):
    user, error = login_required(req)
    if error:
        return error
    lv, nxt, _ = level_of(user)
    measures = {'check_ins': len(user['check_ins']), 'streak': streak(user) or live_streak(user),
                'shares': sum(c.get('share_count_today', 0) for c in user['counts'].values()),
                'redeems': len(user['redeems'])}
    return ok({'user': task_user(req, user),
               'benefits': [{'level': b['level'], 'title': b['title'], 'items': b['items'],
                             'is_current': b is lv, 'is_next': b is nxt} for b in D['levels']],
               'achievements': [{'id': a['id'], 'icon': a['icon'], 'name': a['name'],
                                 'subtitle': a['subtitle'], 'progress': min(measures[a['counts']], a['total']),
                                 'total': a['total'], 'is_achieved': measures[a['counts']] >= a['total']}
                                for a in D['achievements']]})


@route('GET', r'/api/v1/task/event/(?P<id>\d+)')
def task_event(req):
    e = find(D['events'], 'id', req.params['id'])
    if e is None:
        return fail('Event not found')
    viewer = req.user
    members = [u for u in db()['users'].values()]
    minutes = {u['id']: watched_minutes(u) for u in members}
    board = sorted((u for u in members if minutes[u['id']] > 0), key=lambda u: -minutes[u['id']])
    mine = minutes.get(viewer['id'], 0) if viewer else 0
    stages, active = [], False
    for s in e['stages']:
        st = 'done' if mine >= s['min_minutes'] else ('lock' if active else 'active')
        active = active or st == 'active'
        stages.append({'min_minutes': s['min_minutes'], 'reward': s['reward'], 'state': st})
    rewards = e['rank_rewards']
    return ok({'badge_text': e['badge_text'], 'title': e['title'], 'subtitle': e['subtitle'],
               'description': e['description'], 'end_at': parse_stamp(e['end_at']), 'my_watched_minutes': mine,
               'stages': stages,
               'movies': [{'id': str(v['id']), 'title': v['title'], 'tag': v['tags'][0], 'duration': v['remarks']}
                          for v in map(video, e['movies'])],
               'ranks': [{'rank': i + 1, 'nickname': u['nickname'], 'minutes': minutes[u['id']],
                          'reward': rewards[i] if i < len(rewards) else ''} for i, u in enumerate(board[:10])],
               'my_rank': next((i + 1 for i, u in enumerate(board) if viewer and u is viewer), 0),
               'rules': e['rules']})


@route('GET', r'/api/v1/task/history')
def task_history(req):
    user, error = login_required(req)
    if error:
        return error
    since = now() - max(req.int_arg('days', 30), 1) * 86400
    kind = req.arg('type') or ''
    if kind not in ('', 'income', 'expense'):
        return fail('Unknown record type')
    rows = [r for r in user['ledger'] if r['at'] >= since]
    month = stamp()[:7]
    this_month = [r for r in user['ledger'] if stamp(r['at'])[:7] == month]
    records = [{'id': r['id'], 'type': 'income' if r['amount'] > 0 else 'expense', 'category': r['category'],
                'when': stamp(r['at'])[:16], 'amount': abs(r['amount'])} for r in reversed(rows)]
    return ok({'current_coins': user['points'],
               'month_income': sum(r['amount'] for r in this_month if r['amount'] > 0),
               'month_expense': -sum(r['amount'] for r in this_month if r['amount'] < 0),
               'records': [r for r in records if not kind or r['type'] == kind]})


@route('GET', r'/api/v1/task/mall/items')
def mall_items(req):
    category = (req.arg('category') or 'hot').lower()
    items = [m for m in mall_items_now() if m['category'] == category or (category == 'hot' and m['hot'])]
    rows, total = page(items, req, size_name='page_size')
    return ok({'list': [mall_item(req, m) for m in rows], 'total': total, 'page': max(req.int_arg('page', 1), 1),
               'page_size': req.int_arg('page_size', 20)})


def mall_find(item_id):
    return find(mall_items_now(), 'id', item_id)


@route('GET', r'/api/v1/task/mall/items/(?P<id>[^/]+)')
def mall_item_detail(req):
    m = mall_find(req.params['id'])
    if m is None:
        return fail('Item not found')
    redeems = sorted((dict(r, nickname=u['nickname']) for u in db()['users'].values() for r in u['redeems']
                      if r['item_id'] == m['id']), key=lambda r: -r['at'])
    return ok(dict(mall_item(req, m), description=m['description'],
                   recent_redeems=[{'nickname': r['nickname'][:1] + '**', 'redeemed_at': r['at'], 'item_name': m['name']}
                                   for r in redeems[:5]]))


@route('POST', r'/api/v1/task/mall/(?P<id>[^/]+)/ad-view')
def mall_ad_view(req):
    user, error = login_required(req)
    if error:
        return error
    m = mall_find(req.params['id'])
    if m is None:
        return fail('Item not found')
    if not m['ad_unlock_count']:
        return fail('This item has no ad unlock')
    rid = (req.arg('report_id') or '').strip()
    if not rid:
        return fail('report_id is required')
    seen = user['mall_ads'].setdefault(m['id'], set())
    seen.add(rid)
    return ok({'count': len(seen), 'required': m['ad_unlock_count'], 'unlocked': len(seen) >= m['ad_unlock_count']})


@route('POST', r'/api/v1/task/mall/(?P<id>[^/]+)/redeem')
def mall_redeem(req):
    user, error = login_required(req)
    if error:
        return error
    m = mall_find(req.params['id'])
    if m is None:
        return fail('Item not found')
    if m['stock'] is not None and m['stock'] <= 0:
        return fail('Sold out')
    mode = req.arg('mode') or 'coins'
    if mode == 'ad':
        seen = user['mall_ads'].get(m['id'], set())
        if not m['ad_unlock_count'] or len(seen) < m['ad_unlock_count']:
            return fail('Watch %d reward ads first' % m['ad_unlock_count'])
        user['mall_ads'][m['id']] = set()
    elif mode == 'coins':
        if user['points'] < m['cost']:
            return fail('Not enough points: %d more needed' % (m['cost'] - user['points']))
        move_points(user, -m['cost'], m['name'])
    else:
        return fail('Unknown redeem mode')
    if m['stock'] is not None:
        mall_stock()[m['id']] -= 1
    if m['goods_type'] == 'vip':
        add_vip(user, 1, m['vip_minutes'] * 60)
    elif m['goods_type'] == 'style':
        user['styles'].add(m['style_id'])
    elif m['goods_type'] == 'coupon':
        user['coupons'] += 1
    user['redeems'].append({'item_id': m['id'], 'at': now()})
    return ok({'item_id': m['id'], 'fulfilled': True, 'balance': user['points']})


# ---- invites ---------------------------------------------------------------------------------
def tiers():
    return [{'invitee_count': t['invitee_count'], 'reward_amount': 0, 'reward_label': t['reward_label']}
            for t in D['invite']['tiers']]


def invitees(user):
    return sorted((u for u in db()['users'].values() if u['inviter_id'] == user['id']), key=lambda u: -u['bound_at'])


@route('GET', r'/api/v1/invite/config')
def invite_config(req):
    c = D['invite']
    return ok({'reward_type': c['reward_type'], 'vip_level_id': 0, 'tiers': tiers(), 'banner_title': c['banner_title'],
               'banner_subtitle': c['banner_subtitle'], 'share_text': c['share_text'], 'rules_text': c['rules_text'],
               'bind_window_days': c['bind_window_days'], 'invite_link_base': req.url('/invite/'),
               'download_url': req.url('/download'), 'enabled': c['enabled']})


@route('GET', r'/api/v1/invite/me')
def invite_me(req):
    user, error = login_required(req)
    if error:
        return error
    n = len(invitees(user))
    reached = [i for i, t in enumerate(D['invite']['tiers']) if n >= t['invitee_count']]
    return ok({'invite_code': user['invite_code'], 'invite_link': req.url('/invite/' + user['invite_code']),
               'qr_code_url': image_url(req, 'qr-' + user['invite_code']), 'invited_count': n,
               'total_reward_label': D['invite']['tiers'][reached[-1]]['reward_label'] if reached else '',
               'current_tier_index': reached[-1] if reached else 0, 'bound_inviter_id': user['inviter_id']})


@route('POST', r'/api/v1/invite/bind')
def invite_bind(req):
    user, error = login_required(req)
    if error:
        return error
    inviter, why = bind_inviter(user, req.arg('invite_code'), req.arg('bind_source') or 'manual')
    if why:
        return fail(why)
    return ok({'inviter_user_id': inviter['id'], 'inviter_nickname': inviter['nickname'],
               'reward_label': 'Bound to %s' % inviter['nickname'], 'bound_at': user['bound_at']})


@route('GET', r'/api/v1/invite/list')
def invite_list(req):
    user, error = login_required(req)
    if error:
        return error
    rows, total = page(invitees(user), req, size_name='page_size')
    p, size = max(req.int_arg('page', 1), 1), req.int_arg('page_size', 20) or 20
    return ok({'list': [{'user_id': u['id'], 'nickname': u['nickname'], 'avatar_url': avatar_url(req, u),
                         'registered_at': u['created'], 'status': 'bound', 'status_label': 'Joined',
                         'reward_label': ''} for u in rows],
               'total': total, 'page': p, 'page_size': size, 'has_more': p * size < total})


# ---- the Me tab's layout ---------------------------------------------------------------------
@route('GET', r'/api/v1/app/profile-layout')
def profile_layout(req):
    layout = D['profile_layout']
    if (req.arg('version') or '') == layout['version']:
        return ok({'unchanged': True})
    return ok({'version': layout['version'], 'layout': layout['layout']})
