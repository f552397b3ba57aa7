"""Stand-in for the app's backend (not the real server): video detail and playback (issue 40).

The detail page, play pings, heartbeats and failure reports, episode tickets, ratings, follows
and likes, share links, heat trends, recommendations and the watch history. Comments, danmaku and
reviews are in detail_talk.py, watch rooms in detail_room.py; both use the helpers here.
Answers are in the JSON names of the app's DTOs (data/dto/videodetail, history, watch, share,
mycollection, playerror). Episode tickets are refused on the app side (its native opener is
absent): the stand-in hands out an opaque ticket that opens nowhere and makes no key."""
import hashlib
import os
import time
from datetime import date, datetime, timedelta

from common import DATA, fail, find, ok, page, route, state, users_by_token
import shorts

SECTION = DATA['detail']


# ---- shared helpers (also used by detail_talk.py and detail_room.py) ------------------------
def video(vid):
    return find(DATA['videos'], 'id', vid) or shorts.video(vid)


def me(req):
    """The account of the request's Bearer token, or None."""
    return req.user


def uid(user):
    return int(user.get('id') or user.get('user_id') or 0) if user else 0


def person(user_id):
    """An account (account.py) or a seeded voice of this section, as {id, nickname, avatar, is_vip}."""
    import account   # loaded after this module
    u = account.user_by_id(user_id)
    if u is not None:
        return {'id': u['id'], 'nickname': u['nickname'], 'avatar': '/static/img/%s.png' % u['avatar'] if u['avatar'] else '',
                'is_vip': account.is_vip(u)}
    p = find(SECTION['people'], 'id', user_id) or {}
    return {'id': int(user_id or 0), 'nickname': p.get('nickname') or 'User %s' % user_id,
            'avatar': '/static/img/avatar-%s.png' % user_id, 'is_vip': bool(p.get('is_vip'))}


def known_user(user_id):
    import account
    return account.user_by_id(user_id) is not None or find(SECTION['people'], 'id', user_id) is not None


def seeded(kind):
    """What the accounts of account.py wrote before the run (data.json account.activity), with
    this section's own seeds: one store, so a user's page and a video's page show the same items."""
    return DATA['account']['activity'][kind]


def stamp(text):
    return datetime.strptime(text, '%Y-%m-%d %H:%M:%S').timestamp()


def need_login(req):
    """None when a known account sent the request, else the error answer the app reads."""
    if me(req):
        return None
    # A token the stand-in does not know is an expired session (the app logs out on 401).
    return fail('login expired', code=401) if req.token else fail('please log in first')


def now():
    return time.time()


