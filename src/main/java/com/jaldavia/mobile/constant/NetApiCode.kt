/*
 * Two nested classes whose companion objects are empty and declare no constants.
 */
package com.jaldavia.mobile.constant

class NetApiCode {
    class FamilyOperation(){
        companion object{
        }
    }

    class ListPage {
        companion object {
        }
    }
}
