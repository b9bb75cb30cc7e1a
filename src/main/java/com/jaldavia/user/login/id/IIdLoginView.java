package com.jaldavia.user.login.id;

/**
 * View contract of the ID / phone password login page.
 */
public interface IIdLoginView {

    /**
     * The country code picked in the country list.
     */
    void setCountryCode(String code);
}
