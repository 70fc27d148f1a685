/*
 * STAND-IN for the native trial-licence library "TALicense" (012 common.license.TALicense,
 * loaded with System.loadLibrary). It ALWAYS REFUSES: setTrialKey checks no key and returns NULL,
 * and it never reports an expiry date (no "receive/expire/key" reply), so every trial check ends
 * as "no license".
 *
 * Build (Linux):
 *   gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *       -o target/native/libTALicense.so stubs/native/TALicense.c
 * and run Java with -Djava.library.path=target/native
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_dralevel_ta_common_license_TALicense_setTrialKey(
        JNIEnv *env, jobject self, jint wsPort, jstring sessionId, jstring key) {
    (void) env; (void) self; (void) wsPort; (void) sessionId; (void) key;
    return NULL;
}
