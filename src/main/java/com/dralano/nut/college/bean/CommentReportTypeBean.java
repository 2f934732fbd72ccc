/*
 * One selectable report reason: a name plus an is_checked int, both stored as given.
 */
package com.dralano.nut.college.bean;

public class CommentReportTypeBean {

    public String name;
    public int is_checked;

    public CommentReportTypeBean(String name, int is_checked) {
        this.name = name;
        this.is_checked = is_checked;
    }

    /**
     * Gives the same result as calling the constructor.
     */
    public static CommentReportTypeBean Build(String name, int is_checked){
        return new CommentReportTypeBean(name, is_checked);
    }

    public int getIs_checked() {
        return is_checked;
    }

    public String getName() {
        return name;
    }

    /**
     * Any int is stored; nothing here restricts it to checked or unchecked values.
     */
    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public void setName(String name) {
        this.name = name;
    }
}
