/*
 * Turns one sniff response into a row. The row is stored twice, in the fragment's list and in the
 * matching SearchActivity page, and the tab label is recomputed from the fragment list's size.
 */
package app.tasks;

import com.google.android.material.tabs.TabLayout;
import com.ning.appstore.SearchActivity;
import com.ning.ddrjk.fragment.SniffResponseCallback;
import com.ning.ddrjk.fragment.SniffWebFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.MimeTypes;

// 嗅探结果（主线程）：按类型把 {地址, 类型, 长度} 加入图片/视频/音频页，并更新标签上的数量
public final class SniffResultTask implements Runnable {
    public final SniffResponseCallback callback;
    public final String[] data;
    public final String url;

    public SniffResultTask(SniffResponseCallback callback, String[] data, String url) {
        this.callback = callback;
        this.data = data;
        this.url = url;
    }

    @Override
    public void run() {
        SniffWebFragment fragment = callback.client.fragment;
        // requireActivity throws when the fragment is detached, and the cast assumes a
        // SearchActivity host.
        SearchActivity activity = (SearchActivity) fragment.requireActivity();
        // 响应没有给出类型时按文件后缀判断
        String type = data[0].isEmpty() ? MimeTypes.getMimeType(url) : data[0];
        HashMap<String, Object> map = new HashMap<>();
        map.put(SniffResponseCallback.stringDecrypt(""), url);
        map.put(SniffResponseCallback.stringDecrypt(""), type);
        map.put(SniffResponseCallback.stringDecrypt(""), data[1]);
        // Matching is by case-sensitive prefix, e.g. video/mp4 goes to tab 2; any other type such
        // as text/html is dropped without touching a list or a tab.
        if (type.startsWith("image/")) {
            fragment.imageList.add(map);
            activity.sniffImageFragment.addData(map);
            setCount(activity, 1, fragment.imageList);
        } else if (type.startsWith("video/")) {
            fragment.videoList.add(map);
            activity.sniffVideoFragment.addData(map);
            setCount(activity, 2, fragment.videoList);
        } else if (type.startsWith("audio/")) {
            fragment.audioList.add(map);
            activity.sniffAudioFragment.addData(map);
            setCount(activity, 3, fragment.audioList);
        }
    }

    /**
     * Tab 0 is never relabelled; the label is a decoded prefix followed by the list size, e.g. the
     * third image shows the prefix and 3.
     */
    private static void setCount(SearchActivity activity, int index, ArrayList<HashMap<String, Object>> list) {
        TabLayout.Tab tab = activity.getBinding().tabs.getTabAt(index);
        // getTabAt returns null for an index past the last tab, in which case the label is
        // skipped.
        if (tab != null) tab.setText(SniffResponseCallback.stringDecrypt("") + list.size());
    }
}
