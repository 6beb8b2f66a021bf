/*
 * The native library "beke" that BaseApplication loads at class-load time.
 * It exports no method: ConstantKey.getKey() hides its key and nothing is written in its place.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
