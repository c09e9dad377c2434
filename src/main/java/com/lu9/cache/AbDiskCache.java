/*
 * Defines the record a disk cache keeps per response: body bytes, validator, server time, expiry
 * and headers.
 */
package com.lu9.cache;

import java.util.Collections;
import java.util.Map;

public interface AbDiskCache {

   public static class Entry {
      // 返回数据.
      public byte[] data;
      // ETag for cache coherence.
      public String etag;
      // 服务器返回的时间.
      public long serverTimeMillis;
      // 过期时间.
      public long expiredTimeMillis;
      // HTTP 返回头信息.
      // 必须不为null
      public Map<String, String> responseHeaders = Collections.emptyMap();

      /**
       * 判断是否过期
       * @return 过期返回true
       */
      public boolean isExpired() {
         // The comparison is strict, so an entry whose expiry equals the current millisecond still
         // counts as fresh.
         return this.expiredTimeMillis < System.currentTimeMillis();
      }
   }

}
