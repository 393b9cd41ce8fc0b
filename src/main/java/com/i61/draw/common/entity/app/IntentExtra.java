/*
 * Bundles the values carried into a navigation: two boolean mode flags, the page to open after
 * login, a source tag and a phone number. It is Serializable, so the whole object can be stored as
 * a single serializable value.
 */
package com.i61.draw.common.entity.app;

import java.io.Serializable;

/**
 * 需要跳转的参数
 */
public class IntentExtra implements Serializable{
    private boolean isAddAccount;
    private boolean isResetPhone;
    private String loginSuccessOpenH5Url;
    private String source;
    private String telphone;

    /**
     * The getter for isAddAccount is named getAddAccount, while the reset flag uses isResetPhone;
     * both flags start false.
     */
    public boolean getAddAccount() {
        return isAddAccount;
    }

    public String getLoginSuccessOpenH5Url() {
        return loginSuccessOpenH5Url;
    }

    public String getSource() {
        return source;
    }

    public String getTelphone() {
        return telphone;
    }

    public boolean isResetPhone() {
        return isResetPhone;
    }

    public void setAddAccount(boolean addAccount) {
        isAddAccount = addAccount;
    }

    public void setLoginSuccessOpenH5Url(String loginSuccessOpenH5Url) {
        this.loginSuccessOpenH5Url = loginSuccessOpenH5Url;
    }

    public void setResetPhone(boolean resetPhone) {
        isResetPhone = resetPhone;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
