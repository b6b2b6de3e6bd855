/*
 * The signed-in driver's id, name, email, mobile and login session id.
 */
package com.zalrivik.onetwoonedrycleanersdriver.Model;

/**
 * The logged-in driver, stored as JSON by APPPreferences.
 */
public class DAOUserInfo {

    /**
     * Every field starts as an empty string, so a new instance's getters return "" rather than
     * null until a setter runs.
     */
    private String userId = "";
    private String username = "";
    private String email = "";
    private String mobile = "";
    /**
     * The login session id; LDProfile sends a value under the same key when logging out.
     */
    private String driver_login_id = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDriver_login_id() {
        return driver_login_id;
    }

    public void setDriver_login_id(String driver_login_id) {
        this.driver_login_id = driver_login_id;
    }
}
