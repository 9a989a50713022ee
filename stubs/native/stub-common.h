/*
 * Shared helpers for the stand-in native libraries (police-lib.c, desla-lib.c).
 * The server address comes from the Java system property app.server.url,
 * else the environment variable APP_SERVER_URL, else http://127.0.0.1:8080.
 * Trailing slashes are removed: every path value starts with "/".
 */
#ifndef STUB_COMMON_H
#define STUB_COMMON_H

#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define STUB_DEFAULT_SERVER_URL "http://127.0.0.1:8080"

/* Writes the server base URL (no trailing slash) into buf. */
static void stub_server_url(JNIEnv *env, char *buf, size_t len) {
    const char *base = NULL;
    jstring value = NULL;
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    if (sys) {
        jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                                  "(Ljava/lang/String;)Ljava/lang/String;");
        jstring key = (*env)->NewStringUTF(env, "app.server.url");
        if (get && key)
            value = (jstring)(*env)->CallStaticObjectMethod(env, sys, get, key);
        if (key) (*env)->DeleteLocalRef(env, key);
        (*env)->DeleteLocalRef(env, sys);
    }
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); value = NULL; }
    const char *prop = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    if (prop && *prop) base = prop;
    if (!base) {
        const char *envv = getenv("APP_SERVER_URL");
        base = (envv && *envv) ? envv : STUB_DEFAULT_SERVER_URL;
    }
    snprintf(buf, len, "%s", base);
    if (prop) (*env)->ReleaseStringUTFChars(env, value, prop);
    if (value) (*env)->DeleteLocalRef(env, value);
    for (size_t n = strlen(buf); n > 0 && buf[n - 1] == '/'; n--) buf[n - 1] = '\0';
}

/* Returns server base URL + tail as a Java string. */
static jstring stub_with_server(JNIEnv *env, const char *tail) {
    char buf[2048];
    stub_server_url(env, buf, sizeof buf - 256);
    strncat(buf, tail, sizeof buf - strlen(buf) - 1);
    return (*env)->NewStringUTF(env, buf);
}

/* Defines one JNI function Java_<CLS>_<code>(env, this, Context) -> String. */
#define STUB_JNI(CLS, code, expr)                                          \
    JNIEXPORT jstring JNICALL Java_##CLS##_##code(JNIEnv *env, jobject self, \
                                                  jobject context) {         \
        (void)self; (void)context;                                          \
        return (expr);                                                      \
    }

#endif
