/*
 * Plays a frame animation from a square texture atlas on a transparent GL surface.
 * onSurfaceCreated allocates the index buffer, loads the atlas asset into texture unit 0 and links
 * the textured shader program; onSurfaceChanged fills the vertex buffer with a centred square and
 * builds the combined projection-view matrix. Each onDrawFrame asks the shared ticker for the
 * current atlas region, rewrites the texture coordinates from it and draws the square.
 * startAnimation and cancelAnimation move the ticker to its first or last frame, and a set
 * listener is told once when the ticker runs past the end.
 */
package bbc.mobile.news.v3.ui.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.ui.graphics.AtlasMeta;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLAnimationRenderer implements TransparentGLTextureView.TransparentRenderer {
    /**
     * Combined by onSurfaceChanged into mvpMatrix, which every frame passes to the shader's
     * uMVPMatrix uniform.
     */
    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private final TextureAtlasAnimationTicker ticker;
    private final String atlasFileName;
    /**
     * Width and height of the square atlas in pixels; region pixel edges are divided by it to get
     * texture coordinates between 0 and 1.
     */
    private final float atlasSize;
    /**
     * Set by startAnimation and cleared only when the finished animation is reported to a
     * listener; while false, onDrawFrame draws nothing.
     */
    private boolean animating;
    private OnAnimationCompleteListener listener;
    private FloatBuffer vertexBuffer;
    private FloatBuffer uvBuffer;
    private ShortBuffer drawListBuffer;
    private static float[] uvs;
    private static short[] drawOrder;
    private int program;

    public GLAnimationRenderer(AtlasMeta atlasMeta) {
        this.atlasFileName = atlasMeta.getFileName();
        this.atlasSize = atlasMeta.getSize();
        this.ticker = new TextureAtlasAnimationTicker(atlasMeta);
    }

    private void setupTexture() {
        // One corner per vertex, in the same order as the vertices built in onSurfaceChanged:
        // left-top, left-bottom, right-bottom, right-top. Each frame overwrites these with the
        // current region.
        uvs = new float[]{0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F};
        // Direct buffer in native byte order so GL can read it, at 4 bytes per float.
        ByteBuffer bb = ByteBuffer.allocateDirect(uvs.length * 4);
        bb.order(ByteOrder.nativeOrder());
        this.uvBuffer = bb.asFloatBuffer();
        this.uvBuffer.put(uvs);
        this.uvBuffer.position(0);
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        try {
            // A missing asset or any other exception here is printed and swallowed, leaving the
            // generated texture without image data.
            InputStream atlasStream = ContextManager.getContext().getAssets().open("textures/" + this.atlasFileName);
            Bitmap inputBitmap = BitmapFactory.decodeStream(atlasStream);
            atlasStream.close();
            // Texture unit 0 matches the value render sets on the s_texture sampler.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // The bitmap's pixels are copied into the bound texture, so the bitmap can be recycled
            // straight after.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, inputBitmap, 0);
            inputBitmap.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void render(float[] mvpMatrix1) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // These attribute and uniform names must match those in the program stored in this.program
        // by onSurfaceCreated.
        int mPositionHandle = GLES20.glGetAttribLocation(this.program, "vPosition");
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Three floats per vertex, x, y and z, from the buffer filled in onSurfaceChanged.
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        int texCoordHandle = GLES20.glGetAttribLocation(this.program, "a_texCoord");
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, this.uvBuffer);
        int mVPMatrixHandle = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
        GLES20.glUniformMatrix4fv(mVPMatrixHandle, 1, false, mvpMatrix1, 0);
        int samplerLoc = GLES20.glGetUniformLocation(this.program, "s_texture");
        GLES20.glUniform1i(samplerLoc, 0);
        // Six indices draw two triangles, 0-1-2 and 0-2-3, which together cover the square.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, this.drawListBuffer);
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

    }

    private void setupBuffers() {
        drawOrder = new short[]{0, 1, 2, 0, 2, 3};
        // 48 bytes hold 12 floats: four vertices of three coordinates each, filled later by
        // onSurfaceChanged.
        ByteBuffer bb = ByteBuffer.allocateDirect(48);
        bb.order(ByteOrder.nativeOrder());
        this.vertexBuffer = bb.asFloatBuffer();
        bb = ByteBuffer.allocateDirect(drawOrder.length * 2);
        bb.order(ByteOrder.nativeOrder());
        this.drawListBuffer = bb.asShortBuffer();
        this.drawListBuffer.put(drawOrder);
        this.drawListBuffer.position(0);

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Returns before glClear, so nothing is cleared or drawn while idle. Without a listener
        // animating is never cleared, and the final region keeps being drawn after the ticker
        // finishes.
        if(!this.animating)
            return;
        // tick advances at most one frame per call and only once enough time has passed.
        TextureAtlasAnimationTicker.TextureAtlasRegion region = this.ticker.tick();
        // Texture coordinates of the current frame, normalised to the atlas size
        float[] uvs = new float[]{region.left / this.atlasSize, region.top / this.atlasSize, region.left / this.atlasSize, region.bottom / this.atlasSize, region.right / this.atlasSize, region.bottom / this.atlasSize, region.right / this.atlasSize, region.top / this.atlasSize};
        // With a 512-pixel atlas and a region at left 130, top 66, right 190, bottom 126, the
        // first corner becomes about (0.254, 0.129).
        this.uvBuffer.put(uvs);
        this.uvBuffer.position(0);
        this.render(this.mvpMatrix);
        // animating is cleared here, so the listener fires once when the ticker has finished.
        if(this.listener != null && this.ticker.hasFinished()) {
            this.animating = false;
            this.listener.onAnimationComplete();
        }

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Builds the largest square that fits and centres it; for a 1080 x 1920 surface, min is
        // 1080, giving left 0, bottom 420, right 1080, top 1500.
        float min = (float)Math.min(width, height);
        float left = ((float)width - min) / 2.0F;
        float bottom = ((float)height - min) / 2.0F;
        float right = left + min;
        float top = bottom + min;
        // Vertex order matches the corner order of the texture coordinates and the index list from
        // setupBuffers.
        float[] vertexArray = new float[]{left, top, 0.0F, left, bottom, 0.0F, right, bottom, 0.0F, right, top, 0.0F};
        this.vertexBuffer.put(vertexArray);
        this.vertexBuffer.position(0);
        GLES20.glViewport(0, 0, width, height);
        int i = 0;

        while(i < 16) {
            this.projectionMatrix[i] = 0.0F;
            this.viewMatrix[i] = 0.0F;
            this.mvpMatrix[i] = 0.0F;
            ++i;
        }

        // Orthographic projection in pixel units with the origin at the bottom left, so the vertex
        // coordinates above are screen pixels; the camera at z 1 looks at the origin with y up,
        // keeping the square at z 0 inside the 0 to 50 depth range.
        Matrix.orthoM(this.projectionMatrix, 0, 0.0F, (float)width, 0.0F, (float)height, 0.0F, 50.0F);
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Buffers and texture are set up here because they need the GL context; vertexBuffer must
        // exist before onSurfaceChanged writes to it.
        this.setupBuffers();
        this.setupTexture();
        // A zero alpha clear lets views behind the non-opaque texture view show through.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        String vertexShaderCode = "uniform \tmat4 \t\tuMVPMatrix;attribute \tvec4 \t\tvPosition;void main() {  gl_Position = uMVPMatrix * vPosition;}";
        String fragmentShaderCode = "precision mediump float;void main() {  gl_FragColor = vec4(0.5,0,0,1);}";
        int vertexShader = GraphicTools.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = GraphicTools.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        int mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);
        // This program samples the atlas through v_texCoord and is the one render binds its
        // attributes and uniforms to.
        vertexShaderCode = "uniform mat4 uMVPMatrix;attribute vec4 vPosition;attribute vec2 a_texCoord;varying vec2 v_texCoord;void main() {  gl_Position = uMVPMatrix * vPosition;  v_texCoord = a_texCoord;}";
        fragmentShaderCode = "precision mediump float;varying vec2 v_texCoord;uniform sampler2D s_texture;void main() {  gl_FragColor = texture2D( s_texture, v_texCoord );}";
        vertexShader = GraphicTools.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        fragmentShader = GraphicTools.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        this.program = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.program, vertexShader);
        GLES20.glAttachShader(this.program, fragmentShader);
        GLES20.glLinkProgram(this.program);
        // Made current once here; render relies on it and never calls glUseProgram itself.
        GLES20.glUseProgram(this.program);

    }

    @Override
    public void startAnimation() {
        // reset moves the ticker to frame 0 with a backdated tick time, so the next drawn frame
        // advances at once.
        this.ticker.reset();
        this.animating = true;
    }

    @Override
    public void cancelAnimation() {
        // Moves the ticker to its last frame; the next onDrawFrame ticks past the end and, with a
        // listener set, reports completion.
        this.ticker.finish();
    }

    @Override
    public void setOnAnimationCompleteListener(OnAnimationCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnAnimationCompleteListener {
        void onAnimationComplete();
    }
}
