/*
 * Builds one short-video row as a three-entry map and appends it to the adapter reached through
 * holder.parent.outer. The map keys come from AtlasCallback.stringDecrypt, and the work runs as a
 * Runnable.
 */
package app.handlers;

import app.common.LinkHelper;

import com.ning.appstore.AtlasCallback;

import java.util.HashMap;

/**
 * 添加短视频到列表
 */
public final class AddShortVideoTask implements Runnable {
    public final AtlasCallback holder;
    public final String urlStr;
    public final String[] data;

    public AddShortVideoTask(AtlasCallback holder, String urlStr, String[] data) {
        this.holder = holder;
        this.urlStr = urlStr;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            HashMap map = new HashMap<>();
            // The link is a decoded prefix plus urlStr with a decoded substring removed, passed
            // through LinkHelper.buildLink.
            map.put(AtlasCallback.stringDecrypt("0f746d"),
                    LinkHelper.buildLink(AtlasCallback.stringDecrypt("126f7377")
                            + urlStr.replace(AtlasCallback.stringDecrypt("26"), "")));
            // data needs at least two elements; a shorter array throws here, before addData, so no
            // row is added.
            map.put(AtlasCallback.stringDecrypt("0e7e7a66"), data[0]);
            map.put(AtlasCallback.stringDecrypt("0969606c"), data[1]);
            holder.parent.outer.shortVideoAdapter.addData(map);
        } catch (Exception e) {
            // Any failure, including a null urlStr or a null link in the holder chain, is printed
            // and swallowed.
            e.printStackTrace();
        }
    }
}
