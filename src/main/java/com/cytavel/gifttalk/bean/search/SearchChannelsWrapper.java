/*
 * JSON wrapper holding the channel groups under the key search_channels.
 */
package com.cytavel.gifttalk.bean.search;

import java.util.List;

public class SearchChannelsWrapper {

    private List<SearchChannels> search_channels;

    public List<SearchChannels> getSearchChannels() {
        return search_channels;
    }
}
