package com.galravan.beauty.filter

/**
 * The whitening and ruddy filter styles.
 */
class BeautyType {
    enum class WHITETYPE {
        WHITE_T1
    }

    enum class RUDDYTYPE {
        RUDDY_T1
    }
}
