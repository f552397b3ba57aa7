"""Stand-in for the app's backend (not the real server): what viewers write on a video (issue 40).

Comments (/api/v1/comment/*), danmaku (/api/v1/danmaku/*) and reviews (ReviewApi,
/api/v1/{scope}/review/*, scope vod or title), seeded from data.json's 'detail' section and kept in
memory with everything the app sends. Text with a link is held for review (pending)."""
from common import fail, find, ok, page, route, state
from detail import (SECTION, known_user, me, need_login, now, person, rating_summary, reviews, seeded, stamp, time_flag, to_int,
                    uid, video, video_arg)

MAX_COMMENT = 500
MAX_DANMAKU = 100
REPORT_REASONS_MAX = 200


def held_for_review(text):
    return 'http://' in text or 'https://' in text or 'www.' in text


# ---- comments -------------------------------------------------------------------------------
def comments():
    """Dicts: id, video_id, user_id, content, parent (top-level id or 0), reply_to, likes (set),
    created, pending, reports."""
    def seed():
        out = [{'id': c['id'], 'video_id': c['video_id'], 'user_id': c['user_id'], 'content': c['content'], 'parent': 0,
                'reply_to': 0, 'likes': set(range(-c['likes'], 0)), 'created': stamp(c['at']), 'pending': False,
                'reports': []} for c in seeded('comments')]
        for i, c in enumerate(SECTION['comments'], 1):
            parent = c.get('reply_to', 0)
            out.append({'id': i, 'video_id': c['video_id'], 'user_id': c['user_id'], 'content': c['content'],
                        'parent': parent, 'reply_to': parent, 'likes': set(range(-c['likes'], 0)),
                        'created': now() - c['hours_ago'] * 3600, 'pending': False, 'reports': []})
        return out
    return state('detail_comments', seed)


def visible(c, viewer):
    return not c['pending'] or c['user_id'] == viewer


def comment_dto(c, viewer, nested=False):
    p = person(c['user_id'])
    replies = [r for r in comments() if r['parent'] == c['id'] and visible(r, viewer)]
    target = find(comments(), 'id', c['reply_to']) if c['reply_to'] and c['reply_to'] != c['parent'] else None
    dto = {'id': c['id'], 'user_id': c['user_id'], 'nickname': p['nickname'], 'avatar': p['avatar'],
           'content': c['content'], 'like_count': len(c['likes']), 'reply_count': len(replies),
           'time_flag': time_flag(c['created']), 'location': c.get('location'),
           'reply_info': person(target['user_id'])['nickname'] if target else None,
           'is_vip': p['is_vip'], 'is_liked': viewer in c['likes'], 'pending': c['pending']}
    if nested:
        dto['replies'] = [comment_dto(r, viewer) for r in sorted(replies, key=lambda r: r['created'])[:3]]
    return dto


def comment_page(req, items, viewer, nested=False):
    chunk, total = page(items, req, size_name='page_size')
    p = max(req.int_arg('page', 1), 1)
    size = req.int_arg('page_size', 20) or 20
    return ok({'list': [comment_dto(c, viewer, nested) for c in chunk], 'has_more': p * size < total,
               'page': p, 'total_count': total})


@route('GET', r'/api/v1/comment/list')
def comment_list(req):
    v, err = video_arg(req, 'video_id')
    if err:
        return err
    sort = req.arg('sort') or 'hot'
    if sort not in ('hot', 'latest'):
        return fail('sort must be hot or latest')
    viewer = uid(me(req))
    top = [c for c in comments() if c['video_id'] == v['id'] and not c['parent'] and visible(c, viewer)]
    if sort == 'hot':
        top.sort(key=lambda c: (-len(c['likes']), -c['created']))
    else:
        top.sort(key=lambda c: -c['created'])
    return comment_page(req, top, viewer, nested=req.arg('nested') in ('1', 1))


