#!/bin/sh
# Build and test: installs what is missing, starts the stand-in server, runs the tests, stops it.
set -e
cd "$(dirname "$0")/.."
. scripts/setup.sh
mvn -B test
