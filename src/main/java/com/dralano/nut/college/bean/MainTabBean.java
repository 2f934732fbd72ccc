/*
 * Describes one tab through the CustomTabEntity interface: a title plus one int icon for the
 * selected state and one for the unselected state. The interface methods and the plain getters
 * read the same three fields, so a setter call changes what the tab layout receives the next time
 * it asks.
 */
package com.dralano.nut.college.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class MainTabBean implements CustomTabEntity {
    public int selectedIcon;
    public int unSelectedIcon;
    public String title;

    /**
     * Leaves title null and both icons at 0 until the setters are called.
     */
    public MainTabBean() {
        super();
    }

    public MainTabBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnSelectedIcon(int unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * Lists the title and both icon ints and changes no state.
     */
    @Override
    public String toString() {
        return "MainTabBean{" +
                "title='" + title + '\'' +
                ", selectedIcon=" + selectedIcon +
                ", unSelectedIcon=" + unSelectedIcon +
                '}';
    }
}
