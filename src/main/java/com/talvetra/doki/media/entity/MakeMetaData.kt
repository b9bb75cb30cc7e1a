package com.talvetra.doki.media.entity

/**
 * The metadata.json of a makeup resource, read with Gson.
 */
class MakeMetaData