@route('GET', r'/api/v1/comment/replies')
def comment_replies(req):
    parent = find(comments(), 'id', req.arg('parent_id'))
    if parent is None:
        return fail('comment not found')
    viewer = uid(me(req))
    items = sorted((c for c in comments() if c['parent'] == parent['id'] and visible(c, viewer)), key=lambda c: c['created'])
    return comment_page(req, items, viewer)


@route('POST', r'/api/v1/comment/post')
def comment_post(req):
    err = need_login(req)
    if err:
        return err
    v, err = video_arg(req, 'video_id')
    if err:
        return err
    text = (req.arg('content') or '').strip()
    if not text:
        return fail('comment is empty')
    if len(text) > MAX_COMMENT:
        return fail('comment is longer than %d characters' % MAX_COMMENT)
    reply_to = to_int(req.arg('reply_to_id'), 0) or 0
    target = find(comments(), 'id', reply_to) if reply_to else None
    if reply_to and (target is None or target['video_id'] != v['id']):
        return fail('the comment replied to is gone')
    c = {'id': max([x['id'] for x in comments()] + [0]) + 1, 'video_id': v['id'], 'user_id': uid(me(req)),
         'content': text, 'parent': (target['parent'] or target['id']) if target else 0, 'reply_to': reply_to,
         'likes': set(), 'created': now(), 'pending': held_for_review(text), 'reports': [],
         'location': req.arg('location')}
    comments().append(c)
    return ok(comment_dto(c, c['user_id']), msg='comment is pending review' if c['pending'] else 'success')


@route('POST', r'/api/v1/comment/like')
def comment_like(req):
    err = need_login(req)
    if err:
        return err
    c = find(comments(), 'id', req.arg('comment_id'))
    if c is None:
        return fail('comment not found')
    me_id = uid(me(req))
    (c['likes'].discard if me_id in c['likes'] else c['likes'].add)(me_id)
    return ok({'is_liked': me_id in c['likes'], 'like_count': len(c['likes'])})


def add_report(item, req):
    reason = (req.arg('reason') or '').strip()
    if not reason:
        return fail('choose a reason')
    if len(req.arg('description') or '') > REPORT_REASONS_MAX:
        return fail('the description is longer than %d characters' % REPORT_REASONS_MAX)
    if any(r['user'] == uid(me(req)) for r in item['reports']):
        return fail('you have reported this already')
    item['reports'].append({'user': uid(me(req)), 'reason': reason, 'description': req.arg('description'), 'at': now()})
    return None


@route('POST', r'/api/v1/comment/report')
def comment_report(req):
    err = need_login(req)
    if err:
        return err
    c = find(comments(), 'id', req.arg('comment_id'))
    if c is None:
        return fail('comment not found')
    return add_report(c, req) or ok(True)


@route('POST', r'/api/v1/comment/delete')
def comment_delete(req):
    err = need_login(req)
    if err:
        return err
    c = find(comments(), 'id', req.arg('comment_id'))
    if c is None:
        return fail('comment not found')
    if c['user_id'] != uid(me(req)):
        return fail('you can only delete your own comments')
    gone = {c['id']} | {r['id'] for r in comments() if r['parent'] == c['id']}
    comments()[:] = [x for x in comments() if x['id'] not in gone]
    return ok({'_ack': True})


@route('GET', r'/api/v1/comment/by-user')
def comment_by_user(req):
    user_id = req.int_arg('user_id', 0)
    if not known_user(user_id):
        return fail('user not found')
    viewer = uid(me(req))
    items = sorted((c for c in comments() if c['user_id'] == user_id and visible(c, viewer)), key=lambda c: -c['created'])
    chunk, total = page(items, req, size_name='page_size')
    p, size = max(req.int_arg('page', 1), 1), req.int_arg('page_size', 20) or 20
    out = []
    for c in chunk:
        v = video(c['video_id']) or {}
        out.append(dict(comment_dto(c, viewer), video_id=c['video_id'], video_title=v.get('title', ''),
                        cover_url='/static/img/cover-%s.png' % c['video_id'], production_type=v.get('type_name', '')))
    return ok({'list': out, 'has_more': p * size < total})


