/*
 * Maps the integer ids used outside the beauty module to the enum values and constants of the
 * beauty library, so a caller holding an id can find the auto-beauty preset, single adjustment,
 * makeup part, filter or lip texture it names. The maps are built once as file-level vals and
 * reached only through the getters at the end. Map.get returns null for an unknown id, so callers
 * must handle a missing entry.
 */
package com.jaldavia.mobile.room.momo.beauty

import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.galravan.beauty.module.makeup.IMakeupBeautyModule

/**
 * Ids 2001 to 2004 select a whole auto-beauty preset. The thousands digit keeps them apart from
 * the 1xxx, 3xxx, 4xxx and 5xxx ids in the other maps.
 */
private val autoBeautyTypes = mapOf(
    2001 to AutoBeautyType.AUTOBEAUTY_NATURAL,
    2002 to AutoBeautyType.AUTOBEAUTY_CUTE,
    2003 to AutoBeautyType.AUTOBEAUTY_GODDESS,
    2004 to AutoBeautyType.AUTOBEAUTY_PUREWHITE
)

/**
 * Holds 27 entries under ids 1001 to 1006 and 3001 to 3021. For example, 3008 resolves to
 * NOSE_WIDTH.
 */
private val simpleBeautyTypesById = mapOf(
    //美颜
    1001 to SimpleBeautyType.SKIN_SMOOTH,
    1002 to SimpleBeautyType.SKIN_WHITENING,
    1003 to SimpleBeautyType.RUDDY,
    1004 to SimpleBeautyType.BIG_EYE,
    1005 to SimpleBeautyType.THIN_FACE,
    1006 to SimpleBeautyType.SHARPEN,

    //美型
    3001 to SimpleBeautyType.FACE_WIDTH,
    3002 to SimpleBeautyType.JAW_SHAPE,
    3003 to SimpleBeautyType.SHORTEN_FACE,
    3004 to SimpleBeautyType.FOREHEAD,
    3005 to SimpleBeautyType.CHIN_LENGTH,
    3006 to SimpleBeautyType.CHEEKBONE_WIDTH,
    3007 to SimpleBeautyType.JAW_WIDTH,
    3008 to SimpleBeautyType.NOSE_WIDTH,
    3009 to SimpleBeautyType.NOSE_LIFT,
    3010 to SimpleBeautyType.NOSE_SIZE,
    3011 to SimpleBeautyType.NOSE_RIDGE_WIDTH,
    3012 to SimpleBeautyType.NOSE_TIP_SIZE,
    3013 to SimpleBeautyType.EYE_TILT,
    3014 to SimpleBeautyType.EYE_DISTANCE,
    3015 to SimpleBeautyType.EYE_HEIGHT,
    3016 to SimpleBeautyType.LIP_THICKNESS,
    3017 to SimpleBeautyType.MOUTH_SIZE,
    3018 to SimpleBeautyType.NASOLABIAL_FOLDS,


    //美眼
    3019 to SimpleBeautyType.SKIN_SMOOTHING_EYES,
    3020 to SimpleBeautyType.EYE_BRIGHT,

    //美牙
    3021 to SimpleBeautyType.TEETH_WHITE
)

/**
 * Exact inverse of simpleBeautyTypesById, written out by hand. Any id added or changed there must
 * be mirrored here, or a type maps to an id that does not lead back to it.
 */
private val simpleBeautyIdsByType = mapOf(
    SimpleBeautyType.SKIN_SMOOTH to 1001,
    SimpleBeautyType.SKIN_WHITENING to 1002,
    SimpleBeautyType.RUDDY to 1003,
    SimpleBeautyType.BIG_EYE to 1004,
    SimpleBeautyType.THIN_FACE to 1005,
    SimpleBeautyType.SHARPEN to 1006,
    SimpleBeautyType.FACE_WIDTH to 3001,
    SimpleBeautyType.JAW_SHAPE to 3002,
    SimpleBeautyType.SHORTEN_FACE to 3003,
    SimpleBeautyType.FOREHEAD to 3004,
    SimpleBeautyType.CHIN_LENGTH to 3005,
    SimpleBeautyType.CHEEKBONE_WIDTH to 3006,
    SimpleBeautyType.JAW_WIDTH to 3007,
    SimpleBeautyType.NOSE_WIDTH to 3008,
    SimpleBeautyType.NOSE_LIFT to 3009,
    SimpleBeautyType.NOSE_SIZE to 3010,
    SimpleBeautyType.NOSE_RIDGE_WIDTH to 3011,
    SimpleBeautyType.NOSE_TIP_SIZE to 3012,
    SimpleBeautyType.EYE_TILT to 3013,
    SimpleBeautyType.EYE_DISTANCE to 3014,
    SimpleBeautyType.EYE_HEIGHT to 3015,
    SimpleBeautyType.LIP_THICKNESS to 3016,
    SimpleBeautyType.MOUTH_SIZE to 3017,
    SimpleBeautyType.NASOLABIAL_FOLDS to 3018,
    SimpleBeautyType.SKIN_SMOOTHING_EYES to 3019,
    SimpleBeautyType.EYE_BRIGHT to 3020,
    SimpleBeautyType.TEETH_WHITE to 3021
)

/**
 * The explicit Enum<*> value type lets entries from two different enum types share one map and
 * matches the return type of getFilterTypesById.
 */
private val filterTypesById = mapOf<Int, Enum<*>>(
    //美白滤镜
    100202 to BeautyType.WHITETYPE.WHITE_T1,

    //红润滤镜
    100302 to BeautyType.RUDDYTYPE.RUDDY_T1
)

private val makeupTypesById = mapOf(
    4001 to SimpleBeautyType.MAKEUP_LIP,
    4002 to SimpleBeautyType.MAKEUP_BLUSH,
    4003 to SimpleBeautyType.MAKEUP_PUPIL,
    4004 to SimpleBeautyType.MAKEUP_EYESHADOW,
    4005 to SimpleBeautyType.MAKEUP_EYEBOW,
    4006 to SimpleBeautyType.MAKEUP_FACIAL
)

/**
 * Keys here restart at 1, so a texture id means something only in this map.
 */
private val lipTextureTypesById = mapOf(
    1 to IMakeupBeautyModule.LIP_TEXTURE_TYPE_NATURAL,
    2 to IMakeupBeautyModule.LIP_TEXTURE_TYPE_FROG,
    3 to IMakeupBeautyModule.LIP_TEXTURE_TYPE_MIRROR,
    4 to IMakeupBeautyModule.LIP_TEXTURE_TYPE_FLASH
)

/**
 * Both maps use key 5001, so the same id resolves to MAKEUP_STYLE or MAKEUP_LUT depending on which
 * map is consulted.
 */
private val makeupStyleById = mapOf(5001 to SimpleBeautyType.MAKEUP_STYLE)
private val makeupLutById = mapOf(5001 to SimpleBeautyType.MAKEUP_LUT)

/**
 * Each getter returns the stored map itself, typed as a read-only Map.
 */
fun getFilterTypesById(): Map<Int, Enum<*>> = filterTypesById
fun getSimpleBeautyTypesById(): Map<Int, SimpleBeautyType> = simpleBeautyTypesById
fun getSimpleBeautyIdsByType(): Map<SimpleBeautyType, Int> = simpleBeautyIdsByType
fun getLipTextureTypesById(): Map<Int, Int> = lipTextureTypesById
fun getMakeupTypesById(): Map<Int, SimpleBeautyType> = makeupTypesById
fun getAutoBeautyTypesById(): Map<Int, AutoBeautyType> = autoBeautyTypes
