/*
 * Carries the SDK settings: a required appid plus an optional version code, version name, uid and
 * model-path map, all fixed once the object is built. Instances come only from Builder, because
 * the constructor is private. needCvCenter decides whether resources must be fetched through
 * CVCenter.
 */
package com.galravan.beauty.model

public class BeautySDKInitConfig private constructor(val appid: String, val userVersionCode: Int?, val userVersionName: String?, val uid: String?, val cvModelPath: Map<String, String>?) {

    /**
     * A null map and an empty map both count as unconfigured, so setCvModelPath(emptyMap()) still
     * makes this return true.
     */
    fun needCvCenter(): Boolean {
        //未配置模型路径时需要通过CV Center加载资源
        return cvModelPath == null || cvModelPath.isEmpty()
    }

    /**
     * Every setter stores its value, including null, and returns the same Builder for chaining.
     * Fields that are never set stay null.
     */
    public class Builder(val appid: String) {

        private var userVersionCode: Int? = null
        private var userVersionName: String? = null
        private var uid: String? = null
        private var cvModelPath: Map<String, String>? = null

        /**
         * 设置模型目录
         * 如果使用SDK内部（新）方式加载资源请勿手动调用该方法
         * @param cvModelPath 模型路径
         * @return Builder
         */
        fun setCvModelPath(cvModelPath: Map<String, String>?): Builder {
            this.cvModelPath = cvModelPath
            return this
        }

        /**
         * 设置UID
         *
         * @param uid uid
         * @return Builder
         */
        fun setUid(uid: String?): Builder {
            this.uid = uid
            return this
        }

        /**
         * 业务客户端版本号，不配置则内部通过PM拿
         *
         * @param userVersionCode 业务客户端 Version code
         * @return Builder
         */
        fun setUserVersionCode(userVersionCode: Int?): Builder {
            this.userVersionCode = userVersionCode
            return this
        }

        /**
         * 业务客户端版本名，不配置则内部通过PM拿
         *
         * @param userVersionName 业务客户端 Version
         * @return Builder
         */
        fun setUserVersionName(userVersionName: String?): Builder {
            this.userVersionName = userVersionName
            return this
        }

        /**
         * Copies the current fields, so later setter calls do not change a config that has already
         * been built.
         */
        fun build(): BeautySDKInitConfig {
            return BeautySDKInitConfig(
                appid,
                userVersionCode,
                userVersionName,
                uid,
                cvModelPath
            )
        }

    }
}
