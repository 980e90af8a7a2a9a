package com.cytavel.gifttalk.bean.search;

/**
 * One channel of a group; its key is the value the group's key filters on.
 */
public class SearchChannel {

    private String key;
    private String name;
    private boolean select;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
