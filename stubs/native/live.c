/*
 * Stand-in for the app's native library "live" (liblive.so), which is not in the tree.
 * The real library decrypts the "data" field of the server's answers. The stand-in server in
 * stubs/ sends that field as plain JSON text, so this library hands the text back unchanged.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_dalsania_live_helpers_DataHelper_appData(JNIEnv *env, jobject self, jobject context, jstring data) {
    (void) self;
    (void) context;
    if (data == NULL) return NULL;
    const char *text = (*env)->GetStringUTFChars(env, data, NULL);
    if (text == NULL) return NULL;
    jstring copy = (*env)->NewStringUTF(env, text);
    (*env)->ReleaseStringUTFChars(env, data, text);
    return copy;
}
