/*
 * Body carrying the new nickname; the constructor's username argument becomes the nickname field.
 */
package com.pelvevo.colorcapture.bean.http;

/**
 * 更新昵称的实体类
 */
public class UpdateNicknameRequest {
    public UpdateNicknameRequest(String username){
        this.nickname=username;
    }
    /**
     * 需要更新的昵称
     */
    public String nickname;
}
