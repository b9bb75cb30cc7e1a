/*
 * Holds an IM error as four mutable properties (a numeric code, a type, a message and a flag),
 * each read and written only through its getter and setter; nothing is validated, so unset ints
 * stay 0 and the message stays null.
 */
package com.jaldavia.core.im;

public class IMErrorBean {
    private int code;
    private boolean flag;
    private String message;
    private int type;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public int getType() {
        return this.type;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }
}
