"""Stand-in for the app's backend (not the real server): the program's start.

The service probe (app/session2/OriginProbe.kt) names this service "attapp"; the domain-file
endpoint has no file to give, as the signed domain file is opened natively (ST-04).
The security handshake (app/security/SecurityApi.kt, SecurityHandshake.kt): a challenge, then a
session with sign_policy "enforce". No server_pub is sent, so the app takes sign_key as is and signs
with its UTF-8 bytes (RequestSigningInterceptor.kt); verify_signature checks each signed request
against the session it names and refuses one that doesn't hold with a code the app's
SecuritySessionInterceptor answers by handshaking again and sending the request once more:
4601 signing headers missing, 4602 session unknown, 4603 session expired, 4605 timestamp outside
the window, 4606 signature or body digest doesn't hold, 4609 session issued to another device;
4600 (a nonce used before, a replay) the app takes as is.
Then what the start fetches, from the 'start' section of data.json: the bottom tabs, the detail
and profile layouts, the player config, the rule-mode config, the update check and the notice
popup (with the notice's detail page), and the two agreement pages the consent gate links to."""
import hashlib
import hmac
import json
import os
import time
import uuid
from datetime import datetime

from common import DATA, Raw, fail, find, ok, route, state

SESSION_SECONDS = 3600     # a session's lifetime; server.py --session-seconds sets it
CLOCK_SKEW_SECONDS = 300   # how far a signed request's X-Timestamp may be from this server's time
HANDSHAKE_PATHS = ('/api/v1/security/init', '/api/v1/security/challenge')
SIGN_HEADERS = ('X-Session-Id', 'X-Timestamp', 'X-Nonce', 'X-Sign', 'X-Body-Sha256')
START = DATA['start']


def sessions():
    return state('security_sessions', dict)


@route('GET', r'/api/v1/service/probe')
def service_probe(req):
    return ok({'app': 'attapp'})


@route('GET', r'/api/v1/service/domains')
def service_domains(req):
    return fail('no signed domain file is held by this stand-in')


@route('GET', r'/api/v1/security/challenge')
def security_challenge(req):
    return ok({'challenge': os.urandom(16).hex(), 'challenge_id': uuid.uuid4().hex, 'expires_in': 300})


@route('POST', r'/api/v1/security/init')
def security_init(req):
    body = req.json if isinstance(req.json, dict) else {}
    device = body.get('device_id')
    client_pub = body.get('client_pub')
    # device_id is the device's ANDROID_ID, which is empty where the device has none (Robolectric)
    if device is None or not client_pub:
        return fail('device_id and client_pub are required')
    session_id = uuid.uuid4().hex
    sign_key = hashlib.sha256((session_id + client_pub).encode('utf-8')).hexdigest()
    now = time.time()
    # The app signs with the UTF-8 bytes of sign_key, as no server_pub is given.
    sessions()[session_id] = {'device': device, 'key': sign_key.encode('utf-8'),
                              'expires_at': now + SESSION_SECONDS, 'nonces': {}}
    return ok({'session_id': session_id, 'sign_key': sign_key, 'expires_in': SESSION_SECONDS,
               'server_time': int(now), 'sign_policy': 'enforce'})


def canonical_query(query):
    """The query as the app signs it: pairs sorted by name, then value, still percent-encoded."""
    if not query:
        return ''
    pairs = [(p.split('=', 1) + [''])[:2] for p in query.split('&')]
    return '&'.join('%s=%s' % (k, v) for k, v in sorted(pairs))


