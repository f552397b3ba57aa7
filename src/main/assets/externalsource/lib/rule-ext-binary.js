// The rule runtime's byte-safe channels: binaryHttp(...) over __nativeBinary.http (request and
// response bodies as text or base64) and binary(op, args) for the host's binary operations
// (zlib.deflate/inflate, aesGcm.encrypt/decrypt, p256.keyPair/sharedSecret), both as promises.
(function (g) {
  var httpCalls = {};
  var opCalls = {};
  g.__hostBinaryHttpDone = g.__bw_settle(httpCalls);
  g.__hostBinaryDone = g.__bw_settle(opCalls);

  g.binaryHttp = function (req) {
    return g.__bw_promise(httpCalls, function (id) {
      g.__nativeBinary.http({ id: id, url: req.url, method: req.method || 'GET', headers: req.headers || {},
        body: req.body == null ? '' : String(req.body), bodyEncoding: req.bodyEncoding || 'text',
        responseEncoding: req.responseEncoding || 'base64', timeout: req.timeout || 0 });
    });
  };

  g.binary = function (op, args) {
    return g.__bw_promise(opCalls, function (id) {
      g.__nativeBinary.binary({ id: id, op: op, args: args || {} });
    }).then(function (json) { return JSON.parse(json); });
  };
})(globalThis);
