/*
 * Robolectric shadow for Fresco's ImagePipelineConfig that overrides three getters the pipeline
 * consults when it is built: memory chunks backed by Java buffers, the Java transcoder, and a
 * decoder that turns each encoded image into a fresh bitmap through BitmapFactory.
 */
package tv.privonex;

import android.graphics.BitmapFactory;

import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side: Fresco's native parts (its memory chunks, its JPEG transcoder) have no library on the
 * JVM, and an image fetch stops there without a word; here Fresco uses its Java ones instead
 * (BUFFER_MEMORY chunks, JAVA_TRANSCODER). Its decoder decodes into pooled bitmaps, which
 * Robolectric's bitmaps can't be, so images decode here into new bitmaps.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {
    @Implementation
    protected int getMemoryChunkType() {
        // Buffer-backed chunks keep encoded bytes in Java memory, with no native allocation.
        return MemoryChunkType.BUFFER_MEMORY;
    }

    @Implementation
    protected Integer getImageTranscoderType() {
        // The Java transcoder resizes and rotates JPEGs without Fresco's native code.
        return ImageTranscoderType.JAVA_TRANSCODER;
    }

    @Implementation
    protected ImageDecoder getImageDecoder() {
        // Replaces Fresco's whole decoder chain for every image format the pipeline fetches.
        return new ImageDecoder() {
            @Override
            public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo,
                                         ImageDecodeOptions options) {
                // Each decode allocates a new Bitmap from the encoded stream and releases it
                // through SimpleBitmapReleaser rather than a pool; the encoded rotation angle is
                // kept, while the length and decode options are not used.
                return new CloseableStaticBitmap(BitmapFactory.decodeStream(encodedImage.getInputStream()),
                        SimpleBitmapReleaser.getInstance(), qualityInfo, encodedImage.getRotationAngle());
            }
        };
    }
}
