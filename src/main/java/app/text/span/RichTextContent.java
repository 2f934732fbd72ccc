/*
 * Plain data holder for a string and the LinkSpan ranges that mark topic and user links inside it.
 * Each LinkSpan records start and end offsets, a LinkType, and either display text or a url with a
 * title, depending on the constructor used. The public fields and the accessors reach the same
 * values.
 */
package app.text.span;

import com.dralano.nut.college.widget.expandabletextview.LinkType;

import java.util.List;

public class RichTextContent {

    /**
     * Null until setText is called; getLinks likewise returns null before setLinks.
     */
    public String text;

    public List<LinkSpan> links;

    public String getText() {
        return text;
    }

    public List<LinkSpan> getLinks() {
        return links;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLinks(List<LinkSpan> links) {
        // Stores the caller's list reference, so later changes to that list show through getLinks.
        this.links = links;
    }

    /**
     * 话题和用户链接实体类
     */
    public static class LinkSpan {

        //start 为话题和用户链接前文字的长度
        public int start;

        //end 为添加链接后的话题和用户链接前文字的总长度
        public int end;

        /**
         * 话题 和 用户的内容，含 #
         */
        public String text;

        /**
         * 链接类型
         */
        public LinkType type;

        // 话题 和 用户的标识。。传给接口使用，可以使用 name ，也可以使用 id 等等。。
        public String url;

        /**
         * 话题 和 用户的自定义内容跳转页面的标题,
         */
        public String title;

        /**
         * Leaves url and title null, so getUrl and getTitle return null for spans built this way.
         */
        public LinkSpan(int start, int end, String text, LinkType type) {
            this.start = start;
            this.end = end;
            this.text = text;
            this.type = type;
        }

        /**
         * Leaves text null, so getText returns null unless setText is called later.
         */
        public LinkSpan(int start, int end, String url, String title, LinkType type) {
            this.start = start;
            this.end = end;
            this.url = url;
            this.title = title;
            this.type = type;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public LinkType getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setType(LinkType type) {
            this.type = type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