def verify_signature(req, query):
    """Checks a signed request (one that carries any signing header) as the app signs it
    (RequestSigningInterceptor.kt). Returns (refusal, note): refusal is None when the signature
    holds or the request is unsigned; note is what the log line says."""
    headers = req.headers
    if req.path in HANDSHAKE_PATHS:
        return None, ''
    if not any(headers.get(h) is not None for h in SIGN_HEADERS):
        return None, 'unsigned'
    missing = [h for h in SIGN_HEADERS if not headers.get(h)]
    if missing:
        return refuse(4601, 'signing headers missing: ' + ', '.join(missing))
    session = sessions().get(headers['X-Session-Id'])
    if session is None:
        return refuse(4602, 'unknown security session')
    now = time.time()
    if now >= session['expires_at']:
        return refuse(4603, 'security session expired')
    device = headers.get('X-Device-Id') or ''
    if device != session['device']:
        return refuse(4609, 'security session issued to another device')
    stamp = headers['X-Timestamp']
    if not stamp.isdigit() or abs(int(stamp) / 1000.0 - now) > CLOCK_SKEW_SECONDS:
        return refuse(4605, 'timestamp outside the window')
    body_hash = hashlib.sha256(req.raw).hexdigest()
    if headers['X-Body-Sha256'] != body_hash:
        return refuse(4606, 'body digest does not hold')
    canonical = '\n'.join([req.method.upper(), req.path, canonical_query(query), body_hash, stamp,
                           headers['X-Nonce'], device, headers['X-Session-Id'], headers.get('X-App-Version') or ''])
    expected = hmac.new(session['key'], canonical.encode('utf-8'), hashlib.sha256).hexdigest()
    if not hmac.compare_digest(expected, headers['X-Sign'].lower()):
        return refuse(4606, 'signature does not hold')
    nonces = session['nonces']
    for nonce in [n for n, seen in nonces.items() if now - seen > 2 * CLOCK_SKEW_SECONDS]:
        del nonces[nonce]
    if headers['X-Nonce'] in nonces:
        return refuse(4600, 'nonce used before')
    nonces[headers['X-Nonce']] = now
    return None, 'signature held'


def refuse(code, msg):
    """The refusal in the envelope, HTTP 200 and JSON, as SecuritySessionInterceptor reads it."""
    return fail(msg, code=code), 'signature refused %d (%s)' % (code, msg)


# ---- helpers -------------------------------------------------------------------------------------
def version_of(value):
    """A version string that changes whenever VALUE (a piece of data.json) changes."""
    return hashlib.sha1(json.dumps(value, sort_keys=True).encode('utf-8')).hexdigest()[:12]


def icon_path(name):
    """An icon as a path on this server; the app prefixes it with its origin."""
    return '/static/img/%s.png' % name


def seconds(stamp):
    return int(datetime.strptime(stamp, '%Y-%m-%d %H:%M:%S').timestamp())


def version_key(text):
    """'1.3.1' -> (1, 3, 1), so versions compare as numbers; a part that is no number counts 0."""
    return tuple(int(p) if p.isdigit() else 0 for p in str(text or '0').strip().split('.'))


# ---- bottom tabs (CalteLixDto) ---------------------------------------------------------------------
STYLE_COLOURS = (('icon_tint_normal', 'icon'), ('icon_tint_selected', 'icon_on'), ('title_color_normal', 'title'),
                 ('title_color_selected', 'title_on'), ('capsule_bg_color', 'capsule'))


def tab_dto(req, item):
    kind = item['kind']
    params = {}
    if kind == 'channel':
        params = {'channel_id': item['channel_id']}
    elif kind == 'activity':
        params = {'activity_id': item['activity_id']}
    elif kind == 'webview':
        params = {'url': req.url(item['page']), 'title': item.get('page_title')}
    tab = {'id': item['id'], 'title': item['title'], 'target_type': kind, 'target_params': params}
    if item.get('tint'):       # one icon that the bar tints with the style's colours
        tab.update(icon_mode='tint', icon_url=icon_path(item['icon']))
    else:                      # an icon a state, light and dark
        icon = item['icon']
        tab.update(icon_mode='remote', icon_normal=icon_path(icon), icon_selected=icon_path(icon + '_on'),
                   icon_normal_dark=icon_path(icon + '_dark'), icon_selected_dark=icon_path(icon + '_on_dark'))
    if item.get('drawer_page'):
        tab['ui_config'] = {'drawer': {'page_id': item['drawer_page']}}
    return tab


