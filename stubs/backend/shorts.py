"""Stand-in for the app's backend (not the real server): the short-drama feed (issue 39).

/api/v1/tellato/list (POST, the bare page), /recommend and /series (GET, in the envelope) answer
pages of data.json's 'shorts' series in the names of TellaToRecommendDto / TellaToItemDto /
TellaToVodInfoDto; /events (POST) stores the app's watch events, and the feed ranks what the
session has finished or skipped below what it has not seen. An episode plays from the placeholder
HLS by its plain URL with no play-source model, the path the app plays without a ticket."""
import time

from common import DATA, Raw, fail, find, ok, route, state

SHORTS = DATA['shorts']
SERIES = SHORTS['series']


def category(series):
    return find(SHORTS['categories'], 'id', series['category_id']) or {'id': 0, 'name': ''}


def watched():
    """vod_id -> {'views', 'completed', 'skipped', 'watch_ms'} from the events the app sent."""
    return state('shorts_watched', dict)


def events():
    return state('shorts_events', list)


def uid(req):
    user = req.user
    return int(user.get('id') or user.get('user_id') or 0) if user else 0


def likers(vod_id):
    """Who liked the series: the feed's like is the video collect toggle (detail.py keeps it)."""
    return state('video_collects', dict).get(int(vod_id), {})


def followers(vod_id):
    """Who follows the series: the feed's follow is the video collect toggle too, as its like is
    (both go through TellaToRepository.toggleLike; detail.py keeps it)."""
    return state('video_collects', dict).get(int(vod_id), {})


def video(vod_id):
    """The series as an entry of the 'videos' catalogue (one line, an episode a placeholder HLS),
    so that the video paths (follow, like, comments, detail) take short dramas too; None if none.
    collect_base: the likes the series has from its data, which the collect toggle's count adds
    as the feed's like_count does."""
    s = find(SERIES, 'id', vod_id)
    if s is None:
        return None
    cat = category(s)
    episodes = [{'id': s['id'] * 100 + i, 'index': i, 'name': 'Episode %d' % i} for i in range(1, s['episodes'] + 1)]
    return {'id': s['id'], 'title': s['title'], 'type_id': cat['id'], 'type_name': cat['name'], 'area': '',
            'year': s['year'], 'lang': '', 'tags': s['tags'], 'actors': s['actors'], 'director': '',
            'score': 0.0, 'hits': s['hits'], 'description': s['description'],
            'remarks': '%d episodes' % s['episodes'], 'updated_at': '%d-01-01 00:00:00' % s['year'],
            'short_drama': True, 'collect_base': s['likes'], 'sources': [{'id': 1, 'name': SHORTS['source']['name'], 'episodes': episodes}]}


def comment_count(vod_id):
    from detail_talk import comments   # detail_talk keeps the comments (and seeds them)
    return sum(1 for c in comments() if str(c['video_id']) == str(vod_id) and not c['pending'])


def episode_url(req, series, ep):
    return req.url('/media/hls/short-%d-%d/index.m3u8' % (series['id'], ep))


def vod_info(req, series, ep):
    cat = category(series)
    return {
        'vod_id': series['id'], 'type_id': cat['id'], 'vod_name': series['title'],
        'vod_pic': req.url('/static/img/short-%d.png' % series['id']),
        'vod_blurb': series['description'], 'vod_content': series['description'],
        'vod_actor': ','.join(series['actors']), 'vod_tag': ','.join(series['tags']),
        # The remarks are the series' update status, which the app shows before the episode count;
        # every series here has all its episodes out.
        'vod_remarks': 'Complete',
        'vod_class': ','.join([cat['name']] + series['tags']), 'type_name': cat['name'],
        'is_short_drama': True, 'episode_index': ep, 'episode_total': series['episodes'],
    }


def item(req, series, ep, reason=None):
    """One episode of SERIES as the feed shows it, with the account's like and follow state."""
    return {
        'vod_info': vod_info(req, series, ep), 'play_from': SHORTS['source']['code'],
        'play_url': episode_url(req, series, ep),
        'like_count': series['likes'] + len(likers(series['id'])),
        'comment_count': comment_count(series['id']), 'share_count': series['shares'],
        'is_liked': uid(req) in likers(series['id']),
        'is_followed': uid(req) in followers(series['id']),
        'episode_index': ep, 'episode_total': series['episodes'], 'episode_name': 'Episode %d' % ep,
        'reason': reason,
    }


