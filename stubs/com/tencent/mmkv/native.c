/* Stand-in for the native side of Tencent MMKV (libmmkv.so; the served AAR carries it only for Android ABIs).
   MMKV's own Java classes (com.tencent:mmkv:1.3.1) load this library and call the JNI methods below: each
   MMKV instance (the default one or one per id) is a key-value table kept in memory and written to the file
   <root dir>/<id> after each change, so values outlive the process like MMKV's mapped files. Values are the
   raw bytes of what was stored (bool 1 byte, int 4, long 8, string UTF-8, bytes as given). */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

typedef struct { char *key; unsigned char *val; int len; } Entry;
typedef struct { char *id; Entry *entries; int count, cap; } Store;

static Store *stores;
static int store_count, store_cap;
static char root_dir[4096];

static char *dup_bytes(const void *src, int len) {
    char *p = malloc(len + 1);
    memcpy(p, src, len);
    p[len] = 0;
    return p;
}

static void save(Store *s) {
    char path[8192];
    snprintf(path, sizeof path, "%s/%s", root_dir, s->id);
    FILE *f = fopen(path, "wb");
    if (!f) return;
    for (int i = 0; i < s->count; i++) {
        int32_t klen = (int32_t) strlen(s->entries[i].key), vlen = s->entries[i].len;
        fwrite(&klen, 4, 1, f);
        fwrite(s->entries[i].key, 1, klen, f);
        fwrite(&vlen, 4, 1, f);
        fwrite(s->entries[i].val, 1, vlen, f);
    }
    fclose(f);
}

static Entry *find(Store *s, const char *key) {
    for (int i = 0; i < s->count; i++)
        if (strcmp(s->entries[i].key, key) == 0) return &s->entries[i];
    return NULL;
}

static void put(Store *s, const char *key, const void *val, int len, int persist) {
    Entry *e = find(s, key);
    if (!e) {
        if (s->count == s->cap) {
            s->cap = s->cap ? s->cap * 2 : 16;
            s->entries = realloc(s->entries, s->cap * sizeof(Entry));
        }
        e = &s->entries[s->count++];
        e->key = dup_bytes(key, (int) strlen(key));
    } else {
        free(e->val);
    }
    e->val = (unsigned char *) dup_bytes(val, len);
    e->len = len;
    if (persist) save(s);
}

static void del(Store *s, const char *key) {
    Entry *e = find(s, key);
    if (!e) return;
    free(e->key);
    free(e->val);
    *e = s->entries[--s->count];
    save(s);
}

static void load(Store *s) {
    char path[8192];
    snprintf(path, sizeof path, "%s/%s", root_dir, s->id);
    FILE *f = fopen(path, "rb");
    if (!f) return;
    int32_t klen, vlen;
    while (fread(&klen, 4, 1, f) == 1 && klen >= 0) {
        char *key = calloc(klen + 1, 1);
        if (fread(key, 1, klen, f) != (size_t) klen || fread(&vlen, 4, 1, f) != 1 || vlen < 0) { free(key); break; }
        char *val = malloc(vlen + 1);
        if (fread(val, 1, vlen, f) != (size_t) vlen) { free(key); free(val); break; }
        put(s, key, val, vlen, 0);
        free(key);
        free(val);
    }
    fclose(f);
}

/* handle = index + 1 in the table of stores */
static jlong open_store(const char *id) {
    for (int i = 0; i < store_count; i++)
        if (strcmp(stores[i].id, id) == 0) return i + 1;
    if (store_count == store_cap) {
        store_cap = store_cap ? store_cap * 2 : 8;
        stores = realloc(stores, store_cap * sizeof(Store));
    }
    Store *s = &stores[store_count++];
    memset(s, 0, sizeof *s);
    s->id = dup_bytes(id, (int) strlen(id));
    load(s);
    return store_count;
}

static Store *store(jlong handle) {
    return handle > 0 && handle <= store_count ? &stores[handle - 1] : NULL;
}

/* the entry of key in the store of handle, or NULL */
static Entry *lookup(JNIEnv *env, jlong handle, jstring jkey) {
    Store *s = store(handle);
    if (!s || !jkey) return NULL;
    const char *key = (*env)->GetStringUTFChars(env, jkey, NULL);
    Entry *e = find(s, key);
    (*env)->ReleaseStringUTFChars(env, jkey, key);
    return e;
}

static jboolean store_value(JNIEnv *env, jlong handle, jstring jkey, const void *val, int len) {
    Store *s = store(handle);
    if (!s || !jkey) return JNI_FALSE;
    const char *key = (*env)->GetStringUTFChars(env, jkey, NULL);
    put(s, key, val, len, 1);
    (*env)->ReleaseStringUTFChars(env, jkey, key);
    return JNI_TRUE;
}

static void remove_value(JNIEnv *env, jlong handle, jstring jkey) {
    Store *s = store(handle);
    if (!s || !jkey) return;
    const char *key = (*env)->GetStringUTFChars(env, jkey, NULL);
    del(s, key);
    (*env)->ReleaseStringUTFChars(env, jkey, key);
}

