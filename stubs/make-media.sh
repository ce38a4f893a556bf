#!/usr/bin/env bash
# Makes the stand-in server's media if missing (they are small and also committed):
#   stubs/data/media/stream.m3u8 + seg0.ts, seg1.ts  2 s HLS, 160x90, 10 fps, silent AAC audio
#   stubs/data/media/sample.mp4                      the same 2 s as one MP4
#   stubs/data/update/app.apk                        the update APK stand-in: 64 KiB of a byte pattern
# Usage: bash stubs/make-media.sh   (from the project root or anywhere; needs ffmpeg only for media)
set -euo pipefail
data="$(cd "$(dirname "$0")" && pwd)/data"
media="$data/media"
mkdir -p "$media" "$data/update"

if [ ! -f "$data/update/app.apk" ]; then
  # bytes 0..250 repeated, so a resumed (Range) download can be checked byte for byte
  python3 -c 'import sys; sys.stdout.buffer.write(bytes(i % 251 for i in range(65536)))' > "$data/update/app.apk"
fi

if [ ! -f "$media/stream.m3u8" ] || [ ! -f "$media/seg1.ts" ] || [ ! -f "$media/sample.mp4" ]; then
  if ! command -v ffmpeg >/dev/null; then
    if [ "$(id -u)" = 0 ]; then DEBIAN_FRONTEND=noninteractive apt-get install -y -q ffmpeg >/dev/null
    else echo "make-media.sh: ffmpeg is needed (apt-get install -y ffmpeg)" >&2; exit 1; fi
  fi
  src=(-f lavfi -i "testsrc=size=160x90:rate=10:duration=2" -f lavfi -i "anullsrc=r=22050:cl=mono"
       -t 2 -c:v libx264 -profile:v baseline -pix_fmt yuv420p -g 10 -b:v 40k -c:a aac -b:a 16k)
  ffmpeg -y -loglevel error "${src[@]}" -movflags +faststart "$media/sample.mp4"
  ffmpeg -y -loglevel error "${src[@]}" -f hls -hls_time 1 -hls_list_size 0 -hls_playlist_type vod \
    -hls_segment_filename "$media/seg%d.ts" "$media/stream.m3u8"
fi