def ranked(category_arg, type_id=None):
    """The series of a category (by id or name; all when empty), unseen first, then by hits."""
    chosen = []
    for s in SERIES:
        cat = category(s)
        if category_arg and str(category_arg) not in (str(cat['id']), cat['name']):
            continue
        if type_id and int(type_id) != cat['id']:
            continue
        chosen.append(s)
    seen = watched()

    def score(s):
        w = seen.get(s['id'], {})
        return (w.get('completed', 0) + w.get('skipped', 0), -s['hits'], s['id'])
    return sorted(chosen, key=score)


def feed_page(req, series_list, cursor, size):
    """Items from offset CURSOR of SERIES_LIST, SIZE of them; each series at its first unseen episode."""
    seen = watched()
    items = []
    for s in series_list[cursor:cursor + size]:
        w = seen.get(s['id'], {})
        ep = min(w.get('last_ep', 0) + 1, s['episodes']) if w.get('completed') else 1
        why = 'Popular in %s' % category(s)['name'] if not w else 'Continue watching'
        items.append(item(req, s, ep, why))
    end = cursor + len(items)
    more = end < len(series_list)
    return {'items': items, 'next_cursor': str(end) if more else None, 'has_more': more}


def cursor_arg(value):
    """A cursor is an offset; blank is the first page, anything else that is no number is None."""
    if value in (None, ''):
        return 0
    try:
        n = int(value)
    except (TypeError, ValueError):
        return None
    return n if n >= 0 else None


@route('POST', r'/api/v1/tellato/list')
def tellato_list(req):
    body = req.json if isinstance(req.json, dict) else {}
    cursor, size = cursor_arg(body.get('cursor')), body.get('page_size')
    if cursor is None or not isinstance(size, int) or size <= 0:
        return Raw(fail('cursor and page_size are required'), status=400)
    return feed_page(req, ranked(body.get('category')), cursor, size)


@route('GET', r'/api/v1/tellato/recommend')
def tellato_recommend(req):
    cursor, size = cursor_arg(req.arg('cursor')), req.int_arg('page_size', 0)
    if cursor is None or size <= 0:
        return fail('cursor and page_size are required')
    return ok(feed_page(req, ranked(None, req.arg('type_id')), cursor, size))


@route('GET', r'/api/v1/tellato/series')
def tellato_series(req):
    """The episodes of one series from start_episode (or from the cursor, the next episode)."""
    series = find(SERIES, 'id', req.arg('vod_id'))
    if series is None:
        return fail('no such series')
    start = cursor_arg(req.arg('cursor')) or req.int_arg('start_episode', 1)
    size = req.int_arg('page_size', 20)
    if start < 1 or start > series['episodes'] or size <= 0:
        return fail('episode out of range')
    last = min(start + size - 1, series['episodes'])
    items = [item(req, series, ep) for ep in range(start, last + 1)]
    more = last < series['episodes']
    return ok({'items': items, 'next_cursor': str(last + 1) if more else None, 'has_more': more})


@route('POST', r'/api/v1/tellato/events')
def tellato_events(req):
    body = req.json if isinstance(req.json, dict) else {}
    session, batch = body.get('feed_session'), body.get('events')
    if not session or not isinstance(batch, list) or not batch:
        return fail('feed_session and events are required')
    seen = watched()
    for e in batch:
        if find(SERIES, 'id', e.get('vod_id')) is None or not isinstance(e.get('ep'), int):
            return fail('unknown series in events')
    for e in batch:
        w = seen.setdefault(int(e['vod_id']), {'views': 0, 'completed': 0, 'skipped': 0, 'watch_ms': 0, 'last_ep': 0})
        w['views'] += 1
        w['watch_ms'] += int(e.get('watch_ms') or 0)
        w['last_ep'] = max(w['last_ep'], e['ep'])
        if e.get('completed'):
            w['completed'] += 1
        elif int(e.get('watch_ms') or 0) < 3000:
            w['skipped'] += 1
        events().append(dict(e, feed_session=session, received=int(time.time() * 1000)))
    return ok({'accepted': len(batch)})
