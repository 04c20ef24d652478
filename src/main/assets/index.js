/*
 * Served by the test page (MainActivity) in place of the jQuery 1.11.2 file from the CDN:
 * a small subset of the jQuery API that the page uses (ready, selectors, text/html/val,
 * events and $.ajax/$.get/$.post over XMLHttpRequest).
 */
(function (window, document) {
    function Query(nodes) {
        this.length = nodes.length;
        for (var i = 0; i < nodes.length; i++) { this[i] = nodes[i]; }
    }
    Query.prototype.each = function (fn) {
        for (var i = 0; i < this.length; i++) { fn.call(this[i], i, this[i]); }
        return this;
    };
    Query.prototype.on = function (type, handler) {
        return this.each(function () { this.addEventListener(type, handler); });
    };
    Query.prototype.click = function (handler) { return this.on('click', handler); };
    function accessor(prop) {
        return function (value) {
            if (value === undefined) { return this.length ? this[0][prop] : undefined; }
            return this.each(function () { this[prop] = value; });
        };
    }
    Query.prototype.html = accessor('innerHTML');
    Query.prototype.text = accessor('textContent');
    Query.prototype.val = accessor('value');
    Query.prototype.show = function () { return this.each(function () { this.style.display = ''; }); };
    Query.prototype.hide = function () { return this.each(function () { this.style.display = 'none'; }); };

    function $(selector) {
        if (typeof selector === 'function') {
            if (document.readyState !== 'loading') { selector(); } else { document.addEventListener('DOMContentLoaded', selector); }
            return;
        }
        if (typeof selector === 'string') { return new Query(document.querySelectorAll(selector)); }
        return new Query(selector ? [selector] : []);
    }

    function encode(data) {
        if (!data || typeof data === 'string') { return data || null; }
        var parts = [];
        for (var key in data) {
            if (data.hasOwnProperty(key)) { parts.push(encodeURIComponent(key) + '=' + encodeURIComponent(data[key])); }
        }
        return parts.join('&');
    }

    $.ajax = function (options) {
        var type = (options.type || options.method || 'GET').toUpperCase();
        var body = encode(options.data);
        var url = options.url;
        if (type === 'GET' && body) { url += (url.indexOf('?') < 0 ? '?' : '&') + body; body = null; }
        var xhr = new XMLHttpRequest();
        xhr.open(type, url, options.async !== false);
        var headers = options.headers || {};
        for (var name in headers) { if (headers.hasOwnProperty(name)) { xhr.setRequestHeader(name, headers[name]); } }
        if (body) { xhr.setRequestHeader('Content-Type', options.contentType || 'application/x-www-form-urlencoded; charset=UTF-8'); }
        xhr.onreadystatechange = function () {
            if (xhr.readyState !== 4) { return; }
            var ok = xhr.status >= 200 && xhr.status < 300;
            var result = xhr.responseText;
            if (ok && options.dataType === 'json') {
                try { result = JSON.parse(result); } catch (e) { ok = false; }
            }
            if (ok && options.success) { options.success(result, 'success', xhr); }
            if (!ok && options.error) { options.error(xhr, 'error'); }
            if (options.complete) { options.complete(xhr, ok ? 'success' : 'error'); }
        };
        xhr.send(body);
        return xhr;
    };
    $.get = function (url, data, success, dataType) {
        if (typeof data === 'function') { dataType = success; success = data; data = null; }
        return $.ajax({url: url, type: 'GET', data: data, success: success, dataType: dataType});
    };
    $.post = function (url, data, success, dataType) {
        if (typeof data === 'function') { dataType = success; success = data; data = null; }
        return $.ajax({url: url, type: 'POST', data: data, success: success, dataType: dataType});
    };

    window.jQuery = window.$ = $;
})(window, document);