# ---- danmaku --------------------------------------------------------------------------------
def danmaku():
    """Dicts: id, vod_id, episode, user_id, content, time, type, color, style_id, likes, created, reports."""
    def episode_index(d):
        eps = next(s['episodes'] for s in video(d['vod_id'])['sources'] if any(e['id'] == d['episode_id'] for e in s['episodes']))
        return [e['id'] for e in eps].index(d['episode_id'])

    def seed():
        out = [{'id': d['id'], 'vod_id': d['vod_id'], 'episode': episode_index(d), 'user_id': d['user_id'],
                'content': d['content'], 'time': d['time'], 'type': 1, 'color': d['color'], 'style_id': 1,
                'likes': set(), 'created': stamp(d['at']), 'reports': []} for d in seeded('danmaku')]
        return out + [{'id': i, 'vod_id': d['vod_id'], 'episode': d['episode'], 'user_id': d['user_id'],
                       'content': d['content'], 'time': d['time'], 'type': d.get('type', 1), 'color': d['color'],
                       'style_id': 1, 'likes': set(), 'created': now() - 3600, 'reports': []}
                      for i, d in enumerate(SECTION['danmaku'], 1)]
    return state('detail_danmaku', seed)


def style(style_id):
    return find(SECTION['danmaku_styles'], 'id', style_id)


def danmaku_dto(d, viewer):
    p = person(d['user_id'])
    return {'id': d['id'], 'user_id': d['user_id'], 'content': d['content'], 'time': d['time'], 'type': d['type'],
            'color': d['color'], 'style_id': d['style_id'], 'style': style_dto(style(d['style_id']), viewer),
            'like_count': len(d['likes']), 'is_liked': viewer in d['likes'], 'is_vip': p['is_vip'],
            'created_at': int(d['created'] * 1000)}


def style_dto(s, viewer):
    if s is None:
        return None
    vip = bool(person(viewer)['is_vip']) if viewer else False
    locked = s['access_type'] == 2 and not vip
    return dict(s, owned=not locked, locked=locked, status=1)


@route('GET', r'/api/v1/danmaku/list')
def danmaku_list(req):
    v, err = video_arg(req, 'vod_id')
    if err:
        return err
    episode = to_int(req.arg('episode_id'))
    if episode is None:
        return fail('episode_id is required')
    try:
        lo = float(req.arg('from') or 0)
        hi = float(req.arg('to')) if req.arg('to') not in (None, '') else float('inf')
    except ValueError:
        return fail('from and to are seconds')
    viewer = uid(me(req))
    items = sorted((d for d in danmaku() if d['vod_id'] == v['id'] and d['episode'] == episode and lo <= d['time'] <= hi),
                   key=lambda d: d['time'])
    limit = req.int_arg('limit', 0)
    total = len(items)
    if limit > 0:
        items = items[:limit]
    return ok({'list': [danmaku_dto(d, viewer) for d in items], 'total': total})


@route('GET', r'/api/v1/danmaku/styles')
def danmaku_styles(req):
    viewer = uid(me(req))
    styles = sorted(SECTION['danmaku_styles'], key=lambda s: s['sort'])
    vid = to_int(req.arg('vod_id'))
    # A title's own styles: none are seeded, so a known title gets an empty list and an unknown one an error.
    # A rule-source title (negative id, not in the catalogue) has no own styles either.
    if vid is not None and vid > 0 and video(vid) is None:
        return fail('video not found: %s' % vid)
    return ok({'global_styles': [style_dto(s, viewer) for s in styles], 'vod_styles': []})


@route('GET', r'/api/v1/danmaku/third-config')
def danmaku_third_config(req):
    # Danmaku of other sites are merged on the server: none are configured here.
    return ok({'mode': 'server', 'timeout_sec': 2, 'apis': []})


