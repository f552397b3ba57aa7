"""Stand-in for the app's backend (not the real server): external sources (issue 40).

- RuleModeApi's /api/v1/rule-mode/script?id: the JavaScript of a rule source of the rule-mode
  config (start.py answers the config), run by the app's rule engine;
- the rule sources' sites: /rulesite/<rule>/... plain HTML pages (a search list, a title page with
  its lines and episodes, a play page) that the scripts fetch and parse, drawn from the catalogue;
- the parse endpoint that PlayUrlResolver2 prefixes to a play token (/api/v1/parse?url=...);
- TitleApi (/api/v1/title/...): comments, ratings, favourites, upvotes, danmaku, history,
  recommendations, heat and style keyed by a title's name, for titles with no vod id.
Everything comes from data.json's 'rules' and 'start' sections, the catalogue and what the app sent."""
import hashlib
import html
import re
from datetime import date, datetime, timedelta
from urllib.parse import unquote

import detail_talk
from common import DATA, Raw, fail, find, ok, page, route, state
from detail import me, need_login, now, person, rating_summary, reviews, time_flag, to_int, uid

SITES = DATA['rules']['sites']
PAGE_SIZE = 10


def rule(rule_id):
    """A rule source of the rule-mode config (start.py) with its site's types, or None."""
    r, s = find(DATA['start']['rule_mode']['rules'], 'id', rule_id), find(SITES, 'id', rule_id)
    return dict(r, types=s['types']) if r and s else None


def titles_of(r):
    """The catalogue videos a rule source's site carries (by type)."""
    return [v for v in DATA['videos'] if v['type_id'] in r['types']]


# ---- RuleModeApi: the scripts (the config is start.py's) ---------------------------------------
SCRIPT = r'''// Rule source "%(name)s" (%(id)s %(version)s): reads %(base)s
defineRule({
  id: %(id_js)s,
  name: %(name_js)s,
  baseUrl: %(base_js)s,
  kind: 'video',
  participateInMainSearch: true,
  search: function (keyword, page) {
    return http.get(this.baseUrl + '/search?wd=' + encodeURIComponent(keyword) + '&pg=' + page).then(function (text) {
      var items = [], re = /<li class="vod" data-href="([^"]*)">([\s\S]*?)<\/li>/g, m;
      while ((m = re.exec(text))) {
        var body = m[2];
        var field = function (name) { var f = new RegExp('<span class="' + name + '">([^<]*)<').exec(body); return f ? unescape(f[1]) : ''; };
        items.push({ href: m[1], title: field('title'), pic: field('pic'), text: field('remarks'), year: field('year'),
          category: field('type'), area: field('area'), actor: field('actor'), score: field('score'), hits: field('hits'),
          description: field('desc') });
      }
      return items;
    });
  },
  detail: function (href) {
    return http.get(href).then(function (text) {
      if (text.indexOf('<article') < 0) throw new Error('no such title: ' + href);
      var routes = [], re = /<ol data-line="([^"]*)">([\s\S]*?)<\/ol>/g, m;
      while ((m = re.exec(text))) {
        var eps = [], ep = /<a href="([^"]*)">([^<]*)<\/a>/g, e;
        while ((e = ep.exec(m[2]))) eps.push({ title: unescape(e[2]), url: e[1] });
        routes.push({ name: unescape(m[1]), episodes: eps });
      }
      var meta = function (name) { var f = new RegExp('<meta name="' + name + '" content="([^"]*)"').exec(text); return f ? unescape(f[1]) : ''; };
      return { description: meta('description'), vodType: meta('type'), category: meta('category'),
        score: meta('score'), hits: meta('hits'), routes: routes };
    });
  },
  parsers: [{
    name: 'play-page',
    match: function (url) { return url.indexOf('/play/') >= 0; },
    resolve: function (url) {
      return http.get(url).then(function (text) {
        var m = /var player_url = "([^"]+)"/.exec(text);
        if (!m) throw new Error('no player on ' + url);
        return { url: m[1], headers: { Referer: url } };
      });
    }
  }]
});

function unescape(s) {
  return s.replace(/&quot;/g, '"').replace(/&#x27;/g, "'").replace(/&lt;/g, '<').replace(/&gt;/g, '>').replace(/&amp;/g, '&');
}
'''


