"""Stand-in for the app's backend (not the real server): the playlist square (issue 39).

Playlists of catalogue videos, grouped by theme and by category, their banners, a playlist's
page, and each account's collected playlists ('playlist_collects')."""
import time

from common import fail, find, ok, page, route, state
from home import HOME, cover, followed, followers, img, need_login, pagination, uid, video

PLAYLISTS = HOME['playlists']


def collectors(pid):
    """Who collected playlist PID: user id -> time collected."""
    return state('playlist_collects', dict).setdefault(int(pid), {})


def collected(req, p):
    return uid(req.user) in collectors(p['id']) if req.user else False


def collect_count(p):
    return p['collects'] + len(collectors(p['id']))


def preview(req, v):
    return {'id': v['id'], 'cover_url': cover(req, v), 'title': v['title'], 'score': v['score'],
            'display_score': v['score'], 'is_vip': False, 'is_short_drama': bool(v.get('short_drama'))}


def playlist_item(req, p):
    return {'id': p['id'], 'title': p['title'], 'movie_count': len(p['video_ids']), 'collect_count': collect_count(p),
            'is_collected': collected(req, p), 'preview_movies': [preview(req, video(i)) for i in p['video_ids'][:3]]}


def theme_card(req, p):
    card = playlist_item(req, p)
    card['cover_urls'] = [cover(req, video(i)) for i in p['video_ids'][:3]]
    return card


def group_arg(req, name, groups):
    g = find(groups, 'id', req.arg(name))
    return (g, None) if g else (None, fail('unknown %s: %s' % (name, req.arg(name))))


def themes():
    return HOME['playlist_themes']


@route('GET', r'/api/v1/playlist/themes')
def playlist_themes(req):
    return ok({'themes': themes(), 'default_theme_id': themes()[0]['id']})


@route('GET', r'/api/v1/playlist/square/page')
def playlist_square_page(req):
    """The page's own lists, and the first category's playlists paged by category_page."""
    cats, theme, cat = HOME['playlist_categories'], themes()[0], HOME['playlist_categories'][0]
    mine = [p for p in PLAYLISTS if p['category_id'] == cat['id']]
    p, size = max(req.int_arg('category_page', 1), 1), req.int_arg('category_page_size', 10) or 10
    items = mine[(p - 1) * size:p * size]
    banners = [{'id': b['id'], 'image_url': img(req, b['image']), 'title': b['title'], 'subtitle': b['subtitle'],
                'action_type': b['action_type'], 'action_data': b['action_data']} for b in HOME['playlist_banners']]
    return ok({'banners': banners, 'themes': themes(), 'default_theme_id': theme['id'],
               'theme_cards': [theme_card(req, x) for x in PLAYLISTS if x['theme_id'] == theme['id']],
               'categories': cats, 'default_category_id': cat['id'],
               'category_playlists': [playlist_item(req, x) for x in items],
               'category_pagination': {'page': p, 'page_size': size, 'total': len(mine),
                                       'total_pages': (len(mine) + size - 1) // size}})


@route('GET', r'/api/v1/playlist/by-theme')
def playlist_by_theme(req):
    t, err = group_arg(req, 'theme_id', themes())
    if err:
        return err
    items, total = page([p for p in PLAYLISTS if p['theme_id'] == t['id']], req, size_name='page_size')
    return ok({'theme_cards': [theme_card(req, p) for p in items], 'pagination': pagination(req, total)})


@route('GET', r'/api/v1/playlist/by-category')
def playlist_by_category(req):
    c, err = group_arg(req, 'category_id', HOME['playlist_categories'])
    if err:
        return err
    items, total = page([p for p in PLAYLISTS if p['category_id'] == c['id']], req, size_name='page_size')
    return ok({'playlists': [playlist_item(req, p) for p in items], 'pagination': pagination(req, total)})


@route('GET', r'/api/v1/playlist/detail')
def playlist_detail(req):
    p, err = group_arg(req, 'playlist_id', PLAYLISTS)
    if err:
        return err
    items, total = page([video(i) for i in p['video_ids']], req, size_name='page_size')
    movies = [{'id': v['id'], 'title': v['title'], 'cover_url': cover(req, v), 'blurb': v['description'],
               'type_name': v['type_name'], 'year': str(v['year']), 'area': v['area'], 'score': v['score'],
               'display_score': v['score'], 'is_vip': False, 'actors': v['actors'], 'tags': v['tags'],
               'follow_count': len(followers(v['id'])), 'is_followed': followed(req, v),
               'cover_url_horizontal': img(req, 'wide-%s' % v['id']), 'is_short_drama': bool(v.get('short_drama'))}
              for v in items]
    head = {'id': p['id'], 'title': p['title'], 'cover_url': cover(req, video(p['video_ids'][0])), 'blurb': p['blurb'],
            'movie_count': len(p['video_ids']), 'collect_count': collect_count(p), 'is_collected': collected(req, p)}
    return ok({'playlist': head, 'movies': movies, 'pagination': pagination(req, total)})


@route('GET', r'/api/v1/playlist/collect/list')
def playlist_collect_list(req):
    err = need_login(req)
    if err:
        return err
    me = uid(req.user)
    mine = sorted((p for p in PLAYLISTS if me in collectors(p['id'])), key=lambda p: -collectors(p['id'])[me])
    items, total = page(mine, req, size_name='page_size')
    return ok({'playlists': [{'id': p['id'], 'title': p['title'], 'cover_url': cover(req, video(p['video_ids'][0])),
                              'movie_count': len(p['video_ids']), 'collect_count': collect_count(p),
                              'collect_at': int(collectors(p['id'])[me])} for p in items],
               'pagination': pagination(req, total)})


@route('POST', r'/api/v1/playlist/collect/toggle')
def playlist_collect_toggle(req):
    err = need_login(req)
    if err:
        return err
    p, err = group_arg(req, 'playlist_id', PLAYLISTS)
    if err:
        return err
    who = collectors(p['id'])
    if req.arg('collect'):
        who.setdefault(uid(req.user), time.time())
    else:
        who.pop(uid(req.user), None)
    return ok({'is_collected': uid(req.user) in who, 'collect_count': collect_count(p)})