@route('GET', r'/api/v1/danmaku/third-sources')
def danmaku_third_sources(req):
    v, err = video_arg(req, 'vod_id')
    return err or ok({'sources': []})


@route('POST', r'/api/v1/danmaku/send')
def danmaku_send(req):
    err = need_login(req)
    if err:
        return err
    v, err = video_arg(req, 'vod_id')
    if err:
        return err
    text = (req.arg('content') or '').strip()
    if not text:
        return fail('danmaku is empty')
    if len(text) > MAX_DANMAKU:
        return fail('danmaku is longer than %d characters' % MAX_DANMAKU)
    s = style(to_int(req.arg('style_id'), 1)) or style(1)
    if style_dto(s, uid(me(req)))['locked']:
        return fail('this style is for members')
    d = {'id': max([x['id'] for x in danmaku() + state('title_danmaku', list)] + [0]) + 1, 'vod_id': v['id'], 'episode': to_int(req.arg('episode_id'), 0),
         'user_id': uid(me(req)), 'content': text, 'time': float(req.arg('time') or 0), 'type': to_int(req.arg('type'), 1),
         'color': req.arg('color') or s['color'], 'style_id': s['id'], 'likes': set(), 'created': now(), 'reports': []}
    pending = held_for_review(text)
    if not pending:
        danmaku().append(d)
    # status 1 shown at once, 0 held for review.
    return ok({'id': d['id'], 'content': text, 'status': 0 if pending else 1})


@route('POST', r'/api/v1/danmaku/like')
def danmaku_like(req):
    err = need_login(req)
    if err:
        return err
    d = find(danmaku() + state('title_danmaku', list), 'id', req.arg('danmaku_id'))
    if d is None:
        return fail('danmaku not found')
    me_id = uid(me(req))
    (d['likes'].discard if me_id in d['likes'] else d['likes'].add)(me_id)
    return ok({'danmaku_id': d['id'], 'is_liked': me_id in d['likes'], 'like_count': len(d['likes'])})


@route('POST', r'/api/v1/danmaku/report')
def danmaku_report(req):
    err = need_login(req)
    if err:
        return err
    d = find(danmaku() + state('title_danmaku', list), 'id', req.arg('danmaku_id'))
    if d is None:
        return fail('danmaku not found')
    return add_report(d, req) or ok(None)


@route('POST', r'/api/v1/danmaku/delete')
def danmaku_delete(req):
    err = need_login(req)
    if err:
        return err
    d = find(danmaku(), 'id', req.arg('id'))
    if d is None:
        return fail('danmaku not found')
    if d['user_id'] != uid(me(req)):
        return fail('you can only delete your own danmaku')
    danmaku().remove(d)
    return ok(None)


@route('GET', r'/api/v1/danmaku/by-user')
def danmaku_by_user(req):
    user_id = req.int_arg('user_id', 0)
    if not known_user(user_id):
        return fail('user not found')
    items = sorted((d for d in danmaku() if d['user_id'] == user_id), key=lambda d: -d['created'])
    chunk, total = page(items, req, size_name='limit')
    out = []
    for d in chunk:
        v = video(d['vod_id'])
        eps = v['sources'][0]['episodes']
        out.append({'id': d['id'], 'vod_id': d['vod_id'], 'episode_id': d['episode'], 'content': d['content'],
                    'time': d['time'], 'type': d['type'], 'color': d['color'], 'created_at': d['created'],
                    'video_title': v['title'], 'episode_title': eps[d['episode']]['name'] if 0 <= d['episode'] < len(eps) else ''})
    return ok({'data': out, 'total': total})


# ---- reviews (scope vod: vod_id; scope title: title) -------------------------------------------
SCOPES = ('vod', 'title')


def review_target(req):
    """(scope, target) of the request, or (None, error answer)."""
    scope = req.params['scope']
    if scope not in SCOPES:
        return None, fail('unknown review scope: %s' % scope)
    if scope == 'vod':
        v, err = video_arg(req, 'vod_id')
        return (None, err) if err else ((scope, str(v['id'])), None)
    title = (req.arg('title') or '').strip()
    return (None, fail('title is required')) if not title else ((scope, title), None)