def js(text):
    return "'%s'" % text.replace('\\', '\\\\').replace("'", "\\'")


@route('GET', r'/api/v1/rule-mode/script')
def rule_mode_script(req):
    r = rule(req.arg('id'))
    if r is None:
        return fail('unknown rule: %s' % req.arg('id'))
    base = req.url('/rulesite/%s' % r['id'])
    script = SCRIPT % {'id': r['id'], 'name': r['name'], 'version': r['version'], 'base': base,
                       'id_js': js(r['id']), 'name_js': js(r['name']), 'base_js': js(base)}
    return ok({'id': r['id'], 'version': r['version'], 'script': script})


# ---- the rule sources' sites ------------------------------------------------------------------
def html_page(body, status=200):
    return Raw('<!doctype html><html><body>%s</body></html>' % body, status=status, content_type='text/html; charset=utf-8')


def esc(value):
    return html.escape(str(value), quote=True)


def site(req):
    """(rule, None) for a site that exists and is enabled, else (None, a 404 page)."""
    r = rule(req.params['rule'])
    if r is None or not r['enabled']:
        return None, html_page('<h1>site not found</h1>', 404)
    return r, None


@route('GET', r'/rulesite/(?P<rule>[^/]+)/search')
def site_search(req):
    r, err = site(req)
    if err:
        return err
    word = (req.arg('wd') or '').strip().lower()
    hits = [v for v in titles_of(r) if word and (word in v['title'].lower() or any(word in a.lower() for a in v['actors'])
                                                 or any(word in t.lower() for t in v['tags']))]
    chunk, _ = page(hits, req, page_name='pg', size_name='limit', size_default=PAGE_SIZE)
    rows = ''.join(
        '<li class="vod" data-href="%s"><span class="title">%s</span><span class="pic">%s</span>'
        '<span class="remarks">%s</span><span class="year">%s</span><span class="type">%s</span>'
        '<span class="area">%s</span><span class="actor">%s</span><span class="score">%s</span>'
        '<span class="hits">%s</span><span class="desc">%s</span></li>'
        % (esc(req.url('/rulesite/%s/vod/%s' % (r['id'], v['id']))), esc(v['title']),
           esc(req.url('/static/img/rule-%s-%s.png' % (r['id'], v['id']))), esc(v['remarks']), v['year'],
           esc(v['type_name']), esc(v['area']), esc(', '.join(v['actors'])), v['score'], v['hits'], esc(v['description']))
        for v in chunk)
    return html_page('<ul class="results">%s</ul>' % rows)


@route('GET', r'/rulesite/(?P<rule>[^/]+)/vod/(?P<vid>\d+)')
def site_title(req):
    r, err = site(req)
    if err:
        return err
    v = find(titles_of(r), 'id', req.params['vid'])
    if v is None:
        return html_page('<h1>title not found</h1>', 404)
    lines = ''.join('<ol data-line="%s">%s</ol>' % (
        esc('%s %s' % (r['name'], s['name'])),
        ''.join('<li><a href="%s">%s</a></li>' % (esc(req.url('/rulesite/%s/play/%s/%s' % (r['id'], v['id'], e['id']))), esc(e['name']))
                for e in s['episodes'])) for s in v['sources'])
    metas = ''.join('<meta name="%s" content="%s">' % (k, esc(val)) for k, val in
                    (('description', v['description']), ('type', v['type_name']), ('category', ', '.join(v['tags'])),
                     ('score', v['score']), ('hits', v['hits'])))
    return html_page('%s<article><h1>%s</h1>%s</article>' % (metas, esc(v['title']), lines))


@route('GET', r'/rulesite/(?P<rule>[^/]+)/play/(?P<vid>\d+)/(?P<eid>\d+)')
def site_play(req):
    r, err = site(req)
    if err:
        return err
    v = find(titles_of(r), 'id', req.params['vid'])
    eid = to_int(req.params['eid'])
    if v is None or not any(e['id'] == eid for s in v['sources'] for e in s['episodes']):
        return html_page('<h1>episode not found</h1>', 404)
    return html_page('<div id="player"></div><script>var player_url = "%s";</script>' % site_media(req, r, eid))


