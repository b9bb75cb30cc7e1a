package com.dorviria.renderrecorder.xerecorder.record.recorder;

/**
 * 录制器 回调部分
 *
 */
public class MRecorderActions {

    /**
     * 录制开始监听器
     *
     */
    public interface OnRecordStartListener {

    }

    /**
     * 录制终止监听器
     *
     */
    public interface OnRecordStoppedListener {

    }

    /**
     * 录制完成监听器
     *
     */
    public interface OnRecordFinishedListener {

    }

    /**
     * 帧率改变监听器
     *
     */
    public interface OnFpsChangeListener {

    }

    /**
     * 摄像机开启监听器
     *
     */
    public interface OnCameraSetListener {

    }

    /**
     * 预览宽高设置监听器
     *
     */
    public interface OnVideoPreviewSizeSetListener {

    }

    /**
     * 摄像机分辨率改变监听器
     *
     */
    public interface OnCameraResChangedListener {

    }

    /**
     * 播放状态监听器
     *
     */
    public interface OnPlayingStatusListener {

    }

    /**
     * 后处理回调
     *
     */
    public interface OnProcessProgressListener {

    }

    /**
     * 后处理异常回调
     *
     */
    public interface OnProcessErrorListener{
        /**
         *
         * @param source 错误源
         * @param errorCode 错误码
         * @param extend 错误扩展信息
         */
        void onError(int source,int errorCode,String extend);
    }

    /**
     * 拍照动作监听器
     *
     */
    public interface OnTakePhotoListener {

    }

    /**
     * 人脸识别检测结果监听器
     *
     */
    public interface OnFacedetectedListener {

    }

    /**
     * 数据处理监听器
     *
     */
    public interface DataProcessListener {

    }

    /**
     * 特征检测监听器
     *
     */
    public interface OnFeatureDetectedListener {
    }

    /**
     * 编码尺寸改变监听器
     *
     */
    public interface OnEncodeSizeChangeListener {
    }

    /**
     * 空场检测监听器
     *
     */
    public interface OnBarenessCheckListener {

    }

    /**
     * 首帧渲染监听器
     *
     */
    public interface OnFirstFrameRenderedListener {

    }




    /**
     * 音频数据获取监听器
     *
     */
    public interface AudioDataCallback {

    }


    /**
     * 参数改变监听器
     */
    public interface OnParameterChangedListener{

    }


}