def review_head(scope, target, user):
    summary, own = rating_summary(scope, target, user)
    written = [r for r in reviews() if r['scope'] == scope and r['target'] == target and r['content'] and r['status'] == 1]
    forbidden = bool(user and user.get('review_forbidden'))
    return dict(summary,
                my_review={'id': own['id'], 'stars': own['stars'], 'content': own['content'], 'status': own['status'],
                           'like_count': len(own['likes']), 'reply_count': len(own.get('replies', [])),
                           'review_at': int(own['created'] * 1000)} if own and own['content'] else None,
                tier_counts={'star%d' % s: sum(1 for r in written if r['stars'] == s) for s in range(1, 6)},
                can_review=not forbidden, require_watch_seconds=SECTION['review_require_watch_seconds'],
                content_max=SECTION['review_content_max'])


def review_dto(r, viewer):
    p = person(r['user_id'])
    return {'id': r['id'], 'user_id': r['user_id'], 'nickname': p['nickname'], 'avatar': p['avatar'], 'is_vip': p['is_vip'],
            'stars': r['stars'], 'content': r['content'], 'review_at': int(r['created'] * 1000),
            'time_flag': time_flag(r['created']), 'like_count': len(r['likes']), 'is_liked': viewer in r['likes'],
            'reply_count': len(r.get('replies', [])), 'is_pinned': False}


def cursor_page(items, req):
    """A page of SIZE from the offset the cursor names; the next cursor is the next offset."""
    start = to_int(req.arg('cursor'), 0) if req.arg('cursor') else 0
    if start is None or start < 0:
        return None
    size = req.int_arg('size', 20) or 20
    chunk = items[start:start + size]
    more = start + size < len(items)
    return {'list': chunk, 'next_cursor': str(start + size) if more else None, 'has_more': more}


@route('GET', r'/api/v1/(?P<scope>[a-z]+)/review/head')
def review_head_get(req):
    target, err = review_target(req)
    return err or ok(review_head(target[0], target[1], me(req)))


@route('GET', r'/api/v1/(?P<scope>[a-z]+)/review/list')
def review_list(req):
    target, err = review_target(req)
    if err:
        return err
    tier = req.int_arg('tier', 0)
    viewer = uid(me(req))
    items = [r for r in reviews() if (r['scope'], r['target']) == target and r['content']
             and (r['status'] == 1 or r['user_id'] == viewer) and (tier == 0 or r['stars'] == tier)]
    items.sort(key=lambda r: (-len(r['likes']), -r['created']))
    got = cursor_page(items, req)
    if got is None:
        return fail('bad cursor')
    got['list'] = [review_dto(r, viewer) for r in got['list']]
    return ok(got)


def reply_dto(reply, viewer):
    p = person(reply['user_id'])
    return {'id': reply['id'], 'user_id': reply['user_id'], 'nickname': p['nickname'], 'avatar': p['avatar'],
            'content': reply['content'], 'like_count': 0, 'reply_count': 0, 'time_flag': time_flag(reply['created']),
            'reply_info': person(reply['reply_to_user'])['nickname'] if reply.get('reply_to_user') else None,
            'is_vip': p['is_vip'], 'pending': reply['pending']}


def find_review(req):
    r = find(reviews(), 'id', req.arg('review_id'))
    return r if r and r['scope'] == req.params['scope'] else None


@route('GET', r'/api/v1/(?P<scope>[a-z]+)/review/replies')
def review_replies(req):
    r = find_review(req)
    if r is None:
        return fail('review not found')
    viewer = uid(me(req))
    got = cursor_page([x for x in r.get('replies', []) if not x['pending'] or x['user_id'] == viewer], req)
    if got is None:
        return fail('bad cursor')
    got['list'] = [reply_dto(x, viewer) for x in got['list']]
    return ok(got)


