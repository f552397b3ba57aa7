"""Stand-in for the app's backend (not the real server): discovery (issue 39).

Browse by filter (the options are the catalogue's own years, areas, languages and tags), the
rankings, the "good film" tab and the coming-soon titles with their reservations."""
import time
from datetime import datetime

from common import fail, find, ok, page, route
from home import (HOME, VIDEOS, cover, followed, img, need_login, pagination, reservers,
                  reserved, sorted_videos, uid, video)

ALL = 'all'   # the "all" option; FilterOption.isAllOption knows it by this id


def type_ids():
    return sorted({v['type_id'] for v in VIDEOS})


def type_name(tid):
    return next(v['type_name'] for v in VIDEOS if v['type_id'] == tid)


def distinct(items, key):
    out = []
    for v in items:
        for x in (v[key] if isinstance(v[key], list) else [v[key]]):
            if str(x) not in out:
                out.append(str(x))
    return out


def of_type(tid):
    return [v for v in VIDEOS if not tid or v['type_id'] == tid]


def type_arg(req, name='type_id'):
    """(type id, None) with 0 for all types, or (None, error answer) for a type the catalogue lacks."""
    raw = req.arg(name)
    try:
        tid = int(raw) if raw not in (None, '') else 0
    except ValueError:
        tid = -1
    if tid and tid not in type_ids():
        return None, fail('unknown category: %s' % raw)
    return tid, None


def matches(v, year='', area='', lang='', tag=''):
    return ((not year or year == ALL or str(v['year']) == year) and (not area or area == ALL or v['area'] == area)
            and (not lang or lang == ALL or v['lang'] == lang) and (not tag or tag == ALL or tag in v['tags']))


# ---- browse by filter -------------------------------------------------------------------------
@route('GET', r'/api/v1/category/filters')
def category_filters(req):
    tid, err = type_arg(req)
    if err:
        return err
    pool = of_type(tid)
    years = sorted(distinct(pool, 'year'), reverse=True)
    return ok({'type_id': tid, 'type_name': type_name(tid) if tid else 'All',
               'categories': [{'type_id': t, 'type_name': type_name(t)} for t in type_ids()], 'sub_categories': [],
               'years': [ALL] + years, 'areas': [ALL] + distinct(pool, 'area'), 'langs': [ALL] + distinct(pool, 'lang'),
               'classes': [ALL] + distinct(pool, 'tags'), 'sorts': HOME['filter_sorts']})


@route('GET', r'/api/v1/category/videos')
def category_videos(req):
    tid, err = type_arg(req)
    if err:
        return err
    sort = req.arg('sort') or 'time'
    if not find(HOME['filter_sorts'], 'value', sort):
        return fail('unknown sort: %s' % sort)
    pool = [v for v in of_type(tid) if matches(v, req.arg('year', ''), req.arg('area', ''), req.arg('lang', ''),
                                                 req.arg('class', ''))]
    items, total = page(sorted_videos(pool, sort), req, size_name='page_size')
    rows = [{'vod_id': v['id'], 'vod_name': v['title'], 'vod_pic': cover(v), 'vod_remarks': v['remarks'],
             'vod_score': v['score'], 'display_score': v['score'], 'vod_actor': ','.join(v['actors']),
             'vod_area': v['area'], 'is_short_drama': bool(v.get('short_drama'))} for v in items]
    return ok({'videos': rows, 'pagination': pagination(req, total)})


# ---- rankings ---------------------------------------------------------------------------------
TOTAL = 'total'   # the ranking page's own "all types" category


