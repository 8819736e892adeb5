/*
 * Stand-in for libgoblinNative, the missing native P2P library behind the `external` functions of
 * com.synedor.goblin.GoblinNative (src/main/java/com/synedor/goblin/GoblinNative.kt), which loads
 * it with System.loadLibrary("goblinNative"). Plain C (JDK jni.h, pthreads, TCP sockets); the build
 * compiles it with gcc into target/native/libgoblinNative.so.
 *
 * What it does, over TCP on the given address (no NPT relay, no UDP, no encryption):
 *  - _createGoblin makes an instance; EVENT_CREATED follows from the instance's event thread.
 *  - _connectToPeerWithIp(ip, port, key): EVENT_CONNECTING_TO_PEER, a TCP connect, the greeting
 *    "GOBLIN key=<key> srt=<0|1> id=<guid>\n", the peer's answer "GOBLIN id=<peerId>\n", then
 *    EVENT_CONNECTED_TO_PEER; every byte after the answer goes to onNativeData. A refused connect or
 *    a peer that closes before answering gives EVENT_CONNECTION_FAILED; a connection that ends
 *    without a disconnect gives EVENT_CONNECTION_LOST.
 *  - _connectToPeer(peerId, key): there is no NPT server to find a peer by id: connection failed.
 *  - _listen(max): accepts peers on 127.0.0.1:localPort (EVENT_PEER_HAS_CONNECTED /
 *    _DISCONNECTED, EVENT_NO_FREE_INCOMING_CONNECTIONS past max); it answers their greeting, passes
 *    their bytes to onNativeData and sends them what onNativeRead answers (one byte a call, until
 *    -1).
 *  - _sendData sends to every connected peer (and back to onNativeData in loopback mode).
 *  - Events go to onNativeEvent(ordinal of app.goblin.GoblinLog.EventType, EventData JSON) in order,
 *    from one thread per instance; statistics are the JSON that app.goblin.StatisticsJson reads.
 */
#include <jni.h>

#include <arpa/inet.h>
#include <errno.h>
#include <netdb.h>
#include <netinet/in.h>
#include <netinet/tcp.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

/* app.goblin.GoblinLog.EventType ordinals */
enum {
    EVENT_NONE, EVENT_CREATED, EVENT_NPTS_CONNECTION_FAILED, EVENT_CONNECTED_TO_NPTS,
    EVENT_NPT_REQUESTED, EVENT_NPT_ATTEMPTED, EVENT_NPT_FAILED, EVENT_NPT_SUCCEEDED,
    EVENT_TARGET_NOT_CONNECTED, EVENT_CONNECTING_TO_PEER, EVENT_CONNECTION_FAILED,
    EVENT_CONNECTED_TO_PEER, EVENT_CONNECTION_LOST, EVENT_NO_FREE_INCOMING_CONNECTIONS,
    EVENT_PEER_HAS_CONNECTED, EVENT_PEER_HAS_DISCONNECTED, EVENT_MESSAGE_RECEIVED, EVENT_MESSAGE_ID
};

typedef struct event {
    int type;
    char *json;
    struct event *next;
} event_t;

typedef struct peer {
    int fd;                 /* -1 until the socket exists */
    int incoming;
    int connected;          /* greeting exchanged */
    int closing;            /* disconnected on purpose: no lost/disconnected event */
    char ip[64];
    int port;
    char key[256];
    char id[64];            /* the remote peer's id from its greeting */
    struct goblin *g;
    struct peer *next;
} peer_t;

typedef struct goblin {
    JavaVM *vm;
    jweak self;             /* weak ref to the GoblinNative object: it can still be collected (its
                               finalize releases it), and callbacks then stop */
    jclass cls;             /* global ref to its class */
    jmethodID onEvent, onData, onRead, log;
    pthread_mutex_t lock;
    pthread_cond_t cond;
    int refs;
    int deleted;
    event_t *head, *tail;
    peer_t *peers;
    int listenFd;
    int maxIncoming;
    int srt;
    int localPort;
    int loopback;
    int reliability;
    char guid[32];
    char lastKey[256];
    struct timespec start;
    long long sentTotal, receivedTotal, connectionsMade;
    /* the last rate sample (taken by _getStatisticsData) */
    long long sampleMs, sampleSent, sampleReceived, sampleConnections;
    double sentRate, receivedRate, connectionRate;
} goblin_t;

