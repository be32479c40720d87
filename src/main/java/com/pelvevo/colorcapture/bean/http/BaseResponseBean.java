/*
 * Generic envelope for server replies: meta holds a status code and message, data holds the typed
 * payload and pagination holds a count. isSuccess reads only meta's code.
 */
package com.pelvevo.colorcapture.bean.http;

public class BaseResponseBean<T> {

    /**
     * The only code isSuccess accepts; any other, such as 0 or 401, reads as failure.
     */
    public final static int SUCCESS = 200;

    /**
     * Starts as an empty MetaBean with code 0, so isSuccess returns false until a code of 200 is
     * stored.
     */
    public MetaBean meta = new MetaBean();
    public T data;
    public int pagination;

    public T getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public int getPagination() {
        return pagination;
    }

    /**
     * Compares against SUCCESS only and does not look at data, so a reply with code 200 and null
     * data still counts as success.
     */
    public boolean isSuccess() {
        return getMeta().getCode() == SUCCESS;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public void setPagination(int pagination) {
        this.pagination = pagination;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{" +
                "meta=" + meta +
                ", data=" + data +
                ", pagination=" + pagination +
                '}';
    }

    /**
     * Status part of the envelope; its toString quotes the message but not the code.
     */
    public static class MetaBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "MetaBean{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
