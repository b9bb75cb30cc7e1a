package com.dorviria.gl.filter;

/**
 * Copies a texture to the current framebuffer unchanged. Its program is built on the first draw
 * when create() was not called.
 */
public class LazyFilter extends BaseFilter {

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "}\n";
    }

    @Override
    public void draw(int textureId) {
        if (program == 0) {
            create();
        }
        super.draw(textureId);
    }
}