@route('GET', r'/api/v1/app/tabs')
def app_tabs(req):
    cfg = START['tabs']
    style = {'bar_style': cfg.get('bar_style', 'classic')}
    for field, name in STYLE_COLOURS:
        pair = cfg.get('colors', {}).get(name)
        if pair:
            style[field], style[field + '_dark'] = pair[0], (pair[1] if len(pair) > 1 else None)
    return ok({'version': cfg['version'], 'tabs': [tab_dto(req, item) for item in cfg['items']], 'style': style,
               'immersive_detail_type_ids': cfg.get('immersive_type_ids', []),
               'theme_accents': cfg.get('accents', []), 'default_theme_accent': cfg.get('default_accent')})


# ---- detail layouts (read as a map by AppUtils.parseLayoutBundle / LayoutBundleMapper) --------------
def detail_layout(layout_id, layout, version):
    tabs = []
    for tab in layout.get('tabs', []):
        out = {'key': tab['key'], 'title': tab.get('title'), 'visible': True}
        if tab['key'] == 'custom':
            out.update(id=tab['id'], target_type=tab['target'],
                       target_params={'h5_path': tab['path']} if tab['target'] == 'h5' else
                       {'doc_id': tab['doc']} if tab['target'] == 'rich_text' else {'url': tab.get('url')})
        tabs.append(out)
    modules = []
    for i, module in enumerate(layout.get('modules', [])):
        props = {k: v for k, v in module.items() if k not in ('type', 'margin_top', 'buttons')}
        if 'buttons' in module:
            props['buttons'] = [{'action': b} for b in module['buttons']]
        out = {'id': '%s-%d' % (module['type'], i), 'type': module['type'], 'visible': True, 'props': props}
        if 'margin_top' in module:
            out['margin_top'] = module['margin_top']
        modules.append(out)
    return {'layout_id': layout_id, 'name': layout.get('name'), 'version': version, 'tabs': tabs, 'modules': modules}


@route('GET', r'/api/v1/app/detail-layouts')
def detail_layouts(req):
    """The layout bundle; {unchanged: true} when the app already holds this version."""
    cfg = START['detail_layouts']
    version = version_of(cfg)
    if (req.arg('version') or '') == version:
        return ok({'version': version, 'unchanged': True})
    number = int(version[:6], 16)
    types = {}
    for video in DATA['videos']:     # the category aliases come from the catalogue's own types
        types.setdefault(video['type_id'], video['type_name'])
    return ok({'version': version, 'unchanged': False, 'global_layout_id': cfg['global'],
               'layouts': {k: detail_layout(k, v, number) for k, v in cfg['layouts'].items()},
               'category_layouts': cfg.get('by_type', {}), 'vod_layouts': cfg.get('by_video', {}),
               'category_aliases': [{'type_id': t, 'names': [n]} for t, n in sorted(types.items())]})


# ---- profile layout (read as a map by e_2.v / ProfileLayoutParser) -----------------------------------
def profile_entry(item):
    out = {'id': item['id'], 'title': item['title'], 'target_type': 'app_page', 'target_id': item['page']}
    if 'subtitle' in item:
        out['subtitle'] = item['subtitle']
    if 'icon' in item:
        out['icon'] = {'mode': 'tint', 'url': icon_path(item['icon'])}
    return out


@route('GET', r'/api/v1/app/profile-layout')
def profile_layout(req):
    cfg = START['profile_layout']
    version = version_of(cfg)
    if (req.arg('version') or '') == version:
        return ok({'version': version, 'unchanged': True})
    modules = []
    for i, module in enumerate(cfg['modules']):
        props = {k: v for k, v in module.items() if k not in ('type', 'items')}
        if 'items' in module:
            items = [profile_entry(item) for item in module['items']]
            if module['type'] == 'history':
                props['grid'] = {'items': items}
            else:
                props['items'] = items
        modules.append({'id': '%s-%d' % (module['type'], i), 'type': module['type'], 'visible': True, 'props': props})
    header = cfg.get('header', {})
    layout = {'modules': modules,
              'nav_bar': {'buttons': [{'id': a, 'action': a} for a in cfg.get('nav_bar', [])]},
              'header': {'show_points': header.get('show_points', True),
                         'bg_image': icon_path(header['bg_image']) if header.get('bg_image') else ''}}
    return ok({'version': version, 'layout': layout})