static long long now_ms(const goblin_t *g) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return (long long) (t.tv_sec - g->start.tv_sec) * 1000 + (t.tv_nsec - g->start.tv_nsec) / 1000000;
}

static JNIEnv *attach(goblin_t *g) {
    JNIEnv *env = NULL;
    if ((*g->vm)->AttachCurrentThreadAsDaemon(g->vm, (void **) &env, NULL) != JNI_OK) return NULL;
    return env;
}

static void clear_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
}

/* Drops one reference; the last one frees the instance. */
static void unref(goblin_t *g, JNIEnv *env) {
    pthread_mutex_lock(&g->lock);
    int left = --g->refs;
    pthread_mutex_unlock(&g->lock);
    if (left > 0) return;
    (*env)->DeleteWeakGlobalRef(env, g->self);
    (*env)->DeleteGlobalRef(env, g->cls);
    for (event_t *e = g->head; e != NULL;) {
        event_t *n = e->next;
        free(e->json);
        free(e);
        e = n;
    }
    pthread_mutex_destroy(&g->lock);
    pthread_cond_destroy(&g->cond);
    free(g);
}

static void native_log(goblin_t *g, JNIEnv *env, int level, const char *fmt, ...) __attribute__((format(printf, 4, 5)));

static void native_log(goblin_t *g, JNIEnv *env, int level, const char *fmt, ...) {
    char buf[512];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(buf, sizeof buf, fmt, ap);
    va_end(ap);
    if (g->log == NULL) return;
    jstring s = (*env)->NewStringUTF(env, buf);
    (*env)->CallStaticVoidMethod(env, g->cls, g->log, (jint) level, s);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, s);
}

/* Queues an event for the event thread; the caller holds g->lock. */
static void post_locked(goblin_t *g, int type, const char *json) {
    if (g->deleted) return;
    event_t *e = calloc(1, sizeof *e);
    if (e == NULL) return;
    e->type = type;
    e->json = strdup(json != NULL ? json : "{}");
    if (g->tail != NULL) g->tail->next = e; else g->head = e;
    g->tail = e;
    pthread_cond_broadcast(&g->cond);
}

static int count_connected_locked(const goblin_t *g) {
    int n = 0;
    for (const peer_t *p = g->peers; p != NULL; p = p->next) if (p->connected && !p->closing) n++;
    return n;
}

/* EventData JSON: {localPeerId, localAddress, remotePeerId, remoteAddress, numberOfConnections,
 * maximumIncomingConnections}; the caller holds g->lock. */
static void post_peer_event_locked(goblin_t *g, int type, const peer_t *p) {
    char json[512];
    int n = snprintf(json, sizeof json, "{\"localPeerId\":\"%s\"", g->guid);
    if (p != NULL && p->id[0] != '\0') n += snprintf(json + n, sizeof json - n, ",\"remotePeerId\":\"%s\"", p->id);
    if (p != NULL) n += snprintf(json + n, sizeof json - n, ",\"remoteAddress\":\"%s:%d\"", p->ip, p->port);
    snprintf(json + n, sizeof json - n, ",\"numberOfConnections\":%d,\"maximumIncomingConnections\":%d}",
             count_connected_locked(g), g->maxIncoming);
    post_locked(g, type, json);
}

