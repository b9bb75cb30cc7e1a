/*
 * Declares initialize, a single setup call that takes nothing and returns nothing.
 */
package cn.zenbedex.android.systeminfo;

public interface Initializable {
    void initialize();
}
