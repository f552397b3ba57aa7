"""Stand-in for the app's backend (not the real server): help and feedback (issue 41).

The FAQ list (HelpFeedbackListDto) from data.json; a user's own feedback tickets (FeedbackRecordDto,
newest first, paged by page and size, the total in the envelope), seeded from data.json and added
to by submit, which needs login and some text. A new ticket waits for a reply (status 0)."""
import time

from common import DATA, fail, ok, page, route, state

from account import login_required

D = DATA['ads']


def tickets():
    def make():
        now = int(time.time())
        out = []
        for i, f in enumerate(D['feedback'], 1):
            replied = bool(f['reply'])
            out.append({'id': i, 'user': f['user'], 'content': f['content'], 'reply': f['reply'], 'replied': replied,
                        'status': 1 if replied else 0, 'created_at': now - f['hours_ago'] * 3600,
                        'replied_at': now - f['replied_hours_ago'] * 3600 if replied else 0})
        return out
    return state('feedback', make)


@route('GET', r'/api/v1/help-feedback/list')
def help_list(req):
    return ok({'list': [{'id': h['id'], 'question': h['question'], 'answer': h['answer']} for h in D['help']]})


@route('GET', r'/api/v1/feedback/list')
def feedback_list(req):
    user, err = login_required(req)
    if err:
        return err
    mine = sorted((t for t in tickets() if t['user'] == user['id']), key=lambda t: -t['id'])
    items, total = page(mine, req)
    return ok([{k: v for k, v in t.items() if k != 'user'} for t in items], total=total)


@route('POST', r'/api/v1/feedback/submit')
def feedback_submit(req):
    user, err = login_required(req)
    if err:
        return err
    content = (req.arg('content') or '').strip()
    if not content:
        return fail('content is required')
    all_tickets = tickets()
    all_tickets.append({'id': len(all_tickets) + 1, 'user': user['id'], 'content': content, 'reply': '',
                        'replied': False, 'status': 0, 'created_at': int(time.time()), 'replied_at': 0})
    print('feedback #%d from user %s: %s' % (len(all_tickets), user['id'], content), flush=True)
    return ok({'_ack': True})
