/*
 * A mutable key and url pair, where key starts empty and url starts null; StreamManager indexes
 * these entries by key.
 */
package app.core;

public class StreamEntry {
    public String key;
    public String url;

    public StreamEntry(){
        this.key = "";
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return this.url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
