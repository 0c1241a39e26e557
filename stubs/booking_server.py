#!/usr/bin/env python3
"""Stand-in for the app's booking server, which can't be had here: a small working replacement.

It answers the addresses that the app's code names; stubs/hosts points their names at 127.0.0.1.
  /app/get_bustype.php, /travels_app/get_cartypes.php  form field passengers: the buses or cabs
      with at least that many seats (adult), as a JSON array
  /travels_app/menual_cab_type.php  form field cab_type: the cabs of that type
  /travels_app/cab_booking.php, /travels_app/bus_booking.php, /api/bus_booking.php  a booking form:
      stored as one JSON line in the bookings file, with the path and the scheme (http or https)
      that it came by, 200 "booked"; 500 when it can't be stored
  /images/NAME.png  the placeholder pictures in stubs/images that the rows name
Rows come from the data file (stubs/booking_data.json). It listens on 127.0.0.1, port 80 for http
and 443 for https. The https certificate, for the names in stubs/hosts, is made at its first start
in the state folder, beside truststore.p12 (password changeit) for the JVM.

usage: booking_server.py --state DIR --bookings FILE [--data FILE]
"""
import argparse
import json
import os
import ssl
import subprocess
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))

parser = argparse.ArgumentParser()
parser.add_argument("--state", required=True, help="folder for the certificate and trust store")
parser.add_argument("--bookings", required=True, help="file that the bookings are appended to")
parser.add_argument("--data", default=os.path.join(HERE, "booking_data.json"))
args = parser.parse_args()


def rows(kind):
    with open(args.data, encoding="utf-8") as f:
        return json.load(f)[kind]


def seats_at_least(kind):
    def select(form):
        passengers = int(form["passengers"])
        return [row for row in rows(kind) if int(row["adult"]) >= passengers]
    return select


def of_type(form):
    return [row for row in rows("cabs") if row["cab_type"] == form["cab_type"]]


LISTS = {"/app/get_bustype.php": seats_at_least("buses"),
         "/travels_app/get_cartypes.php": seats_at_least("cabs"),
         "/travels_app/menual_cab_type.php": of_type}
BOOKINGS = {"/travels_app/cab_booking.php", "/travels_app/bus_booking.php", "/api/bus_booking.php"}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        form = {key: values[0] for key, values in
                urllib.parse.parse_qs(body, keep_blank_values=True).items()}
        if self.path in LISTS:
            try:
                found = LISTS[self.path](form)
            except (KeyError, ValueError) as e:
                return self.answer(400, "text/plain; charset=utf-8", "bad form field: %s" % e)
            return self.answer(200, "application/json; charset=utf-8", json.dumps(found))
        if self.path in BOOKINGS:
            try:
                with open(args.bookings, "a", encoding="utf-8") as f:
                    scheme = "https" if isinstance(self.connection, ssl.SSLSocket) else "http"
                    f.write(json.dumps(dict(form, path=self.path, scheme=scheme)) + "\n")
            except OSError as e:
                return self.answer(500, "text/plain; charset=utf-8", "booking not stored: %s" % e)
            return self.answer(200, "text/plain; charset=utf-8", "booked")
        self.answer(404, "text/plain; charset=utf-8", "no such page")

    def do_GET(self):
        image = os.path.join(HERE, "images", os.path.basename(self.path))
        if self.path.startswith("/images/") and os.path.isfile(image):
            with open(image, "rb") as f:
                return self.answer(200, "image/png", f.read())
        self.answer(404, "text/plain; charset=utf-8", "no such page")

    def answer(self, status, content_type, body):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def certificate():
    """The self-signed certificate for the server names, made once, and a trust store holding it."""
    cert, key, trust = (os.path.join(args.state, name) for name in ("cert.pem", "key.pem", "truststore.p12"))
    if not os.path.exists(trust):
        with open(os.path.join(HERE, "hosts")) as f:
            names = [name for line in f if not line.startswith("#") for name in line.split()[1:]]
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                        "-subj", "/CN=booking server stand-in",
                        "-addext", "subjectAltName=" + ",".join("DNS:" + name for name in names),
                        "-keyout", key, "-out", cert], check=True, capture_output=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "booking-server", "-file", cert,
                        "-keystore", trust, "-storetype", "PKCS12", "-storepass", "changeit"],
                       check=True, capture_output=True)
    return cert, key


os.makedirs(args.state, exist_ok=True)
cert, key = certificate()
http = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
https = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(cert, key)
https.socket = context.wrap_socket(https.socket, server_side=True)
threading.Thread(target=https.serve_forever, daemon=True).start()
print("booking server on 127.0.0.1:80 (http) and :443 (https)", flush=True)
http.serve_forever()
