"""Stand-in for the app's backend (not the real server): ads (issue 41).

The ad config (core/ad/model/AdConfig: enabled, mediaId, mediaKey, slots, positions) is on, with
its units named for the ad SDK stand-ins under stubs/ads-*, which answer every load "no fill", so
no unit can fill. The per-user ad policy (DravoVexDto) follows the Bearer token's account: a guest,
a member, or a VIP (ad free). The detail-page promos (AdPromoListDto) are filtered by position and
by login. The ad events the app batches (AdEventsRequest) are kept for the run and logged as
one line a batch, with the counts summed per type and position."""
import time

from common import DATA, fail, image_url, ok, route, state

import account

D = DATA['ads']
OS_ANDROID = 2


def events():
    return state('ad_events', list)


@route('GET', r'/api/v1/ad/config')
def ad_config(req):
    if req.int_arg('osType', -1) != OS_ANDROID:
        return fail('unsupported osType')
    network = req.arg('network') or ''
    if network != 'taku':
        return fail('unknown ad network: ' + network)
    c = D['config']
    slots = {name: dict(slot, on=True) for name, slot in c['slots'].items()}
    return ok({'enabled': True, 'mediaId': c['mediaId'], 'mediaKey': c['mediaKey'],
               'slots': slots, 'positions': c['positions']})


@route('GET', r'/api/v1/ad/policy')
def ad_policy(req):
    user = req.user
    kind = 'guest' if user is None else ('vip' if account.is_vip(user) else 'member')
    p = D['policy'][kind]
    hidden = p.get('hidden_positions')
    if p.get('ad_free'):       # every position of the config is hidden for an ad-free user
        hidden = sorted(D['config']['positions'])
    return ok({'group_id': p['group_id'], 'ad_free': bool(p.get('ad_free')), 'hidden_positions': hidden})


@route('GET', r'/api/v1/ad/promos')
def ad_promos(req):
    position = req.arg('position') or ''
    if not position:
        return fail('position is required')
    logged_in = req.user is not None
    out = []
    for p in D['promos']:
        if p['position'] != position or (p.get('logged_in_only') and not logged_in):
            continue
        target = req.url(p['page']) if p.get('page') else p['target']
        out.append({'id': p['id'], 'image': image_url(req, p['image']), 'width': p['width'], 'height': p['height'],
                    'action': p['action'], 'target': target, 'weight': p['weight']})
    return ok({'list': out})


@route('POST', r'/api/v1/ad/events')
def ad_events(req):
    body = req.json if isinstance(req.json, dict) else {}
    batch = body.get('events')
    if not isinstance(batch, list):
        return fail('events is required')
    who = req.user['id'] if req.user else 'guest'
    totals = {}
    for e in batch:
        if not isinstance(e, dict) or not e.get('type') or not e.get('position'):
            return fail('each event needs type and position')
        key = (e['type'], e['position'])
        totals[key] = totals.get(key, 0) + int(e.get('count') or 0)
        events().append(dict(e, user=who, at=int(time.time())))
    print('ad events from %s: %s' % (who, ', '.join('%s %s x%d' % (t, p, n) for (t, p), n in sorted(totals.items()))),
          flush=True)
    return ok({'_ack': True})
