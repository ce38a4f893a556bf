package media.icy;

import app.codec.CodecState;

import decoder.BufferMetadataDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.Metadata;
import model.MetadataEntry;

import text.TextCase;

/** Decodes ICY stream metadata into its stream title and stream url. */
public final class IcyMetadataParser extends BufferMetadataDecoder {

    /**
     * The key is matched lazily up to ='...'; and DOTALL lets values span line breaks. For
     * example, "StreamTitle='A';StreamUrl='u';" yields title A and url u.
     */
    public static final Pattern metadataPattern = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
  public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
  public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();

  @Override
  public final Metadata decode(CodecState inputBuffer, ByteBuffer buffer) {
      String metadata = null;
      CharsetDecoder charsetDecoder = latin1Decoder;
      try {
          metadata = utf8Decoder.decode(buffer).toString();
      } catch (CharacterCodingException e) {
          // Ignore. We assume metadata uses UTF-8 and fall back to Latin1 if it is not.
      } finally {
          // A failed decode can leave the buffer mid-way. Rewinding and resetting lets the
          // fallback and the raw copy start at position 0.
          utf8Decoder.reset();
          buffer.rewind();
      }
      if (metadata == null) {
          try {
              // ISO-8859-1 maps every byte value, so this fallback decodes any input.
              metadata = charsetDecoder.decode(buffer).toString();
          } catch (CharacterCodingException e) {
              // Ignore. We don't know what the metadata is encoded in so we can't parse it.
          } finally {
              charsetDecoder.reset();
              buffer.rewind();
          }
      }
      // Populate the sample with stream title and stream url if they're included.
      byte[] rawMetadata = new byte[buffer.limit()];
      buffer.get(rawMetadata);
      Metadata result = null;
      String streamUrl = null;
      if (metadata == null) {
         // Undecodable metadata keeps only the raw bytes, with no title or url.
         result = new Metadata(new MetadataEntry[] {new IcyMetadataEntry(rawMetadata, null, null)});

      } else {
          Matcher matcher = metadataPattern.matcher(metadata);
          String streamTitle = null;
          int index = 0;
          while (matcher.find(index)) {
              String name = matcher.group(1);
              String value = matcher.group(2);
              if (name != null) {
                  // Keys compare case-insensitively and unknown keys are ignored. A repeated key
                  // keeps its last value.
                  switch (TextCase.toLowerCase(name)) {
                      case "streamtitle":
                          streamTitle = value;
                          break;
                      case "streamurl":
                          streamUrl = value;
                          break;
                      default:
                          break;
                  }
              }
              // The next search resumes after this match. Text matching no pair leaves title and
              // url null.
              index = matcher.end();
          }
          result = new Metadata(new MetadataEntry[] {new IcyMetadataEntry(rawMetadata, streamTitle, streamUrl)});

      }
      return result;

  }

}
