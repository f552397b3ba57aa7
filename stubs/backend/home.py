"""Stand-in for the app's backend (not the real server): the home page (issue 39).

Channels and their groups, banners, king-kong icons, a channel's feed sections (each section
picks catalogue videos by its own rule: type, sort, limit), the ranking and daily-update
sections, the follow-updates bar, "not interested" feedback, rich texts and activity pages.
Follows are detail.py's 'video_collects' state; reservations live here ('reservations')."""
import html
import json
import time
from datetime import date, datetime

from common import DATA, Raw, fail, find, image_url, ok, page, route, state

HOME = DATA['home']
VIDEOS = DATA['videos']


# ---- shared by the home, discovery and playlist modules ---------------------------------------
def img(req, name):
    """A picture on this server, as an absolute URL: not every reader puts the origin in front."""
    return image_url(req, name)


def cover(req, v):
    return img(req, 'cover-%s' % v['id'])


def video(vid):
    try:
        return find(VIDEOS, 'id', int(vid))
    except (TypeError, ValueError):
        return None


def uid(user):
    return int(user.get('id') or user.get('user_id') or 0) if user else 0


def need_login(req):
    """None when a known account sent the request, else the error answer the app reads."""
    if req.user:
        return None
    return fail('login expired', code=401) if req.token else fail('please log in first')


def followers(vid):
    """Who follows video VID (user id -> time followed): detail.py's follow state."""
    return state('video_collects', dict).setdefault(int(vid), {})


def reservers(vid):
    """Who reserved coming title VID: user id -> time reserved."""
    return state('reservations', dict).setdefault(int(vid), {})


def followed(req, v):
    return uid(req.user) in followers(v['id']) if req.user else False


def reserved(req, vid):
    return uid(req.user) in reservers(vid) if req.user else False


def updated_ts(v):
    return datetime.strptime(v['updated_at'], '%Y-%m-%d %H:%M:%S').timestamp()


def episode_count(v):
    return max((len(s['episodes']) for s in v['sources']), default=0)


SORTS = {
    'hits': lambda v: -v['hits'],
    'score': lambda v: -v['score'],
    'updated': lambda v: -updated_ts(v),
    'time': lambda v: -updated_ts(v),
}


def sorted_videos(items, sort):
    return sorted(items, key=SORTS.get(sort, SORTS['updated']))


def disliked(req):
    """The videos this user (or, logged out, this client) said it is not interested in."""
    key = uid(req.user) or req.headers.get('X-Device-ID') or 'anonymous'
    return state('uninterested', dict).setdefault(key, set())


