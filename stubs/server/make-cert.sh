#!/bin/sh
# Regenerates the stand-in server's certificate (server.crt, server.key) for every host in ./hosts
# and the Java trust store truststore.p12 (password "changeit") that holds it.
set -e
cd "$(dirname "$0")"
SAN=$(awk '$1=="127.0.0.1"{for(i=2;i<=NF;i++) printf "%sDNS:%s", (n++?",":""), $i}' hosts)
openssl req -x509 -newkey rsa:2048 -nodes -days 7300 -subj "/CN=stand-in server" \
  -addext "subjectAltName=$SAN" -keyout server.key -out server.crt
rm -f truststore.p12
keytool -importcert -noprompt -alias stubserver -file server.crt -keystore truststore.p12 \
  -storetype PKCS12 -storepass changeit