@route('GET', r'/api/v1/filter/ranking')
def filter_ranking(req):
    """Categories are string ids here: 'total' or a type id."""
    category = req.arg('category') or TOTAL
    if category != TOTAL and category not in [str(t) for t in type_ids()]:
        return fail('unknown category: %s' % category)
    tid = 0 if category == TOTAL else int(category)
    kinds = HOME['ranking_types']
    kind = find(kinds, 'id', req.arg('ranking_type') or kinds[0]['id'])
    if not kind:
        return fail('unknown ranking type: %s' % req.arg('ranking_type'))
    pool = sorted_videos(of_type(tid), 'hits' if kind['shows_hot_value'] else 'score')
    rows = [{'id': v['id'], 'rank': i + 1, 'title': v['title'], 'cover_url': cover(v), 'cover_badge': v['remarks'],
             'year': str(v['year']), 'year_type_region': '%s / %s / %s' % (v['year'], v['type_name'], v['area']),
             'summary': v['description'], 'hot_value': v['hits'] if kind['shows_hot_value'] else None,
             'labels': [{'type': 'tag', 'value': t} for t in v['tags']], 'display_score': v['score'],
             'display_hits': v['hits'], 'is_short_drama': bool(v.get('short_drama'))} for i, v in enumerate(pool)]
    cats = [{'id': TOTAL, 'name': 'All'}] + [{'id': str(t), 'name': type_name(t)} for t in type_ids()]
    return ok({'categories': cats, 'ranking_types': kinds, 'list': rows, 'has_more': False, 'total': len(rows)})


# ---- the "good film" tab ----------------------------------------------------------------------
def good_film(req, v, i=None):
    return {'id': v['id'], 'title': v['title'], 'coverUrl': cover(v), 'score': '%.1f' % v['score'],
            'display_score': v['score'], 'typeName': v['type_name'], 'year': str(v['year']), 'area': v['area'],
            'actors': ', '.join(v['actors']), 'remarks': v['remarks'], 'highlight': v['tags'][0],
            'quote': v['description'], 'isFollowed': followed(req, v), 'is_short_drama': bool(v.get('short_drama')),
            'rankInfo': {'category': v['type_name'], 'position': i} if i else None}


def good_film_page(req, pool):
    items, total = page(pool, req, size_name='page_size')
    first = (max(req.int_arg('page', 1), 1) - 1) * (req.int_arg('page_size', 20) or 20)
    return ok({'videos': [good_film(req, v, first + n + 1) for n, v in enumerate(items)],
               'pagination': pagination(req, total)})


@route('GET', r'/api/v1/jalriza/hero')
def jalriza_hero(req):
    v = sorted_videos(VIDEOS, 'score')[0]
    return ok({'hero': {'vodId': v['id'], 'title': v['title'], 'subtitle': v['description'], 'coverUrl': cover(v),
                        'bgImage': img('wide-%s' % v['id']), 'score': '%.1f' % v['score'], 'display_score': v['score'],
                        'typeName': v['type_name'], 'highlight': v['tags'][0], 'quotes': [v['remarks'], v['director']],
                        'is_short_drama': bool(v.get('short_drama'))}})


@route('GET', r'/api/v1/jalriza/filters')
def jalriza_filters(req):
    tid, err = type_arg(req)
    if err:
        return err
    pool = of_type(tid)
    named = lambda xs: [{'name': x} for x in xs]  # noqa: E731
    return ok({'years': named(sorted(distinct(pool, 'year'), reverse=True)), 'areas': named(distinct(pool, 'area')),
               'langs': named(distinct(pool, 'lang')), 'classes': named(distinct(pool, 'tags'))})


@route('GET', r'/api/v1/jalriza/list')
def jalriza_list(req):
    tid, err = type_arg(req)
    if err:
        return err
    lo, hi = req.int_arg('year_start', 0), req.int_arg('year_end', 9999)
    free = str(req.arg('free_only', '')).lower() == 'true'
    pool = [v for v in of_type(tid) if matches(v, req.arg('year', ''), req.arg('area', ''), req.arg('lang', ''),
                                                 req.arg('theme', ''))
            and lo <= v['year'] <= (hi or 9999) and (not free or v['id'] in HOME['ad_free_ids'])]
    sort = req.arg('sort') or 'score'
    if sort not in ('score', 'hits', 'time'):
        return fail('unknown sort: %s' % sort)
    return good_film_page(req, sorted_videos(pool, sort))


@route('GET', r'/api/v1/jalriza/themes')
def jalriza_themes(req):
    return ok({'themes': [{'name': t, 'count': sum(1 for v in VIDEOS if t in v['tags'])} for t in distinct(VIDEOS, 'tags')]})


@route('GET', r'/api/v1/jalriza/actors')
def jalriza_actors(req):
    tid, err = type_arg(req)
    if err:
        return err
    return ok({'actors': [{'name': a} for a in distinct(of_type(tid), 'actors')]})


