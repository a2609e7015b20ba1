package bbc.mobile.news.v3.ui.opengl;

import android.opengl.GLES20;

/**
 * Small OpenGL ES 2 helpers for the renderers in this package.
 */
public final class GraphicTools {

    private GraphicTools() {
    }

    /**
     * Compiles shader source of the given type (GL_VERTEX_SHADER or GL_FRAGMENT_SHADER) and returns
     * the shader's handle, to be attached to a program.
     */
    public static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
