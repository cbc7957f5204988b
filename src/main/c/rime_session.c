/* librime_session: the typing session of RimeNative (keys, input, selection, clear, destroy). */
#include "rime_jni.h"

#define JNI_NAME(name) Java_com_minotec_aiinputmethod_RimeNative_##name

static RimeSessionId session;

/* [schema, input, preedit, commitText, pageSize, pageNumber, "1" = last page, highlightedIndex,
 * count, then (index, text, comment) per candidate of the current page; index counts from the
 * first page. */
static jobjectArray respond(JNIEnv *env, RimeApi *rime) {
    StrList out = {0};
    RIME_STRUCT(RimeStatus, status);
    Bool hasStatus = rime->get_status(session, &status);
    list_add(&out, hasStatus ? status.schema_id : "");
    list_add(&out, rime->get_input(session));
    RIME_STRUCT(RimeCommit, commit);
    Bool hasCommit = rime->get_commit(session, &commit);
    RIME_STRUCT(RimeContext, context);
    Bool hasContext = rime->get_context(session, &context);
    list_add(&out, hasContext ? context.composition.preedit : "");
    list_add(&out, hasCommit ? commit.text : "");
    RimeMenu menu = hasContext ? context.menu : (RimeMenu) {0};
    list_add_int(&out, menu.page_size);
    list_add_int(&out, menu.page_no);
    list_add(&out, !hasContext || menu.is_last_page ? "1" : "0");
    list_add_int(&out, menu.highlighted_candidate_index);
    list_add_int(&out, menu.num_candidates);
    for (int i = 0; i < menu.num_candidates; i++) {
        list_add_int(&out, (long) menu.page_no * menu.page_size + i);
        list_add(&out, menu.candidates[i].text);
        list_add(&out, menu.candidates[i].comment);
    }
    if (hasContext) {
        rime->free_context(&context);
    }
    if (hasCommit) {
        rime->free_commit(&commit);
    }
    if (hasStatus) {
        rime->free_status(&status);
    }
    return list_to_array(env, &out);
}

/* The API, with the session opened (again, after nativeDestroySession ended a service's). */
static RimeApi *api(void) {
    RimeApi *rime = rime_get_api();
    if (session == 0 || !rime->find_session(session)) {
        session = rime->create_session();
    }
    return rime;
}

JNIEXPORT jstring JNICALL JNI_NAME(nativeInitializeSession)(JNIEnv *env, jclass type) {
    api();
    return (*env)->NewStringUTF(env, session ? "ready" : "session create failed");
}

JNIEXPORT jobjectArray JNICALL JNI_NAME(nativeClearSessionComposition)(JNIEnv *env, jclass type) {
    RimeApi *rime = api();
    rime->clear_composition(session);
    return respond(env, rime);
}

JNIEXPORT jobjectArray JNICALL JNI_NAME(nativeProcessSessionKey)(JNIEnv *env, jclass type, jint keyCode, jint mask, jstring targetSchemaId) {
    RimeApi *rime = api();
    use_schema(rime, session, env, targetSchemaId);
    rime->process_key(session, keyCode, mask);
    return respond(env, rime);
}

JNIEXPORT jobjectArray JNICALL JNI_NAME(nativeReplaceSessionInput)(JNIEnv *env, jclass type, jstring input, jstring targetSchemaId) {
    RimeApi *rime = api();
    use_schema(rime, session, env, targetSchemaId);
    rime->clear_composition(session);
    type_input(rime, session, env, input);
    return respond(env, rime);
}

JNIEXPORT jobjectArray JNICALL JNI_NAME(nativeSelectSessionCandidate)(JNIEnv *env, jclass type, jint index, jstring targetSchemaId) {
    RimeApi *rime = api();
    use_schema(rime, session, env, targetSchemaId);
    rime->select_candidate(session, index);
    return respond(env, rime);
}

JNIEXPORT void JNICALL JNI_NAME(nativeDestroySession)(JNIEnv *env, jclass type) {
    RimeApi *rime = rime_get_api();
    if (session != 0) {
        rime->destroy_session(session);
        session = 0;
    }
}
