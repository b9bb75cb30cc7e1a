/*
 * Calls into a component that is found by reflection, using class and method names that
 * decodeString computes at each call. shutdown hands ReflectUtils.invoke a class name, a null
 * target and a method name. configure loads a class, calls one method with false and then another
 * with the application context, partner code and country. Any Throwable is caught and logged with
 * its description, so neither method throws to its caller.
 */
package cn.zenbedex.mobrisk.internal;

import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.util.ContextHolder;
import cn.zenbedex.mobrisk.util.Logger;
import cn.zenbedex.mobrisk.util.ReflectUtils;

public class SdkBootstrap {

    // Decodes a hex string with a rolling XOR keyed by the given number
    private static String decodeString(String data, int key) {
        // Each pair of characters becomes one byte: the first character's position in the lookup
        // alphabet gives the high nibble and the second's gives the low nibble. If anything fails,
        // the stack trace is printed and the fallback value is returned instead of an exception.
        try {
            int size = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            // For key 104 the mask is 0x68 ^ 0x50 = 0x38. Every byte after the first is XORed with
            // the previous decoded byte, so one bad byte corrupts all the bytes after it.
            byte mask = (byte) (key ^ 0x50);
            byte temp = (byte) (bytes[0] ^ 0x1d);
            bytes[0] = temp;
            for (int i = 1; i < size; i++) {
                temp = (byte) (temp ^ bytes[i] ^ mask);
                bytes[i] = temp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void shutdown() {
        try {
            ReflectUtils.invoke(
                    decodeString("", 104),
                    null,
                    decodeString("", 23));
        } catch (Throwable e) {
            Logger.error(decodeString("", 22) + e.toString());
        }
    }


    public static void configure(TDRiskOption option) {
        try {
            Class<?> targetClass = Class.forName(decodeString("", 70));
            ReflectUtils.invoke(
                    targetClass,
                    null,
                    decodeString("", 117),
                    false);
            // This runs only after the call above with false has returned without throwing.
            ReflectUtils.invoke(targetClass,
                    null,
                    decodeString("", 17),
                    ContextHolder.getContext(),
                    option.getPartnerCode(),
                    option.getCountry());
        } catch (Throwable e) {
            Logger.error(decodeString("", 50) + e.toString());
        }

    }


}