def pagination(req, total, size_name='page_size', size_default=20):
    p = max(req.int_arg('page', 1), 1)
    size = req.int_arg(size_name, size_default)
    size = size if size > 0 else size_default
    return {'page': p, 'page_size': size, 'total': total, 'total_pages': (total + size - 1) // size}


# ---- channels ---------------------------------------------------------------------------------
def channel_dto(c):
    out = {k: c[k] for k in ('id', 'name', 'sort', 'isFixed', 'isDefault', 'type', 'activity', 'h5', 'ui_config') if k in c}
    out.setdefault('isFixed', False)
    out.setdefault('isDefault', False)
    return out


def find_channel(cid):
    """A channel of the groups, or a page (a feed no group lists, e.g. a side drawer's)."""
    for g in HOME['channel_groups']:
        c = find(g['channels'], 'id', cid)
        if c:
            return c
    return find(HOME['pages'], 'id', cid)


def channel_arg(req):
    """(channel or page, None) for the request's channel_id, or (None, error answer)."""
    cid = (req.arg('channel_id') or '').strip()
    c = find_channel(cid) if cid else None
    return (c, None) if c else (None, fail('unknown channel: %s' % cid))


def channel_videos(req, c):
    types = c.get('type_ids')
    skip = disliked(req)
    return [v for v in VIDEOS if (not types or v['type_id'] in types) and v['id'] not in skip]


@route('GET', r'/api/v1/channel/groups')
def channel_groups(req):
    groups = sorted(HOME['channel_groups'], key=lambda g: g['sort'])
    return ok([{'id': g['id'], 'name': g['name'], 'code': g['code'], 'sort': g['sort'],
                'channels': [channel_dto(c) for c in sorted(g['channels'], key=lambda c: c['sort'])]}
               for g in groups])


@route('GET', r'/api/v1/banner/list')
def banner_list(req):
    c, err = channel_arg(req)
    if err:
        return err
    out = []
    for b in HOME['banners']:
        if c['id'] not in b['channels']:
            continue
        rich = find(HOME['rich_texts'], 'id', b.get('rich_text_id'))
        out.append({'id': b['id'], 'imageUrl': img(req, b['image']), 'title': b['title'], 'subTitle': b['subTitle'],
                    'sort': len(out) + 1, 'targetType': b['targetType'], 'targetId': b.get('targetId', ''),
                    'html': rich['html'] if rich else None})
    return ok(out)


@route('GET', r'/api/v1/kingkong/list')
def kingkong_list(req):
    c, err = channel_arg(req)
    if err:
        return err
    items = [{'id': k['id'], 'title': k['title'], 'iconUrl': img(req, k['icon']), 'iconUrlDark': img(req, k['icon'] + '-dark'),
              'backgroundColor': '', 'targetType': k['targetType'], 'targetId': k['targetId'], 'h5Path': k.get('h5Path', ''),
              'sort': k['sort']} for k in HOME['kingkong'] if c['id'] in k['channels']]
    return ok({'config': HOME['kingkong_config'], 'items': items})


# ---- feed cards -------------------------------------------------------------------------------
def video_card(req, v):
    """A catalogue video in the JSON names of the feed's VideoDto."""
    return {'id': v['id'], 'title': v['title'], 'coverUrl': cover(req, v), 'coverUrlHorizontal': img(req, 'wide-%s' % v['id']),
            'updateInfo': v['remarks'], 'subtitle': v['description'], 'score': v['score'], 'display_score': v['score'],
            'playCount': v['hits'], 'tags': v['tags'], 'updateTime': v['updated_at'], 'year': str(v['year']),
            'area': v['area'], 'actors': v['actors'], 'blurb': v['description'], 'typeName': v['type_name'],
            'isFollowing': followed(req, v), 'followCount': str(len(followers(v['id']))),
            'is_short_drama': bool(v.get('short_drama')), 'calriVioType': v.get('calriVioType'),
            'calriVioEpisodes': v.get('calriVioEpisodes')}


def coming_card(req, entry):
    v = video(entry['video_id'])
    card = video_card(req, v)
    card.update({'previewDescription': entry['preview'], 'showComingSoonBadge': True,
                 'updateInfo': entry['release_at'][:10], 'isReserved': reserved(req, v['id']),
                 'reservationCount': str(len(reservers(v['id'])))})
    return card


def section_videos(req, s, c):
    return sorted_videos(channel_videos(req, c), s.get('sort'))


def section_dto(req, s, c):
    out = {'id': s['id'], 'title': s['title'], 'style': s['style'], 'showTitle': True}
    if 'sort' in s:
        picked = section_videos(req, s, c)
        out['list'] = [video_card(req, v) for v in picked[:s['limit']]]
        out['hasMore'] = bool(s.get('has_more')) and len(picked) > s['limit']
    if s.get('daily'):   # daily update: today's updates, the coming titles beside them
        mine = {v['id'] for v in channel_videos(req, c)}
        out['list'] = [video_card(req, v) for v in updates_on(date.today()) if v['id'] in mine]
    if s.get('reservations'):
        out['reservationList'] = [coming_card(req, e) for e in HOME['coming_soon']]
    if s['style'] == 12:   # tag group: the channel's tags, each a search
        tags = sorted({t for v in channel_videos(req, c) for t in v['tags']})
        out['tags'] = [{'text': t, 'targetType': 'search', 'targetId': t} for t in tags]
        out['tagStyle'] = s.get('tag_style')
    if s.get('more'):
        out['more'] = s['more']
    if s.get('ad'):      # an in-house image ad (style 23); the other ad styles are the SDK's to fill
        out['ad'] = dict(s['ad'], imageUrl=img(req, s['ad']['imageUrl']))
    return out


@route('GET', r'/api/v1/recommend/labels')
def recommend_labels(req):
    """Not enveloped by ApiResponse: the labels come with the channel's ui_config beside them."""
    c, err = channel_arg(req)
    if err:
        return err
    data = [section_dto(req, s, c) for s in HOME['sections'] if c['id'] in s['channels']]
    return {'code': 1, 'msg': 'success', 'data': data, 'ui_config': c.get('ui_config')}


@route('GET', r'/api/v1/recommend/labels/more')
def recommend_labels_more(req):
    s = find(HOME['sections'], 'id', req.arg('sectionId'))
    if not s or 'sort' not in s:
        return fail('unknown section: %s' % req.arg('sectionId'))
    exclude = {x for x in (req.arg('excludeVodIds') or '').split(',') if x.strip()}
    pool = [v for v in sorted_videos([v for v in VIDEOS if v['id'] not in disliked(req)], s['sort'])
            if str(v['id']) not in exclude]
    items, total = page(pool, req, size_name='pageSize')
    p = max(req.int_arg('page', 1), 1)
    size = req.int_arg('pageSize', 20) or 20
    return ok({'list': [video_card(req, v) for v in items], 'hasMore': p * size < total})


def ranking_categories():
    seen = {}
    for v in VIDEOS:
        seen.setdefault(v['type_id'], v['type_name'])
    return [{'id': 0, 'name': 'All'}] + [{'id': k, 'name': n} for k, n in sorted(seen.items())]


@route('GET', r'/api/v1/recommend/ranking')
def recommend_ranking(req):
    c, err = channel_arg(req)
    if err:
        return err
    cat = req.int_arg('category_id', 0)
    if cat and not find(ranking_categories(), 'id', cat):
        return fail('unknown ranking category: %s' % cat)
    pool = sorted_videos([v for v in channel_videos(req, c) if not cat or v['type_id'] == cat], 'hits')
    items, total = page(pool, req, size_name='page_size', size_default=10)
    first = (max(req.int_arg('page', 1), 1) - 1) * (req.int_arg('page_size', 10) or 10)
    rows = [{'id': v['id'], 'title': v['title'], 'coverUrl': cover(req, v), 'rank': first + i + 1,
             'tagText': v['type_name'], 'scoreText': '%.1f' % v['score'], 'score': v['score'],
             'display_score': v['score'], 'subtitle': v['description'], 'updateInfo': v['remarks'],
             'tags': v['tags'], 'is_short_drama': bool(v.get('short_drama'))} for i, v in enumerate(items)]
    return ok({'categories': ranking_categories(), 'list': rows, 'total': total,
               'hasMore': first + len(items) < total})


def updates_on(day):
    """A video updates on DAY when it was last updated that day, or, with episodes, on the same
    weekday since (a weekly series)."""
    out = []
    for v in VIDEOS:
        last = datetime.strptime(v['updated_at'], '%Y-%m-%d %H:%M:%S').date()
        if last == day or (episode_count(v) > 1 and day >= last and day.weekday() == last.weekday()):
            out.append(v)
    return out


@route('GET', r'/api/v1/recommend/daily_update')
def recommend_daily_update(req):
    c, err = channel_arg(req)
    if err:
        return err
    try:
        day = date.fromisoformat((req.arg('date') or '').strip())
    except ValueError:
        return fail('date must be YYYY-MM-DD: %s' % req.arg('date'))
    mine = {v['id'] for v in channel_videos(req, c)}
    today = [video_card(req, v) for v in updates_on(day) if v['id'] in mine]
    soon = [coming_card(req, e) for e in HOME['coming_soon'] if e['release_at'][:10] == day.isoformat()]
    return ok({'todayUpdate': today, 'newReservation': soon})


# ---- follow updates, not interested -----------------------------------------------------------
def seen_at(user):
    return state('follow_updates_seen', dict).get(uid(user), 0)


@route('GET', r'/api/v1/video/collect/updates')
def video_collect_updates(req):
    err = need_login(req)
    if err:
        return err
    me, since = uid(req.user), seen_at(req.user)
    items = []
    for vid, who in state('video_collects', dict).items():
        v = video(vid)
        if v and me in who and updated_ts(v) * 1000 > since:
            items.append({'vodId': v['id'], 'coverUrl': cover(req, v), 'title': v['title'], 'updateInfo': v['remarks'],
                          'lastEpisodeUpdateAt': int(updated_ts(v) * 1000)})
    items.sort(key=lambda i: -i['lastEpisodeUpdateAt'])
    return ok({'updateCount': len(items), 'seenAt': since, 'items': items})


@route('POST', r'/api/v1/video/collect/updates/seen')
def video_collect_updates_seen(req):
    err = need_login(req)
    if err:
        return err
    now = int(time.time() * 1000)
    state('follow_updates_seen', dict)[uid(req.user)] = now
    return ok({'seenAt': now})


@route('POST', r'/api/v1/feedback/uninterested')
def feedback_uninterested(req):
    v = video(req.arg('videoId'))
    if not v:
        return fail('video not found: %s' % req.arg('videoId'))
    reasons = [r for r in (req.arg('reasons') or []) if isinstance(r, str) and r.strip()]
    if not reasons:
        return fail('pick at least one reason')
    skip = disliked(req)
    skip.add(v['id'])
    shown = {int(x) for x in (req.arg('currentVodIds') or []) if str(x).lstrip('-').isdigit()}
    section = find(HOME['sections'], 'id', req.arg('sectionId'))
    pool = [x for x in sorted_videos(VIDEOS, (section or {}).get('sort', 'hits'))
            if x['id'] not in skip and x['id'] not in shown]
    return ok({'replacement': video_card(req, pool[0]) if pool else None})


# ---- rich text, activity pages ----------------------------------------------------------------
@route('GET', r'/api/v1/app/rich-text')
def rich_text(req):
    r = find(HOME['rich_texts'], 'id', req.arg('id'))
    return ok(r) if r else fail('no such text: %s' % req.arg('id'))


@route('GET', r'/api/v1/activity-page')
def activity_page(req):
    p = find(HOME['activity_pages'], 'id', req.arg('activity_id'))
    if not p:
        return fail('no such activity: %s' % req.arg('activity_id'))
    return ok({'images': [{'image_url': img(req, i['image']), 'width': i['width'], 'height': i['height'],
                           'action_type': i['action_type'], 'action_params': i['action_params']}
                          for i in p['images']]})


# ---- videos by tag ----------------------------------------------------------------------------
def search_hit(req, v):
    return {'vod_id': v['id'], 'vod_name': v['title'], 'type_id': v['type_id'], 'type_name': v['type_name'],
            'vod_pic': cover(req, v), 'vod_remarks': v['remarks'], 'vod_year': str(v['year']), 'vod_area': v['area'],
            'vod_actor': ','.join(v['actors']), 'vod_score': v['score'], 'display_score': v['score'],
            'vod_blurb': v['description'], 'is_short_drama': bool(v.get('short_drama'))}


@route('GET', r'/api/v1/video/by-tag')
def video_by_tag(req):
    tag = (req.arg('tag') or '').strip()
    pool = sorted_videos([v for v in VIDEOS if not tag or tag in v['tags']], 'hits')
    items, total = page(pool, req, size_name='page_size')
    size = req.int_arg('page_size', 20) or 20
    return ok({'hits': [search_hit(req, v) for v in items], 'total': total, 'page': max(req.int_arg('page', 1), 1),
               'total_pages': (total + size - 1) // size})


# ---- H5 pages ---------------------------------------------------------------------------------
@route('GET', r'/h5/page/(?P<id>\d+)')
def h5_page(req):
    """A channel's web page; its links call the app's ATTBridge (openVod, at a series' newest episode,
    and openAction), the fields named as the server names them: episode_index, category_id, keyword."""
    p = find(HOME['h5_pages'], 'id', req.params['id'])
    if not p:
        return Raw('<h1>Not found</h1>', status=404, content_type='text/html; charset=utf-8')
    esc = lambda s: html.escape(str(s), quote=True)  # noqa: E731
    rows = ['<h2>%s</h2>' % esc(p['title'])]
    for vid in p['picks']:
        v = video(vid)
        episodes = len(v['sources'][0]['episodes']) if v['sources'] else 0
        target = json.dumps({'episode_index': episodes - 1} if episodes > 1 else {})
        rows.append('<p><a href="#" onclick="ATTBridge.openVod(%d, \'%s\')"><img src="%s" width="96"> %s</a> %s</p>'
                    % (v['id'], esc(target), cover(req, v), esc(v['title']), esc(v['description'])))
    for link in p['links']:
        rows.append('<p><a href="#" onclick="ATTBridge.openAction(\'%s\', \'%s\')">%s</a></p>'
                    % (esc(link['type']), esc(json.dumps(link['action'])), esc(link['text'])))
    body = '<!doctype html><html><head><meta charset="utf-8"><title>%s</title></head><body>%s</body></html>'
    return Raw(body % (esc(p['title']), '\n'.join(rows)), content_type='text/html; charset=utf-8')
