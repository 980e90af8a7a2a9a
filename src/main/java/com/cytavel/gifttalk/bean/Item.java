/*
 * Product record filled from the API's JSON by field name. It also serves as shareable content for
 * the share translators.
 */
package com.cytavel.gifttalk.bean;

import com.cytavel.gifttalk.model.aspect.ContentVisitable;

/**
 * A product of the shop. Two items are equal when their ids are.
 */
public class Item implements ContentVisitable {

    private String id;
    private String name;
    private String price;
    private String image_url;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getText() {
        // Example: name Rose with price 59.00 gives "Rose ¥59.00".
        return name + " ¥" + price;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return image_url;
    }

    @Override
    public boolean equals(Object o) {
        // A null id makes equals false. With equal ids, name and price are ignored, so two copies
        // of one product with different prices compare equal.
        return o instanceof Item && id != null && id.equals(((Item) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
