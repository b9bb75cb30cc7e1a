/*
 * Holds two lists of strings, amounts and numberPeoples, as a Serializable bean with plain getters
 * and setters. Both lists are stored and returned by reference and stay null until they are set.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;
import java.util.List;

public class TurntableConfig implements Serializable {
    private List<String> amounts;
    private List<String> numberPeoples;

    public List<String> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<String> amounts) {
        this.amounts = amounts;
    }

    public List<String> getNumberPeoples() {
        return numberPeoples;
    }

    public void setNumberPeoples(List<String> numberPeoples) {
        this.numberPeoples = numberPeoples;
    }
}
