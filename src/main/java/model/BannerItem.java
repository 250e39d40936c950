/*
 * A plain holder with public fields and no logic; any field may be null until someone sets it.
 */
package model;

// 首页轮播图的一项：标题、点击打开的链接、图片地址
public class BannerItem {
    public String title;
    public String url;
    public String imageUrl;
}
