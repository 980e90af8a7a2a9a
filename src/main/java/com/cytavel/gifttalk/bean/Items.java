/*
 * JSON wrapper for a page of products under the key items.
 */
package com.cytavel.gifttalk.bean;

import java.util.List;

public class Items {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