@route('POST', r'/api/v1/(?P<scope>[a-z]+)/review/save')
def review_save(req):
    err = need_login(req)
    if err:
        return err
    target, err = review_target(req)
    if err:
        return err
    if me(req).get('review_forbidden'):
        return fail('review forbidden')
    stars = to_int(req.arg('stars'), 0)
    if not 1 <= stars <= 5:
        return fail('stars must be 1 to 5')
    text = (req.arg('content') or '').strip()
    if len(text) > SECTION['review_content_max']:
        return fail('the review is longer than %d characters' % SECTION['review_content_max'])
    _, own = rating_summary(target[0], target[1], me(req))
    if own is None:
        own = {'id': max([x['id'] for x in reviews()] + [0]) + 1, 'scope': target[0], 'target': target[1],
               'user_id': uid(me(req)), 'likes': set(), 'reports': [], 'replies': []}
        reviews().append(own)
    pending = held_for_review(text)
    own.update(stars=stars, content=text, status=3 if pending else 1, created=now())
    return ok(review_head(target[0], target[1], me(req)), msg='your review is pending review' if pending else 'success')


@route('POST', r'/api/v1/(?P<scope>[a-z]+)/review/reply')
def review_reply(req):
    err = need_login(req)
    if err:
        return err
    r = find_review(req)
    if r is None:
        return fail('review not found')
    text = (req.arg('content') or '').strip()
    if not text:
        return fail('reply is empty')
    if len(text) > MAX_COMMENT:
        return fail('reply is longer than %d characters' % MAX_COMMENT)
    replies = r.setdefault('replies', [])
    parent = find(replies, 'id', req.arg('parent_id')) if req.arg('parent_id') is not None else None
    if req.arg('parent_id') is not None and parent is None:
        return fail('the reply answered is gone')
    reply = {'id': max([x['id'] for rv in reviews() for x in rv.get('replies', [])] + [0]) + 1, 'user_id': uid(me(req)),
             'content': text, 'created': now(), 'pending': held_for_review(text), 'reports': [],
             'reply_to_user': parent['user_id'] if parent else None}
    replies.append(reply)
    return ok(reply_dto(reply, reply['user_id']), msg='your reply is pending review' if reply['pending'] else 'success')


@route('POST', r'/api/v1/(?P<scope>[a-z]+)/review/like')
def review_like(req):
    err = need_login(req)
    if err:
        return err
    r = find_review(req)
    if r is None:
        return fail('review not found')
    me_id = uid(me(req))
    (r['likes'].discard if me_id in r['likes'] else r['likes'].add)(me_id)
    return ok({'is_liked': me_id in r['likes'], 'like_count': len(r['likes'])})


def find_reply(req):
    for r in reviews():
        if r['scope'] == req.params['scope']:
            for x in r.get('replies', []):
                if str(x['id']) == str(req.arg('reply_id')):
                    return r, x
    return None, None


@route('POST', r'/api/v1/(?P<scope>[a-z]+)/review/report')
def review_report(req):
    err = need_login(req)
    if err:
        return err
    item = find_reply(req)[1] if req.arg('reply_id') is not None else find_review(req)
    if item is None:
        return fail('nothing to report: not found')
    return add_report(item, req) or ok(None)


@route('POST', r'/api/v1/(?P<scope>[a-z]+)/review/delete')
def review_delete(req):
    err = need_login(req)
    if err:
        return err
    r = find_review(req)
    if r is None:
        return fail('review not found')
    if r['user_id'] != uid(me(req)):
        return fail('you can only delete your own review')
    reviews().remove(r)
    return ok(None)


@route('POST', r'/api/v1/(?P<scope>[a-z]+)/review/reply/delete')
def review_reply_delete(req):
    err = need_login(req)
    if err:
        return err
    r, x = find_reply(req)
    if x is None:
        return fail('reply not found')
    if x['user_id'] != uid(me(req)):
        return fail('you can only delete your own reply')
    r['replies'].remove(x)
    return ok(None)