def time_flag(ts):
    mins = int((now() - ts) // 60)
    if mins < 1:
        return 'just now'
    if mins < 60:
        return '%d minutes ago' % mins
    if mins < 24 * 60:
        return '%d hours ago' % (mins // 60)
    return datetime.fromtimestamp(ts).strftime('%Y-%m-%d')


def to_int(value, default=None):
    try:
        return int(value)
    except (TypeError, ValueError):
        return default


def video_arg(req, name):
    """(video, None) for the id under NAME, or (None, error answer)."""
    vid = to_int(req.arg(name))
    v = video(vid) if vid is not None else None
    return (v, None) if v else (None, fail('video not found: %s' % req.arg(name)))


# ---- the detail page -------------------------------------------------------------------------
def episode_url(req, v, source, ep):
    """Line A plays the stand-in's HLS as given; other lines carry an episode token ("tk:")
    that is exchanged for a ticket at /api/v1/vod/ticket."""
    if source['id'] == 1:
        return req.url('/media/hls/%s/index.m3u8' % ep['id'])
    return 'tk:%s' % token_for(v['id'], source['id'], ep['id'])


def token_for(vid, sid, eid):
    tokens = state('detail_tokens', dict)
    tok = hashlib.sha1(('%s/%s/%s' % (vid, sid, eid)).encode()).hexdigest()[:24]
    tokens[tok] = (vid, sid, eid)
    return tok


def vod_info(req, v):
    sources = v['sources']
    return {
        'vod_id': v['id'], 'type_id': v['type_id'], 'type_name': v['type_name'], 'vod_name': v['title'],
        'vod_sub': '', 'vod_pic': '/static/img/cover-%s.png' % v['id'],
        'vod_pic_thumb': '/static/img/thumb-%s.png' % v['id'], 'vod_pic_slide': '/static/img/slide-%s.png' % v['id'],
        'vod_actor': ','.join(v['actors']), 'vod_director': v['director'], 'vod_writer': '',
        'vod_blurb': v['description'][:60], 'vod_content': v['description'], 'vod_remarks': v['remarks'],
        'vod_area': v['area'], 'vod_lang': v['lang'], 'vod_year': str(v['year']),
        'vod_total': len(sources[0]['episodes']) if sources else 0,
        'vod_douban_score': v['score'], 'vod_hits': v['hits'],
        'display_score': rating_of(v['id'], None)['score'] or v['score'], 'display_hits': v['hits'] + plays(v['id']),
        'score_source': 'self', 'vod_class': ','.join(v['tags']),
        'vod_url_with_player': [{'name': s['name'], 'code': 'line%s' % s['id'],
                                 'url': '#'.join('%s$%s' % (e['name'], episode_url(req, v, s, e)) for e in s['episodes'])}
                                for s in sources],
        'is_short_drama': bool(v.get('short_drama')),
    }


@route('GET', r'/api/v1/video/detail')
def video_detail(req):
    v, err = video_arg(req, 'id')
    if err:
        return err
    user = me(req)
    mine = history_of(user).get(v['id']) if user else None
    from detail_talk import comments   # detail_talk imports this module
    return ok({
        'vod_info': vod_info(req, v),
        'vod_history': {'sid': mine['source_index'], 'nid': mine['episode_index']} if mine else None,
        'permission_info': {'play_permission': 1, 'download_permission': 1, 'trysee_permission': 0,
                            'play_need_permission': 0, 'download_need_permission': 0, 'trysee': '0', 'load_advert': 0},
        'is_collect': int(uid(user) in collectors(v['id'])), 'collect_count': len(collectors(v['id'])),
        'is_up': int(uid(user) in likers(v['id'])), 'up_count': len(likers(v['id'])),
        'comment_count': sum(1 for c in comments() if c['video_id'] == v['id'] and not c['pending']),
        'rating': rating_of(v['id'], user),
    })


@route('GET', r'/api/v1/vod/detail')
def vod_detail(req):
    ids = [to_int(i) for i in (req.arg('ids') or '').split(',') if i.strip()]
    found = [vod_info(req, v) for v in (video(i) for i in ids) if v]
    return ok(found) if found else fail('no video for ids: %s' % req.arg('ids'))


@route('GET', r'/api/v1/video/recommend')
def video_recommend(req):
    """Other titles ranked by shared tags, then type, then hits; 12 a page."""
    v, err = video_arg(req, 'id')
    if err:
        return err
    others = [o for o in DATA['videos'] if o['id'] != v['id']]
    others.sort(key=lambda o: (-len(set(o['tags']) & set(v['tags'])), o['type_id'] != v['type_id'], -o['hits']))
    items, total = page(others, req, size_name='page_size', size_default=12)
    p = max(req.int_arg('page', 1), 1)
    return ok({'list': [{'id': o['id'], 'title': o['title'], 'coverUrl': '/static/img/cover-%s.png' % o['id'],
                         'tags': o['tags'], 'updateInfo': o['remarks'], 'playCount': o['hits'], 'score': o['score'],
                         'display_score': o['score'], 'duration': '', 'is_short_drama': bool(o.get('short_drama'))}
                        for o in items],
               'has_more': p * 12 < total, 'page': p})


# ---- playback: tickets, pings, heartbeats, failures, heat -------------------------------------
def ticket_answer(req, tok):
    if not isinstance(tok, str) or not tok.startswith('tk:') or tok[3:] not in state('detail_tokens', dict):
        return None
    # An opaque ticket: random bytes under no key; the app's native opener (absent) refuses it.
    return {'ticket': os.urandom(24).hex(), 'url': '', 'expires_in': 600}


@route('POST', r'/api/v1/vod/ticket')
def vod_ticket(req):
    answer = ticket_answer(req, req.arg('token'))
    return ok(answer) if answer else fail('unknown episode token')


@route('POST', r'/api/v1/vod/ticket/batch')
def vod_ticket_batch(req):
    tokens = req.arg('tokens')
    if not isinstance(tokens, list) or not tokens:
        return fail('tokens is required')
    items = []
    for tok in tokens:
        answer = ticket_answer(req, tok)
        items.append({'token': tok, 'ticket': answer['ticket']} if answer
                     else {'token': tok, 'code': 0, 'msg': 'unknown episode token'})
    return ok({'tickets': items})


def plays(vid):
    return sum(1 for p in state('detail_pings', list) if p['vod_id'] == vid)


@route('POST', r'/api/v1/vod/play-ping')
def vod_play_ping(req):
    v, err = video_arg(req, 'vod_id')
    if err:
        return err
    pos = to_int(req.arg('pos_s'), -1)
    if pos < 0:
        return fail('pos_s must be a number of seconds')
    state('detail_pings', list).append({'vod_id': v['id'], 'ep': to_int(req.arg('ep'), 0), 'pos_s': pos,
                                        'user': uid(me(req)), 'day': date.today().isoformat()})
    return ok({'_ack': True})


def watch_ledger():
    """(user id, day) -> valid seconds; the task center reads it for the watch-minute tasks."""
    return state('watch_seconds', dict)


@route('POST', r'/api/v1/watch/heartbeat')
def watch_heartbeat(req):
    err = need_login(req)
    if err:
        return err
    v, err = video_arg(req, 'video_id')
    if err:
        return err
    played = to_int(req.arg('played_seconds'), -1)
    if played < 0:
        return fail('played_seconds must be a number of seconds')
    key = (uid(me(req)), date.today().isoformat())
    # One heartbeat counts for at most five minutes of valid watching.
    watch_ledger()[key] = watch_ledger().get(key, 0) + min(played, 300)
    seconds = watch_ledger()[key]
    return ok({'today_valid_seconds': seconds, 'today_valid_minutes': seconds // 60})


@route('POST', r'/api/v1/play/failure-report')
def play_failure_report(req):
    items = req.arg('items')
    if not isinstance(items, list) or not items:
        return fail('items is required')
    good = [i for i in items if isinstance(i, dict) and i.get('stage')]
    state('detail_failures', list).extend(good)
    return ok({'accepted': len(good)})


@route('GET', r'/api/v1/vod/heat/trend')
def vod_heat_trend(req):
    """One point a day for the last DAYS days: a steady share of the title's hits that varies
    by day, plus the run's play pings of that day."""
    v, err = video_arg(req, 'vod_id')
    if err:
        return err
    days = req.int_arg('days', 7)
    if not 1 <= days <= 90:
        return fail('days must be 1 to 90')
    pings = state('detail_pings', list)
    points = []
    for back in range(days - 1, -1, -1):
        day = (date.today() - timedelta(days=back)).isoformat()
        wobble = int(hashlib.md5(('%s%s' % (v['id'], day)).encode()).hexdigest()[:2], 16) / 255.0
        heat = round(v['hits'] / 1000.0 * (0.6 + 0.8 * wobble) + sum(1 for p in pings if p['vod_id'] == v['id'] and p['day'] == day), 1)
        points.append({'date': day, 'heat': heat})
    peak = max(points, key=lambda p: p['heat'])
    return ok({'peak': peak['heat'], 'peak_date': peak['date'], 'latest': points[-1]['heat'],
               'latest_at': datetime.now().strftime('%Y-%m-%d %H:%M'), 'points': points})


# ---- ratings (the stars of the reviews in detail_talk.py) --------------------------------------
def reviews():
    """Every review of the run, seeded ones first: dicts with id, scope, target, user_id, stars,
    content, status (1 published, 3 pending), likes (set), created, replies."""
    def seed():
        out = [{'id': r['id'], 'scope': 'vod', 'target': str(r['vod_id']), 'user_id': r['user_id'],
                'stars': max(r['rating'] // 2, 1), 'content': r['review'], 'status': 1,
                'likes': set(range(-r['likes'], 0)), 'created': stamp(r['at']), 'reports': []} for r in seeded('ratings')]
        for i, r in enumerate(SECTION['reviews'], 1):
            out.append({'id': i, 'scope': 'vod', 'target': str(r['vod_id']), 'user_id': r['user_id'],
                        'stars': r['stars'], 'content': r['content'], 'status': 1,
                        'likes': set(range(-r['likes'], 0)), 'created': now() - r['hours_ago'] * 3600, 'reports': []})
        return out
    return state('detail_reviews', seed)


def rating_summary(scope, target, user):
    mine = [r for r in reviews() if r['scope'] == scope and r['target'] == target]
    dist = {'star%d' % s: sum(1 for r in mine if r['stars'] == s) for s in range(1, 6)}
    count = len(mine)
    # A five-star scale shown out of ten.
    score = round(sum(r['stars'] for r in mine) * 2.0 / count, 1) if count else 0.0
    own = next((r for r in mine if user and r['user_id'] == uid(user)), None)
    return {'score': score, 'score_count': count, 'distribution': dist, 'my_stars': own['stars'] if own else 0}, own


def rating_of(vid, user):
    return rating_summary('vod', str(vid), user)[0]


@route('POST', r'/api/v1/vod/rating')
def vod_rating(req):
    err = need_login(req)
    if err:
        return err
    v, err = video_arg(req, 'vod_id')
    if err:
        return err
    stars = to_int(req.arg('stars'), 0)
    if not 1 <= stars <= 5:
        return fail('stars must be 1 to 5')
    _, own = rating_summary('vod', str(v['id']), me(req))
    if own:
        own['stars'] = stars
    else:
        reviews().append({'id': max(r['id'] for r in reviews()) + 1, 'scope': 'vod', 'target': str(v['id']), 'user_id': uid(me(req)),
                          'stars': stars, 'content': '', 'status': 1, 'likes': set(), 'created': now(), 'reports': []})
    return ok(rating_of(v['id'], me(req)))


@route('GET', r'/api/v1/rating/by-user')
def rating_by_user(req):
    user_id = req.int_arg('user_id', 0)
    if not known_user(user_id):
        return fail('user not found')
    mine = sorted((r for r in reviews() if r['scope'] == 'vod' and r['user_id'] == user_id and r['status'] == 1),
                  key=lambda r: -r['created'])
    items, total = page(mine, req, size_name='page_size')
    out = []
    for r in items:
        v = video(r['target']) or {}
        p = person(r['user_id'])
        out.append({'id': r['id'], 'user_id': r['user_id'], 'vod_id': int(r['target']), 'rating': r['stars'] * 2,
                    'stars': r['stars'], 'review': r['content'], 'like_count': len(r['likes']),
                    'is_liked': uid(me(req)) in r['likes'], 'reply_count': len(r.get('replies', [])),
                    'created_at': r['created'], 'updated_at': r['created'], 'time_flag': time_flag(r['created']),
                    'video_title': v.get('title', ''), 'cover_url': req.url('/static/img/cover-%s.png' % r['target']),
                    'production_type': v.get('type_name'), 'nickname': p['nickname'], 'avatar': p['avatar'],
                    'is_vip': p['is_vip']})
    return ok({'data': out, 'total': total})


@route('POST', r'/api/v1/rating/like')
def rating_like(req):
    err = need_login(req)
    if err:
        return err
    r = find(reviews(), 'id', req.arg('rating_id'))
    if r is None:
        return fail('rating not found')
    (r['likes'].add if req.arg('like') else r['likes'].discard)(uid(me(req)))
    return ok({'is_liked': uid(me(req)) in r['likes'], 'like_count': len(r['likes'])})


# ---- follow (collect) and like (up) ---------------------------------------------------------
def collectors(vid):
    """Who follows video VID: user id -> time followed. HC-03's list reads it."""
    return state('video_collects', dict).setdefault(int(vid), {})


def likers(vid):
    return state('video_ups', dict).setdefault(int(vid), set())


@route('POST', r'/api/v1/video/collect/toggle')
def video_collect_toggle(req):
    err = need_login(req)
    if err:
        return err
    v, err = video_arg(req, 'video_id')
    if err:
        return err
    followers = collectors(v['id'])
    if req.arg('collect'):
        followers.setdefault(uid(me(req)), now())
    else:
        followers.pop(uid(me(req)), None)
    return ok({'is_collect': int(uid(me(req)) in followers), 'collect_count': len(followers) + v.get('collect_base', 0)})


@route('GET', r'/api/v1/video/collect/list')
def video_collect_list(req):
    err = need_login(req)
    if err:
        return err
    me_id = uid(me(req))
    mine = sorted(((vid, f[me_id]) for vid, f in state('video_collects', dict).items() if me_id in f), key=lambda x: -x[1])
    items, total = page(mine, req, size_name='page_size')
    p = max(req.int_arg('page', 1), 1)
    size = req.int_arg('page_size', 20) or 20
    out = []
    for vid, at in items:
        v = video(vid)
        updated = datetime.strptime(v['updated_at'], '%Y-%m-%d %H:%M:%S').timestamp()
        out.append({'video_id': vid, 'cover_url': req.url('/static/img/cover-%s.png' % vid), 'title': v['title'],
                    'subtitle': v['description'][:30], 'remarks': v['remarks'], 'score': v['score'],
                    'production_type': v['type_name'], 'collect_at': at, 'last_episode_update_at': updated,
                    'is_short_drama': bool(v.get('short_drama'))})
    return ok({'list': out, 'total': total, 'has_more': p * size < total})


@route('POST', r'/api/v1/video/up/toggle')
def video_up_toggle(req):
    err = need_login(req)
    if err:
        return err
    v, err = video_arg(req, 'video_id')
    if err:
        return err
    ups = likers(v['id'])
    (ups.add if req.arg('up') else ups.discard)(uid(me(req)))
    return ok({'is_up': int(uid(me(req)) in ups), 'up_count': len(ups)})


# ---- share ----------------------------------------------------------------------------------
SHARE_DAYS = 7


def share_answer(req, key, title, desc):
    code = hashlib.sha1(key.encode('utf-8')).hexdigest()[:10]
    state('detail_shares', dict)[code] = key
    return ok({'url': req.url('/s/%s' % code), 'title': title, 'desc': desc,
               'expire_at': int(now()) + SHARE_DAYS * 86400})


@route('GET', r'/api/v1/share/link')
def share_link(req):
    v, err = video_arg(req, 'vod_id')
    if err:
        return err
    ep = req.arg('episode_name') or ''
    return share_answer(req, 'vod:%s:%s:%s:%s' % (v['id'], req.arg('episode_index'), req.arg('play_from'), req.arg('scene')),
                        v['title'] + (' ' + ep if ep else ''), v['description'])


@route('GET', r'/api/v1/share/title-link')
def share_title_link(req):
    title = (req.arg('title') or '').strip()
    if not title:
        return fail('title is required')
    return share_answer(req, 'title:%s:%s:%s' % (title, req.arg('src'), req.arg('episode_index')),
                        title + (' ' + req.arg('episode_name') if req.arg('episode_name') else ''), req.arg('blurb') or '')


# ---- watch history --------------------------------------------------------------------------
def history_of(user):
    """video id -> the account's record (HistoryPullItemDto fields); deletions kept as tombstones.
    Seeded with what the account watched on its other devices before the run."""
    def seed():
        out = {}
        for h in SECTION['history']:
            v = video(h['video_id'])
            src = v['sources'][h['source_index']]
            at = now() - h['hours_ago'] * 3600
            out.setdefault(h['user_id'], {})[v['id']] = dict(
                {k: h[k] for k in ('video_id', 'source_index', 'episode_index', 'position_seconds',
                                   'total_duration_seconds', 'device_id', 'device_name')},
                id=v['id'] * 100 + h['user_id'] % 100, title=v['title'], cover_url='/static/img/cover-%s.png' % v['id'],
                source_name=src['name'], episode_name=src['episodes'][h['episode_index']]['name'],
                total_episode_count=len(src['episodes']), is_finished=False, created_at=at, updated_at=at,
                is_short_drama=bool(v.get('short_drama')))
        return out
    return state('history', seed).setdefault(uid(user), {})


def history_tombstones(user):
    return state('history_deleted', dict).setdefault(uid(user), [])


@route('POST', r'/api/v1/history/upload')
def history_upload(req):
    err = need_login(req)
    if err:
        return err
    items = req.arg('items')
    if not isinstance(items, list):
        return fail('items is required')
    mine = history_of(me(req))
    mappings = []
    for it in items:
        vid = to_int(it.get('video_id'))
        if not vid or not it.get('local_id'):
            continue
        rec = mine.get(vid)
        # The newer record wins; the remote id stays the video's.
        if rec is None or it.get('updated_at', 0) >= rec['updated_at']:
            rec = dict(it, id=vid * 100 + uid(me(req)) % 100, created_at=rec['created_at'] if rec else now())
            rec.pop('local_id', None)
            mine[vid] = rec
        mappings.append({'local_id': it['local_id'], 'remote_id': rec['id']})
    return ok({'mappings': mappings, 'server_time': now()})


@route('GET', r'/api/v1/history/pull')
def history_pull(req):
    err = need_login(req)
    if err:
        return err
    try:
        since = float(req.arg('since') or 0)
    except ValueError:
        return fail('since must be a time in seconds')
    limit = req.int_arg('limit', 50) or 50
    changed = sorted((r for r in history_of(me(req)).values() if r['updated_at'] > since), key=lambda r: r['updated_at'])
    deleted = [rid for rid, at in history_tombstones(me(req)) if at > since]
    # The seeded covers are paths on this server; the app loads a history cover as it comes.
    rows = [dict(r, cover_url=req.url(r['cover_url'])) if r['cover_url'].startswith('/') else r for r in changed[:limit]]
    return ok({'list': rows, 'deleted_ids': deleted, 'has_more': len(changed) > limit, 'server_time': now()})


@route('POST', r'/api/v1/history/delete')
def history_delete(req):
    err = need_login(req)
    if err:
        return err
    mine = history_of(me(req))
    if req.arg('all'):
        gone = list(mine)
    else:
        remote = set(req.arg('remote_ids') or [])
        videos = set(req.arg('video_ids') or [])
        if not remote and not videos:
            return fail('nothing to delete')
        gone = [vid for vid, r in mine.items() if vid in videos or r['id'] in remote]
    for vid in gone:
        history_tombstones(me(req)).append((mine.pop(vid)['id'], now()))
    return ok({'deleted_count': len(gone)})
