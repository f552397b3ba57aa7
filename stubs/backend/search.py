"""Stand-in for the app's backend (not the real server): search (issue 39).

/api/v1/search, /search/suggest, /search/types, /search/config (hot words) and
/search/hot-rankings answer from data.json's 'videos' and 'shorts' (short dramas are one more
result type, data.json 'search'.'short_type') in the names of the app's search DTOs. The
keywords searched in this run that found something lead the hot words."""
from common import DATA, fail, ok, route, state

SEARCH = DATA['search']
SHORT_TYPE = SEARCH['short_type']


def entries():
    """The catalogue as one list: every video, then every short-drama series."""
    rows = [dict(id=v['id'], title=v['title'], type_id=v['type_id'], type_name=v['type_name'],
                 area=v['area'], year=v['year'], actors=v['actors'], tags=v['tags'],
                 director=v['director'], score=v['score'], hits=v['hits'], likes=0,
                 description=v['description'], remarks=v['remarks'], short=False,
                 pic='/static/img/video-%d.png' % v['id']) for v in DATA['videos']]
    rows += [dict(id=s['id'], title=s['title'], type_id=SHORT_TYPE['type_id'],
                  type_name=SHORT_TYPE['type_name'], area='', year=s['year'], actors=s['actors'],
                  tags=s['tags'], director='', score=None, hits=s['hits'], likes=s['likes'],
                  description=s['description'], remarks='%d episodes' % s['episodes'], short=True,
                  pic='/static/img/short-%d.png' % s['id']) for s in DATA['shorts']['series']]
    return rows


def relevance(entry, word):
    """0 for a title that starts with WORD, 1 for one that holds it, 2 for a match in the other
    fields, None for no match (compared without case)."""
    word = word.lower()
    title = entry['title'].lower()
    if title.startswith(word):
        return 0
    if word in title:
        return 1
    others = entry['actors'] + entry['tags'] + [entry['type_name'], entry['director']]
    return 2 if any(word in o.lower() for o in others) else None


def matches(word, type_id=None):
    found = []
    for e in entries():
        r = relevance(e, word)
        if r is not None and (not type_id or e['type_id'] == type_id):
            found.append((r, -e['hits'], e['id'], e))
    return [f[3] for f in sorted(found, key=lambda f: f[:3])]


def hit(e):
    return {'vod_id': e['id'], 'vod_name': e['title'], 'type_id': e['type_id'],
            'type_name': e['type_name'], 'vod_pic': e['pic'], 'vod_remarks': e['remarks'],
            'vod_year': str(e['year']), 'vod_area': e['area'], 'vod_actor': ','.join(e['actors']),
            'vod_score': e['score'], 'display_score': e['score'], 'vod_blurb': e['description'],
            'is_short_drama': e['short']}


def searched():
    """keyword -> how often it was searched with hits in this run."""
    return state('search_counts', dict)


@route('GET', r'/api/v1/search')
def search(req):
    word = (req.arg('wd') or '').strip()
    page, size = req.int_arg('page', 1), req.int_arg('page_size', 20)
    if not word:
        return fail('please enter a keyword')
    if page < 1 or size <= 0:
        return fail('page and page_size must be positive')
    found = matches(word, req.int_arg('type', 0))
    if found and page == 1:
        searched()[word] = searched().get(word, 0) + 1
    total = len(found)
    pages = max(1, -(-total // size))
    rows = found[(page - 1) * size: page * size]
    return ok({'hits': [hit(e) for e in rows], 'total': total, 'page': page, 'total_pages': pages})


@route('GET', r'/api/v1/search/suggest')
def suggest(req):
    word = (req.arg('wd') or '').strip()
    videos, queries = req.int_arg('limit_videos', 3), req.int_arg('limit_queries', 10)
    if not word:
        return fail('please enter a keyword')
    found = matches(word)
    lower = word.lower()
    words = []
    for text in [e['title'] for e in found] + SEARCH['hot_words'] + \
            [a for e in found for a in e['actors'] + e['tags']]:
        if lower in text.lower() and text not in words:
            words.append(text)
    return ok({'video_hits': [hit(e) for e in found[:max(videos, 0)]],
               'query_suggestions': words[:max(queries, 0)]})


@route('GET', r'/api/v1/search/types')
def types(req):
    seen = {}
    for v in sorted(DATA['videos'], key=lambda v: v['type_id']):
        seen.setdefault(v['type_id'], v['type_name'])
    rows = [{'type_id': k, 'type_name': n} for k, n in seen.items()]
    return ok(rows + [dict(SHORT_TYPE)])


@route('GET', r'/api/v1/search/config')
def config(req):
    """The hot words: this run's searches that found something, most searched first, then data's."""
    counts = searched()
    words = sorted(counts, key=lambda w: -counts[w])
    return ok(words + [w for w in SEARCH['hot_words'] if w not in counts])


def labels(e):
    rows = [{'type': 'genre', 'value': e['tags'][0]}]
    if e['short']:
        rows.append({'type': 'following', 'value': '%d' % e['likes']})
    elif e['score']:
        rows.append({'type': 'score', 'value': '%.1f' % e['score']})
    return rows


@route('GET', r'/api/v1/search/hot-rankings')
def hot_rankings(req):
    cards, per = req.int_arg('card_limit', 0), req.int_arg('item_limit', 0)
    if cards <= 0 or per <= 0:
        return fail('card_limit and item_limit must be positive')
    out = []
    for card in SEARCH['ranking_cards'][:cards]:
        pool = [e for e in entries() if e['short'] == (card.get('kind') == 'shorts')]
        pool.sort(key=lambda e: (-(e[card['sort']] or 0), e['id']))
        items = [{'rank': i + 1, 'vod_id': e['id'], 'vod_name': e['title'], 'vod_pic': e['pic'],
                  'type_name': e['type_name'], 'vod_year': str(e['year']),
                  'vod_actor': ','.join(e['actors']), 'vod_score': e['score'] or 0.0,
                  'hot_value': e['hits'],
                  'cover_badge': e['remarks'], 'summary': e['description'], 'labels': labels(e),
                  'is_short_drama': e['short']} for i, e in enumerate(pool[:per])]
        out.append({k: card[k] for k in ('id', 'title', 'subtitle', 'title_color', 'subtitle_color')}
                   | {'items': items})
    return ok(out)
