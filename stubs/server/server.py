#!/usr/bin/env python3
"""Stand-in server (stubs/server): answers the app's remote services on 127.0.0.1:80 and :443.

The servers the app calls can't be had here, so this one program answers them all from data.json.
Requests are matched on the URL path and the `cmd` form field (POST body or GET query), never on the
host. Every answer is computed from the request and the data. What clients send (hits, push tokens,
lottery joins, winner data, reports) is kept in memory and shown by GET /_stub/records
(GET /_stub/reset empties it). Python 3 standard library only.
Usage: python3 server.py [--http PORT] [--https PORT] [--background PIDFILE]
(--background returns once the ports listen; stop with kill $(cat PIDFILE). Certificate: see make-cert.sh)
"""
import datetime
import http.server
import json
import math
import os
import re
import ssl
import struct
import sys
import threading
import urllib.parse
import zlib

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    D = json.load(f)
PAGE = D['page_size']
PIC = D['pic_base']
WEB = D['web_base']
LOCK = threading.RLock()
REC = {}


def reset(q=None):
    REC.clear()
    REC.update(hits=[], tokens=[], lottery={}, winners=[], reports=[])
    return {'reset': True}


reset()
BY_ID = {k: {o['id']: o for o in D[k]} for k in ('countries', 'cities', 'districts', 'spots', 'specs',
                                                   'activities', 'ad_plans', 'hot_keywords')}

# the pictures the data names, served as plain PNGs under /pic/<name>.png
PICS = ({'spot_%s_%d' % (o['id'], i) for o in D['spots'] for i in range(1, o.get('pics', 1) + 1)}
        | {'act_%s_%d' % (o['id'], i) for o in D['activities'] for i in range(1, o['pics'] + 1)}
        | {'spec_%s_%d' % (o['id'], i) for o in D['specs'] for i in range(1, len(o.get('sections', o.get('pic_info', []))) + 1)}
        | {'%s_%s' % (k, o['id']) for k, lst in (('spec', 'specs'), ('top', 'top10'), ('country', 'countries'), ('city', 'cities'),
                                                  ('ad', 'country_ads'), ('timer', 'ad_timers'), ('banner', 'banners'), ('hotel', 'hotels'),
                                                  ('service', 'services'), ('news', 'news'), ('anews', 'advanced_news'),
                                                  ('article', 'articles')) for o in D[lst]}
        | {'cat_%s' % c['code'] for c in D['categories']})


# ---------------------------------------------------------------- helpers
def name(o, q, key='name'):
    """The item's name in the request's language: `chs` (Simplified) where the data has it."""
    if q.get('lang') == 'chs' and o.get(key + '_chs'):
        return o[key + '_chs']
    return o.get(key, '')


def num(q, key, default=0.0):
    try:
        return float(q.get(key, default))
    except ValueError:
        return default


