/* librime_android: engine setup and deploy, version, and candidate decoding for RimeNative on a
 * session of its own, dropped when the caller's lookup generation is superseded. */
#include "rime_jni.h"

#define JNI_NAME(name) Java_com_minotec_aiinputmethod_RimeNative_##name
#define WUBI_SCHEMA "wubi86"

static const char *modules[] = {"default", NULL};
static char deployState[32] = "";
static RimeSessionId decodeSession;
static jlong t9Generation;
static jlong fullKeyboardGeneration;

static void on_notification(void *context, RimeSessionId id, const char *messageType, const char *messageValue) {
    if (strcmp(messageType, "deploy") == 0) {
        snprintf(deployState, sizeof deployState, "%s", messageValue);
    }
}

static void list_set(StrList *list, int index, const char *text) {
    free(list->items[index]);
    list->items[index] = strdup(text);
}

static void list_clear(StrList *list) {
    while (list->size > 0) {
        free(list->items[--list->size]);
    }
}

/* Generation 0 means no lookup and is never stale. */
static int stale(jlong generation, jlong *current) {
    return generation != 0 && generation != __atomic_load_n(current, __ATOMIC_SEQ_CST);
}

static void decode_input(RimeApi *rime, JNIEnv *env, jstring composition, jstring schemaId) {
    if (decodeSession == 0 || !rime->find_session(decodeSession)) {
        decodeSession = rime->create_session();
    }
    use_schema(rime, decodeSession, env, schemaId);
    rime->clear_composition(decodeSession);
    type_input(rime, decodeSession, env, composition);
}

JNIEXPORT jstring JNICALL JNI_NAME(nativeInitialize)(JNIEnv *env, jclass type, jstring sharedDir, jstring userDir) {
    RimeApi *rime = rime_get_api();
    const char *shared = (*env)->GetStringUTFChars(env, sharedDir, NULL);
    const char *user = (*env)->GetStringUTFChars(env, userDir, NULL);
    RIME_STRUCT(RimeTraits, traits);
    traits.shared_data_dir = shared;
    traits.user_data_dir = user;
    traits.distribution_name = "AiInputMethod";
    traits.distribution_code_name = "aiinputmethod";
    traits.distribution_version = "1.0";
    traits.app_name = "rime.aiinputmethod";
    /* the built-in components only: no plugins from the host's librime installation */
    traits.modules = modules;
    traits.min_log_level = 2;
    rime->setup(&traits);
    rime->set_notification_handler(on_notification, NULL);
    rime->initialize(&traits);
    if (rime->start_maintenance(True)) {
        rime->join_maintenance_thread();
    }
    (*env)->ReleaseStringUTFChars(env, sharedDir, shared);
    (*env)->ReleaseStringUTFChars(env, userDir, user);
    return (*env)->NewStringUTF(env, strcmp(deployState, "failure") == 0 ? "deploy failed" : "ready");
}

JNIEXPORT jstring JNICALL JNI_NAME(nativeGetVersion)(JNIEnv *env, jclass type) {
    return (*env)->NewStringUTF(env, rime_get_api()->get_version());
}

JNIEXPORT void JNICALL JNI_NAME(nativeSetT9DecodeGeneration)(JNIEnv *env, jclass type, jlong generation) {
    __atomic_store_n(&t9Generation, generation, __ATOMIC_SEQ_CST);
}

JNIEXPORT void JNICALL JNI_NAME(nativeSetFullKeyboardDecodeGeneration)(JNIEnv *env, jclass type, jlong generation) {
    __atomic_store_n(&fullKeyboardGeneration, generation, __ATOMIC_SEQ_CST);
}

/* (text, comment) for up to maxCandidates candidates; empty once the generation is superseded. */
JNIEXPORT jobjectArray JNICALL JNI_NAME(nativeDecodeCandidateEntries)(JNIEnv *env, jclass type, jstring composition, jstring schemaId, jint maxCandidates, jlong generation) {
    RimeApi *rime = rime_get_api();
    StrList out = {0};
    if (!stale(generation, &t9Generation)) {
        decode_input(rime, env, composition, schemaId);
        RimeCandidateListIterator iterator = {0};
        if (rime->candidate_list_begin(decodeSession, &iterator)) {
            for (int n = 0; n < maxCandidates && !stale(generation, &t9Generation) && rime->candidate_list_next(&iterator); n++) {
                list_add(&out, iterator.candidate.text);
                list_add(&out, iterator.candidate.comment);
            }
            rime->candidate_list_end(&iterator);
        }
        rime->clear_composition(decodeSession);
    }
    if (stale(generation, &t9Generation)) {
        list_clear(&out);
    }
    return list_to_array(env, &out);
}

/* [next offset, "1" = more after this page, then (index, text, comment, consumed input length)
 * for up to pageSize candidates from requestedOffset]; empty once the generation is superseded. */
JNIEXPORT jobjectArray JNICALL JNI_NAME(nativeDecodeWubiCandidatePage)(JNIEnv *env, jclass type, jstring composition, jint requestedOffset, jint pageSize, jlong generation) {
    RimeApi *rime = rime_get_api();
    StrList out = {0};
    if (stale(generation, &fullKeyboardGeneration)) {
        return list_to_array(env, &out);
    }
    jstring schemaId = (*env)->NewStringUTF(env, WUBI_SCHEMA);
    decode_input(rime, env, composition, schemaId);
    (*env)->DeleteLocalRef(env, schemaId);
    RIME_STRUCT(RimeContext, context);
    int consumed = 0;
    if (rime->get_context(decodeSession, &context)) {
        consumed = context.composition.sel_end - context.composition.sel_start;
        rime->free_context(&context);
    }
    int next = requestedOffset;
    Bool more = False;
    list_add(&out, "");
    list_add(&out, "");
    RimeCandidateListIterator iterator = {0};
    if (rime->candidate_list_from_index(decodeSession, &iterator, requestedOffset)) {
        while (next - requestedOffset < pageSize && !stale(generation, &fullKeyboardGeneration) && rime->candidate_list_next(&iterator)) {
            list_add_int(&out, iterator.index);
            list_add(&out, iterator.candidate.text);
            list_add(&out, iterator.candidate.comment);
            list_add_int(&out, consumed);
            next = iterator.index + 1;
        }
        more = rime->candidate_list_next(&iterator);
        rime->candidate_list_end(&iterator);
    }
    rime->clear_composition(decodeSession);
    char offset[24];
    snprintf(offset, sizeof offset, "%d", next);
    list_set(&out, 0, offset);
    list_set(&out, 1, more ? "1" : "0");
    if (stale(generation, &fullKeyboardGeneration)) {
        list_clear(&out);
    }
    return list_to_array(env, &out);
}