def site_media(req, r, eid):
    """The media URL a site's play page names; an episode in the site's missing_media names one
    that answers 404 (a dead link of a third-party site)."""
    dead = eid in find(SITES, 'id', r['id']).get('missing_media', [])
    return req.url(('/media/missing/%s-%s/index.m3u8' if dead else '/media/hls/%s-%s/index.m3u8') % (r['id'], eid))


# ---- the parse endpoint (PlayUrlResolver2: endpoint + play token) ------------------------------
@route('GET', r'/api/v1/parse')
def parse(req):
    """Maps a play page of a rule site (or of this server) to its media URL, in the parser's
    answer {code, url, encryption}; anything else is not parseable (code 404)."""
    target = unquote(req.arg('url') or '')
    m = re.search(r'/rulesite/([^/]+)/play/(\d+)/(\d+)$', target)
    r = rule(m.group(1)) if m else None
    v = find(titles_of(r), 'id', m.group(2)) if r else None
    if v is None or not any(str(e['id']) == m.group(3) for s in v['sources'] for e in s['episodes']):
        return Raw({'code': 404, 'url': None, 'encryption': 0, 'msg': 'cannot parse %s' % target})
    return Raw({'code': 200, 'url': site_media(req, r, int(m.group(3))), 'encryption': 0})


# ---- TitleApi: the social layer keyed by a title's name ---------------------------------------
def title_arg(req, name='title'):
    title = (req.arg(name) or '').strip()
    return title, (None if title else fail('title is required'))


def catalogue_title(title):
    return next((v for v in DATA['videos'] if v['title'].lower() == title.lower()), None)


def store(name, factory=list):
    return state('title_' + name, factory)


def paged(req, items, dto):
    chunk, total = page(items, req, size_name='page_size')
    p = max(req.int_arg('page', 1), 1)
    size = req.int_arg('page_size', 20) or 20
    return {'list': [dto(i) for i in chunk], 'has_more': p * size < total, 'page': p, 'total_count': total}


@route('GET', r'/api/v1/title/recommend')
def title_recommend(req):
    """Catalogue titles sharing a tag or the type of the named title (or its category), by hits."""
    title, err = title_arg(req)
    if err:
        return err
    base = catalogue_title(title)
    tags = set(base['tags']) if base else {t.strip() for t in (req.arg('category') or '').split(',') if t.strip()}
    kind = req.arg('type') or (base['type_name'] if base else '')
    others = [v for v in DATA['videos'] if v['title'].lower() != title.lower() and (set(v['tags']) & tags or v['type_name'] == kind)]
    others.sort(key=lambda v: -v['hits'])
    body = paged(req, others, lambda v: {
        'id': v['id'], 'title': v['title'], 'coverUrl': '/static/img/cover-%s.png' % v['id'], 'tags': v['tags'],
        'updateInfo': v['remarks'], 'playCount': v['hits'], 'score': v['score'], 'display_score': v['score'],
        'duration': '', 'is_short_drama': bool(v.get('short_drama'))})
    body.pop('total_count')
    return ok(body)


@route('GET', r'/api/v1/title/style')
def title_style(req):
    title, err = title_arg(req)
    if err:
        return err
    # No title carries a theme of its own: the app keeps its default look.
    return ok({'theme': None, 'player_skin': None})


# comments: dicts id, title, user_id, content, parent, likes (set), created, reports
def title_comment_dto(c, viewer, nested=False):
    p = person(c['user_id'])
    replies = [r for r in store('comments') if r['parent'] == c['id']]
    dto = {'id': c['id'], 'user_id': c['user_id'], 'nickname': p['nickname'], 'avatar': p['avatar'],
           'content': c['content'], 'like_count': len(c['likes']), 'reply_count': len(replies),
           'time_flag': time_flag(c['created']), 'location': None, 'reply_info': None, 'is_vip': p['is_vip'],
           'is_liked': viewer in c['likes'], 'pending': False}
    if nested:
        dto['replies'] = [title_comment_dto(r, viewer) for r in replies[:3]]
    return dto


