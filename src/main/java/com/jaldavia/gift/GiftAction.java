/*
 * Event payloads for the gift module: one carries a custom gift count as text, the other carries
 * no data.
 */
package com.jaldavia.gift;

public class GiftAction {

    public static class OnCustomGiftNumber {
        private String giftNumber;

        public OnCustomGiftNumber(String giftNumber) {
            this.giftNumber = giftNumber;
        }

        public String getGiftNumber() {
            return giftNumber;
        }
    }

    public static class OnGiftViewVisible {
    }
}
