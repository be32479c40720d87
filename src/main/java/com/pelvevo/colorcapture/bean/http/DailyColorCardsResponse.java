/*
 * Read-only holder for one palette card: its id, name, colour strings, description and like count,
 * each exposed through a getter and never set by code here.
 */
package com.pelvevo.colorcapture.bean.http;

import java.util.List;

/**
 * One of today's palette cards from the server.
 */
public class DailyColorCardsResponse {
    private String id;
    private String name;
    private List<String> colors;
    private String content;
    private int likes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getColors() {
        return colors;
    }

    public String getContent() {
        return content;
    }

    public int getLikes() {
        return likes;
    }
}
