// The rule runtime's script side: defineRule(spec) makes a rule script's spec the host object
// (__host) that the app calls (meta, search, detail, resolve), and http(...) gives rule scripts
// the app's text HTTP channel (__native.http) as promises.
(function (g) {
  var pending = {};
  var sequence = 0;

  // Answers of the host's asynchronous calls come back through __bw_deliver as (id, ok, text, error).
  g.__bw_promise = function (table, send) {
    return new Promise(function (resolve, reject) {
      var id = 'r' + (++sequence);
      table[id] = { resolve: resolve, reject: reject };
      try { send(id); } catch (e) { delete table[id]; reject(e); }
    });
  };
  g.__bw_settle = function (table) {
    return function (id, ok, text, error) {
      var call = table[id];
      if (!call) return;
      delete table[id];
      if (ok) call.resolve(text); else call.reject(new Error(error || 'request failed'));
    };
  };
  g.__hostHttpDone = g.__bw_settle(pending);

  // http({url, method, headers, body, timeout}) or http(url): the response body as text.
  function http(req) {
    if (typeof req === 'string') req = { url: req };
    return g.__bw_promise(pending, function (id) {
      g.__native.http({ id: id, url: req.url, method: req.method || 'GET', headers: req.headers || {},
        body: req.body == null ? '' : String(req.body), timeout: req.timeout || 0 });
    });
  }
  http.get = function (url, headers) { return http({ url: url, headers: headers }); };
  http.post = function (url, body, headers) { return http({ url: url, method: 'POST', body: body, headers: headers }); };
  http.json = function (req) { return http(req).then(function (text) { return JSON.parse(text); }); };
  g.http = http;
  g.log = function (message) { g.__native.log({ level: 'rule', message: message }); };

  function text(v) { return v == null ? '' : String(v); }
  function number(v) { return v == null || v === '' || isNaN(Number(v)) ? null : Number(v); }

  function searchItem(i) {
    return { title: text(i.title), href: text(i.href), pic: text(i.pic), text: text(i.text), text2: text(i.text2),
      score: number(i.score), hits: number(i.hits), year: text(i.year), category: text(i.category),
      area: text(i.area), actor: text(i.actor), description: text(i.description) };
  }

  function detail(d) {
    return { description: text(d.description), vodType: text(d.vodType), category: text(d.category),
      score: number(d.score), hits: number(d.hits),
      routes: (d.routes || []).map(function (r) {
        return { name: text(r.name), episodes: (r.episodes || []).map(function (e) {
          return { title: text(e.title), url: text(e.url) };
        }) };
      }) };
  }

  g.defineRule = function (spec) {
    if (!spec || typeof spec.id !== 'string' || spec.id === '') throw new Error('defineRule: id is required');
    var parsers = spec.parsers || [];
    g.__host = {
      isLoaded: function () { return true; },
      hasSearch: function () { return typeof spec.search === 'function'; },
      meta: function () {
        return JSON.stringify({ id: spec.id, name: text(spec.name || spec.id), baseUrl: text(spec.baseUrl),
          kind: text(spec.kind), participateInMainSearch: spec.participateInMainSearch === true,
          parserCount: parsers.length, hasDetailRequest: spec.detailRequest != null });
      },
      search: function (keyword, page, category) {
        return Promise.resolve(spec.search(keyword, page, category)).then(function (items) {
          return JSON.stringify((items || []).map(searchItem));
        });
      },
      detail: function (id) {
        if (typeof spec.detail !== 'function') throw new Error('rule has no detail');
        return Promise.resolve(spec.detail(id)).then(function (d) { return JSON.stringify(detail(d || {})); });
      },
      // The first parser whose match(url) holds resolves the url; with none it plays as it is.
      resolve: function (url) {
        var parser = null;
        for (var i = 0; i < parsers.length && !parser; i++) if (parsers[i].match(url)) parser = parsers[i];
        var done = parser ? Promise.resolve(parser.resolve(url)) : Promise.resolve({ url: url });
        return done.then(function (r) {
          if (!r || !r.url) throw new Error('no play url for ' + url);
          return JSON.stringify({ url: text(r.url), headers: r.headers || {}, parserName: parser ? text(parser.name) : '' });
        });
      }
    };
  };
})(globalThis);
