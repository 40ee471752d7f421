/* Stand-in for the native "game" library (the game's C++ side, not rebuilt here). It defines the
 * two natives that the Java side calls and prints each call to stderr. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_brilevan_hsod0421_NativeUtils_iapResultSuccess(JNIEnv *env, jclass cls, jint shopIndex) {
	fprintf(stderr, "iapResultSuccess %d\n", shopIndex);
}

JNIEXPORT void JNICALL Java_com_brilevan_hsod0421_NativeUtils_iapResultFailed(JNIEnv *env, jclass cls, jint shopIndex) {
	fprintf(stderr, "iapResultFailed %d\n", shopIndex);
}