/* The event thread: hands the queued events to onNativeEvent in order until the instance is deleted. */
static void *event_thread(void *arg) {
    goblin_t *g = arg;
    JNIEnv *env = attach(g);
    pthread_mutex_lock(&g->lock);
    for (;;) {
        while (g->head == NULL && !g->deleted) pthread_cond_wait(&g->cond, &g->lock);
        if (g->deleted) break;
        event_t *e = g->head;
        g->head = e->next;
        if (g->head == NULL) g->tail = NULL;
        pthread_mutex_unlock(&g->lock);
        if (env != NULL) {
            jobject self = (*env)->NewLocalRef(env, g->self);
            if (self != NULL) {
                jstring s = (*env)->NewStringUTF(env, e->json);
                (*env)->CallVoidMethod(env, self, g->onEvent, (jint) e->type, s);
                clear_exception(env);
                (*env)->DeleteLocalRef(env, s);
                (*env)->DeleteLocalRef(env, self);
            }
        }
        free(e->json);
        free(e);
        pthread_mutex_lock(&g->lock);
    }
    pthread_mutex_unlock(&g->lock);
    if (env != NULL) {
        JavaVM *vm = g->vm;
        unref(g, env);          /* may free g */
        (*vm)->DetachCurrentThread(vm);
    }
    return NULL;
}

static void deliver(goblin_t *g, JNIEnv *env, const char *data, int len) {
    pthread_mutex_lock(&g->lock);
    int deleted = g->deleted;
    g->receivedTotal += len;
    pthread_mutex_unlock(&g->lock);
    jobject self = deleted ? NULL : (*env)->NewLocalRef(env, g->self);
    if (self == NULL) return;
    jbyteArray a = (*env)->NewByteArray(env, len);
    if (a != NULL) {
        (*env)->SetByteArrayRegion(env, a, 0, len, (const jbyte *) data);
        (*env)->CallVoidMethod(env, self, g->onData, a);
        (*env)->DeleteLocalRef(env, a);
    }
    clear_exception(env);
    (*env)->DeleteLocalRef(env, self);
}

static int send_all(int fd, const char *data, int len) {
    while (len > 0) {
        ssize_t n = send(fd, data, (size_t) len, MSG_NOSIGNAL);
        if (n < 0 && errno == EINTR) continue;
        if (n <= 0) return -1;
        data += n;
        len -= (int) n;
    }
    return 0;
}

/* Reads one greeting line ("GOBLIN k=v ...\n", at most cap-1 bytes); -1 when the line does not come. */
static int read_line(int fd, char *line, int cap) {
    int n = 0;
    while (n < cap - 1) {
        char c;
        ssize_t r = recv(fd, &c, 1, 0);
        if (r < 0 && errno == EINTR) continue;
        if (r <= 0) return -1;
        if (c == '\n') break;
        line[n++] = c;
    }
    line[n] = '\0';
    return strncmp(line, "GOBLIN", 6) == 0 ? 0 : -1;
}

/* Copies the value of `name=` in a greeting line (up to the next space). */
static void line_value(const char *line, const char *name, char *out, size_t cap) {
    size_t len = strlen(name);
    out[0] = '\0';
    for (const char *p = line; (p = strstr(p, name)) != NULL; p++) {
        if ((p == line || p[-1] == ' ') && p[len] == '=') {
            p += len + 1;
            size_t k = 0;
            while (*p != '\0' && *p != ' ' && k + 1 < cap) out[k++] = *p++;
            out[k] = '\0';
            return;
        }
    }
}

/* Takes a peer out of the list and closes its socket. */
static void remove_peer(goblin_t *g, peer_t *p) {
    pthread_mutex_lock(&g->lock);
    for (peer_t **pp = &g->peers; *pp != NULL; pp = &(*pp)->next) {
        if (*pp == p) {
            *pp = p->next;
            break;
        }
    }
    pthread_mutex_unlock(&g->lock);
    if (p->fd >= 0) close(p->fd);
    free(p);
}

