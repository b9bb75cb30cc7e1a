/*
 * Blends a sharp image in texture 0 with a blurred one in texture 1. A circle around
 * u_ExcludeCirclePoint stays sharp, and the image fades to blur over a ring of width u_BlurSize
 * that ends at u_ExcludeCircleRadius.
 */
package project.android.imageprocessing.filter.processing;

public class GaussianSelectiveBlurFilter extends GaussianBlurPositionFilter {

    @Override
    protected String getFragmentShader() {
        // Y is scaled about 0.5 by the aspect ratio so the circle stays round; for example, ratio
        // 2 maps y 0.75 to 1.0. With radius 0.4 and blur size 0.1, a distance of 0.35 gives
        // smoothstep 0.5, an even mix.
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +

                "varying vec2 textureCoordinate;\n" +//传递来的纹理坐标

                //一些初始的配置
                "uniform float u_BlurSize;\n" +//模糊的强度
                "uniform float u_AspectRatio;\n" +//宽高比
                "uniform vec2 u_ExcludeCirclePoint;\n" +//手指落点
                "uniform float u_ExcludeCircleRadius;\n" +//锐利区域半径

                "void main(){\n" +
                "   vec4 sharpImageColor = texture2D(inputImageTexture0, textureCoordinate);\n" +//清晰图片的颜色
                "   vec4 blurredImageColor = texture2D(inputImageTexture1, textureCoordinate);\n" +//模糊图片的颜色

                "   vec2 texCoordAfterAspect = vec2(textureCoordinate.x, textureCoordinate.y * u_AspectRatio + 0.5 - 0.5 * u_AspectRatio);\n" +
                "   float distanceFromCenter = distance(u_ExcludeCirclePoint, texCoordAfterAspect);\n" +//到圆心的距离
                "   gl_FragColor = mix(sharpImageColor, blurredImageColor, smoothstep(u_ExcludeCircleRadius - u_BlurSize, u_ExcludeCircleRadius, distanceFromCenter));\n" +//处于内、外圆之间时 混合
                "}\n";
    }

}
