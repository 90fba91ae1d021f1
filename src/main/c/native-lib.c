/* native-lib: MainUrl() of com.galsaza.VideoStatusListDefault gives the base of the status videos
 * (base + image_upload) and their thumbnails (base + "/thumbs/" + image_thumb).
 * MEDIA_BASE_URL is a build setting; gcc must get it as a C string literal, quotes included:
 * -DMEDIA_BASE_URL="http://host:port" */
#include <jni.h>

#ifndef MEDIA_BASE_URL
#define MEDIA_BASE_URL "http://127.0.0.1:8765"
#endif

JNIEXPORT jstring JNICALL Java_com_galsaza_VideoStatusListDefault_MainUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, MEDIA_BASE_URL "/status");
}