@route('GET', r'/api/v1/jalriza/actor/videos')
def jalriza_actor_videos(req):
    name = (req.arg('name') or '').strip()
    if not name:
        return fail('name is required')
    return good_film_page(req, sorted_videos([v for v in VIDEOS if name in v['actors']], 'score'))


@route('GET', r'/api/v1/jalriza/playlists')
def jalriza_playlists(req):
    items, total = page(HOME['playlists'], req, size_name='page_size')
    return ok({'playlists': [{'playlistId': p['id'], 'title': p['title'], 'cover': cover(video(p['video_ids'][0])),
                              'description': p['blurb'], 'vodCount': len(p['video_ids'])} for p in items],
               'pagination': pagination(req, total)})


@route('GET', r'/api/v1/jalriza/playlist/videos')
def jalriza_playlist_videos(req):
    p = find(HOME['playlists'], 'id', req.arg('playlist_id'))
    if not p:
        return fail('no such playlist: %s' % req.arg('playlist_id'))
    return good_film_page(req, [video(i) for i in p['video_ids']])


# ---- coming soon and reservations -------------------------------------------------------------
def coming(tid=0):
    return [(e, video(e['video_id'])) for e in HOME['coming_soon'] if not tid or video(e['video_id'])['type_id'] == tid]


@route('GET', r'/api/v1/reservation/types')
def reservation_types(req):
    types = [t for t in type_ids() if coming(t)]
    return ok({'types': [{'typeId': 0, 'typeName': 'All', 'count': len(coming())}]
               + [{'typeId': t, 'typeName': type_name(t), 'count': len(coming(t))} for t in types]})


@route('GET', r'/api/v1/reservation/by-type')
def reservation_by_type(req):
    tid, err = type_arg(req)
    if err:
        return err
    items, total = page(coming(tid), req, size_name='page_size')
    rows = [{'id': v['id'], 'title': v['title'], 'coverUrl': cover(v), 'previewDescription': e['preview'],
             'showComingSoonBadge': True, 'updateInfo': e['release_at'][:10],
             'reservationStatus': int(reserved(req, v['id'])), 'reservationCount': str(len(reservers(v['id']))),
             'coverUrlHorizontal': img('wide-%s' % v['id']), 'is_short_drama': bool(v.get('short_drama'))}
            for e, v in items]
    return ok({'videos': rows, 'pagination': pagination(req, total)})


@route('POST', r'/api/v1/reservation/toggle')
def reservation_toggle(req):
    err = need_login(req)
    if err:
        return err
    entry = find(HOME['coming_soon'], 'video_id', req.arg('video_id'))
    if not entry:
        return fail('not a coming title: %s' % req.arg('video_id'))
    action = req.arg('action')
    if action not in ('reserve', 'cancel'):
        return fail('action must be reserve or cancel')
    who = reservers(entry['video_id'])
    if action == 'reserve':
        who.setdefault(uid(req.user), time.time())
    else:
        who.pop(uid(req.user), None)
    return ok({'reservationStatus': int(uid(req.user) in who), 'reservationCount': str(len(who))})


@route('GET', r'/api/v1/reservation/my')
def reservation_my(req):
    err = need_login(req)
    if err:
        return err
    me = uid(req.user)
    mine = sorted(((e, video(e['video_id'])) for e in HOME['coming_soon'] if me in reservers(e['video_id'])),
                  key=lambda ev: -reservers(ev[0]['video_id'])[me])
    items, total = page(mine, req, size_name='page_size')
    release = lambda e: datetime.strptime(e['release_at'], '%Y-%m-%d %H:%M:%S').timestamp()  # noqa: E731
    rows = [{'video_id': v['id'], 'cover_url': cover(v), 'title': v['title'], 'subtitle': e['preview'],
             'production_type': v['type_name'], 'release_at': release(e), 'reserved_at': reservers(v['id'])[me],
             'description': v['description'], 'reservation_count': len(reservers(v['id'])),
             'is_short_drama': bool(v.get('short_drama'))} for e, v in items]
    p, size = max(req.int_arg('page', 1), 1), req.int_arg('page_size', 20) or 20
    return ok({'list': rows, 'total': total, 'has_more': p * size < total})