# ---- player config (PlayerConfigDto) -----------------------------------------------------------------
@route('GET', r'/api/v1/player/config')
def player_config(req):
    mark = START['player'].get('watermark') or {}
    kind = 'text' if mark.get('text') else 'image' if mark.get('image') else None
    watermark = {'enabled': kind is not None, 'type': kind, 'text': mark.get('text'),
                 'image_url': icon_path(mark['image']) if mark.get('image') else None,
                 'opacity': mark.get('opacity'), 'size': mark.get('size'), 'scopes': mark.get('scopes', [])}
    return ok({'watermark': watermark})


# ---- rule-mode config (RuleModeConfigDto) ------------------------------------------------------------
@route('GET', r'/api/v1/rule-mode/config')
def rule_mode_config(req):
    cfg = START['rule_mode']
    rules = sorted(cfg.get('rules', []), key=lambda r: r.get('sort', 0))
    return ok({'mode': cfg['mode'], 'site_source_name': cfg.get('site_name'), 'rules': rules,
               'default_source': cfg.get('default_source'), 'score_source': cfg.get('score_source')})


# ---- update check (AppUpdateCheckRequest -> AppUpdateInfoDto) ----------------------------------------
@route('POST', r'/api/v1/app/check-update')
def check_update(req):
    platform = req.arg('platform') or 'android'
    current = req.arg('version_name')
    if not current:
        return fail('version_name is required')
    releases = sorted((r for r in START['releases'] if r['platform'] == platform), key=lambda r: version_key(r['version']))
    if not releases or version_key(releases[-1]['version']) <= version_key(current):
        return ok({'has_update': False})
    latest = releases[-1]
    # Below the latest release's minimum version the update is forced (2), else it may be put off (1).
    forced = version_key(current) < version_key(latest.get('min_version'))
    return ok({'has_update': True, 'update_mode': 2 if forced else 1, 'version_name': latest['version'],
               'download_url': req.url('/download/%s/%s' % (platform, latest['version'])),
               'update_title': latest.get('title'), 'update_log': latest.get('notes'), 'package_size': latest.get('size')})


@route('GET', r'/download/(?P<platform>[^/]+)/(?P<version>[^/]+)')
def download_page(req):
    """The page the update dialog opens outside the app: names the release, offers no package."""
    release = next((r for r in START['releases'] if r['platform'] == req.params['platform']
                    and r['version'] == req.params['version']), None)
    if release is None:
        return Raw('<h1>No such release</h1>', status=404, content_type='text/html; charset=utf-8')
    return html_page(release.get('title') or release['version'], '<p>%s</p>' % release.get('notes', '').replace('\n', '<br>'))


# ---- notices (NoticePopupDto, NoticeDetailDto) -----------------------------------------------------
def newest_notices(platform):
    return sorted((n for n in START['notices'] if platform in n.get('platforms', [])),
                  key=lambda n: n['created_at'], reverse=True)


@route('GET', r'/api/v1/app/notice/popup')
def notice_popup(req):
    """The newest popup notice for the platform, or no data when there is none."""
    notice = next((n for n in newest_notices(req.arg('platform') or 'android') if n.get('popup')), None)
    if notice is None:
        return ok(None)
    return ok({'id': notice['id'], 'title': notice['title'], 'intro': notice.get('intro'),
               'cover_url': req.url(icon_path(notice['cover'])) if notice.get('cover') else None,
               'content_ver': notice.get('version', 0), 'frequency': notice.get('frequency', 1),
               'has_detail': bool(notice.get('body'))})


@route('GET', r'/api/v1/app/notice/detail')
def notice_detail(req):
    notice = find(START['notices'], 'id', req.arg('id'))
    if notice is None:
        return fail('notice not found')
    return ok({'id': notice['id'], 'title': notice['title'], 'content_html': notice.get('body', ''),
               'created_at': seconds(notice['created_at'])})


# ---- pages served from the origin ---------------------------------------------------------------
def html_page(title, body):
    return Raw('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
               '<title>%s</title></head><body><h1>%s</h1>%s</body></html>' % (title, title, body),
               content_type='text/html; charset=utf-8')


@route('GET', r'/api/v1/(?P<name>user_agreement|privacy_agreement)_view')
def agreement_page(req):
    page = START['pages'][req.params['name']]
    return html_page(page['title'], page['body'])