/* Receives until the connection ends; with `pull`, also sends what onNativeRead answers. */
static void pump(goblin_t *g, JNIEnv *env, peer_t *p, int pull) {
    char buf[65536];
    jbyteArray readMsg = pull ? (*env)->NewByteArray(env, 0) : NULL;
    for (;;) {
        struct pollfd pfd = {p->fd, POLLIN, 0};
        int r = poll(&pfd, 1, pull ? 0 : 1000);
        if (r < 0 && errno != EINTR) break;
        if (r > 0) {
            ssize_t n = recv(p->fd, buf, sizeof buf, 0);
            if (n < 0 && errno == EINTR) continue;
            if (n <= 0) break;
            deliver(g, env, buf, (int) n);
        }
        if (pull) {
            int len = 0;
            while (len < 4096) {
                jobject self = (*env)->NewLocalRef(env, g->self);
                jint b = self != NULL ? (*env)->CallIntMethod(env, self, g->onRead, readMsg) : -1;
                clear_exception(env);
                if (self != NULL) (*env)->DeleteLocalRef(env, self);
                if (b < 0) {
                    pull = 0;
                    break;
                }
                buf[len++] = (char) b;
            }
            if (len > 0) {
                if (send_all(p->fd, buf, len) < 0) break;
                pthread_mutex_lock(&g->lock);
                g->sentTotal += len;
                pthread_mutex_unlock(&g->lock);
            }
        }
        pthread_mutex_lock(&g->lock);
        int stop = p->closing || g->deleted;
        pthread_mutex_unlock(&g->lock);
        if (stop) break;
    }
    if (readMsg != NULL) (*env)->DeleteLocalRef(env, readMsg);
}

/* An outgoing connection: connect, greet, then receive until it ends. */
static void *connect_thread(void *arg) {
    peer_t *p = arg;
    goblin_t *g = p->g;
    JNIEnv *env = attach(g);
    if (env == NULL) return NULL;
    char line[256], port[16];
    struct addrinfo hints, *res = NULL;
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(port, sizeof port, "%d", p->port);
    int ok = 0;
    if (getaddrinfo(p->ip, port, &hints, &res) == 0 && res != NULL) {
        int fd = socket(res->ai_family, SOCK_STREAM, 0);
        pthread_mutex_lock(&g->lock);
        p->fd = fd;
        int closing = p->closing;
        pthread_mutex_unlock(&g->lock);
        struct timeval tv = {5, 0};
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        if (fd >= 0 && !closing && connect(fd, res->ai_addr, res->ai_addrlen) == 0) {
            int len = snprintf(line, sizeof line, "GOBLIN key=%s srt=%d id=%s\n", p->key, g->srt, g->guid);
            if (send_all(fd, line, len) == 0 && read_line(fd, line, sizeof line) == 0) {
                struct timeval none = {0, 0};
                setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &none, sizeof none);
                line_value(line, "id", p->id, sizeof p->id);
                ok = 1;
            }
        }
        freeaddrinfo(res);
    }
    pthread_mutex_lock(&g->lock);
    int failed = 0;
    if (p->closing) {
        ok = 0;
    } else if (ok) {
        p->connected = 1;
        g->connectionsMade++;
        post_peer_event_locked(g, EVENT_CONNECTED_TO_PEER, p);
    } else {
        failed = 1;
        post_peer_event_locked(g, EVENT_CONNECTION_FAILED, p);
    }
    pthread_mutex_unlock(&g->lock);
    if (failed) native_log(g, env, 1, "connect to %s:%d failed", p->ip, p->port);
    if (ok) {
        pump(g, env, p, 0);
        pthread_mutex_lock(&g->lock);
        if (!p->closing) {
            p->connected = 0;
            post_peer_event_locked(g, EVENT_CONNECTION_LOST, p);
        }
        pthread_mutex_unlock(&g->lock);
    }
    remove_peer(g, p);
    JavaVM *vm = g->vm;
    unref(g, env);              /* may free g */
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

