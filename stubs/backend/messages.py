"""Stand-in for the app's backend (not the real server): the message centre (issue 41).

/api/v1/message/*: the summary of each category, broadcast pages, interaction pages and read marks.
Interactions are worked out from what accounts did in the run: follows (account.py), replies to a
user's comment and likes on it (detail_talk.py). Broadcasts are data.json's posts, and each VIP order
of account.py adds a vip_service notice to its buyer. Read marks are kept in memory per account;
a guest sees the broadcasts, unread, and no interactions."""
import time

from common import DATA, fail, image_url, ok, page, route, state
import account
from detail import person, video

M = DATA['messages']


def marks():
    """account id -> set of (category, message id) read; first_seen: interaction key -> time."""
    return state('messages', lambda: {'read': {}, 'first_seen': {}})


def seen_at(key):
    """Follows and likes carry no time; an interaction is dated when the stand-in first finds it."""
    return marks()['first_seen'].setdefault(key, int(time.time()))


def is_read(user, category, mid):
    return bool(user) and (category, mid) in marks()['read'].get(user['id'], set())


def broadcasts(req, category):
    user = req.user
    sender = dict(M['sender'], avatar=image_url(req, M['sender']['avatar']))
    out = [{'id': b['id'], 'category': b['category'], 'title': b['title'], 'content_text': b['content_text'],
            'content_html': b['content_html'], 'cover_url': image_url(req, b['cover']) if b.get('cover') else None,
            'sender': sender, 'created_at': int(time.time()) - b['hours_ago'] * 3600}
           for b in M['broadcasts'] if b['category'] == category]
    if user and category == 'vip_service':
        for o in user['orders']:
            out.append({'id': 100000 + o['id'], 'category': category, 'title': 'VIP activated',
                        'content_text': '%s is active. Paid %s points (order %s).' % (o['package_name'], o['pay_price'], o['order_no']),
                        'content_html': '', 'cover_url': None, 'sender': sender, 'created_at': o['pay_time']})
    for b in out:
        b['is_read'] = is_read(user, category, b['id'])
    return sorted(out, key=lambda b: -b['created_at'])


def actor(uid):
    p = person(uid)
    return {'user_id': p['id'], 'nickname': p['nickname'], 'avatar': p['avatar'], 'is_vip': p['is_vip']}


def interactions(user, kind):
    """The account's interactions of KIND (comment_reply, like, new_follower), newest first."""
    if user is None:
        return []
    import detail_talk
    mine = {c['id']: c for c in detail_talk.comments() if c['user_id'] == user['id']}
    out = []
    if kind == 'comment_reply':
        for c in detail_talk.comments():
            parent = mine.get(c['reply_to'])
            if parent and c['user_id'] != user['id'] and not c['pending']:
                out.append({'id': c['id'], 'actor': actor(c['user_id']), 'action_text': 'replied to your comment',
                            'target': comment_target(c), 'created_at': int(c['created'])})
    elif kind == 'like':
        for c in mine.values():
            for liker in c['likes']:
                if liker > 0 and liker != user['id']:
                    mid = c['id'] * 100000 + liker
                    out.append({'id': mid, 'actor': actor(liker), 'action_text': 'liked your comment',
                                'target': comment_target(c), 'created_at': seen_at(('like', mid))})
    elif kind == 'new_follower':
        for u in account.db()['users'].values():
            if user['id'] in u['follows']:
                out.append({'id': u['id'], 'actor': actor(u['id']), 'action_text': 'followed you',
                            'target': {'type': 'user', 'id': u['id']},
                            'created_at': seen_at(('follow', user['id'], u['id']))})
    for m in out:
        m.update(type=kind, is_read=is_read(user, kind, m['id']))
    return sorted(out, key=lambda m: -m['created_at'])


def comment_target(c):
    v = video(c['video_id']) or {}
    return {'type': 'comment', 'id': c['id'], 'video_id': c['video_id'], 'video_title': v.get('title'),
            'content_preview': c['content'][:60]}


def items_of(req, cat):
    if cat['entry_type'] == 'interaction':
        return interactions(req.user, cat['key'])
    return broadcasts(req, cat['key'])


@route('GET', r'/api/v1/message/summary')
def summary(req):
    out = []
    for cat in M['categories']:
        items = items_of(req, cat)
        newest = items[0] if items else None
        preview = None
        if newest:
            preview = newest.get('title') or '%s %s' % (newest['actor']['nickname'], newest['action_text'])
        out.append({'key': cat['key'], 'title': cat['title'], 'icon': image_url(req, cat['icon']),
                    'entry_type': cat['entry_type'], 'total_count': len(items),
                    'unread_count': sum(1 for i in items if not i['is_read']) if req.user else 0,
                    'latest': {'preview': preview, 'created_at': newest['created_at']} if newest else None})
    return ok({'categories': out})


def page_of(req, items):
    chunk, total = page(items, req, size_name='page_size')
    p = max(req.int_arg('page', 1), 1)
    size = req.int_arg('page_size', 20) or 20
    return ok({'list': chunk, 'total': total, 'page': p, 'has_more': p * size < total})


@route('GET', r'/api/v1/message/broadcast')
def broadcast_list(req):
    cat = next((c for c in M['categories'] if c['key'] == req.arg('category') and c['entry_type'] == 'broadcast'), None)
    if cat is None:
        return fail('unknown broadcast category: %s' % req.arg('category'))
    return page_of(req, broadcasts(req, cat['key']))


@route('GET', r'/api/v1/message/interaction')
def interaction_list(req):
    if req.user is None:
        return fail('please log in', code=401)
    kind = req.arg('type')
    if not any(c['key'] == kind and c['entry_type'] == 'interaction' for c in M['categories']):
        return fail('unknown interaction type: %s' % kind)
    return page_of(req, interactions(req.user, kind))


@route('POST', r'/api/v1/message/mark-read')
def mark_read(req):
    user = req.user
    if user is None:
        return fail('please log in', code=401)
    cat = next((c for c in M['categories'] if c['key'] == req.arg('category')), None)
    if cat is None:
        return fail('unknown category: %s' % req.arg('category'))
    ids = [i['id'] for i in items_of(req, cat)]
    if not req.arg('all'):
        mid = req.int_arg('message_id', -1)
        if mid not in ids:
            return fail('no such message: %s' % req.arg('message_id'))
        ids = [mid]
    marks()['read'].setdefault(user['id'], set()).update((cat['key'], i) for i in ids)
    print('messages: %s marked %d %s message(s) read' % (user['username'], len(ids), cat['key']), flush=True)
    return ok({'_ack': True})
