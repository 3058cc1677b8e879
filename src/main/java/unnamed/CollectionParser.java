/*
 * Reads a collection XML resource into CollectionEntry objects. parseEntries skips to the first
 * element and requires it to be named collection. It then walks the events beneath it, resolving
 * CollectionAttrs.ATTRS on every nested start tag and keeping elements that carry both a track id
 * and a title resource. Parse and resource errors are logged, and the entries gathered before the
 * error are returned.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class CollectionParser {
  private final Context context;

  /** Parses and returns the {@link CollectionEntry} instances in the given resource. */
  final ArrayList parseEntries(int collectionId, int resourceId) {
    ArrayList entries = new ArrayList();
    try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
      int eventType;
      // Skips the prolog and any text until the first element or the end of the document.
      while ((eventType = parser.next()) != XmlPullParser.START_TAG
          && eventType != XmlPullParser.END_DOCUMENT) {}
      // At the end of the document getName is null, so an empty resource also returns an empty
      // list here.
      if (!"collection".equals(parser.getName())) {
        return entries;
      }
      // The AttributeSet reads through the parser, so each obtainStyledAttributes call sees the
      // attributes of the element that is current at that moment.
      AttributeSet attributeSet = Xml.asAttributeSet(parser);
      // Depth of the collection element. An end tag at this depth or shallower ends the
      // collection, while end tags of nested children are deeper and are passed over.
      int depth = parser.getDepth();
      while (true) {
        int type = parser.next();
        if (type == XmlPullParser.END_DOCUMENT) {
          return entries;
        }
        if (type == XmlPullParser.END_TAG) {
          if (parser.getDepth() <= depth) {
            return entries;
          }
        } else if (type == XmlPullParser.START_TAG) {
          TypedArray attrs = context.obtainStyledAttributes(attributeSet, CollectionAttrs.ATTRS);
          try {
            // Indices follow CollectionAttrs.ATTRS order: 0 key, 1 title resource, 2 track id, 3
            // source URL. A value of -1 marks a missing id or title.
            int trackId = attrs.getInteger(0x2, -1);
            int titleRes = attrs.getResourceId(0x1, -1);
            String sourceUrl = attrs.getString(0x3);
            String key = attrs.getString(0x0);
            // Elements that lack an id or a title resource are skipped without a log.
            if ((trackId != -1) && (titleRes != -1)) {
              entries.add(
                  new CollectionEntry(
                      trackId,
                      key,
                      collectionId,
                      titleRes,
                      sourceUrl));
            }
          } finally {
            // Recycled in finally, so the TypedArray is released even if building or adding the
            // entry throws.
            attrs.recycle();
          }
        }
      }
    } catch (XmlPullParserException | IOException | RuntimeException e) {
      // RuntimeException is caught as well, so a malformed resource is logged rather than thrown
      // to the caller.
      Log.e("SoundPicker", "Could not parse collections", e);
    }
    return entries;
  }

  public CollectionParser(Context context) {
    this.context = context;
  }
}