/* An incoming connection: answer the greeting, then receive and send until it ends. */
static void *incoming_thread(void *arg) {
    peer_t *p = arg;
    goblin_t *g = p->g;
    JNIEnv *env = attach(g);
    if (env == NULL) return NULL;
    char line[256];
    struct timeval tv = {5, 0};
    setsockopt(p->fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    int ok = read_line(p->fd, line, sizeof line) == 0;
    if (ok) {
        line_value(line, "id", p->id, sizeof p->id);
        line_value(line, "key", p->key, sizeof p->key);
        int len = snprintf(line, sizeof line, "GOBLIN id=%s\n", g->guid);
        ok = send_all(p->fd, line, len) == 0;
        struct timeval none = {0, 0};
        setsockopt(p->fd, SOL_SOCKET, SO_RCVTIMEO, &none, sizeof none);
    }
    if (ok) {
        pthread_mutex_lock(&g->lock);
        p->connected = 1;
        g->connectionsMade++;
        post_peer_event_locked(g, EVENT_PEER_HAS_CONNECTED, p);
        pthread_mutex_unlock(&g->lock);
        pump(g, env, p, 1);
        pthread_mutex_lock(&g->lock);
        if (!p->closing) {
            p->connected = 0;
            post_peer_event_locked(g, EVENT_PEER_HAS_DISCONNECTED, p);
        }
        pthread_mutex_unlock(&g->lock);
    }
    remove_peer(g, p);
    JavaVM *vm = g->vm;
    unref(g, env);              /* may free g */
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static peer_t *new_peer_locked(goblin_t *g, int fd, const char *ip, int port, const char *key, int incoming) {
    peer_t *p = calloc(1, sizeof *p);
    if (p == NULL) return NULL;
    p->fd = fd;
    p->incoming = incoming;
    p->g = g;
    p->port = port;
    snprintf(p->ip, sizeof p->ip, "%s", ip);
    snprintf(p->key, sizeof p->key, "%s", key != NULL ? key : "");
    p->next = g->peers;
    g->peers = p;
    g->refs++;
    return p;
}

static int start_thread(void *(*fn)(void *), void *arg) {
    pthread_t t;
    pthread_attr_t attr;
    pthread_attr_init(&attr);
    pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
    int r = pthread_create(&t, &attr, fn, arg);
    pthread_attr_destroy(&attr);
    return r;
}

static void *accept_thread(void *arg) {
    goblin_t *g = arg;
    JNIEnv *env = attach(g);
    if (env == NULL) return NULL;
    for (;;) {
        struct sockaddr_in from;
        socklen_t fromLen = sizeof from;
        int fd = accept(g->listenFd, (struct sockaddr *) &from, &fromLen);
        if (fd < 0 && errno == EINTR) continue;
        pthread_mutex_lock(&g->lock);
        if (fd < 0 || g->deleted) {
            pthread_mutex_unlock(&g->lock);
            if (fd >= 0) close(fd);
            break;
        }
        int incoming = 0;
        for (peer_t *q = g->peers; q != NULL; q = q->next) if (q->incoming) incoming++;
        char ip[64];
        inet_ntop(AF_INET, &from.sin_addr, ip, sizeof ip);
        if (incoming >= g->maxIncoming) {
            post_peer_event_locked(g, EVENT_NO_FREE_INCOMING_CONNECTIONS, NULL);
            pthread_mutex_unlock(&g->lock);
            close(fd);
            continue;
        }
        peer_t *p = new_peer_locked(g, fd, ip, ntohs(from.sin_port), "", 1);
        pthread_mutex_unlock(&g->lock);
        if (p != NULL && start_thread(incoming_thread, p) != 0) {
            remove_peer(g, p);
            unref(g, env);
        }
    }
    close(g->listenFd);
    JavaVM *vm = g->vm;
    unref(g, env);              /* may free g */
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static goblin_t *G(jlong ptr) {
    return (goblin_t *) (intptr_t) ptr;
}

JNIEXPORT jstring JNICALL Java_com_synedor_goblin_GoblinNative_stringFromJNI(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "goblinNative stand-in (TCP)");
}

JNIEXPORT jlong JNICALL Java_com_synedor_goblin_GoblinNative__1createGoblin(
        JNIEnv *env, jobject self, jboolean secure, jint localPort, jboolean enableNpt,
        jstring nptHost, jint nptPort, jboolean enableSrt) {
    goblin_t *g = calloc(1, sizeof *g);
    if (g == NULL) return 0;
    (*env)->GetJavaVM(env, &g->vm);
    g->self = (*env)->NewWeakGlobalRef(env, self);
    jclass cls = (*env)->GetObjectClass(env, self);
    g->cls = (*env)->NewGlobalRef(env, cls);
    g->onEvent = (*env)->GetMethodID(env, cls, "onNativeEvent", "(ILjava/lang/String;)V");
    g->onData = (*env)->GetMethodID(env, cls, "onNativeData", "([B)V");
    g->onRead = (*env)->GetMethodID(env, cls, "onNativeRead", "([B)I");
    g->log = (*env)->GetStaticMethodID(env, cls, "log", "(ILjava/lang/String;)V");
    clear_exception(env);
    (*env)->DeleteLocalRef(env, cls);
    pthread_mutex_init(&g->lock, NULL);
    pthread_cond_init(&g->cond, NULL);
    clock_gettime(CLOCK_MONOTONIC, &g->start);
    g->refs = 2;            /* the Java handle and the event thread */
    g->listenFd = -1;
    g->localPort = localPort;
    g->srt = enableSrt ? 1 : 0;
    struct timespec t;
    clock_gettime(CLOCK_REALTIME, &t);
    uint64_t seed = ((uint64_t) t.tv_sec << 32) ^ (uint64_t) t.tv_nsec ^ (uint64_t) (uintptr_t) g ^ (uint64_t) getpid();
    seed ^= seed >> 33;
    seed *= 0xff51afd7ed558ccdULL;
    seed ^= seed >> 33;
    snprintf(g->guid, sizeof g->guid, "%016llx", (unsigned long long) seed);
    pthread_mutex_lock(&g->lock);
    post_peer_event_locked(g, EVENT_CREATED, NULL);
    pthread_mutex_unlock(&g->lock);
    if (start_thread(event_thread, g) != 0) {
        g->refs = 1;
        g->deleted = 1;
    }
    return (jlong) (intptr_t) g;
}

JNIEXPORT void JNICALL Java_com_synedor_goblin_GoblinNative__1connectToPeerWithIp(
        JNIEnv *env, jobject self, jlong ptr, jstring ip, jint port, jstring key) {
    goblin_t *g = G(ptr);
    const char *cip = (*env)->GetStringUTFChars(env, ip, NULL);
    const char *ckey = (*env)->GetStringUTFChars(env, key, NULL);
    pthread_mutex_lock(&g->lock);
    snprintf(g->lastKey, sizeof g->lastKey, "%s", ckey);
    /* A connect to a peer already connected or being connected is the same connection. */
    int known = 0;
    for (peer_t *q = g->peers; q != NULL; q = q->next)
        if (!q->incoming && !q->closing && q->port == port && strcmp(q->ip, cip) == 0) known = 1;
    peer_t *p = known || g->deleted ? NULL : new_peer_locked(g, -1, cip, port, ckey, 0);
    if (p != NULL) post_peer_event_locked(g, EVENT_CONNECTING_TO_PEER, p);
    pthread_mutex_unlock(&g->lock);
    (*env)->ReleaseStringUTFChars(env, ip, cip);
    (*env)->ReleaseStringUTFChars(env, key, ckey);
    if (p != NULL && start_thread(connect_thread, p) != 0) {
        remove_peer(g, p);
        unref(g, env);
    }
}

JNIEXPORT void JNICALL Java_com_synedor_goblin_GoblinNative__1connectToPeer(
        JNIEnv *env, jobject self, jlong ptr, jstring peerId, jstring key) {
    goblin_t *g = G(ptr);
    const char *cid = (*env)->GetStringUTFChars(env, peerId, NULL);
    const char *ckey = (*env)->GetStringUTFChars(env, key, NULL);
    char json[256];
    pthread_mutex_lock(&g->lock);
    snprintf(g->lastKey, sizeof g->lastKey, "%s", ckey);
    snprintf(json, sizeof json, "{\"localPeerId\":\"%s\",\"remotePeerId\":\"%s\"}", g->guid, cid);
    /* No NPT server here to find a peer by its id. */
    post_locked(g, EVENT_CONNECTING_TO_PEER, json);
    post_locked(g, EVENT_CONNECTION_FAILED, json);
    pthread_mutex_unlock(&g->lock);
    (*env)->ReleaseStringUTFChars(env, peerId, cid);
    (*env)->ReleaseStringUTFChars(env, key, ckey);
}

/* Closes the matching peers (all outgoing ones, or those with the given id) without an event. */
static void disconnect(goblin_t *g, const char *peerId) {
    pthread_mutex_lock(&g->lock);
    for (peer_t *q = g->peers; q != NULL; q = q->next) {
        if (peerId == NULL ? !q->incoming : strcmp(q->id, peerId) == 0) {
            q->closing = 1;
            if (q->fd >= 0) shutdown(q->fd, SHUT_RDWR);
        }
    }
    pthread_mutex_unlock(&g->lock);
}

JNIEXPORT void JNICALL Java_com_synedor_goblin_GoblinNative__1disconnectToPeer0(JNIEnv *env, jobject self, jlong ptr) {
    disconnect(G(ptr), NULL);
}

JNIEXPORT void JNICALL Java_com_synedor_goblin_GoblinNative__1disconnectToPeer(
        JNIEnv *env, jobject self, jlong ptr, jstring peerId) {
    const char *cid = (*env)->GetStringUTFChars(env, peerId, NULL);
    disconnect(G(ptr), cid);
    (*env)->ReleaseStringUTFChars(env, peerId, cid);
}

JNIEXPORT void JNICALL Java_com_synedor_goblin_GoblinNative__1listen(JNIEnv *env, jobject self, jlong ptr, jint maxConnections) {
    goblin_t *g = G(ptr);
    pthread_mutex_lock(&g->lock);
    g->maxIncoming = maxConnections;
    int already = g->listenFd >= 0 || g->deleted;
    pthread_mutex_unlock(&g->lock);
    if (already) return;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    int one = 1;
    setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
    struct sockaddr_in addr;
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons((uint16_t) g->localPort);
    addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    if (fd < 0 || bind(fd, (struct sockaddr *) &addr, sizeof addr) != 0 || listen(fd, 8) != 0) {
        native_log(g, env, 1, "listen on port %d failed: %s", g->localPort, strerror(errno));
        if (fd >= 0) close(fd);
        return;
    }
    socklen_t len = sizeof addr;
    getsockname(fd, (struct sockaddr *) &addr, &len);
    pthread_mutex_lock(&g->lock);
    g->listenFd = fd;
    g->localPort = ntohs(addr.sin_port);
    g->refs++;
    pthread_mutex_unlock(&g->lock);
    if (start_thread(accept_thread, g) != 0) unref(g, env);
}

JNIEXPORT void JNICALL Java_com_synedor_goblin_GoblinNative__1setLoopbackMode(JNIEnv *env, jobject self, jlong ptr, jboolean enable) {
    G(ptr)->loopback = enable ? 1 : 0;
}

JNIEXPORT jboolean JNICALL Java_com_synedor_goblin_GoblinNative__1getLoopbackMode(JNIEnv *env, jobject self, jlong ptr) {
    return G(ptr)->loopback ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_synedor_goblin_GoblinNative__1setPacketReliability(JNIEnv *env, jobject self, jlong ptr, jint priority) {
    G(ptr)->reliability = priority;
}

JNIEXPORT jint JNICALL Java_com_synedor_goblin_GoblinNative__1getPacketReliability(JNIEnv *env, jobject self, jlong ptr) {
    return G(ptr)->reliability;
}

/* StatisticsJson: the rates are per second over the time since the previous call (at least 1 s). */
JNIEXPORT jstring JNICALL Java_com_synedor_goblin_GoblinNative__1getStatisticsData(JNIEnv *env, jobject self, jlong ptr) {
    goblin_t *g = G(ptr);
    char json[512];
    pthread_mutex_lock(&g->lock);
    long long now = now_ms(g);
    long long span = now - g->sampleMs;
    if (span >= 1000) {
        g->sentRate = (g->sentTotal - g->sampleSent) * 1000.0 / span;
        g->receivedRate = (g->receivedTotal - g->sampleReceived) * 1000.0 / span;
        g->connectionRate = (g->connectionsMade - g->sampleConnections) * 1000.0 / span;
        g->sampleMs = now;
        g->sampleSent = g->sentTotal;
        g->sampleReceived = g->receivedTotal;
        g->sampleConnections = g->connectionsMade;
    }
    snprintf(json, sizeof json,
             "{\"uptimeMs\":%lld,\"connnectedPeersPerSecond\":%.3f,\"sentBytesPerSecond\":%.1f,"
             "\"receivedBytesPerSecond\":%.1f,\"sentBytesTotal\":%lld,\"receivedBytesTotal\":%lld,"
             "\"outgoingFecBytesTotal\":0}",
             now, g->connectionRate, g->sentRate, g->receivedRate, g->sentTotal, g->receivedTotal);
    pthread_mutex_unlock(&g->lock);
    return (*env)->NewStringUTF(env, json);
}

JNIEXPORT void JNICALL Java_com_synedor_goblin_GoblinNative__1deleteGoblin(JNIEnv *env, jobject self, jlong ptr) {
    goblin_t *g = G(ptr);
    pthread_mutex_lock(&g->lock);
    g->deleted = 1;
    for (peer_t *q = g->peers; q != NULL; q = q->next) {
        q->closing = 1;
        if (q->fd >= 0) shutdown(q->fd, SHUT_RDWR);
    }
    if (g->listenFd >= 0) shutdown(g->listenFd, SHUT_RDWR);
    pthread_cond_broadcast(&g->cond);
    pthread_mutex_unlock(&g->lock);
    unref(g, env);
}

static jlong send_region(JNIEnv *env, goblin_t *g, jbyteArray msg, jint offset, jint length) {
    if (offset < 0 || length <= 0 || offset + length > (*env)->GetArrayLength(env, msg)) return 0;
    char *buf = malloc((size_t) length);
    if (buf == NULL) return 0;
    (*env)->GetByteArrayRegion(env, msg, offset, length, (jbyte *) buf);
    int sentTo = 0;
    pthread_mutex_lock(&g->lock);
    for (peer_t *q = g->peers; q != NULL; q = q->next) {
        if (q->connected && !q->closing && send_all(q->fd, buf, length) == 0) {
            sentTo++;
            g->sentTotal += length;
        }
    }
    int loopback = g->loopback;
    pthread_mutex_unlock(&g->lock);
    if (loopback) deliver(g, env, buf, length);
    free(buf);
    return sentTo > 0 || loopback ? length : 0;
}

JNIEXPORT jlong JNICALL Java_com_synedor_goblin_GoblinNative__1sendData(JNIEnv *env, jobject self, jlong ptr, jbyteArray msg) {
    return send_region(env, G(ptr), msg, 0, (*env)->GetArrayLength(env, msg));
}

JNIEXPORT jlong JNICALL Java_com_synedor_goblin_GoblinNative__1sendDataRegion(
        JNIEnv *env, jobject self, jlong ptr, jbyteArray msg, jint offset, jint length) {
    return send_region(env, G(ptr), msg, offset, length);
}

JNIEXPORT jint JNICALL Java_com_synedor_goblin_GoblinNative__1getNumberOfConnections(JNIEnv *env, jobject self, jlong ptr) {
    goblin_t *g = G(ptr);
    pthread_mutex_lock(&g->lock);
    int n = count_connected_locked(g);
    pthread_mutex_unlock(&g->lock);
    return n;
}

JNIEXPORT jstring JNICALL Java_com_synedor_goblin_GoblinNative__1getGuid(JNIEnv *env, jobject self, jlong ptr) {
    return (*env)->NewStringUTF(env, G(ptr)->guid);
}

JNIEXPORT jstring JNICALL Java_com_synedor_goblin_GoblinNative__1getPeerKey(JNIEnv *env, jobject self, jlong ptr) {
    goblin_t *g = G(ptr);
    pthread_mutex_lock(&g->lock);
    jstring s = g->lastKey[0] != '\0' ? (*env)->NewStringUTF(env, g->lastKey) : NULL;
    pthread_mutex_unlock(&g->lock);
    return s;
}
