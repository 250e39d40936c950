/*
 * Appends one short-video row to an adapter; mode says which ResponseCallback subtype holder is.
 * Mode 0 means AtlasCallback2 and any other value ShortVideoCallback2. Both branches build the
 * same three-entry map, with keys from that class's decodeString, and add it to
 * owner.outer.shortVideoAdapter.
 */
package app.handlers;

import app.common.LinkHelper;
import app.net.ResponseCallback;

import com.ning.appstore.AtlasCallback2;
import com.ning.appstore.ShortVideoCallback2;

import java.util.HashMap;

/**
 * 添加短视频到列表
 */
public final class VideoAddTask implements Runnable {
    public final int mode;
    public final ResponseCallback holder;
    public final String[] data;
    public final String urlStr;

    /**
     * Arguments arrive as holder, urlStr, data, mode, which differs from the field order; callers
     * must follow this signature.
     */
    public VideoAddTask(ResponseCallback holder, String urlStr, String[] data, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.data = data;
        this.urlStr = urlStr;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The cast sits outside the try, so a holder of the wrong type makes run throw
                // ClassCastException instead of printing it.
                AtlasCallback2 callback = (AtlasCallback2)holder;
                try {
                    HashMap map = new HashMap<>();
                    // The link is a decoded prefix plus urlStr with a decoded substring removed,
                    // passed through LinkHelper.buildLink.
                    map.put(AtlasCallback2.decodeString("0f435a"),
                            LinkHelper.buildLink(AtlasCallback2.decodeString("12584440")
                                    + urlStr.replace(AtlasCallback2.decodeString("26"), "")));
                    // data needs at least two entries; a shorter array throws inside the try, so
                    // it is printed and no row is added.
                    map.put(AtlasCallback2.decodeString("0e494d51"), data[0]);
                    map.put(AtlasCallback2.decodeString("095e575b"), data[1]);
                    callback.owner.outer.shortVideoAdapter.addData(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // As in mode 0, a holder of another type escapes run as a ClassCastException.
                ShortVideoCallback2 callback = (ShortVideoCallback2)holder;
                try {
                    HashMap map = new HashMap<>();
                    map.put(ShortVideoCallback2.decodeString("4a3f26"),
                            LinkHelper.buildLink(ShortVideoCallback2.decodeString("5724383c")
                                    + urlStr.replace(ShortVideoCallback2.decodeString("63"), "")));
                    // The same two-element rule on data applies; a failure here skips addData
                    // below.
                    map.put(ShortVideoCallback2.decodeString("4b35312d"), data[0]);
                    map.put(ShortVideoCallback2.decodeString("4c222b27"), data[1]);
                    callback.owner.outer.shortVideoAdapter.addData(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