@route('GET', r'/api/v1/title/comment/list')
def title_comment_list(req):
    title, err = title_arg(req)
    if err:
        return err
    viewer = uid(me(req))
    items = [c for c in store('comments') if c['title'] == title and not c['parent']]
    hot = req.arg('sort') == 'hot'
    items.sort(key=lambda c: (-len(c['likes']) if hot else 0, -c['created']))
    return ok(paged(req, items, lambda c: title_comment_dto(c, viewer, req.arg('nested') == '1')))


@route('GET', r'/api/v1/title/comment/replies')
def title_comment_replies(req):
    parent = find(store('comments'), 'id', req.arg('parent_id'))
    if parent is None:
        return fail('comment not found')
    viewer = uid(me(req))
    return ok(paged(req, [c for c in store('comments') if c['parent'] == parent['id']], lambda c: title_comment_dto(c, viewer)))


@route('GET', r'/api/v1/title/comment/my')
def title_comment_my(req):
    err = need_login(req)
    if err:
        return err
    viewer = uid(me(req))
    mine = sorted((c for c in store('comments') if c['user_id'] == viewer), key=lambda c: -c['created'])
    return ok(paged(req, mine, lambda c: dict(title_comment_dto(c, viewer), title=c['title'])))


@route('POST', r'/api/v1/title/comment/post')
def title_comment_post(req):
    err = need_login(req)
    if err:
        return err
    title, err = title_arg(req)
    if err:
        return err
    text = str(req.arg('content') or '').strip()
    if not text:
        return fail('comment is empty')
    parent = to_int(req.arg('reply_to_id'), 0)
    if parent and find(store('comments'), 'id', parent) is None:
        return fail('comment not found')
    c = {'id': len(store('comments')) + 1, 'title': title, 'user_id': uid(me(req)), 'content': text,
         'parent': parent, 'likes': set(), 'created': now(), 'reports': []}
    store('comments').append(c)
    return ok(title_comment_dto(c, c['user_id']), msg='posted')


def own_comment(req):
    err = need_login(req)
    if err:
        return None, err
    c = find(store('comments'), 'id', req.arg('comment_id'))
    return (c, None) if c else (None, fail('comment not found'))


@route('POST', r'/api/v1/title/comment/delete')
def title_comment_delete(req):
    c, err = own_comment(req)
    if err:
        return err
    if c['user_id'] != uid(me(req)):
        return fail('only your own comments can be deleted')
    store('comments')[:] = [x for x in store('comments') if x['id'] != c['id'] and x['parent'] != c['id']]
    return ok(True)


@route('POST', r'/api/v1/title/comment/like')
def title_comment_like(req):
    c, err = own_comment(req)
    if err:
        return err
    viewer = uid(me(req))
    c['likes'] ^= {viewer}
    return ok({'is_liked': viewer in c['likes'], 'like_count': len(c['likes'])})


@route('POST', r'/api/v1/title/comment/report')
def title_comment_report(req):
    c, err = own_comment(req)
    if err:
        return err
    if not req.arg('reason'):
        return fail('reason is required')
    c['reports'].append({'user_id': uid(me(req)), 'reason': req.arg('reason'), 'description': req.arg('description')})
    return ok(True)


@route('GET', r'/api/v1/title/heat/trend')
def title_heat_trend(req):
    """One point a day: the title's catalogue hits (or none) spread by day, plus the run's
    history uploads of it that day."""
    title, err = title_arg(req)
    if err:
        return err
    days = req.int_arg('days', 7)
    if not 1 <= days <= 90:
        return fail('days must be 1 to 90')
    base = catalogue_title(title)
    points = []
    for back in range(days - 1, -1, -1):
        day = (date.today() - timedelta(days=back)).isoformat()
        wobble = int(hashlib.md5(('%s%s' % (title, day)).encode()).hexdigest()[:2], 16) / 255.0
        watched = sum(1 for h in store('history', dict).values() for e in h.values()
                      if e['title'] == title and date.fromtimestamp(e['updated_at']).isoformat() == day)
        points.append({'date': day, 'heat': round((base['hits'] if base else 0) / 1000.0 * (0.6 + 0.8 * wobble) + watched, 1)})
    peak = max(points, key=lambda p: p['heat'])
    return ok({'peak': peak['heat'], 'peak_date': peak['date'], 'latest': points[-1]['heat'],
               'latest_at': datetime.now().strftime('%Y-%m-%d %H:%M'), 'points': points})


