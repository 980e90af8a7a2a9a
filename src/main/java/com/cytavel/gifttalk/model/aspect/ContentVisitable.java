package com.cytavel.gifttalk.model.aspect;

/**
 * Content that can be shared.
 */
public interface ContentVisitable {

    String getTitle();

    String getText();

    String getUrl();

    String getImageUrl();
}
