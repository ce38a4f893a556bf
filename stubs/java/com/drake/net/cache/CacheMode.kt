// Stand-in for drake Net's cache modes com.drake.net.cache.CacheMode
// (com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here).
package com.drake.net.cache

enum class CacheMode {
    /** Cache only, no network; nothing cached -> NoCacheException. */
    READ,

    /** Network only, and the answer is written to the cache. */
    WRITE,

    /** The cache if it holds the request, else the network (written to the cache). */
    READ_THEN_REQUEST,

    /** The network (written to the cache); if it fails, the cached copy. */
    REQUEST_THEN_READ,
}
