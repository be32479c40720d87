package com.pelvevo.colorcapture.bean.http;

/**
 * 分享色卡请求: the palette's name, its colours as a JSON array string and its description.
 */
public class ShareColorCardRequest {
    public String name;
    public String color;
    public String content;

    public ShareColorCardRequest(String name, String color, String content) {
        this.name = name;
        this.color = color;
        this.content = content;
    }
}
