package com.cytavel.gifttalk.bean.search;

import java.util.List;

/**
 * A group of channels; its key is the query parameter the group filters by.
 */
public class SearchChannels {

    private String key;
    private String name;
    private List<SearchChannel> channels;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<SearchChannel> getChannels() {
        return channels;
    }
}