@route('GET', r'/api/v1/title/rating/summary')
def title_rating_summary(req):
    title, err = title_arg(req)
    return err or ok(rating_summary('title', title, me(req))[0])


@route('POST', r'/api/v1/title/rating/rate')
def title_rating_rate(req):
    err = need_login(req)
    if err:
        return err
    title, err = title_arg(req)
    if err:
        return err
    stars = to_int(req.arg('stars'))
    if stars is None or not 1 <= stars <= 5:
        return fail('stars must be 1 to 5')
    summary, own = rating_summary('title', title, me(req))
    if own:
        own['stars'] = stars
    else:
        reviews().append({'id': max([r['id'] for r in reviews()] + [0]) + 1, 'scope': 'title', 'target': title,
                          'user_id': uid(me(req)), 'stars': stars, 'content': '', 'status': 1, 'likes': set(),
                          'created': now(), 'reports': []})
    return ok(rating_summary('title', title, me(req))[0])


def per_user(name, req):
    return store(name, dict).setdefault(uid(me(req)), {})


@route('GET', r'/api/v1/title/favorite/status')
def title_favorite_status(req):
    title, err = title_arg(req)
    if err:
        return err
    return ok({'is_collected': bool(me(req)) and title in per_user('favorites', req)})


@route('POST', r'/api/v1/title/favorite/toggle')
def title_favorite_toggle(req):
    err = need_login(req)
    if err:
        return err
    title, err = title_arg(req)
    if err:
        return err
    favorites = per_user('favorites', req)
    collect = req.arg('collect')
    if collect in (False, 'false', '0', 0):
        favorites.pop(title, None)
    else:
        favorites[title] = {'title': title, 'poster': req.arg('poster') or '', 'source': req.arg('source'),
                            'created_at': int(now())}
    return ok({'is_collected': title in favorites})


@route('GET', r'/api/v1/title/favorite/list')
def title_favorite_list(req):
    err = need_login(req)
    if err:
        return err
    items = sorted(per_user('favorites', req).values(), key=lambda f: -f['created_at'])
    body = paged(req, items, lambda f: f)
    body.pop('page')
    return ok(body)


HISTORY_FIELDS = ('title', 'poster', 'source', 'episode_index', 'episode_name', 'total_episode_count', 'position_seconds',
                  'total_duration_seconds', 'is_finished', 'device_id', 'device_name', 'updated_at')


@route('GET', r'/api/v1/title/history/pull')
def title_history_pull(req):
    err = need_login(req)
    if err:
        return err
    items = sorted(per_user('history', req).values(), key=lambda e: -e['updated_at'])
    body = paged(req, items, lambda e: e)
    body.pop('page')
    return ok(body)


@route('POST', r'/api/v1/title/history/upload')
def title_history_upload(req):
    err = need_login(req)
    if err:
        return err
    items = req.arg('items')
    if not isinstance(items, list) or not items:
        return fail('items is required')
    history = per_user('history', req)
    saved = []
    for item in items:
        title = str((item or {}).get('title') or '').strip()
        if not title:
            continue
        old = history.get(title)
        entry = {k: item.get(k) for k in HISTORY_FIELDS}
        entry['updated_at'] = float(item.get('updated_at') or now())
        # The newer of two writes of one title wins (another device may have written since).
        if old is None or entry['updated_at'] >= old['updated_at']:
            entry['id'] = old['id'] if old else sum(len(h) for h in store('history', dict).values()) + 1
            history[title] = entry
        saved.append({'title': title, 'id': history[title]['id']})
    return ok({'list': saved})


@route('POST', r'/api/v1/title/history/delete')
def title_history_delete(req):
    err = need_login(req)
    if err:
        return err
    history = per_user('history', req)
    if req.arg('all') in (True, 'true', 1):
        gone = list(history)
    else:
        ids = {str(i) for i in (req.arg('ids') or [])}
        if not ids:
            return fail('ids or all is required')
        gone = [t for t, e in history.items() if str(e['id']) in ids]
    for t in gone:
        del history[t]
    return ok({'deleted_count': len(gone)})


