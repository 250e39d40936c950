package app.widget;

public final class ItemAdapter {
    /** Receives the HTML of the page an {@link web.AppWebView} has loaded. */
    public interface ItemClickCallback {
        boolean onHtml(String html);
    }
}
