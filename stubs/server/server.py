"""Stand-in for the booking server the app talks to (its real server can't be had here).

Serves HTTPS on the given loopback address, port 443, dispatches each POST on the envelope's
ApiName/Apiname/APIName (or, for the token call and GETs, on the path) to the handlers in the
api_*.py modules beside it, and computes every reply from its data (data.json) and the request.
A GET for an image (the CDN's hotel, amenity and city pictures, the portal's logo) gets the plain
placeholder.png beside it; the portal's web site is plain http, so port 80 is served too.
Changes (carts, bookings, sent mail...) are kept in memory and written to the state file after
each call, so tests can read them.

    python3 server.py --ip 127.0.0.1 --cert cert.pem --key key.pem --state state.json
"""
import argparse
import glob
import importlib
import json
import os
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
import common  # noqa: E402

for module in sorted(glob.glob(os.path.join(HERE, "api_*.py"))):
    importlib.import_module(os.path.basename(module)[:-3])

LOCK = threading.Lock()
IMAGES = (".png", ".jpg", ".jpeg", ".gif")


class Handler(BaseHTTPRequestHandler):
    state = None
    state_file = None

    def handle_call(self, envelope):
        url = urlsplit(self.path)
        request = common.Request(url.path, parse_qs(url.query), envelope)
        name = (request.envelope.get("ApiName") or request.envelope.get("Apiname")
                or request.envelope.get("APIName") or "")
        handler = common.API.get(name.lower()) if name else common.PATHS.get(url.path.lower())
        if handler is None:
            return self.reply(404, {"Message": "unknown call " + (name or url.path)})
        with LOCK:
            try:
                body = handler(self.state, request)
            except common.Reject as reject:
                return self.reply(reject.status, {"Message": str(reject)})
            with open(self.state_file + ".tmp", "w") as f:
                json.dump(self.state, f, indent=1)
            os.replace(self.state_file + ".tmp", self.state_file)
        self.reply(200, body)

    def reply(self, status, body, kind="application/octet-stream"):
        if isinstance(body, bytes):
            data = body
        else:
            data, kind = json.dumps(body).encode("utf-8"), "application/json; charset=utf-8"
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        text = self.rfile.read(length).decode("utf-8")
        try:
            envelope = json.loads(text) if text else {}
        except ValueError:
            return self.reply(400, {"Message": "body is not JSON"})
        self.handle_call(envelope)

    def do_GET(self):
        if urlsplit(self.path).path.lower().endswith(IMAGES):
            with open(os.path.join(HERE, "placeholder.png"), "rb") as f:
                return self.reply(200, f.read(), "image/png")
        self.handle_call(None)

    def log_message(self, fmt, *args):
        sys.stderr.write("stub: " + fmt % args + "\n")


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--ip", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=443)
    parser.add_argument("--http-port", type=int, default=80)
    parser.add_argument("--cert", required=True)
    parser.add_argument("--key", required=True)
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    parser.add_argument("--state", required=True)
    args = parser.parse_args()
    with open(args.data) as f:
        Handler.state = json.load(f)
    Handler.state_file = args.state
    with open(args.state + ".tmp", "w") as f:
        json.dump(Handler.state, f, indent=1)
    os.replace(args.state + ".tmp", args.state)
    web = ThreadingHTTPServer((args.ip, args.http_port), Handler)
    threading.Thread(target=web.serve_forever, daemon=True).start()
    server = ThreadingHTTPServer((args.ip, args.port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(args.cert, args.key)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print("stub server ready on %s:%d" % (args.ip, args.port), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
