/* Helpers shared by the two JNI libraries over librime: String[] building and schema switching. */
#ifndef RIME_JNI_H
#define RIME_JNI_H

#include <jni.h>
#include <rime_api.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    char **items;
    int size;
    int capacity;
} StrList;

static void list_add(StrList *list, const char *text) {
    if (list->size == list->capacity) {
        list->capacity = list->capacity ? list->capacity * 2 : 16;
        list->items = realloc(list->items, sizeof(char *) * list->capacity);
    }
    list->items[list->size++] = strdup(text ? text : "");
}

static void list_add_int(StrList *list, long value) {
    char buffer[24];
    snprintf(buffer, sizeof buffer, "%ld", value);
    list_add(list, buffer);
}

/* librime hands out UTF-8; NewStringUTF expects modified UTF-8, which differs above U+FFFF. */
static jstring utf8_to_jstring(JNIEnv *env, const char *text) {
    size_t length = strlen(text);
    jchar *units = malloc(sizeof(jchar) * (length + 1));
    jsize count = 0;
    const unsigned char *p = (const unsigned char *) text;
    while (*p) {
        unsigned int c = *p++;
        int extra = c >= 0xF0 ? 3 : c >= 0xE0 ? 2 : c >= 0xC0 ? 1 : 0;
        if (extra) {
            c &= 0x3F >> extra;
        }
        for (; extra > 0 && (*p & 0xC0) == 0x80; extra--) {
            c = (c << 6) | (*p++ & 0x3F);
        }
        if (c > 0xFFFF) {
            c -= 0x10000;
            units[count++] = (jchar) (0xD800 + (c >> 10));
            c = 0xDC00 + (c & 0x3FF);
        }
        units[count++] = (jchar) c;
    }
    jstring result = (*env)->NewString(env, units, count);
    free(units);
    return result;
}

static jobjectArray list_to_array(JNIEnv *env, StrList *list) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jobjectArray array = (*env)->NewObjectArray(env, list->size, stringClass, NULL);
    for (int i = 0; i < list->size; i++) {
        jstring item = utf8_to_jstring(env, list->items[i]);
        (*env)->SetObjectArrayElement(env, array, i, item);
        (*env)->DeleteLocalRef(env, item);
        free(list->items[i]);
    }
    free(list->items);
    return array;
}

/* Switches the session to schemaId unless it already runs it; a null or empty id keeps the current one. */
static void use_schema(RimeApi *rime, RimeSessionId session, JNIEnv *env, jstring schemaId) {
    if (schemaId == NULL) {
        return;
    }
    const char *wanted = (*env)->GetStringUTFChars(env, schemaId, NULL);
    char current[128] = "";
    if (wanted[0] != '\0' && (!rime->get_current_schema(session, current, sizeof current) || strcmp(current, wanted) != 0)) {
        rime->select_schema(session, wanted);
    }
    (*env)->ReleaseStringUTFChars(env, schemaId, wanted);
}

/* Feeds each UTF-16 unit of input to the session as a key. */
static void type_input(RimeApi *rime, RimeSessionId session, JNIEnv *env, jstring input) {
    jsize length = (*env)->GetStringLength(env, input);
    const jchar *chars = (*env)->GetStringChars(env, input, NULL);
    for (jsize i = 0; i < length; i++) {
        rime->process_key(session, chars[i], 0);
    }
    (*env)->ReleaseStringChars(env, input, chars);
}

#endif
