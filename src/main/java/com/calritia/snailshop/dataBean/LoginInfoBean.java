/*
 * Groups a login result into a token holder and a user. The user type inherits everything from
 * UserInfoBean and adds a list of shops. No setters exist, so fields stay null unless filled by
 * reflection.
 */
package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.ShopsBean;
import java.util.List;

public class LoginInfoBean {
    private TokenBean token;
    private UserBean user;

    public TokenBean getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Wraps the token string one level deep, so the raw value is read as getToken().getToken();
     * that call fails with a NullPointerException if the outer token is absent.
     */
    public static class TokenBean {
        private String token;

        public String getToken() {
            return token;
        }
    }

    public static class UserBean extends UserInfoBean {
        private List<ShopsBean> shops;

        public List<ShopsBean> getShops() {
            return shops;
        }
    }
}
