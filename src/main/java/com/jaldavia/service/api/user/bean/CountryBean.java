package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * A country of the dialling-code list: its English name and its code.
 */
public class CountryBean implements Serializable {
    private String en;
    private String code;

    public String getEn() {
        return en;
    }

    public String getCode() {
        return code;
    }
}