def meters(lat1, lon1, lat2, lon2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


def where(q):
    """The request's position, or None when it sends none."""
    if 'lat' in q and 'lon' in q:
        return num(q, 'lat'), num(q, 'lon')
    return None


def dist(s, pos):
    return meters(pos[0], pos[1], s['lat'], s['lon']) if pos else 0


def range_m(q, default=10000):
    r = num(q, 'range', default)
    return r * 1000 if r <= 500 else r      # the app sends metres; small values are taken as km


def paged(items, q, base=1, key='pageNo'):
    """One page of items (PAGE a page, first page number `base`) and whether another follows."""
    try:
        n = max(int(q.get(key, base)) - base, 0)
    except ValueError:
        n = 0
    return items[n * PAGE:(n + 1) * PAGE], len(items) > (n + 1) * PAGE


def pic(n):
    return PIC + n + '.png'


def now():
    return datetime.datetime.now().replace(microsecond=0)


def fmt(t):
    return t.strftime('%Y-%m-%d %H:%M:%S')


def city_of(s):
    return BY_ID['cities'][BY_ID['districts'][s['district']]['city']]


def in_code(s, code):
    """Spot lies in the country, city or district with this id ('' = everywhere)."""
    d = BY_ID['districts'][s['district']]
    return code in ('', None, s['district'], d['city'], BY_ID['cities'][d['city']]['country'])


def has_cat(keys, c_code):
    return not c_code or c_code in keys.split(',')


def spot_json(s, q, pos=None):
    parent = BY_ID['spots'].get(s.get('parent'))
    return {'s_id': s['id'], 's_code': s['code'], 's_chname': name(s, q), 's_subtitle': name(s, q, 'sub'),
            's_latitude': str(s['lat']), 's_longitude': str(s['lon']), 's_keycode': s['key'],
            'isAD': str(s.get('ad', 0)), 'type': s['key'].split(',')[0], 's_range': str(s.get('ad_range', 0)),
            'si_file': 'spot_%s_1' % s['id'], 'pic_url': pic('spot_%s_1' % s['id']),
            's_distance': str(int(round(dist(s, pos)))), 'parent_title': name(parent, q) if parent else ''}


def spots_near(pos, rng, ad=None):
    found = [s for s in D['spots'] if dist(s, pos) <= rng and (ad is None or s.get('ad', 0) == ad)]
    return sorted(found, key=lambda s: dist(s, pos))


def spec_spots(p):
    ids = list(p.get('spots', []))
    for sec in p.get('sections', []):
        ids += sec['spots']
    return [BY_ID['spots'][i] for i in ids]


def spec_dist(p, pos):
    return min([dist(s, pos) for s in spec_spots(p)] or [0])


def spec_json(p, q):
    return {'id': p['id'], 'title': name(p, q, 'title'), 'type': p.get('type', '0'), 'city': p['city'],
            'country': p['country'], 'pic_url': pic('spec_%s' % p['id']), 'description': name(p, q, 'desc')}


def spec_in(p, code, c_code):
    cats = ','.join(s['key'] for s in spec_spots(p))
    return (not code or code == p['country'] or code in p['city'].split(',')) and has_cat(cats, c_code)


def banners(q):
    return [{'id': b['id'], 'banner_title': name(b, q, 'title'), 'link': b['link'], 'pic_url': pic('banner_%s' % b['id'])}
            for b in D['banners']]


def spot_list_answer(items, q, pos=None, base=1):
    page, more = paged(items, q, base)
    info = {'nextPage': more}
    return {'Spot': {'SpotList': [spot_json(s, q, pos) for s in page], 'PageInfo': info},
            'AD_BANNER': banners(q), 'PageInfo': info}


def keyword_of(q):
    kw = q.get('keyword', '').strip()
    hk = BY_ID['hot_keywords'].get(q.get('k_id', ''))
    return [kw] + ([hk['name'], hk.get('name_chs', '')] if hk else [])


def matches(o, words, key='name'):
    names = [o.get(key, ''), o.get(key + '_chs', ''), o.get('en', '')]
    return any(w and w.lower() in n.lower() for w in words for n in names)


# ---------------------------------------------------------------- spot_v2.php
def app_home(q):
    pos = where(q) or D['default_location']
    specs = sorted(D['specs'], key=lambda p: spec_dist(p, pos))[:PAGE]
    countries = sorted(D['countries'], key=lambda c: min(dist(s, pos) for s in D['spots']
                                                            if city_of(s)['country'] == c['id']))
    return {'Top10': [{'id': t['id'], 'style': t['style'], 'content': t['content'], 'title': name(t, q, 'title'),
                       'pic_url': pic('top_%s' % t['id'])} for t in D['top10']],
            'CountryList': [{'co_id': c['id'], 'co_chname': name(c, q), 'co_enname': c['en'],
                             'pic_url': pic('country_%s' % c['id'])} for c in countries],
            'EditorChoice': [{'id': p['id'], 'style': '0', 'content': p['id'], 'title': name(p, q, 'title'),
                              'pic_url': pic('spec_%s' % p['id'])} for p in specs]}


def country_json(c, q):
    return {'co_id': c['id'], 'co_continent': c['continent'], 'co_chname': name(c, q), 'co_enname': c['en'],
            'co_ogname': c['og'], 'co_code': c['code'], 'co_intro': name(c, q, 'intro'), 'serial': c['id']}


def city_json(c, q):
    return {'ci_id': c['id'], 'ci_chname': name(c, q), 'co_id': c['country'], 'a_id': c['area_id'],
            'area': name(c, q, 'area') or 'NONE', 'city': name(c, q), 'pic_url': pic('city_%s' % c['id'])}


def district_json(d, q):
    return {'d_id': d['id'], 'd_chname': name(d, q), 'ci_id': d['city']}


def category_json(c, q):
    return {'c_code': c['code'], 'c_name': name(c, q)}


def country_info(q):
    cid = q.get('countryID', '')
    now_t = now()
    return {'SpecList': [spec_json(p, q) for p in D['specs'] if p['country'] == cid],
            'ADList': [{'id': a['id'], 'title': name(a, q, 'title'), 'url': a['url'], 'pic_url': pic('ad_%s' % a['id'])}
                       for a in D['country_ads'] if a['country'] == cid],
            'CityList': [city_json(c, q) for c in D['cities'] if c['country'] == cid],
            'AD_TIMER': [{'id': t['id'], 'time': fmt(now_t), 'duration': str(t['duration']), 'pic_url': pic('timer_%s' % t['id']),
                         'link': t['link'], 'banner_title': name(t, q, 'title')} for t in D['ad_timers'] if t['country'] == cid]}


def spot_detail(q):
    key = q.get('dataID', '')
    s = next((s for s in D['spots'] if key in (s['id'], s['code'])), None)
    if s is None:
        return {'error': 'no spot ' + key}
    d = BY_ID['districts'][s['district']]
    c = BY_ID['cities'][d['city']]
    addr = name(c, q) + name(d, q) + s['addr']
    out = {'s_id': s['id'], 's_code': s['code'], 's_pcode': (BY_ID['spots'].get(s.get('parent')) or {}).get('code', ''),
           's_scode': ','.join(x['code'] for x in D['spots'] if x.get('parent') == s['id']), 's_keycode': s['key'],
           's_chname': name(s, q), 's_enname': s['en'], 's_ogname': s['name'], 's_country': c['country'],
           's_latitude': str(s['lat']), 's_longitude': str(s['lon']), 's_price': s.get('price', ''),
           's_chadr': addr, 's_enadr': s['en'] + ', ' + c['en'], 's_ogadr': c['name'] + d['name'] + s['addr'],
           's_opentime': s.get('open', ''), 's_special': name(s, q, 'sub'), 's_note': '', 's_transport': s.get('transport', ''),
           's_contents': name(s, q, 'text'), 'isAD': str(s.get('ad', 0))}
    for i in range(5):
        out['s_tel%d' % i] = s['tel'] if i == 0 else ''
        out['s_url%d' % i] = (WEB + 'spot/%s.html' % s['code']) if i == 0 else ''
    out['pic_list'] = [{'si_id': '%s%02d' % (s['id'], i), 'si_file': 'spot_%s_%d' % (s['id'], i),
                        'pic_url': pic('spot_%s_%d' % (s['id'], i)), 'is_front': '1' if i == 1 else '0',
                        'si_copyright': D['copyright'], 'si_name': '%s %d' % (name(s, q), i),
                        'si_contents': name(s, q, 'sub')} for i in range(1, s.get('pics', 1) + 1)]
    pos = (s['lat'], s['lon'])
    out['parent_spot'] = [spot_json(p, q, pos) for p in D['spots'] if p['id'] == s.get('parent')] or None
    out['sub_spot'] = [spot_json(x, q, pos) for x in D['spots'] if x.get('parent') == s['id']] or None
    out['article'] = [{'id': a['id'], 'title': a['title'], 'url': a['url'], 'date_text': a['date']}
                      for a in D['articles'] if a['spot'] == s['code']] or None
    out['AD_BANNER'] = banners(q)
    return out


def spot_list_by_city(q):
    code, c_code = q.get('codeID', ''), q.get('c_code', '')
    return spot_list_answer([s for s in D['spots'] if in_code(s, code) and has_cat(s['key'], c_code)], q)


def dist_and_category(q):
    code = q.get('codeID', '')
    city = BY_ID['cities'].get(code) or BY_ID['cities'].get(BY_ID['districts'].get(code, {}).get('city'))
    return {'DistrictList': [district_json(d, q) for d in D['districts'] if city and d['city'] == city['id']],
            'Category': [category_json(c, q) for c in D['categories']]}


def ad_plan_detail(q):
    a = BY_ID['ad_plans'].get(q.get('adPlanID', ''))
    if a is None:
        return {'error': 'no plan'}
    return {'id': a['id'], 'title': name(a, q, 'title'), 'description': name(a, q, 'desc'),
            'html': '<p>%s</p>' % name(a, q, 'desc'), 'html_url': WEB + 'ad/%s.html' % a['id'],
            'adSpotID': ','.join(a['spots']), 'adSpotID_info': [spot_json(BY_ID['spots'][i], q) for i in a['spots']]}


def spot_nearby(q):
    pos, rng = where(q) or D['default_location'], range_m(q)
    out = spot_list_answer(spots_near(pos, rng, 0), q, pos)['Spot']
    out['AD_BANNER'] = banners(q)
    if q.get('cmd') == 'spotNearby':
        out['AD_SPOT'] = [spot_json(s, q, pos) for s in spots_near(pos, rng, 1)]
    return out


def spot_nearby_all(q):
    pos, rng = where(q) or D['default_location'], range_m(q)
    return {'NearbyAll': [spot_json(s, q, pos) for s in spots_near(pos, rng)]}


def hot_keyword(q):
    return {'HotKeywordList': [{'id': k['id'], 'keyword': name(k, q)} for k in D['hot_keywords']]}


def spot_keyword(q):
    pos, words = where(q), keyword_of(q)
    found = [s for s in D['spots'] if matches(s, words)]
    return spot_list_answer(sorted(found, key=lambda s: dist(s, pos)), q, pos)


def spot_class(q):
    pos, code, c_code = where(q), q.get('codeID', ''), q.get('c_code', '')
    found = [s for s in D['spots'] if in_code(s, code) and has_cat(s['key'], c_code)]
    return spot_list_answer(sorted(found, key=lambda s: dist(s, pos)), q, pos)


def all_cc_list(q):
    pos = where(q) or D['default_location']
    s = min(D['spots'], key=lambda s: dist(s, pos))
    d = BY_ID['districts'][s['district']]
    c = BY_ID['cities'][d['city']]
    co = BY_ID['countries'][c['country']]
    return {'LocalInfo': {'s_id': s['id'], 's_country': co['id'], 's_area': c['area_id'], 's_city': c['id'],
                          's_district': d['id'], 's_latitude': str(s['lat']), 's_longitude': str(s['lon']),
                          's_chname': name(s, q), 's_distance': str(int(dist(s, pos))), 'co_chname': name(co, q),
                          'a_chname': name(c, q, 'area'), 'ci_chname': name(c, q), 'd_chname': name(d, q)},
            'CountryList': [country_json(x, q) for x in D['countries']],
            'CityList': [city_json(x, q) for x in D['cities'] if x['country'] == co['id']],
            'DistrictList': [district_json(x, q) for x in D['districts'] if x['city'] == c['id']],
            'Category': [category_json(x, q) for x in D['categories']]}


def service_list(q):
    return {'ServiceList': [{'id': s['id'], 'title': name(s, q, 'title'), 'url': s['url'], 'image': pic('service_%s' % s['id'])}
                            for s in D['services']]}


# ---------------------------------------------------------------- spec_v2.php / spec.php
def spec_page(items, q):
    page, more = paged(items, q)
    return {'SpecList': [spec_json(p, q) for p in page], 'PageInfo': {'nextPage': more}}


def spec_by_class(q):
    return spec_page([p for p in D['specs'] if spec_in(p, q.get('codeID'), q.get('c_code'))], q)


def spec_nearby(q):
    pos = where(q) or D['default_location']
    near = [p for p in D['specs'] if spec_dist(p, pos) <= D['play_range_m']]
    return spec_page(sorted(near, key=lambda p: spec_dist(p, pos)), q)


def spec_keyword(q):
    words = keyword_of(q)
    return spec_page([p for p in D['specs'] if matches(p, words, 'title')
                      or any(matches(s, words) for s in spec_spots(p))], q)


def spec_index(q):
    return {'Nearest': app_home(q)['EditorChoice']}


def spec_detail(q):
    p = BY_ID['specs'].get(q.get('dataID', ''))
    if p is None:
        return {'error': 'no spec'}
    act = BY_ID['activities'].get(p.get('act', ''))
    out = {'id': p['id'], 'title': name(p, q, 'title'), 'country': p['country'], 'area': '', 'city': p['city'],
           'type': p.get('type', '0'), 'serial': p['id'], 'keyword': name(p, q, 'title'),
           'html': '', 'html_url': WEB + 'spec/%s.html' % p['id'],
           'act_status': act_status(act) if act else 0, 'act_id': act['id'] if act else ''}
    for i in range(1, 6):
        out.update({'desc0%d' % i: '', 'spotsn0%d' % i: '', 'pic0%d' % i: '', 'pic0%d_url' % i: '',
                    'url0%d' % i: '', 'tel0%d' % i: ''})
    out.update(desc01=name(p, q, 'desc'), pic01='spec_%s' % p['id'], pic01_url=pic('spec_%s' % p['id']),
               tel01=p.get('tel', ''), url01=p.get('url', ''))
    if p.get('pic_info'):
        out['pic_info'] = [{'pic_url': pic('spec_%s_%d' % (p['id'], i + 1)), 'contents': name(t, q, 'text')}
                           for i, t in enumerate(p['pic_info'])]
        out['spec_section'] = []
        return out
    out['spotsn01'] = ','.join(p['spots'])
    out['spotsn01_info'] = [spot_json(BY_ID['spots'][i], q) for i in p['spots']]
    out['spec_section'] = [{'id': '%s%02d' % (p['id'], n + 1), 'description': name(sec, q, 'desc'),
                            'spotsn': ','.join(sec['spots']), 'pic': 'spec_%s_%d' % (p['id'], n + 1),
                            'pic_url': pic('spec_%s_%d' % (p['id'], n + 1)), 'url': '', 'tel': '',
                            'spotsn_info': [spot_json(BY_ID['spots'][i], q) for i in sec['spots']]}
                           for n, sec in enumerate(p.get('sections', []))]
    return out


# ---------------------------------------------------------------- hotelscomb.php
def hotels(q):
    pos = where(q) or D['default_location']
    found = sorted([h for h in D['hotels'] if h['country'] == q.get('countryID', h['country'])],
                   key=lambda h: dist(h, pos))
    if q.get('cmd') == 'NearbyHotelsTop':
        page = found[:D['hotel_top']]
    else:
        page = paged(found, q, base=0)[0]
    return {'HotelList': [{'hotelId': h['id'], 'hotelName': name(h, q), 'hotel_url': WEB + 'hotel/%s.html' % h['id'],
                           'pic_url': pic('hotel_%s' % h['id']), 'price': h['price'],
                           'distance': str(int(dist(h, pos)))} for h in page]}


# ---------------------------------------------------------------- action.php (lottery)
def day(offset, end=False):
    t = datetime.datetime.combine(datetime.date.today() + datetime.timedelta(days=offset), datetime.time())
    return t + datetime.timedelta(hours=23, minutes=59, seconds=59) if end else t


def act_status(a):
    t = now()
    return 1 if t < day(a['start']) else 3 if t > day(a['end'], True) else 2


def joins(a):
    """The activity's joins in order; REC['lottery'] keeps them per userID: {userID: {actId: join}}."""
    found = [dict(j, userID=u) for u, acts in REC['lottery'].items() for i, j in acts.items() if i == a['id']]
    return sorted(found, key=lambda j: j['n'])


def user_join(a, user):
    return REC['lottery'].get(user, {}).get(a['id'])


def add_join(a, q, result):
    REC['lottery'].setdefault(q['userID'], {})[a['id']] = {'cmd': q['cmd'], 'tokenID': q.get('tokenID', ''),
                                                         'result': result, 'n': len(joins(a)) + 1}
    return {'Result': result}


def box_won(a, j):
    """A box is drawn when the activity ends: its first max joiners win."""
    return act_status(a) == 3 and j['n'] <= a['max']


def join_status(a, user):
    j = user_join(a, user)
    if j is None:
        return 0
    if a['type'] == '1':
        return 2 if j['result'] == 1 else -1
    if act_status(a) != 3:
        return 1
    return 2 if box_won(a, j) else -1


def winner_id(a, user):
    """The id this user's winner data for the activity is sent under; actDetail gives it before any join."""
    return 'W%s-%s' % (a['id'], user) if user else ''


def used(a):
    return a['used'] + len([j for j in joins(a) if j['result'] == 1 or a['type'] == '2'])


def act_json(a, q):
    return {'actId': a['id'], 'title': name(a, q, 'title'), 'picUrl': pic('act_%s_1' % a['id']),
            'aSTime': fmt(day(a['start'])), 'aETime': fmt(day(a['end'], True)), 'actStatus': act_status(a),
            'type': a['type'], 'actPrize': name(a, q, 'prize')}


def act_detail(q):
    a = BY_ID['activities'].get(q.get('actID', ''))
    if a is None:
        return {'error': 'no activity'}
    user = q.get('userID', '')
    wid = winner_id(a, user)
    out = act_json(a, q)
    out.update(picList=[{'picUrl': pic('act_%s_%d' % (a['id'], i))} for i in range(1, a['pics'] + 1)],
               deadline=fmt(day(a['deadline'], True)), feedback=a['feedback'], maxQuota=str(a['max']),
               showQuota=1, usedQuota=str(used(a)), description=name(a, q, 'desc'), rules=name(a, q, 'rules'),
               joinStatus=join_status(a, user), question=a['question'], answer=a.get('answer', ''),
               url=a.get('url', ''), feedbackStatus=1 if any(w['winnerID'] == wid for w in REC['winners']) else 0,
               systemTime=fmt(now()), winnerID=wid)
    return out


def act_list(q):
    want = {'actSoonList': 1, 'actStartList': 2, 'actEndList': 3}[q['cmd']]
    return {'actList': [act_json(a, q) for a in D['activities'] if act_status(a) == want]}


def user_list(q):
    want = {'joinWinner': [2], 'joinLoser': [-1], 'joinUnknow': [1]}[q['cmd']]
    return {'actList': [act_json(a, q) for a in D['activities'] if join_status(a, q.get('userID', '')) in want]}


def join(q):
    """Result: 1 won (grab) or joined (box); 2 asked again after winning; -1 missed: no prize left or not
    running; -99 not won: a `once` grab after winning another activity, or a second box join; 0 box not drawn."""
    a, user = BY_ID['activities'].get(q.get('actID', '')), q.get('userID', '')
    if a is None or not user:
        return {'Result': -99}
    j, running = user_join(a, user), act_status(a) == 2
    if q['cmd'] == 'joinGrab' and a['type'] == '1':
        if j:
            return {'Result': 2 if j['result'] == 1 else -99}
        if not running or used(a) >= a['max']:
            return {'Result': -1}
        won_before = any(join_status(b, user) == 2 for b in D['activities'] if b is not a)
        return add_join(a, q, -99 if a.get('once') and won_before else 1)
    if q['cmd'] == 'joinBox' and a['type'] == '2':
        if j:
            return {'Result': -99 if running else (2 if box_won(a, j) else 0)}
        if not running:
            return {'Result': -1}
        return add_join(a, q, 1)
    return {'Result': -99}


def winner_data(q):
    """Result "1" saved; "-1" no address, "-2" address without postcode, "-3" bad phone, "-4" no name;
    "0" unknown id, or its user has not won the activity."""
    wid = q.get('winnerID', '')
    a = next((a for a in D['activities'] for j in joins(a) if winner_id(a, j['userID']) == wid
              and join_status(a, j['userID']) == 2), None) if wid else None
    if a is None:
        return {'Result': '0'}
    name_, addr, tel = q.get('winnerName', '').strip(), q.get('winnerAdd', '').strip(), q.get('winnerTel', '').strip()
    if a['feedback'] != '1':
        if not addr:
            return {'Result': '-1'}
        if not re.match(r'^\d{3,6}\D', addr):
            return {'Result': '-2'}
        if not re.match(r'^\+?\d{8,12}$', re.sub(r'[\s()-]', '', tel)):
            return {'Result': '-3'}
    if not name_:
        return {'Result': '-4'}
    REC['winners'] = [w for w in REC['winners'] if w['winnerID'] != wid]
    REC['winners'].append({'winnerID': wid, 'actId': a['id'], 'name': name_, 'address': addr, 'tel': tel,
                           'email': q.get('winnerEmail', '')})
    return {'Result': '1'}


# ---------------------------------------------------------------- hits, tokens, reports, articles, news
def hit(q):
    REC['hits'].append(dict(q))
    return 'OK %d' % len(REC['hits'])


def token(q):
    if not q.get('device_token'):
        return 400, {'error': 'no device_token'}
    REC['tokens'].append(dict(q))
    return {'Result': '1', 'cmd': q['cmd'], 'tokens': len(REC['tokens'])}


def report(q):
    REC['reports'].append(dict(q))
    return page_html('回報 %s' % q.get('title', ''), '已收到您的回報（%s）' % q.get('mid', ''))


def master(q):
    code = q.get('s_code', '')
    found = [a for a in D['articles'] if a['spot'] == code]
    return {'error': False, 'articles': [{'id': a['id'], 'title': a['title'], 'url': a['url'], 'date': a['date'],
                                          'image': pic('article_%s' % a['id'])} for a in found]}


def geoarticle(q):
    pos = (num(q, 's_latitude'), num(q, 's_longitude'))
    near = {s['code'] for s in spots_near(pos, 10000)}
    return {'articles': [{'id': a['id'], 'title': a['title'], 'url': a['url'], 'date': a['date'],
                          'image': pic('article_%s' % a['id'])} for a in D['articles'] if a['spot'] in near]}


def news(q):
    return [{'title': name(n, q, 'title'), 'url': n['url'], 'image': pic('news_%s' % n['id'])} for n in paged(D['news'], q)[0]]


def advanced_news(q):
    page, _ = paged(D['advanced_news'], q)
    return {'articles': [{'id': n['id'], 'title': name(n, q, 'title'), 'url': n['url'],
                          'image': pic('anews_%s' % n['id'])} for n in page]}


# ---------------------------------------------------------------- weather, Google geocode and places
ICON_CODE = {'01': '32', '02': '30', '03': '26', '04': '26', '09': '11', '10': '12', '11': '4', '13': '16', '50': '20'}


def city_weather(c):
    return round(c['temp'] + (int(c['id']) % 7) / 10.0, 1), c['icon']


def weather(q):
    pos = (num(q, 'lat'), num(q, 'lon'))
    s = min(D['spots'], key=lambda s: dist(s, pos))
    c = city_of(s)
    temp, icon = city_weather(c)
    return {'coord': {'lat': pos[0], 'lon': pos[1]}, 'name': c['en'], 'weather': [{'main': icon, 'icon': icon}],
            'main': {'temp': temp}}


def yql(q):
    m = re.search(r"text='([^']*)'", q.get('q', ''))
    text = m.group(1) if m else ''
    c = next((c for c in D['cities'] if text and (text in c['name'] or text in c['en'] or text in name(c, q, 'area'))), None)
    if c is None:
        d = next((d for d in D['districts'] if text and text in d['name']), None)
        c = BY_ID['cities'][d['city']] if d else None
    if c is None:
        return {'query': {'count': 0, 'results': None}}
    temp, icon = city_weather(c)
    return {'query': {'count': 1, 'results': {'channel': {'item': {'condition': {
        'code': ICON_CODE[icon[:2]], 'temp': str(int(temp)), 'text': icon}}}}}}


def place_json(s, detail=False):
    d = BY_ID['districts'][s['district']]
    c = BY_ID['cities'][d['city']]
    types = [D['categories'][int(k) - 1]['type'] for k in s['key'].split(',')]
    addr = c['name'] + d['name'] + s['addr']
    out = {'place_id': s['code'], 'name': s['name'], 'vicinity': addr, 'formatted_address': addr,
           'geometry': {'location': {'lat': s['lat'], 'lng': s['lon']}}, 'types': types, 'icon': pic('cat_%s' % s['key'][0])}
    if detail:
        out.update(formatted_phone_number=s['tel'],
                   url='https://www.google.com/maps/place/' + urllib.parse.quote(s['name']),
                   website=WEB + 'spot/%s.html' % s['code'],
                   address_components=[{'long_name': x, 'short_name': x, 'types': [t]} for x, t in
                                       ((d['name'], 'administrative_area_level_3'), (c['name'], 'administrative_area_level_1'),
                                        (BY_ID['countries'][c['country']]['name'], 'country'))])
    return out


def places_answer(found, q, detail=False):
    page, more = paged(found, q, key='pagetoken')
    out = {'status': 'OK' if page else 'ZERO_RESULTS', 'html_attributions': [],
           'results': [place_json(s, detail) for s in page]}
    if more:
        out['next_page_token'] = str(int(q.get('pagetoken', 1)) + 1)
    return out


def q_location(q):
    try:
        lat, lon = (float(x) for x in q.get('location', q.get('latlng', '')).split(','))
        return lat, lon
    except ValueError:
        return None


def place_search(q):
    kind = q['_path'].split('/')[-2]
    pos = q_location(q)
    if kind == 'textsearch':
        if not q.get('query'):
            return {'status': 'INVALID_REQUEST', 'results': []}
        words = q['query'].split()
        found = [s for s in D['spots'] if matches(s, words) or any(w in s['addr'] for w in words)]
        return places_answer(sorted(found, key=lambda s: dist(s, pos)), q)
    if pos is None:
        return {'status': 'INVALID_REQUEST', 'results': []}
    rng = num(q, 'radius', 50000)
    found = [s for s in spots_near(pos, rng) if matches(s, [q.get('keyword', '')]) or not q.get('keyword')]
    ans = places_answer(found, q)
    if kind == 'radarsearch':
        ans['results'] = [{'place_id': r['place_id'], 'geometry': r['geometry']} for r in ans['results']]
    return ans


def place_details(q):
    s = next((s for s in D['spots'] if s['code'] == q.get('placeid', q.get('place_id'))), None)
    if s is None:
        return {'status': 'NOT_FOUND', 'html_attributions': []}
    return {'status': 'OK', 'html_attributions': [], 'result': place_json(s, True)}


def geocode(q):
    pos = q_location(q)
    if pos:
        found = [min(D['spots'], key=lambda s: dist(s, pos))]
    else:
        found = [s for s in D['spots'] if matches(s, [q.get('address', '')])]
    return places_answer(found, q, True)


# ---------------------------------------------------------------- toolkit version checks
def play_page(q):
    app = D['apps'].get(q.get('id', ''))
    if app is None:
        return 404, page_html('Not found', 'no app ' + q.get('id', ''))
    return page_html(app['title'], '<div itemprop="softwareVersion"> %s </div>'
                                   '<script>{"softwareVersion": "%s"}</script>' % (app['versionName'], app['versionName']))


def version(q):
    app = D['apps'].get(q.get('id', q.get('package', '')))
    if app is None:
        return 404, {'error': 'no app'}
    return {'version': app['versionCode'], 'versionName': app['versionName'],
            'url': 'https://play.google.com/store/apps/details?id=' + q.get('id', q.get('package', ''))}


# ---------------------------------------------------------------- pictures and pages
def png(name_):
    """A small plain PNG whose colour follows from the picture's name."""
    h = zlib.crc32(name_.encode())
    rgb = bytes(((h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff))
    w, hgt = 64, 48

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    raw = b''.join(b'\x00' + rgb * w for _ in range(hgt))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, hgt, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def page_html(title, body):
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head>'
            '<body><h1>%s</h1><p>%s</p></body></html>' % (title, title, body)).encode('utf-8')


def web_page(q):
    path = q['_path']
    m = re.match(r'.*/(spot|spec|ad|hotel)/([^/.]+)\.html$', path)
    if m:
        kind, key = m.groups()
        table = {'spot': [s for s in D['spots'] if s['code'] == key], 'spec': [BY_ID['specs'].get(key)],
                 'ad': [BY_ID['ad_plans'].get(key)], 'hotel': [h for h in D['hotels'] if h['id'] == key]}[kind]
        o = table[0] if table and table[0] else None
        if o is None:
            return 404, page_html('Not found', path)
        return page_html(name(o, q) or name(o, q, 'title'), name(o, q, 'desc') or name(o, q, 'sub'))
    return page_html(q['_host'] + path, ' '.join('%s=%s' % kv for kv in sorted(q.items()) if not kv[0].startswith('_')))


def records(q):
    return REC


HANDLERS = {
    ('/api/spot_v2.php', 'appHome'): app_home, ('/api/spot_v2.php', 'countryInfo'): country_info,
    ('/api/spot_v2.php', 'spotDetail'): spot_detail, ('/api/spot_v2.php', 'spotListByCity'): spot_list_by_city,
    ('/api/spot_v2.php', 'getDistAndCategory'): dist_and_category, ('/api/spot_v2.php', 'adPlanDetail'): ad_plan_detail,
    ('/api/spot_v2.php', 'spotNearby'): spot_nearby, ('/api/spot_v2.php', 'spotNearbySpot'): spot_nearby,
    ('/api/spot_v2.php', 'spotNearbyAll'): spot_nearby_all, ('/api/spot_v2.php', 'getHotKeyword'): hot_keyword,
    ('/api/spot_v2.php', 'spotToSearchKeyword'): spot_keyword, ('/api/spot_v2.php', 'spotClassToSearch'): spot_class,
    ('/api/spot_v2.php', 'getAllCCList'): all_cc_list, ('/api/spot_v2.php', 'serviceList'): service_list,
    ('/api/spec_v2.php', 'specDetail'): spec_detail, ('/api/spec_v2.php', 'specListByCC'): spec_by_class,
    ('/api/spec_v2.php', 'specNearby'): spec_nearby, ('/api/spec_v2.php', 'specToSearchKeyword'): spec_keyword,
    ('/api/spec_v2.php', 'specTopAndLatest'): spec_nearby, ('/api/spec_v2.php', 'specIndex'): spec_index,
    ('/api/spec.php', 'specClassToSearch'): spec_by_class, ('/api/spec_v2.php', 'specClassToSearch'): spec_by_class,
    ('/api/hotelscomb.php', 'NearbyHotelsTop'): hotels, ('/api/hotelscomb.php', 'NearbyHotels'): hotels,
    ('/api/action.php', 'actDetail'): act_detail, ('/api/action.php', 'actStartList'): act_list,
    ('/api/action.php', 'actSoonList'): act_list, ('/api/action.php', 'actEndList'): act_list,
    ('/api/action.php', 'joinGrab'): join, ('/api/action.php', 'joinBox'): join,
    ('/api/action.php', 'joinWinner'): user_list, ('/api/action.php', 'joinLoser'): user_list,
    ('/api/action.php', 'joinUnknow'): user_list, ('/api/action.php', 'sentWinnerData'): winner_data,
    ('/api/hit.php', ''): hit, ('/api/report.php', ''): report,
    ('/API/checkAndroidToken.php', 'addtoken'): token, ('/MOOKTRAVEL/API/checkAndroidToken.php', 'addtoken'): token,
    ('/API/checkAndroidToken.php', 'updateStatus'): token, ('/MOOKTRAVEL/API/checkAndroidToken.php', 'updateStatus'): token,
    ('/get/article', ''): master, ('/get/geoarticle', ''): geoarticle,
    ('/api.article.php', ''): news, ('/article/app_feed', ''): advanced_news, ('/article/app', ''): advanced_news,
    ('/data/2.5/weather', ''): weather, ('/v1/public/yql', ''): yql,
    ('/maps/api/geocode/json', ''): geocode, ('/maps/api/place/details/json', ''): place_details,
    ('/maps/api/place/nearbysearch/json', ''): place_search, ('/maps/api/place/textsearch/json', ''): place_search,
    ('/maps/api/place/radarsearch/json', ''): place_search,
    ('/store/apps/details', ''): play_page, ('/api/version.php', ''): version,
    ('/_stub/records', ''): records, ('/_stub/reset', ''): reset,
}


class Server(http.server.ThreadingHTTPServer):
    request_queue_size = 64

    def handle_error(self, request, address):      # e.g. a client that drops the connection: one line, no trace
        sys.stderr.write('connection error: %s\n' % (sys.exc_info()[1],))


class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def answer(self):
        url = urllib.parse.urlsplit(self.path.encode('latin-1').decode('utf-8', 'replace'))
        q = dict(urllib.parse.parse_qsl(url.query, keep_blank_values=True))
        size = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(size) if size else b''
        if body and 'json' not in (self.headers.get('Content-Type') or ''):
            q.update(urllib.parse.parse_qsl(body.decode('utf-8', 'replace'), keep_blank_values=True))
        q.update(_path=url.path, _host=(self.headers.get('Host') or '').split(':')[0])
        sys.stderr.write('%s %s %s cmd=%s\n' % (self.command, q['_host'], url.path, q.get('cmd', '')))
        fn = HANDLERS.get((url.path, q.get('cmd', ''))) or HANDLERS.get((url.path, ''))
        status, ctype = 200, 'application/json; charset=utf-8'
        if fn is None and url.path.startswith('/pic/'):
            known = url.path.endswith('.png') and url.path[5:-4] in PICS
            status, out, ctype = (200, png(url.path[5:-4]), 'image/png') if known else (404, {'error': 'no picture'}, ctype)
        elif fn is None and 'cmd' in q:
            status, out = 400, {'error': 'unknown cmd ' + q['cmd']}
        else:
            with LOCK:
                out = (fn or web_page)(q)
            if isinstance(out, tuple):
                status, out = out
        if isinstance(out, bytes):
            ctype = ctype if ctype == 'image/png' else 'text/html; charset=utf-8'
        elif isinstance(out, str):
            out, ctype = out.encode('utf-8'), 'text/plain; charset=utf-8'
        else:
            out = json.dumps(out, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(out)

    do_GET = do_POST = do_HEAD = answer

    def log_message(self, *args):
        pass


def bind(port, tls):
    srv = Server(('127.0.0.1', port), Handler)
    if tls:
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(os.path.join(HERE, 'server.crt'), os.path.join(HERE, 'server.key'))
        srv.socket = ctx.wrap_socket(srv.socket, server_side=True, do_handshake_on_connect=False)  # handshake in the request's thread
    return srv


if __name__ == '__main__':
    args = dict(zip(sys.argv[1::2], sys.argv[2::2]))
    servers = [bind(int(args.get('--http', 80)), False), bind(int(args.get('--https', 443)), True)]
    if '--background' in args:      # listening already: go on in a child process, write its pid and return
        pid = os.fork()
        if pid:
            with open(args['--background'], 'w') as f:
                f.write('%d\n' % pid)
            sys.exit(0)
    for srv in servers:
        threading.Thread(target=srv.serve_forever, daemon=True).start()
    sys.stderr.write('stand-in server on 127.0.0.1 ports %s and %s\n' % (args.get('--http', 80), args.get('--https', 443)))
    threading.Event().wait()
