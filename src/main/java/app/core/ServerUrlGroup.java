/*
 * Keeps a list of distinct server endpoints, each a url, ip and port triple, together with
 * group-wide secure, port and enabled settings. addUrl creates the list on first use and skips a
 * triple that is already present, using ServerUrl.equals. removeUrl and clearUrls do nothing while
 * the list is still null. getUrls hands out the live list, or null before any addUrl call.
 */
package app.core;

import java.util.ArrayList;

public class ServerUrlGroup {
    /**
     * Null until the first addUrl call, so callers of getUrls must handle null.
     */
    public ArrayList<ServerUrl> urls;
    public boolean secure;
    public int port;
    public boolean enabled = false;

    public void setPort(int port) {
        this.port = port;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ArrayList<ServerUrl> getUrls() {
        return urls;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public int getPort() {
        return port;
    }

    /**
     * An inner, non-static class, so each ServerUrl holds a reference to its enclosing group and
     * is created through one.
     */
    public class ServerUrl{
        public String url;
        public String ip;
        public String port;

        public ServerUrl(String url,String ip,String port){
            this.url = url;
            this.ip = ip;
            this.port = port;
        }

        public String getIp() {
            return ip;
        }

        public String getPort() {
            return port;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // An exact class comparison means an instance of a subclass never equals a ServerUrl.
            if (o == null || ServerUrl.class != o.getClass()) return false;

            ServerUrl serverURL = (ServerUrl) o;

            // Each field is compared null-safely and two nulls count as equal, so ("a", null,
            // "80") equals ("a", null, "80").
            if (url != null ? !url.equals(serverURL.url) : serverURL.url != null) return false;
            if (ip != null ? !ip.equals(serverURL.ip) : serverURL.ip != null) return false;
            return port != null ? port.equals(serverURL.port) : serverURL.port == null;

        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, using 31 as the multiplier and 0 for null,
            // so equal triples always produce equal hashes.
            int result = url != null ? url.hashCode() : 0;
            result = 31 * result + (ip != null ? ip.hashCode() : 0);
            result = 31 * result + (port != null ? port.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ServerURL{" +
                    "url='" + url + '\'' +
                    ", ip='" + ip + '\'' +
                    ", port='" + port + '\'' +
                    '}';
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public void addUrl(String url,String ip,String port){
        if(this.urls == null){
            this.urls = new ArrayList<>();
        }
        ServerUrl serverUrl = new ServerUrl(url,ip,port);
        // contains relies on equals, so the same triple is never stored twice; a fresh copy is
        // added rather than serverUrl itself.
        if(!this.urls.contains(serverUrl)) {
            this.urls.add(new ServerUrl(url, ip, port));
        }

    }

    public void removeUrl(String url,String ip,String port){
        if(urls == null){
            return;
        }
        for(ServerUrl serverURL: urls){
            // Only the first matching entry is removed; break leaves the loop straight after the
            // removal, before the for-each iterator would step over the changed list.
            if(serverURL.getUrl().equals(url) && serverURL.getIp().equals(ip) && serverURL.getPort().equals(port)){
                urls.remove(serverURL);
                break;
            }
        }
    }

    /**
     * The list object itself is kept, so lists returned earlier by getUrls are seen as empty too.
     */
    public void clearUrls(){
        if(this.urls != null){
            this.urls.clear();
        }
    }
}
