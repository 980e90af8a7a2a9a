package com.cytavel.gifttalk.bean;

/**
 * The API's answer: {"data": ...}.
 */
public class ApiObject<T> {

    public T data;

    public T getData() {
        return data;
    }
}
