/*
 * Builds one short-video row as a three-entry map and appends it to the adapter reached through
 * holder.parent.outer. The map keys come from ShortVideoCallback.stringDecrypt, and the work runs
 * as a Runnable.
 */
package app.handlers;

import app.common.LinkHelper;

import com.ning.appstore.ShortVideoCallback;

import java.util.HashMap;

/**
 * 添加短视频到列表
 */
public final class AddVideoTask implements Runnable {
    public final ShortVideoCallback holder;
    public final String urlStr;
    public final String[] data;

    public AddVideoTask(ShortVideoCallback holder, String urlStr, String[] data) {
        this.holder = holder;
        this.urlStr = urlStr;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            HashMap map = new HashMap<>();
            // The link is a decoded prefix plus urlStr with a decoded substring removed, run
            // through LinkHelper.buildLink.
            map.put(ShortVideoCallback.stringDecrypt("383d24"),
                    LinkHelper.buildLink(ShortVideoCallback.stringDecrypt("25263a3e")
                            + urlStr.replace(ShortVideoCallback.stringDecrypt("11"), "")));
            // data needs at least two elements; with fewer, the throw comes before addData and the
            // row is skipped.
            map.put(ShortVideoCallback.stringDecrypt("3937332f"), data[0]);
            map.put(ShortVideoCallback.stringDecrypt("3e202925"), data[1]);
            holder.parent.outer.shortVideoAdapter.addData(map);
        } catch (Exception e) {
            // Any failure, such as a null urlStr or a missing adapter, is only printed, so run
            // never throws.
            e.printStackTrace();
        }
    }
}