@route('GET', r'/api/v1/title/upvote/status')
def title_upvote_status(req):
    title, err = title_arg(req)
    if err:
        return err
    ups = store('upvotes', dict).get(title, set())
    return ok({'is_up': uid(me(req)) in ups, 'up_count': len(ups)})


@route('POST', r'/api/v1/title/upvote/toggle')
def title_upvote_toggle(req):
    err = need_login(req)
    if err:
        return err
    title, err = title_arg(req)
    if err:
        return err
    ups = store('upvotes', dict).setdefault(title, set())
    viewer = uid(me(req))
    up = req.arg('up')
    if up in (False, 'false', 0, '0'):
        ups.discard(viewer)
    else:
        ups.add(viewer)
    return ok({'is_up': viewer in ups, 'up_count': len(ups)})


# danmaku: dicts id, title, episode, user_id, content, time, type, color, style_id, created, likes, reports.
# Ids are shared with the videos' danmaku: the app likes and reports both through /api/v1/danmaku/{like,report}.
def title_danmaku_dto(d, viewer):
    p = person(d['user_id'])
    return {'id': d['id'], 'user_id': d['user_id'], 'content': d['content'], 'time': d['time'], 'type': d['type'],
            'color': d['color'], 'style_id': d['style_id'], 'like_count': len(d['likes']), 'is_liked': viewer in d['likes'], 'is_vip': p['is_vip'],
            'created_at': int(d['created'] * 1000)}


@route('GET', r'/api/v1/title/danmaku/list')
def title_danmaku_list(req):
    title, err = title_arg(req)
    if err:
        return err
    episode = to_int(req.arg('episode'))
    if episode is None:
        return fail('episode is required')
    try:
        lo = float(req.arg('from') or 0)
        hi = float(req.arg('to')) if req.arg('to') not in (None, '') else float('inf')
    except ValueError:
        return fail('from and to are seconds')
    viewer = uid(me(req))
    items = sorted((d for d in store('danmaku') if d['title'] == title and d['episode'] == episode and lo <= d['time'] <= hi),
                   key=lambda d: d['time'])
    return ok({'list': [title_danmaku_dto(d, viewer) for d in items], 'total': len(items)})


@route('POST', r'/api/v1/title/danmaku/send')
def title_danmaku_send(req):
    err = need_login(req)
    if err:
        return err
    title, err = title_arg(req)
    if err:
        return err
    text = str(req.arg('content') or '').strip()
    if not text:
        return fail('danmaku is empty')
    if len(text) > 100:
        return fail('danmaku is longer than 100 characters')
    d = {'id': max([x['id'] for x in store('danmaku') + detail_talk.danmaku()] + [0]) + 1, 'title': title, 'episode': to_int(req.arg('episode'), 0), 'user_id': uid(me(req)),
         'content': text, 'time': float(req.arg('time') or 0), 'type': to_int(req.arg('type'), 1),
         'color': str(req.arg('color') or '#FFFFFF'), 'style_id': to_int(req.arg('style_id'), 1), 'created': now(),
         'likes': set(), 'reports': []}
    store('danmaku').append(d)
    return ok({'id': d['id'], 'content': text, 'status': 1})


@route('POST', r'/api/v1/title/danmaku/delete')
def title_danmaku_delete(req):
    err = need_login(req)
    if err:
        return err
    d = find(store('danmaku'), 'id', req.arg('id'))
    if d is None or d['user_id'] != uid(me(req)):
        return fail('danmaku not found')
    store('danmaku').remove(d)
    return ok(True)


@route('GET', r'/api/v1/title/danmaku/my')
def title_danmaku_my(req):
    err = need_login(req)
    if err:
        return err
    viewer = uid(me(req))
    mine = sorted((d for d in store('danmaku') if d['user_id'] == viewer), key=lambda d: -d['created'])
    body = paged(req, mine, lambda d: {'id': d['id'], 'title': d['title'], 'episode': d['episode'], 'content': d['content'],
                                       'time': d['time'], 'status': 1, 'created_at': d['created']})
    body.pop('page')
    return ok(body)
