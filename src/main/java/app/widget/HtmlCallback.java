/*
 * One method: it takes the whole page as a String and answers with a boolean.
 */
package app.widget;

/** Receives the HTML of the page an {@link web.AppWebView} has loaded. */
public interface HtmlCallback {
    boolean onHtml(String html);
}
