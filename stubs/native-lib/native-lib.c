/* Stand-in for the app's native library native-lib: SplashActivity's backend URLs, on the server named by the
 * system property app.server (default http://127.0.0.1:8080/). */
#include <jni.h>
#include <stdio.h>

static jstring url(JNIEnv *env, const char *path) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring base = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "app.server"), (*env)->NewStringUTF(env, "http://127.0.0.1:8080/"));
    const char *chars = (*env)->GetStringUTFChars(env, base, NULL);
    char buffer[1024];
    snprintf(buffer, sizeof buffer, "%s%s", chars, path);
    (*env)->ReleaseStringUTFChars(env, base, chars);
    return (*env)->NewStringUTF(env, buffer);
}

#define URL_FUNCTION(name, path) JNIEXPORT jstring JNICALL \
    Java_photo_music_video_menphoto_suiteditor_callerid_activity_SplashActivity_##name(JNIEnv *env, jclass cls) { \
        return url(env, path); }

URL_FUNCTION(AppData, "")
URL_FUNCTION(AppDataSuits, "")
URL_FUNCTION(stringFromJNINewRealease, "newrelease.php")
URL_FUNCTION(stringFromJNITopPopular, "toppopular.php")
URL_FUNCTION(stringFromJNIPrivacy, "privacy.html")
