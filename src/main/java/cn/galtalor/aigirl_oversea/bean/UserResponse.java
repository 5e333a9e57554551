/*
 * Login result from GetDataApi.login: a session token together with the user.
 */
package cn.galtalor.aigirl_oversea.bean;

public class UserResponse {
    public String token;
    public UserBean user;
}