/* A new root directory starts a new set of stores, read from that directory's files. */
JNIEXPORT void JNICALL Java_com_tencent_mmkv_MMKV_jniInitialize(JNIEnv *env, jclass c, jstring dir, jstring cacheDir,
                                                               jint logLevel, jboolean logRedirect) {
    for (int i = 0; i < store_count; i++) {
        for (int j = 0; j < stores[i].count; j++) { free(stores[i].entries[j].key); free(stores[i].entries[j].val); }
        free(stores[i].entries);
        free(stores[i].id);
    }
    store_count = 0;
    const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(root_dir, sizeof root_dir, "%s", d);
    (*env)->ReleaseStringUTFChars(env, dir, d);
    mkdir(root_dir, 0700);
}

JNIEXPORT jlong JNICALL Java_com_tencent_mmkv_MMKV_getDefaultMMKV(JNIEnv *env, jclass c, jint mode, jstring cryptKey) {
    return open_store("mmkv.default");
}

JNIEXPORT jlong JNICALL Java_com_tencent_mmkv_MMKV_getMMKVWithID(JNIEnv *env, jclass c, jstring jid, jint mode,
                                                                jstring cryptKey, jstring rootPath) {
    if (!jid) return 0;
    const char *id = (*env)->GetStringUTFChars(env, jid, NULL);
    jlong handle = open_store(id);
    (*env)->ReleaseStringUTFChars(env, jid, id);
    return handle;
}

/* one process here, so any mode fits */
JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_checkProcessMode(JNIEnv *env, jclass c, jlong handle) {
    return JNI_TRUE;
}

/* every change is written at once */
JNIEXPORT void JNICALL Java_com_tencent_mmkv_MMKV_sync(JNIEnv *env, jobject o, jboolean sync) {
}

JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_encodeBool(JNIEnv *env, jobject o, jlong h, jstring k, jboolean v) {
    unsigned char b = v ? 1 : 0;
    return store_value(env, h, k, &b, 1);
}

JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_decodeBool(JNIEnv *env, jobject o, jlong h, jstring k, jboolean def) {
    Entry *e = lookup(env, h, k);
    return e && e->len == 1 ? (e->val[0] ? JNI_TRUE : JNI_FALSE) : def;
}

JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_encodeInt(JNIEnv *env, jobject o, jlong h, jstring k, jint v) {
    return store_value(env, h, k, &v, sizeof v);
}

JNIEXPORT jint JNICALL Java_com_tencent_mmkv_MMKV_decodeInt(JNIEnv *env, jobject o, jlong h, jstring k, jint def) {
    Entry *e = lookup(env, h, k);
    jint v = def;
    if (e && e->len == sizeof v) memcpy(&v, e->val, sizeof v);
    return v;
}

JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_encodeLong(JNIEnv *env, jobject o, jlong h, jstring k, jlong v) {
    return store_value(env, h, k, &v, sizeof v);
}

JNIEXPORT jlong JNICALL Java_com_tencent_mmkv_MMKV_decodeLong(JNIEnv *env, jobject o, jlong h, jstring k, jlong def) {
    Entry *e = lookup(env, h, k);
    jlong v = def;
    if (e && e->len == sizeof v) memcpy(&v, e->val, sizeof v);
    return v;
}

/* storing null removes the key */
JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_encodeString(JNIEnv *env, jobject o, jlong h, jstring k, jstring v) {
    if (!v) { remove_value(env, h, k); return JNI_TRUE; }
    const char *s = (*env)->GetStringUTFChars(env, v, NULL);
    jboolean ok = store_value(env, h, k, s, (int) strlen(s));
    (*env)->ReleaseStringUTFChars(env, v, s);
    return ok;
}

JNIEXPORT jstring JNICALL Java_com_tencent_mmkv_MMKV_decodeString(JNIEnv *env, jobject o, jlong h, jstring k, jstring def) {
    Entry *e = lookup(env, h, k);
    return e ? (*env)->NewStringUTF(env, (const char *) e->val) : def;
}

JNIEXPORT jboolean JNICALL Java_com_tencent_mmkv_MMKV_encodeBytes(JNIEnv *env, jobject o, jlong h, jstring k, jbyteArray v) {
    if (!v) { remove_value(env, h, k); return JNI_TRUE; }
    jsize len = (*env)->GetArrayLength(env, v);
    jbyte *b = (*env)->GetByteArrayElements(env, v, NULL);
    jboolean ok = store_value(env, h, k, b, len);
    (*env)->ReleaseByteArrayElements(env, v, b, JNI_ABORT);
    return ok;
}

JNIEXPORT jbyteArray JNICALL Java_com_tencent_mmkv_MMKV_decodeBytes(JNIEnv *env, jobject o, jlong h, jstring k) {
    Entry *e = lookup(env, h, k);
    if (!e) return NULL;
    jbyteArray a = (*env)->NewByteArray(env, e->len);
    (*env)->SetByteArrayRegion(env, a, 0, e->len, (const jbyte *) e->val);
    return a;
}

JNIEXPORT void JNICALL Java_com_tencent_mmkv_MMKV_removeValueForKey(JNIEnv *env, jobject o, jlong h, jstring k) {
    remove_value(env, h, k);
}
