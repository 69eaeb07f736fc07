/* Stand-in for the native library "native-lib" of com.valrinix.ces.jni.CesCore in this project:
   only the method the app calls (native_init), which records that init ran. */
#include <jni.h>

static int init_done;

JNIEXPORT void JNICALL
Java_com_valrinix_ces_jni_CesCore_native_1init(JNIEnv *env, jobject thiz, jobject context) {
    (void) env; (void) thiz; (void) context;
    init_done = 1;
}
